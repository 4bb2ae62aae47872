/*
 * Maps a touch on a view to one of four corner buttons around the inscribed circle of a centred
 * square, returning Unknown inside the circle or exactly on a quadrant boundary.
 */
package com.eltelio.prokerlib.components.enums;

import android.graphics.Point;

public enum SelectorButton {
	Unknown,
	ClearLast,
	Menu,
	EnterPot,
	NewHand;

	public static SelectorButton parseButton(final float mouseUpX, final float mouseUpY, final int totalWidth, final int totalHeight) {

		final int size = Math.min(totalWidth, totalHeight);
		final int xOffset = (totalWidth - size) / 2;
		final int yOffset = (totalHeight - size) / 2;

		final Point middle = new Point((size / 2) + xOffset, (size / 2) + yOffset);
		final double distance = Math.sqrt((mouseUpX - middle.x) * (mouseUpX - middle.x) + (mouseUpY - middle.y) * (mouseUpY - middle.y));
		final double angle = Math.atan2(mouseUpX - middle.x, mouseUpY - middle.y) * 180 / Math.PI + 180d;

		// Only distance is tested, so any point beyond the circle counts; with 0 up, 90 left, 180
		// down and 270 right, ClearLast is the upper-left corner.
		if (distance > size / 2) {
			if (angle > 0 && angle < 90) {
				return SelectorButton.ClearLast;
			} else if (angle > 90 && angle < 180) {
				return SelectorButton.Menu;
			} else if (angle > 180 && angle < 270) {
				return SelectorButton.EnterPot;
			} else if (angle > 270 && angle < 360) {
				return SelectorButton.NewHand;
			}
		}

		return SelectorButton.Unknown;
	}
}
