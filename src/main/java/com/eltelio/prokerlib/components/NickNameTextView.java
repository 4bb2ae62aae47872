/*
 * A TextView whose margins and opacity are read and written through getter and setter pairs, so
 * code can move and fade it by value. The margin methods assume a RelativeLayout parent and
 * request a new layout after each change.
 */
package com.eltelio.prokerlib.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;

public class NickNameTextView extends TextView {
	private float opacity = 0;
	
	public NickNameTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NickNameTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NickNameTextView(Context context) {
		super(context);
	}
	
	public int getLeftMargin() {
		return ((RelativeLayout.LayoutParams)getLayoutParams()).leftMargin;
	}
	
	public int getTopMargin() {
		return ((RelativeLayout.LayoutParams)getLayoutParams()).topMargin;
	}
	
	public void setLeftMargin(int leftMargin) {
		((RelativeLayout.LayoutParams)getLayoutParams()).leftMargin = leftMargin;
		
		requestLayout();
	}
	
	public void setTopMargin(int topMargin) {
		((RelativeLayout.LayoutParams)getLayoutParams()).topMargin = topMargin;
		
		requestLayout();
	}
	
	public float getOpacity() {
		return opacity;
	}
	
	public void setOpacity(float opacity) {
		this.opacity = opacity;
		
		// Applied through the nineoldandroids helper. The field starts at 0, and getOpacity
		// returns it rather than the view's real alpha until setOpacity is first called.
		ViewHelper.setAlpha(this, opacity);
	}
}
