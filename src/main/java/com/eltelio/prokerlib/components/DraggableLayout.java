/*
 * Pages a horizontal scroll view between children that each fill the screen width. A drag past a
 * third of the screen width snaps to the neighbouring page, and a shorter one snaps back. On
 * attach, each page is sized to the screen width, and if a title bar id is set, one clickable
 * title per page is built in that bar. Every page change goes through scrollToX, whose animation
 * end highlights the new title and passes the old and new index to the listeners.
 */
package com.eltelio.prokerlib.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.util.UIUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class DraggableLayout extends HorizontalScrollView {

	private boolean dragging = false;
	/**
	 * Scroll offset at the start of the current drag; the release is measured against it.
	 */
	private int initialScrollPos;

	/**
	 * Both stay -1 until first needed. They are then set from the screen width, with dragLimit one
	 * third of it.
	 */
	private int dragLimit = -1;
	private int scrollWidth = -1;

	private List<DraggableLayoutListener> listeners = new ArrayList<DraggableLayoutListener>();

	private int titleBarResourceId = -1;

	/**
	 * Last index reported to listeners. It starts at 0, matching the title highlighted on attach.
	 */
	private int currentlySelectedIndex = 0;

	public DraggableLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context, attrs);
	}

	public DraggableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context, attrs);
	}

	public DraggableLayout(Context context) {
		super(context);
	}
	
	private void init(Context context, AttributeSet attrs) {
		TypedArray a = 
				context.obtainStyledAttributes(attrs, 
                R.styleable.DraggableLayout);
		// -1 means there is no title bar, and then no scroll animation notifies listeners.
		titleBarResourceId = a.getResourceId(R.styleable.DraggableLayout_titleBarResourceId, -1);
		a.recycle();
		
		setHorizontalFadingEdgeEnabled(false);
	}

	@Override
	protected void onAttachedToWindow() {
		// Assumes child 0 is a LinearLayout whose children are all DraggableViews; other types
		// make the casts throw.
		LinearLayout container = (LinearLayout)getChildAt(0);
		
		LinearLayout ll = null;
		if(titleBarResourceId != -1)
			ll = (LinearLayout) getRootView().findViewById(titleBarResourceId);
		// A later attach builds the titles anew instead of adding a second set.
		if(ll != null)
			ll.removeAllViews();
		
		final int screenWidth = UIUtil.getScreenWidth(getContext());

		for(int i = 0; i < container.getChildCount(); i++) {
			DraggableView dv = (DraggableView)container.getChildAt(i);

			ViewGroup.LayoutParams lp = dv.getLayoutParams();
			lp.width = screenWidth;
			
			final int index = i;
			if(ll != null) {
				LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				llp.setMargins(5, 0, 5, 0);
				
				TextView tv = new TextView(getContext());
				tv.setText(dv.getTitle());
				tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping the title of the page already shown does nothing.
						if(getSelectedView() != index)
							setSelectedView(index, true);
					}
				});
				ll.addView(tv, llp);
			}
		}
		
		if(ll != null) {
			for(int i = 0; i < ll.getChildCount(); i++) {
				TextView tv = (TextView)ll.getChildAt(i);
				tv.setTextAppearance(getContext(), R.style.title_normal);
				tv.setGravity(Gravity.CENTER);
				
				ViewGroup.LayoutParams lp = tv.getLayoutParams();
				// Titles share the screen width equally, replacing the wrap-content width set when
				// they were added; for example, 1080 px over 3 titles gives 360 px each.
				lp.width = screenWidth / ll.getChildCount();
			}
		}
		
		highlightTitle(0);
		
		super.onAttachedToWindow();
	}
	
	public void addListener(DraggableLayoutListener listener) {
		synchronized (listeners) {
			if(!listeners.contains(listener))
				listeners.add(listener);
		}
	}
	
	public void removeListener(DraggableLayoutListener listener) {
		synchronized (listeners) {
			if(listeners.contains(listener))
				listeners.remove(listener);
		}
	}
	
	private void highlightTitle(int index) {
		if(titleBarResourceId != -1) {
			LinearLayout ll = (LinearLayout) getRootView().findViewById(titleBarResourceId);
			for(int i = 0; i < ll.getChildCount(); i++) {
				TextView tv = (TextView)ll.getChildAt(i);
				
				if(i == index) {
					tv.setBackgroundResource(R.drawable.gradient_view_title2);
					tv.setTextAppearance(getContext(), R.style.title_selected);
					tv.setShadowLayer(0.01f, 1, 1, Color.BLACK);
					
				} else {
					tv.setBackgroundResource(R.drawable.gradient_view_title3);
					tv.setTextAppearance(getContext(), R.style.title_normal);
					tv.setShadowLayer(0.01f, 1, 1, Color.BLACK);
				}
			}
		}
	}
	
	public int getNumberOfViews() {
		return ((LinearLayout)getChildAt(0)).getChildCount();
	}
	
	public int getSelectedView() {
		if(scrollWidth == -1) {
			scrollWidth = UIUtil.getScreenWidth(getContext());
			dragLimit = scrollWidth / 3;
		}
		
		// Integer division rounds down, so a page counts as selected until the scroll reaches the
		// next page's start; for example, scrollX 1079 with width 1080 is page 0.
		return getScrollX() / scrollWidth;
	}
	
	public void setSelectedView(int index, boolean animate) {
		if(scrollWidth == -1) {
			scrollWidth = UIUtil.getScreenWidth(getContext());
			dragLimit = scrollWidth / 3;
		}
		
		if(animate)
			scrollToX(scrollWidth * index, index);
		else
			scrollToX(scrollWidth * index, index, 1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean value = true;
		// With one page or none, the default scroll behaviour is kept.
		if(getNumberOfViews() <= 1)  {
			value = super.onTouchEvent(event);
		} else {
			if(dragLimit == -1) {
				scrollWidth = UIUtil.getScreenWidth(getContext());
				dragLimit = scrollWidth / 3;
			}

			boolean handled = false;
			switch (event.getAction()) {
			// Moves are left to the default handling so the content follows the finger; this
			// branch only records the starting offset.
			case MotionEvent.ACTION_MOVE:
				if(!dragging) {
					dragging = true;
					initialScrollPos = getScrollX();
				}
				
				break;
			case MotionEvent.ACTION_UP:
				dragging = false;
				int endScroll = getScrollX();
				// Example with width 1080 and limit 360: a drag from 1080 (page 1) released at 600
				// moved 480, over the limit, so it animates to page 0. Released at 900, it moved
				// only 180 and snaps back to 1080.
				int displayedChildIndex = initialScrollPos / scrollWidth;
				if(endScroll < initialScrollPos) {
					if(initialScrollPos - endScroll > dragLimit) {
						if(displayedChildIndex > 0) {
							scrollToX((displayedChildIndex-1) * scrollWidth, displayedChildIndex-1);
							handled = true;
						}
					} else {
						scrollToX(displayedChildIndex * scrollWidth, displayedChildIndex);
						handled = true;
					}
				} else if (endScroll > initialScrollPos) {
					if(endScroll - initialScrollPos > dragLimit) {
						if (displayedChildIndex < getNumberOfViews()) {
							scrollToX((displayedChildIndex+1)*scrollWidth,
									displayedChildIndex+1);
							handled = true;
						}
					} else {
						scrollToX(displayedChildIndex * scrollWidth, displayedChildIndex);
						handled = true;
					}
				} 

				break;
			}

			// A release handled here skips the default handling, so no fling follows the snap. A
			// release with no movement falls through to it.
			if (!handled)
				value = super.onTouchEvent(event);
		}
			
		return value;
	}
	
	private void scrollToX(int x, int displayedChildIndex) {
		// Animated moves take 200 ms.
		scrollToX(x, displayedChildIndex, 200);
	}

	private void scrollToX(int x, int displayedChildIndex, int millis) {
		ObjectAnimator animator =
				ObjectAnimator.ofInt(this, "scrollX", x);
		animator.setDuration(millis);

		if(titleBarResourceId != -1)
			animator.addListener(new ViewScrollAnimatorListener(displayedChildIndex));
		
		animator.start();
	}
	
	class ViewScrollAnimatorListener implements Animator.AnimatorListener {
		private int selectedIndex;

		public ViewScrollAnimatorListener(int selectedIndex) {
			this.selectedIndex = selectedIndex;
		}
		
		@Override
		public void onAnimationCancel(Animator animation) {}

		@Override
		public void onAnimationEnd(Animator animation) {
			// Listeners are told even when the old and new index match, as when a short drag snaps
			// back.
			if(selectedIndex != -1)
				highlightTitle(selectedIndex);
			
			int oldIndex = currentlySelectedIndex;
			currentlySelectedIndex = selectedIndex;
			
			synchronized (listeners) {
				for(DraggableLayoutListener listener : listeners)
					listener.selectedIndexChanged(oldIndex, selectedIndex);
			}
		}

		@Override
		public void onAnimationRepeat(Animator animation) {}

		@Override
		public void onAnimationStart(Animator animation) {}
	}
	
	public static interface DraggableLayoutListener {
		public void selectedIndexChanged(int oldIndex, int newIndex);
	}
}
