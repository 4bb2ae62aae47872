/*
 * A LinearLayout that reads its title attribute once, when it is inflated from XML, and hands it
 * out through getTitle.
 */
package com.eltelio.prokerlib.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.eltelio.prokerlib.R;

/**
 * One page of a DraggableLayout; its title attribute names the page in the title bar.
 */
public class DraggableView extends LinearLayout
{
	private String title;

	public DraggableView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DraggableView);
		title = a.getString(R.styleable.DraggableView_title);
		// TypedArray must be recycled after reading; title stays null when the layout omits the
		// attribute.
		a.recycle();
	}

	public String getTitle()
	{
		return title;
	}
}
