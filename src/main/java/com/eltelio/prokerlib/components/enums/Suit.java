/*
 * Suit values plus three markers that are not suits, with parseSuit classifying a touch on a
 * centred square: the inner disc of quarter-size radius is split into four suit quadrants, and the
 * ring around it reports NumberPressed.
 */
package com.eltelio.prokerlib.components.enums;

import android.graphics.Point;

public enum Suit {
	Unknown(null),
	Hearts("card_h"),
	Diamonds("card_d"),
	Clubs("card_c"),
	Spades("card_s"),

	NumberPressed(null),
	Red(null),
	Black(null);

	private String filename = null;

	Suit(final String filename) {
		this.filename = filename;
	}

	public String getFilename() {
		return this.filename;
	}

	/**
	 * True only for the four constants given a filename; Unknown, NumberPressed, Red and Black
	 * give false.
	 */
	public boolean isActualSuit() {
		return filename != null;
	}

	public static Suit parseSuit(final float mouseDownX, final float mouseDownY, final int totalWidth, final int totalHeight) {

		final int size = Math.min(totalWidth, totalHeight);
		final int xOffset = (totalWidth - size) / 2;
		final int yOffset = (totalHeight - size) / 2;

		final Point middle = new Point((size / 2) + xOffset, (size / 2) + yOffset);
		final double distance = Math.sqrt((mouseDownX - middle.x) * (mouseDownX - middle.x) + (mouseDownY - middle.y) * (mouseDownY - middle.y));
		final double angle = Math.atan2(mouseDownX - middle.x, mouseDownY - middle.y) * 180 / Math.PI + 180d;

		// A touch at exactly size/4 matches neither branch and yields Unknown; with 0 at the top
		// and 90 to the left, Spades is upper-left and Hearts upper-right.
		if (distance < size / 4) {
			if (angle >= 0 && angle < 90) {
				return Suit.Spades;
			} else if (angle >= 90 && angle < 180) {
				return Suit.Diamonds;
			} else if (angle >= 180 && angle < 270) {
				return Suit.Clubs;
			} else if (angle >= 270 && angle <= 360) {
				return Suit.Hearts;
			}
        } else if (distance > size / 4 && distance <= size / 2) {
            return Suit.NumberPressed;
        }

		return Suit.Unknown;
	}
}
