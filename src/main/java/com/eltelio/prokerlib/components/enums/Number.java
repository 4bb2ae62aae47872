/*
 * Turns a touch position into a value from 1 to 13 on a ring split into fourteen equal angular
 * segments, one of which is left empty. It measures the touch's distance and angle from the view
 * centre, rejects touches off the ring, then picks the segment by angle.
 */
package com.eltelio.prokerlib.components.enums;

import android.graphics.Point;

public enum Number {
	;// can't be instantiated

	/**
	 * About 25.71 degrees; segments start half a width past 0, so the empty segment straddles the
	 * top.
	 */
	final static double anglePrValue = 360d / 14; // 13 number segments + 1 segment not used

	public static int parseNumber(final float mouseUpX, final float mouseUpY, final int width, final int height) {

		final Point middle = new Point(width / 2, height / 2);
		final double distance = Math.sqrt((mouseUpX - middle.x) * (mouseUpX - middle.x) + (mouseUpY - middle.y) * (mouseUpY - middle.y));
		// 0 (or 360) degrees is straight above the centre, 90 is to the left, 180 below and 270 to
		// the right.
		final double angle = Math.atan2(mouseUpX - middle.x, mouseUpY - middle.y) * 180 / Math.PI + 180d;

		// The ring spans a quarter to a half of the width from the centre; the height plays no
		// part in this test.
		if (distance > (middle.x / 2) && distance < middle.x) {
			// click on the number ring
			if (angle >= anglePrValue/2d && angle < anglePrValue/2d + anglePrValue *1 ) {
				// Example: 30 degrees lies in 12.86 to 38.57 and gives 13; each further segment
				// round the ring gives one less.
				return 13;
			} else if (angle >= anglePrValue/2d + anglePrValue * 1 && angle < anglePrValue/2d + anglePrValue * 2) {
				return 12;
			} else if (angle >= anglePrValue/2d + anglePrValue * 2 && angle < anglePrValue/2d + anglePrValue * 3) {
				return 11;
			} else if (angle >= anglePrValue/2d + anglePrValue * 3 && angle < anglePrValue/2d + anglePrValue * 4) {
				return 10;
			} else if (angle >= anglePrValue/2d + anglePrValue * 4 && angle < anglePrValue/2d + anglePrValue * 5) {
				return 9;
			} else if (angle >= anglePrValue/2d + anglePrValue * 5 && angle < anglePrValue/2d + anglePrValue * 6) {
				return 8;
			} else if (angle >= anglePrValue/2d + anglePrValue * 6 && angle < anglePrValue/2d + anglePrValue * 7) {
				return 7;
			} else if (angle >= anglePrValue/2d + anglePrValue * 7 && angle < anglePrValue/2d + anglePrValue * 8) {
				return 6;
			} else if (angle >= anglePrValue/2d + anglePrValue * 8 && angle < anglePrValue/2d + anglePrValue * 9) {
				return 5;
			} else if (angle >= anglePrValue/2d + anglePrValue * 9 && angle < anglePrValue/2d + anglePrValue * 10) {
				return 4;
			} else if (angle >= anglePrValue/2d + anglePrValue * 10 && angle < anglePrValue/2d + anglePrValue * 11) {
				return 3;
			} else if (angle >= anglePrValue/2d + anglePrValue * 11 && angle < anglePrValue/2d + anglePrValue * 12) {
				return 2;
			} else if (angle >= anglePrValue/2d + anglePrValue * 12 && angle < anglePrValue/2d + anglePrValue * 13) {
				return 1;
			}
		}

		// Also returned in the empty gap, from about 347.14 through 360 and 0 up to 12.86 degrees.
		return -1;
	}

}
