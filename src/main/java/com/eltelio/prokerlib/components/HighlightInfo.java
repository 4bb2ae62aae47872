/*
 * Precomputes geometry for one value on a circle split into 14 equal slices, placed inside the
 * largest square centred in a width by height area. It gives three concentric square bounds, the
 * slice's start and sweep angles, and the slice's two edge lines, each running from a quarter to
 * half the side out from the centre. It also gives a point in the middle of the slice at three
 * eighths of the side from the centre. All values are fixed at construction.
 */
package com.eltelio.prokerlib.components;

import android.graphics.Point;
import android.graphics.RectF;

import com.eltelio.prokerlib.components.enums.Suit;

public class HighlightInfo {
	/**
	 * Each slice spans 360/14, about 25.71 degrees.
	 */
	static final float anglePrValue = 360f / 14f;
	
	private RectF innerRect;
	private RectF outerRect;
	private RectF middleRect;
	private float startAngle;
	private float sweepAngle;
	private Point line1Start;
	private Point line1End;
	private Point line2Start;
	private Point line2End;
	private Point cardMiddle;
	private int ghostCardYOffset;
	
	public HighlightInfo(int cardValue, int width, int height) {
		Point middle = new Point(width/2, height/2);

		// Example for 400 by 300: wh is 300, offsetX 50 and offsetY 0. That gives inner bounds
		// 125,75 to 275,225, outer 50,0 to 350,300, and middle 87,37 to 313,263.
		int wh = Math.min(width, height);
		int offsetX = (width-wh) / 2;
		int offsetY = (height-wh) / 2;
		
		int innerleft = wh / 4 + offsetX;
		int innertop = wh / 4 + offsetY;
		int middleleft = wh / 8 + offsetX;
		int middletop = wh / 8 + offsetY;
		
		this.innerRect = new RectF(innerleft, 
				innertop, 
				wh/2 + innerleft, 
				wh/2 + innertop);
		
		this.outerRect = new RectF(offsetX, offsetY, offsetX + wh, offsetY + wh);
		
		this.middleRect = new RectF(middleleft, middletop, wh-wh/8 + offsetX, wh-wh/8 + offsetY);
		
		// Points add sine to y, and y grows downward, so -90 points straight up from the centre.
		// Value 1 starts half a slice past that, near -77.14 degrees, and each higher value moves
		// one slice on; value 2 starts near -51.43.
		this.startAngle = (float) ((anglePrValue / 2d) + ((cardValue - 1) * anglePrValue)) - 90;
		this.sweepAngle = anglePrValue;
		
		this.line1Start = new Point(
				middle.x + (int) (Math.cos(Math.toRadians(startAngle)) * (wh/4d)),
				middle.y + (int) (Math.sin(Math.toRadians(startAngle)) * (wh/4d)));
		this.line1End = new Point(
				middle.x + (int) (Math.cos(Math.toRadians(startAngle)) * (wh/2d)),
				middle.y + (int) (Math.sin(Math.toRadians(startAngle)) * (wh/2d)));
		
		this.line2Start = new Point(
				middle.x + (int) (Math.cos(Math.toRadians(startAngle + sweepAngle)) * (wh/4d)),
				middle.y + (int) (Math.sin(Math.toRadians(startAngle + sweepAngle)) * (wh/4d)));
		this.line2End = new Point(
				middle.x + (int) (Math.cos(Math.toRadians(startAngle + sweepAngle)) * (wh/2d)),
				middle.y + (int) (Math.sin(Math.toRadians(startAngle + sweepAngle)) * (wh/2d)));
		
		float middleAngle = startAngle + (sweepAngle / 2f);
		this.cardMiddle = new Point(
				middle.x + (int) (Math.cos(Math.toRadians(middleAngle)) * wh * 3d / 8d),
				middle.y + (int) (Math.sin(Math.toRadians(middleAngle)) * wh * 3d / 8d));
	
		// Negative, a tenth of the side; for example, -30 for a side of 300.
		this.ghostCardYOffset = - wh / 10;
	}
	
	public HighlightInfo(Suit suit, int width, int height) {
		
	}

	public static float getAngleprvalue() {
		return anglePrValue;
	}

	public RectF getInnerRect() {
		return innerRect;
	}

	public RectF getOuterRect() {
		return outerRect;
	}

	public float getStartAngle() {
		return startAngle;
	}

	public float getSweepAngle() {
		return sweepAngle;
	}

	public Point getLine1Start() {
		return line1Start;
	}

	public Point getLine1End() {
		return line1End;
	}

	public Point getLine2Start() {
		return line2Start;
	}

	public Point getLine2End() {
		return line2End;
	}
	
	public RectF getMiddleRect() {
		return middleRect;
	}
	
	public Point getCardMiddle() {
		return cardMiddle;
	}
	
	public int getGhostCardYOffset() {
		return ghostCardYOffset;
	}
}
