/*
 * Shows one playing card as an image and keeps the card it currently holds, updating the picture
 * when a board or pocket model reports a new card. The card comes from the layout's src attribute,
 * from setCard, or from a model callback. The hover methods swap the picture for a while, and
 * cancelHovering puts the held card's picture back. A tap gives a short vibration on press and
 * then notifies every registered click listener. While highlight is on, a scaled overlay is
 * painted over the card.
 */
package com.eltelio.prokerlib.components;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.activities.MainActivity;
import com.eltelio.prokerlib.components.enums.Card;
import com.eltelio.prokerlib.components.enums.Suit;
import com.eltelio.prokerlib.components.interfaces.ICardImageViewClickedListener;
import com.eltelio.prokerlib.components.models.BoardModel;
import com.eltelio.prokerlib.components.models.PocketModel;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CardImageView extends ImageView implements View.OnClickListener, PocketModel.PocketListener, BoardModel.BoardListener {

	/**
	 * Held in a set, so adding the same listener twice keeps one entry and returns false.
	 */
	private Set<ICardImageViewClickedListener> clickListeners = new HashSet<ICardImageViewClickedListener>();
	private Card currentCard;
	private int layoutHeight;
	private int layoutWidth;
	private Vibrator vib;
	private boolean highlight = false;
	private boolean cardClickable = true;

	/**
	 * Shared by every instance and keyed by "widthxheight", so views of one size decode and scale
	 * the highlight only once; for example, all 120 by 168 cards reuse the "120x168" entry.
	 */
	private static Map<String, Bitmap> scaledBitmapHighlights = new HashMap<String, Bitmap>();
	Paint paint;

	public CardImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CardImageView(Context context) {
		super(context);
		init(context, null);
	}

	public CardImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context ctx, AttributeSet attr) {
		if (attr != null) {
			TypedArray selfTypeArray = ctx.obtainStyledAttributes(attr,
					R.styleable.CardImageView);
			// Without the attribute the card is clickable.
			cardClickable = selfTypeArray.getBoolean(R.styleable.CardImageView_cardClickable, true);
			selfTypeArray.recycle();

			TypedArray sourceTypedArray = ctx.obtainStyledAttributes(attr,
					new int[] { android.R.attr.src });
			if (sourceTypedArray.getIndexCount() > 0) {
				// -1 is the fallback when src is not a resource, and the card then stays null.
				int src = sourceTypedArray.getResourceId(0, -1);
				if (src != -1)
					currentCard = Card.parseCard(src);
			}
			sourceTypedArray.recycle();
		}

		paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);

		if (cardClickable) {
			setOnClickListener(this);
			// The listener is never removed, so it looks the service up again after each global
			// layout. If the context is neither an Application nor an Activity, vib stays null and
			// touches give no vibration.
			getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							// Look up the vibrator service once the view is
							// laid out and its context is available
							if (getContext() != null) {
								if (getContext() instanceof Application)
									vib = (Vibrator) ((Application) getContext())
											.getSystemService(Context.VIBRATOR_SERVICE);
								else if (getContext() instanceof Activity)
									vib = (Vibrator) ((Activity) getContext())
											.getSystemService(Context.VIBRATOR_SERVICE);
							}
						}
					});
		}
	}

	public int getLeftMargin() {
		// Assumes the parent is a RelativeLayout; any other layout params make the cast throw.
		return ((RelativeLayout.LayoutParams) getLayoutParams()).leftMargin;
	}

	public int getTopMargin() {
		return ((RelativeLayout.LayoutParams) getLayoutParams()).topMargin;
	}

	public void setLeftMargin(int leftMargin) {
		((RelativeLayout.LayoutParams) getLayoutParams()).leftMargin = leftMargin;
		requestLayout();
	}

	public void setTopMargin(int topMargin) {
		((RelativeLayout.LayoutParams) getLayoutParams()).topMargin = topMargin;
		requestLayout();
	}

	public int getLayoutHeight() {
		return layoutHeight;
	}

	public void setLayoutHeight(int layoutHeight) {
		if (layoutHeight > 0) {
			this.layoutHeight = layoutHeight;
			getLayoutParams().height = layoutHeight;
		}
	}

	public int getLayoutWidth() {
		return layoutWidth;
	}

	public void setLayoutWidth(int layoutWidth) {
		if (layoutWidth > 0) {
			this.layoutWidth = layoutWidth;
			getLayoutParams().width = layoutWidth;
		}
	}

	/**
	 * A null card shows the unknown-card picture. Otherwise the picture comes from the card's file
	 * name, and a name with no matching drawable clears the image.
	 */
	public void setCard(Card card) {
		currentCard = card;

		if (currentCard != null)
			setImageResource(getImageResource(card.getFilename()));
		else
			setImageResource(R.drawable.card_unknown);
	}

	public Card getCurrentCard() {
		return currentCard;
	}

	/**
	 * Changes only the picture and not currentCard, so cancelHovering can restore the held card.
	 */
	public void setHoveringCard(Card card) {
		setImageResource(getImageResource(card.getFilename()));
	}

	public void setHoveringSuit(Suit suit) {
		setImageResource(getImageResource(suit.getFilename()));
	}

	@Override
	public void setImageResource(int resId) {
		// -1 is what getImageResource returns for an unknown name, so that case clears the image
		// instead of passing on an invalid id.
		if (resId == -1)
			super.setImageBitmap(null);
		else
			super.setImageResource(resId);
	}

	public void cancelHovering() {
		if (currentCard != null)
			setImageResource(getImageResource(currentCard.getFilename()));
		else
			setImageResource(R.drawable.card_unknown);
	}

	public void forceInvalidate() {
		cancelHovering();
	}

	/**
	 * Reads the static int field of that name from the generated drawable class. Any failure, such
	 * as a missing field, leaves -1.
	 */
	public static int getImageResource(String imageName) {
		int resId = -1;

		try {
			Field fld = R.drawable.class.getDeclaredField(imageName);
			resId = fld.getInt(fld);
		} catch (Exception e) {
		}

		return resId;
	}

	public boolean addClickListener(ICardImageViewClickedListener clickListener) {
		synchronized (clickListeners) {
			return clickListeners.add(clickListener);
		}
	}

	public boolean removeClickListener(
			ICardImageViewClickedListener clickListener) {
		synchronized (clickListeners) {
			return clickListeners.remove(clickListener);
		}
	}

	/**
	 * The lock is held while listeners are called, and the set is being iterated, so a listener
	 * must not add or remove listeners inside cardClicked. The call order follows the HashSet and
	 * is not fixed.
	 */
	private void notifyClicked() {
		synchronized (clickListeners) {
			for (ICardImageViewClickedListener clickListener : clickListeners)
				clickListener.cardClicked(this);
		}
	}

	public boolean isHighlight() {
		return highlight;
	}

	public void setHighlight(boolean highlight) {
		this.highlight = highlight;

		invalidate();
	}

	@Override
	public void onClick(View v) {
		notifyClicked();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Vibrates for 25 ms on finger-down, but only for a clickable card that has a vibrator
		// while the app-wide haptic flag is on. The event then goes on to normal handling, which
		// ends in onClick.
		if (cardClickable && vib != null
				&& event.getAction() == MotionEvent.ACTION_DOWN
				&& MainActivity.HAPTIC_FEEDBACK_ENABLED)
			vib.vibrate(25);

		return super.onTouchEvent(event);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		if (highlight && !isInEditMode()) {
			String key = getWidth() + "x" + getHeight();
			// Nothing is decoded in the layout editor. The decoded image is copied to a mutable
			// ARGB_8888 bitmap and scaled to the view size. Both intermediates are recycled, so
			// only the scaled copy is kept.
			if (!isInEditMode() && !scaledBitmapHighlights.containsKey(key)) {
				Bitmap tmpBmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.card_highlight);

				Bitmap b = tmpBmap.copy(Bitmap.Config.ARGB_8888, true);
				tmpBmap.recycle();

				scaledBitmapHighlights.put(key,
						Bitmap.createScaledBitmap(b, getWidth(), getHeight(),
								true));
				b.recycle();
			}

			canvas.drawBitmap(scaledBitmapHighlights.get(key), 0, 0,
					paint);
		}
	}

	@Override
	public void boardUpdated(BoardModel.BoardCard boardCard, Card card) {
		setCard(card);
	}

	@Override
	public void pocketUpdated(PocketModel pocketModel, PocketModel.PocketCard pocketCard, Card card) {
		setCard(card);
	}
}
