/*
 * Callback for a selector, with a separate method for a chosen Card, a pressed SelectorButton, a
 * selected number and a Gesture.
 */
package com.eltelio.prokerlib.components.interfaces;

import com.eltelio.prokerlib.components.enums.Card;
import com.eltelio.prokerlib.components.enums.Gesture;
import com.eltelio.prokerlib.components.enums.SelectorButton;

public interface ISelectorListener {

	public void cardSelected(final Card card);

	public void selectorButtonPressed(final SelectorButton selectorButton);

	public void numberSelected(final int number);

	public void handleGesture(final Gesture gesture);

}
