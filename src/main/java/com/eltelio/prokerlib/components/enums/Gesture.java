/*
 * Names four swipe directions as constants, with no fields or methods.
 */
package com.eltelio.prokerlib.components.enums;

public enum Gesture {

    SwipeLeft,
    SwipeRight,
    SwipeUp,
    SwipeDown

}
