/*
 * Callback that receives the CardImageView a click occurred on.
 */
package com.eltelio.prokerlib.components.interfaces;

import com.eltelio.prokerlib.components.CardImageView;

public interface ICardImageViewClickedListener {

	public void cardClicked(final CardImageView cardImageView);
}
