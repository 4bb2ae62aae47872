/*
 * Single-method callback that receives a Gesture value to handle.
 */
package com.eltelio.prokerlib.components.interfaces;

import com.eltelio.prokerlib.components.enums.Gesture;

public interface IGestureListener {

	public void handleGesture(Gesture gesture);
}
