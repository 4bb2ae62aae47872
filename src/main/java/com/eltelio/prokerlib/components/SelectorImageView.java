/*
 * Turns touches on a square picker into card choices, plain numbers, button presses and swipes,
 * and reports each to registered listeners. A press lands on a card-value slot, on one of four
 * suit quarters of the central square, or on a button, and that choice sets selectionType. Later
 * MOVE and UP events read selectionType along with the highlighted suit and card fields, which
 * onDraw also reads to paint green and red marks. showOverlay and hideOverlay keep a floating card
 * preview in the activity overlay in step with those fields. setActivity must come before any
 * touch or draw that needs the activity, and onSizeChanged must run before geometry lookups.
 */
package com.eltelio.prokerlib.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.activities.MainActivity;
import com.eltelio.prokerlib.components.dialogs.PopupDialog;
import com.eltelio.prokerlib.components.enums.Card;
import com.eltelio.prokerlib.components.enums.Gesture;
import com.eltelio.prokerlib.components.enums.SelectorButton;
import com.eltelio.prokerlib.components.enums.Suit;
import com.eltelio.prokerlib.components.interfaces.ISelectorListener;
import com.eltelio.prokerlib.components.models.ModelHelper;
import com.eltelio.prokerlib.util.UIUtil;
import com.eltelio.prokerlib.util.adapters.AnimatorListenerAdapter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.view.ViewHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SelectorImageView extends View implements View.OnTouchListener {
	/**
	 * Supplies the pocket, board and models used to find cards already taken, pauses and resumes
	 * updaters, and gives the target slot for the card animation; it is null until setActivity is
	 * called.
	 */
	private MainActivity activity;

	/**
	 * Green marks the current choice, and red outlines mark a choice that is already taken.
	 */
	private Paint pHighlightGreen;
	private Paint pHighlightRed;
	/**
	 * Both stroke widths are replaced by a quarter of the shorter side in onSizeChanged; the outer
	 * paint draws a wide band over taken value slots, and the inner paint fills taken suit
	 * quarters.
	 */
	private Paint pDisabledRedOuter;
	private Paint pDisabledRedInner;

	/**
	 * Central square half the shorter side wide, built in onSizeChanged; onDraw skips the green
	 * suit mark while it is still null.
	 */
	private RectF suitRect;
	private GestureDetector gestureDetector;

	/**
	 * Floating preview card, created on the first valid hover and reused on later moves;
	 * hideOverlay removes it and sets it back to null.
	 */
	private CardImageView currentSelection;

	private Vibrator vib;

	/**
	 * Every add, remove and notify, including the one in the animation callback, locks on this
	 * set, so listener callbacks run while the lock is held.
	 */
	private Set<ISelectorListener> listeners = new HashSet<ISelectorListener>();

	/**
	 * The prev fields hold the last suit or card handled during MOVE, so the overlay update and
	 * the vibration happen once per crossing into a new area, not on every move event.
	 */
	private Suit prevHighlightedSuit = Suit.Unknown;
	private Suit highlightedSuit = Suit.Unknown;
	private Card prevHighlightedCard = Card.Unknown;
	private Card highlightedCard = Card.Unknown;

	/**
	 * True from a press until its release, a cancel or a swipe.
	 */
	private boolean selectionInProgres = false;

	/**
	 * Slot geometry keyed by card value 1 to 14, rebuilt on each size change; lookups for other
	 * values return null.
	 */
	@SuppressLint("UseSparseArrays")
	private Map<Integer, HighlightInfo> cardHighlightInfo = new HashMap<Integer, HighlightInfo>();
	private Map<Suit, HighlightInfo> suitHighlightInfo = new HashMap<Suit, HighlightInfo>();

	private SelectionType selectionType = SelectionType.Unknown;

	/**
	 * Set on ACTION_DOWN from where the finger lands; Unknown makes MOVE and UP do nothing but
	 * reset.
	 */
	enum SelectionType {
		Unknown, CardValueThenSuit, SuitThenCardValue, SelectorButton
	}

	public SelectorImageView(Context context) {
		super(context);
		init();
	}

	public SelectorImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SelectorImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Shared by all three constructors; it registers the view as its own touch listener, so every
	 * touch goes through onTouch.
	 */
	private void init() {
		this.setOnTouchListener(this);

		gestureDetector = new GestureDetector(this.getContext(), new GestureListener());

		pHighlightGreen = new Paint();
		pHighlightGreen.setAntiAlias(true);
		pHighlightGreen.setTextSize(36);
		// setFlags replaces the whole flag set, so ANTI_ALIAS_FLAG is given again here alongside
		// fake bold.
		pHighlightGreen.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		pHighlightGreen.setColor(Color.rgb(22, 255, 26));
		pHighlightGreen.setStyle(Paint.Style.STROKE);
		pHighlightGreen.setStrokeWidth(6);

		pHighlightRed = new Paint();
		pHighlightRed.setAntiAlias(true);
		pHighlightRed.setTextSize(36);
		pHighlightRed.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		pHighlightRed.setColor(Color.rgb(255, 26, 26));
		pHighlightRed.setStyle(Paint.Style.STROKE);
		pHighlightRed.setStrokeWidth(6);

		pDisabledRedOuter = new Paint();
		pDisabledRedOuter.setAntiAlias(true);
		pDisabledRedOuter.setTextSize(36);
		pDisabledRedOuter.setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
		pDisabledRedOuter.setColor(Color.argb(150, 255, 22, 26));
		pDisabledRedOuter.setStyle(Paint.Style.STROKE);
		pDisabledRedOuter.setStrokeWidth(5);

		pDisabledRedInner = new Paint();
		pDisabledRedInner.setAntiAlias(true);
		pDisabledRedInner.setTextSize(36);
		pDisabledRedInner.setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
		pDisabledRedInner.setColor(Color.argb(150, 255, 22, 26));
		pDisabledRedInner.setStyle(Paint.Style.FILL);
		pDisabledRedInner.setStrokeWidth(5);
	}

	/**
	 * Also takes the vibrator from the activity; haptic calls in onTouch use it, so this must be
	 * called before the first touch.
	 */
	public void setActivity(MainActivity activity) {
		this.activity = activity;
		this.vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * Returns false if the listener is already registered, because the set holds each listener
	 * once.
	 */
	public boolean addSelectorListener(ISelectorListener listener) {
		synchronized(listeners) {
			return listeners.add(listener);
		}
	}

	public boolean removeSelectorListener(ISelectorListener listener) {
		synchronized(listeners) {
			return listeners.remove(listener);
		}
	}

	private void notifyNumberSelected(int number) {
		synchronized(listeners) {
			for(ISelectorListener listener : listeners) {
				listener.numberSelected(number);
			}
		}
	}

	private void notifyGesture(Gesture gesture) {
		synchronized(listeners) {
			for(ISelectorListener listener : listeners) {
				listener.handleGesture(gesture);
			}
		}
	}

	private void notifySelectorButtonPressed(SelectorButton button) {
		synchronized(listeners) {
			for(ISelectorListener listener : listeners) {
				listener.selectorButtonPressed(button);
			}
		}
	}

	/**
	 * Resets the view to idle but leaves currentSelection and selectionInProgres alone, so callers
	 * hide the preview and clear the flag themselves.
	 */
	private void clearHighlightStates() {
		prevHighlightedSuit = Suit.Unknown;
		prevHighlightedCard = Card.Unknown;
		highlightedSuit = Suit.Unknown;
		highlightedCard = Card.Unknown;
		selectionType = SelectionType.Unknown;
	}

	public boolean isSelectionInProgres() {
		return selectionInProgres;
	}

	/**
	 * Adds the preview to the overlay the first time a full card is known, then moves and updates
	 * it. In value-first mode the card is built from the pressed value and the hovered suit, and
	 * the preview is placed by suit alone. In suit-first mode highlightedCard is already a full
	 * card, and the preview is placed above its slot.
	 */
	private void showOverlay() {
		Card card;
		RelativeLayout overlay;
		LayoutInflater inflater;

		switch(selectionType) {
			case CardValueThenSuit:
				card = Card.parseCard(highlightedSuit, highlightedCard);
				if(currentSelection == null && card.isCardWithSuit()) {
					overlay = (RelativeLayout)this.getRootView().findViewById(R.id.activity_overlay);
					inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					// The view is inflated without a parent, so its layout params are given in
					// addView; alpha 0.8 lets the picker show through.
					currentSelection = (CardImageView)inflater.inflate(R.layout.card, null);
					ViewHelper.setAlpha(currentSelection, 0.8f);
					overlay.addView(currentSelection, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
				}

				if(card.isCardWithSuit()) {
					currentSelection.setLayoutParams(getHoverPosition(highlightedSuit, Card.Unknown));
					currentSelection.setHoveringCard(card);
				}

				break;
			case SuitThenCardValue:
				if(currentSelection == null && highlightedCard.isCardWithSuit()) {
					overlay = (RelativeLayout)this.getRootView().findViewById(R.id.activity_overlay);
					inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					currentSelection = (CardImageView)inflater.inflate(R.layout.card, null);
					ViewHelper.setAlpha(currentSelection, 0.8f);
					overlay.addView(currentSelection, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
				}

				if(highlightedCard.isCardWithSuit()) {
					currentSelection.setLayoutParams(getHoverPosition(highlightedCard.getSuit(), highlightedCard));
					currentSelection.setHoveringCard(highlightedCard);
				}

				break;
		}
	}

	/**
	 * The preview is a fifth of the view width with a 2:3 width-to-height ratio; margins are in
	 * overlay coordinates, which is why the screen y minus the notification bar height is added.
	 * Example: a 600x800 view gives a 120x180 preview, wh 600, middle (300,400) and offset 75;
	 * Hearts then gets leftMargin 300+75-60=315.
	 */
	private RelativeLayout.LayoutParams getHoverPosition(Suit suit, Card card) {
		HighlightInfo hlightInfo;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		params.width = this.getWidth() / 5;
		params.height = (int)(params.width * 1.5);

		int loc[] = new int[2];
		this.getLocationOnScreen(loc);

		int wh = Math.min(this.getWidth(), this.getHeight());
		if(card == Card.Unknown) {
			int offsetX = (this.getWidth() - wh) / 2;
			int offsetY = (this.getHeight() - wh) / 2;
			int offset = (wh / 8);
			Point middle = new Point((wh / 2) + offsetX, (wh / 2) + offsetY);

			// The x shifts follow the drawn quarters: Hearts top-right and Clubs bottom-right sit
			// one offset right of the middle, while Diamonds and Spades sit one offset left; the
			// top quarters are raised by three offsets.
			switch (suit) {
				case Hearts:
					params.topMargin = middle.y + loc[1] - UIUtil.getNotificationBarHeight(activity.getWindow()) - params.height - offset * 3;
					params.leftMargin = middle.x + offset - params.width / 2;
					break;
				case Diamonds:
					params.topMargin = middle.y + loc[1] - UIUtil.getNotificationBarHeight(activity.getWindow()) - params.height - offset;
					params.leftMargin = (middle.x - offset - params.width / 2);
					break;
				case Clubs:
					params.topMargin = middle.y + loc[1] - UIUtil.getNotificationBarHeight(activity.getWindow()) - params.height - offset;
					params.leftMargin = (middle.x + offset - params.width / 2);
					break;
				case Spades:
					params.topMargin = middle.y + loc[1] - UIUtil.getNotificationBarHeight(activity.getWindow()) - params.height - offset * 3;
					params.leftMargin = (middle.x - offset - params.width / 2);
					break;
			}
		} else {
			// Centres the preview over the slot and lifts it by its own height plus a quarter of
			// wh; a value with no slot would give a null hlightInfo here.
			hlightInfo = cardHighlightInfo.get(card.getCardvalue());
			params.topMargin = hlightInfo.getCardMiddle().y + loc[1] - UIUtil.getNotificationBarHeight(activity.getWindow()) - params.height - wh / 4;
			params.leftMargin = hlightInfo.getCardMiddle().x - params.width / 2;
		}

		return params;
	}

	/**
	 * With a real card and a known target location, the preview flies to the activity's
	 * highlighted card slot, then is removed, and listeners get cardSelected. With Card.Unknown or
	 * no location, the preview is simply removed and no listener is told.
	 */
	private void hideOverlay(final Card card) {
		if(currentSelection != null) {
			final RelativeLayout overlay = (RelativeLayout)this.getRootView().findViewById(R.id.activity_overlay);
			int[] loc = activity.getLocationOfHighligthedCard();
			int[] size = activity.getSizeOfHiglightedCard();

			if(card != Card.Unknown && loc != null) {
				// With animations off, the preview is removed and listeners are told at once, with
				// the same result as the end of the animation.
				if(!MainActivity.ANIMATIONS_ENABLED) {
					overlay.removeView(currentSelection);
					currentSelection = null;
					synchronized(listeners) {
						for(ISelectorListener listener : listeners) {
							listener.cardSelected(card);
						}
					}
					return;
				}

				// Recomputes the starting size the same way getHoverPosition does, so the
				// animation starts from the size the preview shows.
				int startWidth = this.getWidth() / 5;
				int startHeight = (int)(startWidth * 1.5);

				// ObjectAnimator finds a setter on the preview by each property name; the target
				// top is lifted by 25 dp.
				final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
					currentSelection,
					PropertyValuesHolder.ofInt("leftMargin", currentSelection.getLeftMargin(), loc[0]),
					PropertyValuesHolder.ofInt("topMargin", currentSelection.getTopMargin(), loc[1]-UIUtil.dpToPx(25, this.getContext())),
					PropertyValuesHolder.ofInt("layoutHeight", startHeight, size[1]),
					PropertyValuesHolder.ofInt("layoutWidth", startWidth, size[0])
				);

				animator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// Reads the field when the animation ends, not a copy, so the preview
						// removed is whatever currentSelection holds at that moment.
						overlay.removeView(currentSelection);
						currentSelection = null;

						synchronized(listeners) {
							for(ISelectorListener listener : listeners) {
								listener.cardSelected(card);
							}
						}
					}
				});
				animator.setDuration(200);
				activity.startAnimation(animator);
			} else {
				overlay.removeView(currentSelection);
				currentSelection = null;
			}
		}
	}

	/**
	 * The gesture detector sees every event first and returns true only for a recognized swipe;
	 * the selection state machine below then skips that event. A swipe's release and a cancel
	 * still end the touch: the hover card goes and the updaters resume. Returning true always
	 * keeps MOVE and UP arriving after DOWN.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Suit suit;
		Card card;
		SelectorButton button;

		// Runs before the state machine so the detector sees every event, DOWN included, which it
		// needs to recognize a fling.
		boolean isGesture = gestureDetector.onTouchEvent(event);
		if(isGesture || event.getAction() == MotionEvent.ACTION_CANCEL) {
			selectionInProgres = false;
			hideOverlay(Card.Unknown);
			clearHighlightStates();
			activity.resumeUpdaters();
		}
		if(!isGesture) {
			switch(event.getAction()) {
				// Pauses the updaters until the touch ends. A press off the suit area is tested
				// against the buttons; a press on the value ring starts value-first mode; a press
				// on a suit starts suit-first mode.
				case MotionEvent.ACTION_DOWN:
					selectionInProgres = true;
					activity.pauseUpdaters();

					suit = Suit.parseSuit(event.getX(), event.getY(), this.getWidth(), this.getHeight());
					if(suit == Suit.Unknown) {
						button = SelectorButton.parseButton(event.getX(), event.getY(), this.getWidth(), this.getHeight());
						if(button != SelectorButton.Unknown) {
							if(MainActivity.HAPTIC_FEEDBACK_ENABLED) this.vib.vibrate(25);
							selectionType = SelectionType.SelectorButton;
						}
					} else if(suit == Suit.NumberPressed) {
						// Vibrates before checking the slot, so a press between valid slots still
						// buzzes but leaves selectionType at Unknown.
						if(MainActivity.HAPTIC_FEEDBACK_ENABLED) this.vib.vibrate(25);

						card = Card.parseCard(Suit.NumberPressed, event.getX(), event.getY(), this.getWidth(), this.getHeight());
						if(card != Card.Unknown) {
							selectionType = SelectionType.CardValueThenSuit;
							highlightedCard = card;
						}
					} else if(suit.isActualSuit()) {
						if(MainActivity.HAPTIC_FEEDBACK_ENABLED) this.vib.vibrate(25);

						selectionType = SelectionType.SuitThenCardValue;
						highlightedSuit = suit;
					}

					break;
				// The button is parsed again at the release point, so sliding off every button
				// sends nothing, and the button reported is the one under the finger at release.
				case MotionEvent.ACTION_UP:
					selectionInProgres = false;

					Collection<Card> selectedCards;
					switch(selectionType) {
						case SelectorButton:
							button = SelectorButton.parseButton(event.getX(), event.getY(), this.getWidth(), this.getHeight());
							if(button != SelectorButton.Unknown) {
								notifySelectorButtonPressed(button);
							}
							break;
						// A hovered suit completes the card and starts the fly-in; hideOverlay
						// does nothing if no preview exists.
						case CardValueThenSuit:
							if(highlightedSuit.isActualSuit()) {
								card = Card.parseCard(highlightedSuit, highlightedCard);
								if(card.isCardWithSuit()) {
									hideOverlay(card);
								}
							} else {
								// Releasing on the same value slot reports a plain number: value 7
								// sends 7, and value 10 sends 0. Values outside 0 to 10 and
								// releases elsewhere fall through to the help dialog.
								card = Card.parseCard(Suit.NumberPressed, event.getX(), event.getY(), this.getWidth(), this.getHeight());
								if(highlightedCard == card && (card.getCardvalue() >= 0 && card.getCardvalue() <= 10)) {
									if (card.getCardvalue() == 10) {
										notifyNumberSelected(0);
									} else {
										notifyNumberSelected(card.getCardvalue());
									}
								} else {
									if (MainActivity.SHOW_CARD_SELECTION_DIALOG) {
										new PopupDialog(this.getContext(), activity.getString(R.string.help_selector_title), activity.getString(R.string.help_selector_text), activity.getString(R.string.help_selector_button_text))
												.setOnButtonClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														// Turns the hint off both in memory and in saved
														// preferences, so it stays off on later runs.
														MainActivity.SHOW_CARD_SELECTION_DIALOG = false;
														activity.getPreferences().edit()
																.putBoolean(MainActivity.PREF_KEY_SHOW_CARD_SELECTION_DIALOG, false)
																.commit();
													}
												}).show();
									}
								}
							}
							break;
						// A valid hovered card flies in; otherwise, if a suit was pressed and
						// hints are on, the help dialog is shown.
						case SuitThenCardValue:
							if(highlightedCard.isCardWithSuit()) {
								hideOverlay(highlightedCard);
							} else {
								if (highlightedSuit != null && highlightedSuit.isActualSuit() && MainActivity.SHOW_CARD_SELECTION_DIALOG) {
									new PopupDialog(this.getContext(), activity.getString(R.string.help_selector_title), activity.getString(R.string.help_selector_text), activity.getString(R.string.help_selector_button_text))
											.setOnButtonClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													MainActivity.SHOW_CARD_SELECTION_DIALOG = false;
													activity.getPreferences().edit()
															.putBoolean(MainActivity.PREF_KEY_SHOW_CARD_SELECTION_DIALOG, false)
															.commit();
												}
											}).show();
								}
							}
							break;
					}
					// Runs after every release path; it leaves currentSelection alone, so a
					// running fly-in still finishes and removes the preview.
					clearHighlightStates();
					activity.resumeUpdaters();
					break;
				case MotionEvent.ACTION_MOVE:
					switch(selectionType) {
						case CardValueThenSuit:
							suit = Suit.parseSuit(event.getX(), event.getY(), this.getWidth(), this.getHeight());
							// Leaving the suit quarters, or a pressed value of Card.Unknown_1,
							// clears the suit and hides the preview; both branches end in break,
							// so control never falls into the next case.
							if(highlightedCard == Card.Unknown_1 || !suit.isActualSuit() || suit == Suit.NumberPressed) {
								prevHighlightedSuit = Suit.Unknown;
								highlightedSuit = Suit.Unknown;
								hideOverlay(Card.Unknown);
								break;
							} else {
								if(suit != prevHighlightedSuit) {
									card = Card.parseCard(suit, highlightedCard);

									// Builds the taken-card list from the pocket, the board and
									// the all-in pocket models, passed twice through
									// removeHighlightedCardFromList; onDraw builds it the same
									// way.
									Collection<Card> selcards = activity.removeHighlightedCardFromList(ModelHelper.getSelectedCards(activity.getPocket(), activity.getBoard(), activity.getAllInPocketModels()));
									selectedCards = activity.removeHighlightedCardFromList(selcards);
									if(selectedCards.contains(card)) {
										highlightedSuit = Suit.Unknown;
										hideOverlay(Card.Unknown);
										// Android reads the pattern as alternating off and on
										// durations: four 25 ms pulses with 15 ms gaps, played
										// once because of -1.
										if(MainActivity.HAPTIC_FEEDBACK_ENABLED) this.vib.vibrate(new long[] {0, 25, 15, 25, 15, 25, 15, 25}, -1);
									} else {
										highlightedSuit = suit;
										showOverlay();
										if(MainActivity.HAPTIC_FEEDBACK_ENABLED) this.vib.vibrate(25);
									}
									// Updated even when the card is taken, so staying in that
									// quarter does not repeat the warning; onDraw also needs this
									// field before it paints taken quarters red.
									prevHighlightedSuit = suit;
								}
								break;
							}

						case SuitThenCardValue:
							// The suit stays fixed from the press; only the value slot under the
							// finger changes, and moving off the ring clears it.
							card = Card.parseCard(highlightedSuit, event.getX(), event.getY(), this.getWidth(), this.getHeight());
							if(!card.isCardWithSuit()) {
								prevHighlightedCard = Card.Unknown;
								highlightedCard = Card.Unknown;
								hideOverlay(Card.Unknown);
							} else {
								if(card != prevHighlightedCard) {
									Collection<Card> selcards = activity.removeHighlightedCardFromList(ModelHelper.getSelectedCards(activity.getPocket(), activity.getBoard(), activity.getAllInPocketModels()));
									selectedCards = activity.removeHighlightedCardFromList(selcards);
									if(selectedCards.contains(card)) {
										highlightedCard = Card.Unknown;
										hideOverlay(Card.Unknown);
										if(MainActivity.HAPTIC_FEEDBACK_ENABLED) this.vib.vibrate(new long[] {0, 25, 15, 25, 15, 25, 15, 25}, -1);
									} else {
										highlightedCard = card;
										showOverlay();
										if(MainActivity.HAPTIC_FEEDBACK_ENABLED) this.vib.vibrate(25);
									}
									prevHighlightedCard = card;
								}
							}

							break;
					}

					break;
			}
		}

		this.invalidate();
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		int wh = Math.min(this.getWidth(), this.getHeight());
		int offsetX = (this.getWidth() - wh) / 2;
		int offsetY = (this.getHeight() - wh) / 2;

		int left = (wh / 4) + offsetX;
		int top  = (wh / 4) + offsetY;
		suitRect = new RectF(left, top,
							 (wh / 2) + left,
							 (wh / 2) + top);

		cardHighlightInfo.clear();
		for(int i = 1; i < 15; i++) {
			cardHighlightInfo.put(i, new HighlightInfo(i, this.getWidth(), this.getHeight()));
		}

		suitHighlightInfo.clear();
		suitHighlightInfo.put(Suit.Hearts, new HighlightInfo(Suit.Hearts, this.getWidth(), this.getHeight()));
		suitHighlightInfo.put(Suit.Diamonds, new HighlightInfo(Suit.Diamonds, this.getWidth(), this.getHeight()));
		suitHighlightInfo.put(Suit.Clubs, new HighlightInfo(Suit.Clubs, this.getWidth(), this.getHeight()));
		suitHighlightInfo.put(Suit.Spades, new HighlightInfo(Suit.Spades, this.getWidth(), this.getHeight()));

		pDisabledRedOuter.setStrokeWidth(wh / 4.0f);
		pDisabledRedInner.setStrokeWidth(wh / 4.0f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		HighlightInfo hlightInfo;

		// In suit-first mode, each taken card of the pressed suit gets a wide translucent band and
		// a red outline over its value slot.
		if(selectionType == SelectionType.SuitThenCardValue && highlightedSuit.isActualSuit()) {
			Collection<Card> selcards = activity.removeHighlightedCardFromList(ModelHelper.getSelectedCards(activity.getPocket(), activity.getBoard(), activity.getAllInPocketModels()));
			Collection<Card> selectedCards = activity.removeHighlightedCardFromList(selcards);

			for(Card selectedCard : selectedCards) {
				if(selectedCard.getSuit() == highlightedSuit) {
					hlightInfo = cardHighlightInfo.get(selectedCard.getCardvalue());
					canvas.drawArc(hlightInfo.getMiddleRect(), hlightInfo.getStartAngle(), hlightInfo.getSweepAngle(), false, pDisabledRedOuter);
					canvas.drawLine(hlightInfo.getLine1Start().x, hlightInfo.getLine1Start().y, hlightInfo.getLine1End().x, hlightInfo.getLine1End().y, pHighlightRed);
					canvas.drawLine(hlightInfo.getLine2Start().x, hlightInfo.getLine2Start().y, hlightInfo.getLine2End().x, hlightInfo.getLine2End().y, pHighlightRed);
					canvas.drawArc(hlightInfo.getInnerRect(), hlightInfo.getStartAngle(), hlightInfo.getSweepAngle(), false, pHighlightRed);
					canvas.drawArc(hlightInfo.getOuterRect(), hlightInfo.getStartAngle(), hlightInfo.getSweepAngle(), false, pHighlightRed);
				}
			}
		} else if(selectionType == SelectionType.CardValueThenSuit && highlightedCard != Card.Unknown) {
			Collection<Card> selcards = activity.removeHighlightedCardFromList(ModelHelper.getSelectedCards(activity.getPocket(), activity.getBoard(), activity.getAllInPocketModels()));
			Collection<Card> selectedCards = activity.removeHighlightedCardFromList(selcards);

			for(Card selectedCard : selectedCards) {
				// In value-first mode, once the finger has entered a suit, each taken card of the
				// pressed value gets its suit quarter filled with translucent red.
				if (prevHighlightedSuit.isActualSuit() && selectedCard.getCardvalue() == highlightedCard.getCardvalue()) {
					switch (selectedCard.getSuit()) {
						case Hearts:
							canvas.drawArc(suitRect, 270, 90, true, pDisabledRedInner);
							canvas.drawArc(suitRect, 270, 90, true, pHighlightRed);
							break;
						case Diamonds:
							canvas.drawArc(suitRect, 90, 90, true, pDisabledRedInner);
							canvas.drawArc(suitRect, 90, 90, true, pHighlightRed);
							break;
						case Clubs:
							canvas.drawArc(suitRect, 0, 90, true, pDisabledRedInner);
							canvas.drawArc(suitRect, 0, 90, true, pHighlightRed);
							break;
						case Spades:
							canvas.drawArc(suitRect, 180, 90, true, pDisabledRedInner);
							canvas.drawArc(suitRect, 180, 90, true, pHighlightRed);
							break;
					}
				}
			}
		}

		if(highlightedSuit.isActualSuit() && suitRect != null) {
			// Android angles run clockwise from three o'clock, so Hearts is the top-right quarter,
			// Clubs bottom-right, Diamonds bottom-left and Spades top-left, the same layout
			// getHoverPosition uses.
			switch(highlightedSuit) {
				case Hearts:
					canvas.drawArc(suitRect, 270, 90, true, pHighlightGreen);
					break;
				case Diamonds:
					canvas.drawArc(suitRect, 90, 90, true, pHighlightGreen);
					break;
				case Clubs:
					canvas.drawArc(suitRect, 0, 90, true, pHighlightGreen);
					break;
				case Spades:
					canvas.drawArc(suitRect, 180, 90, true, pHighlightGreen);
					break;
			}
		}

		if(highlightedCard != Card.Unknown) {
			hlightInfo = cardHighlightInfo.get(highlightedCard.getCardvalue());
			// Skips values that have no slot entry, and everything before the first size change.
			if(hlightInfo != null) {
				canvas.drawLine(hlightInfo.getLine1Start().x, hlightInfo.getLine1Start().y, hlightInfo.getLine1End().x, hlightInfo.getLine1End().y, pHighlightGreen);
				canvas.drawLine(hlightInfo.getLine2Start().x, hlightInfo.getLine2Start().y, hlightInfo.getLine2End().x, hlightInfo.getLine2End().y, pHighlightGreen);
				canvas.drawArc(hlightInfo.getInnerRect(), hlightInfo.getStartAngle(), hlightInfo.getSweepAngle(), false, pHighlightGreen);
				canvas.drawArc(hlightInfo.getOuterRect(), hlightInfo.getStartAngle(), hlightInfo.getSweepAngle(), false, pHighlightGreen);
			}
		}
	}

	/**
	 * Only onFling can return true; the other callbacks return false, so taps, scrolls and presses
	 * go on to the selection state machine.
	 */
	class GestureListener implements GestureDetector.OnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		/**
		 * A horizontal swipe must start in the left or right quarter and travel more than two
		 * thirds of the width; a vertical swipe must start in the middle half of the width and in
		 * the top or bottom quarter. Example: at width 600 the limits are 150 and 450, so a fling
		 * from x 100 to 550 travels 450, more than 400, and reports SwipeRight. Returning true
		 * makes onTouch clear the touch and skip the state machine.
		 */
		@Override
		public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
			int limitLeft = SelectorImageView.this.getWidth() / 4;
			int limitRight = limitLeft * 3;

			int limitTop = SelectorImageView.this.getHeight() / 4;
			int limitBottom = limitTop * 3;

			if(start.getX() < limitLeft || start.getX() > limitRight) {
				if (Math.abs(start.getX() - end.getX()) > SelectorImageView.this.getWidth() / 3 * 2) {
					if (start.getX() > end.getX()) {
						notifyGesture(Gesture.SwipeLeft);
					} else {
						notifyGesture(Gesture.SwipeRight);
					}
					clearHighlightStates();
					return true;
				}
			} else if((start.getY() < limitTop || start.getY() > limitBottom)) {
				if (Math.abs(start.getY() - end.getY()) > SelectorImageView.this.getHeight() / 3 * 2) {
					if (start.getY() > end.getY()) {
						notifyGesture(Gesture.SwipeUp);
					} else {
						notifyGesture(Gesture.SwipeDown);
					}
					clearHighlightStates();
					return true;
				}
			}

			return false;
		}
	}
}
