/*
 * Runs a poker odds screen with three swipeable pages held by a DraggableLayout: page 0 is counted
 * as the hands-ranking page, page 1 edits my hand (pocket, board, opponent count, pot) and page 2
 * compares up to ten all-in players. A tap on a card view highlights a slot, and the
 * SelectorImageView then delivers cards, digits and buttons through cardSelected, numberSelected
 * and selectorButtonPressed, which write into the shared PocketModel and BoardModel and call
 * notifyUpdaters. Background updaters recompute odds, outs, pot odds, pocket quality and board
 * risk, and report back through the inner UpdatersListener, which paints text views, indicators,
 * HandRow and AllInRow rows. Updaters are paused for hidden pages and while animations started by
 * startAnimation are running. The activity also times interstitial ads, prompts for rating,
 * mirrors settings into static flags and sends usage counters once in onDestroy.
 */
package com.eltelio.prokerlib.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.activities.OddsViewConfigurationActivity.OddsType;
import com.eltelio.prokerlib.activities.beans.OddsCell;
import com.eltelio.prokerlib.activities.beans.OddsConfigBean;
import com.eltelio.prokerlib.components.CardImageView;
import com.eltelio.prokerlib.components.CustomButton;
import com.eltelio.prokerlib.components.DraggableLayout;
import com.eltelio.prokerlib.components.DraggableLayout.DraggableLayoutListener;
import com.eltelio.prokerlib.components.NickNameTextView;
import com.eltelio.prokerlib.components.PercentIndicator;
import com.eltelio.prokerlib.components.PercentIndicator.Percent;
import com.eltelio.prokerlib.components.QualityIndicator;
import com.eltelio.prokerlib.components.QualityIndicator.Quality;
import com.eltelio.prokerlib.components.RiscIndicator;
import com.eltelio.prokerlib.components.RiscIndicator.Risc;
import com.eltelio.prokerlib.components.SelectorImageView;
import com.eltelio.prokerlib.components.dialogs.AboutDialog;
import com.eltelio.prokerlib.components.dialogs.HandDescriptionDialog;
import com.eltelio.prokerlib.components.dialogs.NicknameDetailsDialog;
import com.eltelio.prokerlib.components.dialogs.OddsDetailsDialog;
import com.eltelio.prokerlib.components.dialogs.OutsDialog;
import com.eltelio.prokerlib.components.dialogs.PopupDialog;
import com.eltelio.prokerlib.components.enums.Card;
import com.eltelio.prokerlib.components.enums.Gesture;
import com.eltelio.prokerlib.components.enums.SelectorButton;
import com.eltelio.prokerlib.components.interfaces.ICardImageViewClickedListener;
import com.eltelio.prokerlib.components.interfaces.ISelectorListener;
import com.eltelio.prokerlib.components.models.BoardModel;
import com.eltelio.prokerlib.components.models.BoardModel.BoardCard;
import com.eltelio.prokerlib.components.models.PocketModel;
import com.eltelio.prokerlib.components.models.PocketModel.PocketCard;
import com.eltelio.prokerlib.components.models.PocketModel.PocketListener;
import com.eltelio.prokerlib.holdemhand.Hand.HandTypes;
import com.eltelio.prokerlib.holdemhand.NickName;
import com.eltelio.prokerlib.holdemhand.OddsResult;
import com.eltelio.prokerlib.holdemhand.PocketHands;
import com.eltelio.prokerlib.threads.AllInOddsUpdater;
import com.eltelio.prokerlib.threads.AllInOutsUpdater;
import com.eltelio.prokerlib.threads.MyHandBoardRiscUpdater;
import com.eltelio.prokerlib.threads.MyHandOutsUpdater;
import com.eltelio.prokerlib.threads.MyHandPocketQualityUpdater;
import com.eltelio.prokerlib.threads.MyHandPotOddsUpdater;
import com.eltelio.prokerlib.threads.interfaces.IAllInOddsUpdaterListener;
import com.eltelio.prokerlib.threads.interfaces.IAllInOutsUpdaterListener;
import com.eltelio.prokerlib.threads.interfaces.IContinuousOddsUpdater;
import com.eltelio.prokerlib.threads.interfaces.IMyHandBoardRiscUpdaterListener;
import com.eltelio.prokerlib.threads.interfaces.IMyHandOddsUpdater;
import com.eltelio.prokerlib.threads.interfaces.IMyHandOddsUpdaterListener;
import com.eltelio.prokerlib.threads.interfaces.IMyHandOutsUpdaterListener;
import com.eltelio.prokerlib.threads.interfaces.IMyHandPocketQualityUpdaterListener;
import com.eltelio.prokerlib.threads.interfaces.IMyHandPotOddsUpdaterListener;
import com.eltelio.prokerlib.threads.interfaces.IUpdater;
import com.eltelio.prokerlib.util.StatsUtil;
import com.eltelio.prokerlib.util.UIUtil;
import com.eltelio.prokerlib.util.adapters.AdListenerAdapter;
import com.eltelio.prokerlib.util.adapters.AnimatorListenerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This is the main activity.
 *
 */
public abstract class MainActivity extends BaseActivity implements ISelectorListener, ICardImageViewClickedListener, OnClickListener,
OnLongClickListener, DraggableLayoutListener
{
	public static final boolean RUN_IN_SIMULATOR = false;
	/**
	 * Sentinel stored in highlightedAllInCardIndex when one of the five all-in board cards is
	 * highlighted; player slots only use 0 to 19, so 99 cannot collide with a real slot index.
	 */
	private static final int ALL_IN_BOARD_CARD = 99;

	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	/**
	 * When false, onCreate builds the interstitial ad, onResume schedules the ad timer, the
	 * options menu shows the upgrade item and dialogs use the free app name, so the value has to
	 * be settled before onCreate runs.
	 */
	public static boolean IS_PAID_VERSION = false;

	/**
	 * Launch counter for the rating prompt; it starts at 1 and is compared with RATE_COUNT in
	 * onCreate.
	 */
	public static final String PREF_KEY_APP_SESSION_COUNTER = "pref_app_session_counter";
	public static final String PREF_KEY_APP_RATED_BY_USER = "pref_app_rated_by_user";
	/**
	 * Stores an absolute time in milliseconds, not a delay, so the next ad can be scheduled across
	 * pauses and restarts.
	 */
	public static final String PREF_KEY_AD_TIMEOUT = "pref_ad_timeout";

	/**
	 * Defaults to true and is written false on the first launch, so the intro dialog appears once.
	 */
	public static final String PREF_KEY_SHOW_TUTORIAL_TO_USER = "pref_show_tutorial_to_user";
	public static final String PREF_KEY_ANIMATIONS = "pref_animation";
	public static final String PREF_KEY_HAPTIC_FEEDBACK = "pref_haptic_feedback";
	public static final String PREF_KEY_FOUR_COLOR_CARDS = "pref_four_color_cards";
	public static final String PREF_KEY_SHOW_CARD_SELECTION_DIALOG = "pref_show_card_selection_dialog";
	/**
	 * Last version code seen; compared with the running one to decide whether the new-features
	 * dialog is due.
	 */
	public static final String PREF_KEY_VERSION_CODE = "pref_version_code";
	/**
	 * When true the dim wake lock is held while the activity is resumed.
	 */
	public static final String PREF_KEY_SCREEN_LOCK = "pref_screen_lock";

	/**
	 * Static copies of the settings, loaded in onCreate and refreshed in
	 * onSharedPreferenceChanged, so views and dialogs can read them without touching preferences.
	 */
	public static boolean ANIMATIONS_ENABLED;
	public static boolean HAPTIC_FEEDBACK_ENABLED;
	public static boolean FOUR_COLOR_CARDS_ENABLED;
	/**
	 * Turned off either by the settings or by the button of the card-selection popup in
	 * cardClickedInternal, which also persists the change.
	 */
	public static boolean SHOW_CARD_SELECTION_DIALOG;

	// Delay before an ad is shown (4 minutes)
	private static final long DEFAULT_AD_TIMEOUT = 4 * 60 * 1000L;
	// Number of app sessions before the rate dialog is prompted
	private static final long RATE_COUNT = 10;

	/**
	 * Request codes that tell apart the two results handled in onActivityResult.
	 */
	private int ODDS_VIEW_CONFIG_REQUEST_CODE = 100;
	private int OWN_AD_REQUEST_CODE = 150;

	/**
	 * Daemon timer created in onResume and cancelled in onPause; its only task flips
	 * adTimerExpired.
	 */
	private Timer adTimer;
	/**
	 * Once true, the next clearHand call shows an ad; nothing in this class sets it back to false
	 * except onResume.
	 */
	private boolean adTimerExpired;
	private InterstitialAd interstitialAds;
	/**
	 * True while an ad activity or interstitial covers this one; onPause then keeps the wake lock
	 * held.
	 */
	private boolean showingAd = false;

	/**
	 * showAdd draws 1 to 5000 and launches the own ad when the draw is divisible by AD_MOD_NUM;
	 * with 5 that is 1000 of the 5000 values, one call in five.
	 */
	private Random adRandom = new Random();
	private int AD_MOD_NUM = 5;

	/**
	 * Holds the three pages; its selected index decides which updater list is notified, paused or
	 * resumed.
	 */
	private DraggableLayout draggableLayout;
	private UpdatersListener listener;

	/**
	 * Models for my hand. The board model is shared by both pages, because the all-in board views
	 * register on it too, so a board card set on either page shows on both.
	 */
	private PocketModel pocket;
	private BoardModel board;
	/**
	 * Filled by addCardClickListener in call order: pocket 1, pocket 2, then board cards 1 to 5.
	 * That order drives highlightNextMyHandCard and highlightPreviousMyHandCard.
	 */
	private List<CardImageView> myHandCards = new ArrayList<CardImageView>();

	private CardImageView myHandPocket1;
	private CardImageView myHandPocket2;
	private CardImageView myHandBoard1;
	private CardImageView myHandBoard2;
	private CardImageView myHandBoard3;
	private CardImageView myHandBoard4;
	private CardImageView myHandBoard5;
	private TextView txtPlayers;
	private TextView txtPot;
	private TextView txtPotOdds;
	private TextView txtOuts;
	private TextView txtCurrentHand;
	private TextView txtCurrentHandNickname;
	private QualityIndicator pocketQuality;
	private RiscIndicator boardRisc;
	private TextView boardRiscDescription;

	private LinearLayout layoutView2AllIn;
	private CustomButton btnAddAllInPlayer;
	private CustomButton btnRemoveAllInPlayer;

	/**
	 * Rows of the ranking page; the index passed to each constructor (0 for royal flush to 9 for
	 * high card) is used by highlightHand to compute the scroll offset.
	 */
	private HandRow handRoyalFlush;
	private HandRow handStraigtFlush;
	private HandRow handFourOfAKind;
	private HandRow handFullHouse;
	private HandRow handFlush;
	private HandRow handStraight;
	private HandRow handThreeOfAKind;
	private HandRow handTwoPair;
	private HandRow handOnePair;
	private HandRow handHighCard;

	/**
	 * The four configurable odds cells; the views come from ids odds_1 to odds_4, so odds0 is cell
	 * 0 of oddsCells.
	 */
	private LinearLayout odds0;
	private LinearLayout odds1;
	private LinearLayout odds2;
	private LinearLayout odds3;
	private LinearLayout outsCards;

	/**
	 * Updaters of page 1 (my hand) and page 2 (all-in), handled as groups by pauseUpdaters,
	 * resumeUpdaters, resetUpdaters and notifyUpdaters.
	 */
	private List<IUpdater> view1Updaters = new ArrayList<IUpdater>();
	private List<IUpdater> view2Updaters = new ArrayList<IUpdater>();
	private MyHandOutsUpdater myHandOutsUpdater;
	private MyHandPotOddsUpdater myHandPotOddsUpdater;
	private AllInOddsUpdater allInOddsUpdater;
	private AllInOutsUpdater allInOutsUpdater;
	private MyHandPocketQualityUpdater myHandPocketQualityUpdater;
	private MyHandBoardRiscUpdater myHandBoardRiscUpdater;

	/**
	 * Only seeds the label text in onCreate; afterwards getNumPlayers parses the count back from
	 * txtPlayers.
	 */
	private int numPlayers = 2;

	/**
	 * Time of the last back press in milliseconds; -1 means there was none yet.
	 */
	private long lastBackPress = -1;

	private SelectorImageView selector;
	private ImageView selectorBackground;

	/**
	 * While true, digits from the selector are appended to the pot instead of replacing the
	 * opponent count.
	 */
	private boolean enteringPot = false;

	private Vibrator vib;

	private LayoutInflater inflater;

	private PocketHands pocketHands;

	/**
	 * Ends pot entry 2.5 seconds after the last digit by simulating a click on the opponents
	 * label.
	 */
	private Timer enterPotTimer;

	/**
	 * Created in onCreate but only acquired when the screen-lock setting is on.
	 */
	private WakeLock wakeLock;

	/**
	 * False until the first onResume, which moves to page 1 and also chooses a fresh ad delay
	 * instead of the stored one.
	 */
	private boolean initialTabSelected = false;

	// stats
	private int countClickNickname;
	/**
	 * Usage counters kept in memory and sent once each from onDestroy, only when nonzero.
	 */
	private int countChangePotOddsBase;
	private int countChangeOpponents;
	private int countChangePot;
	private int countOddsDetails;
	private int countNewHandSession;
	private boolean visitedHandsRankingPage;
	private boolean visitedAllInPage;
	/**
	 * Public and static, so it can be set outside this class; onDestroy reports it as an own-ad
	 * click.
	 */
	public static boolean clickedOwnAd;

	/**
	 * Guards animationsInProgress, which is changed both when an animation starts and in its end
	 * callback.
	 */
	private Object animationLock = new Object();
	/**
	 * Number of animations started through startAnimation that have not ended; updaters are
	 * resumed when it drops back to 0.
	 */
	private int animationsInProgress = 0;

	/**
	 * True after the all-in page was rebuilt with split rows holding two players each.
	 */
	private boolean isAllInTwoColumns = false;
	/**
	 * Encodes the highlighted all-in slot: -1 for none, row*2+card for first-column cards (0 to
	 * 9), 10+row*2+(card-2) for second-column cards (10 to 19), or ALL_IN_BOARD_CARD.
	 */
	private int highlightedAllInCardIndex = -1;
	private CardImageView allInBoard1;
	private CardImageView allInBoard2;
	private CardImageView allInBoard3;
	private CardImageView allInBoard4;
	private CardImageView allInBoard5;

	/**
	 * One AllInRow per row of the all-in page, at most five; in two-column mode a row holds two
	 * players.
	 */
	private List<AllInRow> allInRows = new ArrayList<AllInRow>();
	/**
	 * Built in onCreate in the same order as odds0 to odds3, so onClick and onLongClick can
	 * address cells by position.
	 */
	private List<OddsCell> oddsCells = new ArrayList<OddsCell>();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// must be called before setContentView()
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The layout must be inflated before any findViewById call below.
		setContentView(R.layout.main);

		// The models are created before the views so the card views can be registered as their
		// listeners.
		pocket = new PocketModel();
		board = new BoardModel();

		vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Ads exist only in the free variant; every other ad step checks the same flag.
		if (!IS_PAID_VERSION)
		{
			// Create the interstitial ads.
			interstitialAds = new InterstitialAd(this);
			interstitialAds.setAdUnitId(AD_UNIT_ID);
			// showAdd only requests a load; the interstitial is actually shown here when the load
			// completes.
			interstitialAds.setAdListener(new AdListenerAdapter()
			{
				@Override
				public void onAdLoaded()
				{
					if (interstitialAds.isLoaded())
					{
						showingAd = true;
						interstitialAds.show();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode)
				{
					// A failed load falls back to the own ad activity; its result arrives in
					// onActivityResult with OWN_AD_REQUEST_CODE, which clears showingAd and
					// restarts the delay.
					super.onAdFailedToLoad(errorCode);
					showingAd = true;
					Intent i = new Intent(MainActivity.this, OwnAdActivity.class);
					startActivityForResult(i, OWN_AD_REQUEST_CODE);
				}

				@Override
				public void onAdClosed()
				{
					showingAd = false;
					// The next ad becomes due DEFAULT_AD_TIMEOUT after this one was closed, for
					// example four minutes later.
					preferences.edit().putLong(PREF_KEY_AD_TIMEOUT, System.currentTimeMillis() + DEFAULT_AD_TIMEOUT).commit();
				}
			});
		}

		/*
		 * set UI updaters listener
		 */
		listener = new UpdatersListener();

		pocketQuality = (QualityIndicator) findViewById(R.id.pocket_quality);
		// Each HandRow wraps an inflated row, a description string for its dialog and its position
		// from the top of the ranking list.
		handRoyalFlush = new HandRow((LinearLayout) findViewById(R.id.hand_royal_flush),
				R.string.hand_royal_flush_description, 0);
		handStraigtFlush = new HandRow((LinearLayout) findViewById(R.id.hand_straight_flush),
				R.string.hand_straight_flush_description, 1);
		handFourOfAKind = new HandRow((LinearLayout) findViewById(R.id.hand_four_of_a_kind),
				R.string.hand_four_of_a_kind_description, 2);
		handFullHouse = new HandRow((LinearLayout) findViewById(R.id.hand_full_house), R.string.hand_full_house_description, 3);
		handFlush = new HandRow((LinearLayout) findViewById(R.id.hand_flush), R.string.hand_flush_description, 4);
		handStraight = new HandRow((LinearLayout) findViewById(R.id.hand_straight), R.string.hand_straight_description, 5);
		handThreeOfAKind = new HandRow((LinearLayout) findViewById(R.id.hand_three_of_a_kind),
				R.string.hand_three_of_a_kind_description, 6);
		handTwoPair = new HandRow((LinearLayout) findViewById(R.id.hand_two_pair), R.string.hand_two_pair_description, 7);
		handOnePair = new HandRow((LinearLayout) findViewById(R.id.hand_one_pair), R.string.hand_one_pair_description, 8);
		handHighCard = new HandRow((LinearLayout) findViewById(R.id.hand_high_card), R.string.hand_high_card_description, 9);
		// Registering this activity makes the layout call selectedIndexChanged on page changes.
		draggableLayout = (DraggableLayout) findViewById(R.id.scroll_view);
		draggableLayout.addListener(this);

		layoutView2AllIn = (LinearLayout) findViewById(R.id.layout_view2_allin);
		btnAddAllInPlayer = (CustomButton) findViewById(R.id.button_add_all_in_player);
		btnAddAllInPlayer.setOnClickListener(this);
		btnRemoveAllInPlayer = (CustomButton) findViewById(R.id.button_remove_all_in_player);
		btnRemoveAllInPlayer.setOnClickListener(this);

		boardRisc = (RiscIndicator) findViewById(R.id.board_risc);
		boardRiscDescription = (TextView) findViewById(R.id.board_risc_description);

		txtPlayers = (TextView) findViewById(R.id.txt_num_players);
		txtPlayers.setGravity(Gravity.CENTER);
		txtPlayers.setOnClickListener(this);

		txtCurrentHandNickname = (TextView) findViewById(R.id.lbl_current_hand_nickname);
		// Show hand details dialog
		OnClickListener pocketClickListener = new OnClickListener()
		{
			public void onClick(View v)
			{
				// The tag is set by cardSelected only once both pocket cards are known and a
				// nickname exists, and cleared otherwise, so a tap before that does nothing.
				if (txtCurrentHandNickname.getTag() != null && txtCurrentHandNickname.getTag() instanceof NickName)
				{
					NickName nick = (NickName) txtCurrentHandNickname.getTag();

					if (nick != null && nick.getNickname() != null && nick.getDescription() != null)
					{
						if (HAPTIC_FEEDBACK_ENABLED)
							vib.vibrate(25);

						countClickNickname++;

						// Chen value and Sklansky group are both derived from the bit mask of the
						// two pocket cards.
						new NicknameDetailsDialog(MainActivity.this, nick.getNickname(), nick.getDescription(), PocketHands
								.getChenValue(pocket.getPocketMask()), PocketHands.getSklanskyGroup(pocket.getPocketMask()))
						.show();
					}
				}
			}
		};
		// The quality indicator shares the same listener, so either view opens the nickname
		// dialog.
		txtCurrentHandNickname.setOnClickListener(pocketClickListener);
		// Show hand details dialog
		pocketQuality.setOnClickListener(pocketClickListener);

		txtCurrentHand = (TextView) findViewById(R.id.lbl_current_hand);
		txtOuts = (TextView) findViewById(R.id.txt_outs);
		txtOuts.setGravity(Gravity.CENTER);
		// A long press on the outs label makes the outs the base of the pot odds again.
		txtOuts.setOnLongClickListener(new OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				selectPotOddsBase(null);
				return true;
			}
		});
		txtPot = (TextView) findViewById(R.id.txt_pot);
		txtPot.setGravity(Gravity.CENTER);
		txtPot.setOnClickListener(this);
		txtPotOdds = (TextView) findViewById(R.id.txt_pot_odds);
		txtPotOdds.setGravity(Gravity.CENTER);

		outsCards = (LinearLayout) findViewById(R.id.layout_outs_cards);

		// A click on a cell opens its odds details and a long click makes it the pot odds base.
		odds0 = (LinearLayout) findViewById(R.id.odds_1);
		odds0.setOnClickListener(this);
		odds0.setOnLongClickListener(this);
		odds1 = (LinearLayout) findViewById(R.id.odds_2);
		odds1.setOnClickListener(this);
		odds1.setOnLongClickListener(this);
		odds2 = (LinearLayout) findViewById(R.id.odds_3);
		odds2.setOnClickListener(this);
		odds2.setOnLongClickListener(this);
		odds3 = (LinearLayout) findViewById(R.id.odds_4);
		odds3.setOnClickListener(this);
		odds3.setOnLongClickListener(this);

		// Cells are wrapped before updateOddsCells, which assigns the configured updaters to them.
		oddsCells.add(new OddsCell(odds0, this));
		oddsCells.add(new OddsCell(odds1, this));
		oddsCells.add(new OddsCell(odds2, this));
		oddsCells.add(new OddsCell(odds3, this));
		// This runs before myHandPotOddsUpdater exists; selectPotOddsBase(null) below sets the pot
		// odds base once it does.
		updateOddsCells();

		/**
		 * Selector
		 */
		View v = findViewById(R.id.selector);
		// The selector is optional in the layout; without it no card, digit or button events
		// arrive.
		if (v != null && v instanceof SelectorImageView)
		{
			selector = (SelectorImageView) v;
			selector.addSelectorListener(this);
			selector.setActivity(this);
		}
		selectorBackground = (ImageView) findViewById(R.id.selector_background);

		/**
		 * My Hand
		 */

		// Pocket cards
		pocket.addListener(myHandPocket1 = addCardClickListener(R.id.hole_card_1), PocketCard.PocketCard1);
		pocket.addListener(myHandPocket2 = addCardClickListener(R.id.hole_card_2), PocketCard.PocketCard2);
		// Board cards
		board.addListener(myHandBoard1 = addCardClickListener(R.id.board_card_1), BoardCard.FlopCard1);
		board.addListener(myHandBoard2 = addCardClickListener(R.id.board_card_2), BoardCard.FlopCard2);
		board.addListener(myHandBoard3 = addCardClickListener(R.id.board_card_3), BoardCard.FlopCard3);
		board.addListener(myHandBoard4 = addCardClickListener(R.id.board_card_4), BoardCard.Turn);
		board.addListener(myHandBoard5 = addCardClickListener(R.id.board_card_5), BoardCard.River);

		// The all-in board views listen to the same BoardModel slots as the my-hand board views.
		board.addListener(allInBoard1 = (CardImageView) findViewById(R.id.allin_board_card_1), BoardCard.FlopCard1);
		board.addListener(allInBoard2 = (CardImageView) findViewById(R.id.allin_board_card_2), BoardCard.FlopCard2);
		board.addListener(allInBoard3 = (CardImageView) findViewById(R.id.allin_board_card_3), BoardCard.FlopCard3);
		board.addListener(allInBoard4 = (CardImageView) findViewById(R.id.allin_board_card_4), BoardCard.Turn);
		board.addListener(allInBoard5 = (CardImageView) findViewById(R.id.allin_board_card_5), BoardCard.River);

		// Player-row cards of the all-in page are wired later in AllInRow.updateModels; only the
		// board cards need wiring here.
		allInBoard1.addClickListener(this);
		allInBoard2.addClickListener(this);
		allInBoard3.addClickListener(this);
		allInBoard4.addClickListener(this);
		allInBoard5.addClickListener(this);

		// The label holds the opponent count that getNumPlayers reads back.
		txtPlayers.setText("" + numPlayers);

		// The first slot to fill on a new hand is pocket card 1.
		myHandPocket1.setHighlight(true);

		/**
		 * Odds Updaters view 1 (my hand view)
		 */
		myHandOutsUpdater = new MyHandOutsUpdater(this, listener);
		// Outs, pot odds, board risk and pocket quality updaters form page 1's fixed set; the
		// configurable odds updaters are added after them.
		view1Updaters.add(myHandOutsUpdater);

		myHandPotOddsUpdater = new MyHandPotOddsUpdater(this, listener);
		view1Updaters.add(myHandPotOddsUpdater);

		myHandBoardRiscUpdater = new MyHandBoardRiscUpdater(this, listener);
		view1Updaters.add(myHandBoardRiscUpdater);

		// The outs updater also reports to the pot odds updater, so pot odds can be based on the
		// number of outs.
		myHandOutsUpdater.addListener(myHandPotOddsUpdater);

		myHandPocketQualityUpdater = new MyHandPocketQualityUpdater(this, listener);
		view1Updaters.add(myHandPocketQualityUpdater);

		// The configurable odds updaters live in a static map shared beyond this activity; each is
		// bound here and detached again in onDestroy.
		for (IUpdater updater : OddsConfigBean.updaters.values())
		{
			updater.setActivity(this);
			updater.addListener(listener);
			updater.addListener(myHandPotOddsUpdater);
			view1Updaters.add(updater);
		}

		// Starts with the outs as pot odds base and the outs marker visible.
		selectPotOddsBase(null);

		/**
		 * Odds Updaters view 2 (all-in view)
		 */
		allInOddsUpdater = new AllInOddsUpdater(this, listener);
		// The all-in updaters form page 2's set and only run while that page is shown.
		view2Updaters.add(allInOddsUpdater);

		allInOutsUpdater = new AllInOutsUpdater(this, listener);
		view2Updaters.add(allInOutsUpdater);

		pocketHands = new PocketHands();

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A dim screen lock; acquisition depends on the screen-lock setting in onResume and
		// onSharedPreferenceChanged.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, getString(R.string.app_name));

		// Needs layoutView2AllIn, inflater, pocket and the all-in board views already set, because
		// it inflates the page and adds two player rows through onClick.
		resetAllInRows();

		/*
		 * Settings
		 */
		ANIMATIONS_ENABLED = preferences.getBoolean(PREF_KEY_ANIMATIONS, true);
		HAPTIC_FEEDBACK_ENABLED = preferences.getBoolean(PREF_KEY_HAPTIC_FEEDBACK, true);
		FOUR_COLOR_CARDS_ENABLED = preferences.getBoolean(PREF_KEY_FOUR_COLOR_CARDS, false);
		SHOW_CARD_SELECTION_DIALOG = preferences.getBoolean(PREF_KEY_SHOW_CARD_SELECTION_DIALOG, true);

		// Must come after FOUR_COLOR_CARDS_ENABLED has been loaded, since it picks the selector
		// image from it.
		updateUILookAndFeel();

		// The flag is cleared before the dialog is shown, so even if the dialog is never confirmed
		// it will not return on the next launch.
		boolean showTutorial = preferences.getBoolean(PREF_KEY_SHOW_TUTORIAL_TO_USER, true);

		if (showTutorial)
		{
			preferences.edit().putBoolean(PREF_KEY_SHOW_TUTORIAL_TO_USER, false).commit();

			AlertDialog.Builder b = new AlertDialog.Builder(this).setTitle(R.string.quick_intro_dialog_title)
					.setMessage(getString(R.string.quick_intro_dialog_text, getString(IS_PAID_VERSION ? R.string.app_name : R.string.app_name_free)))
					.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
			{
						public void onClick(DialogInterface dialog, int which)
						{
							showQuickIntro(false);
						}
			});
			// Not cancelable, so the only way out is OK, which opens the quick intro with back
			// disabled.
			b.setCancelable(false);
			b.show();

		}

		// The counter starts at 1 and grows by one per launch; the launch that reads 10 shows the
		// prompt, which is the tenth launch. The prompt then returns on each launch until one of
		// its buttons is used.
		int appSessionCounter = preferences.getInt(PREF_KEY_APP_SESSION_COUNTER, 1);
		boolean appRated = preferences.getBoolean(PREF_KEY_APP_RATED_BY_USER, false);

		if (appRated == false)
		{
			if (appSessionCounter < RATE_COUNT)
			{
				preferences.edit().putInt(PREF_KEY_APP_SESSION_COUNTER, appSessionCounter + 1).commit();
			}
			else
			{
				AlertDialog.Builder b = new AlertDialog.Builder(this)
						.setTitle(R.string.dialog_rate_app_title)
						.setMessage(getString(R.string.dialog_rate_app_text, getString(IS_PAID_VERSION ? R.string.app_name : R.string.app_name_free)))
						.setPositiveButton(getString(R.string.rate), new DialogInterface.OnClickListener()
				{
							public void onClick(DialogInterface dialog, int which)
							{
								// Rate and No thanks both set the rated flag, which stops the
								// prompt for good.
								preferences.edit().putBoolean(PREF_KEY_APP_RATED_BY_USER, true).commit();

								registerStat(StatsUtil.CATEGORY_ELEM, StatsUtil.ACTION_CLICK, StatsUtil.LABEL_RATE_APP);

								String appName = getString(IS_PAID_VERSION ? R.string.app_name_on_google_play : R.string.app_name_free_on_google_play);
								// The store URI needs a store app; without one
								// ActivityNotFoundException is thrown and the store's web page is
								// opened instead.
								try
								{
									startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
								}
								catch (ActivityNotFoundException e)
								{
									startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
											+ appName)));
								}

							}
				}).setNegativeButton(getString(R.string.no_thanks), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						preferences.edit().putBoolean(PREF_KEY_APP_RATED_BY_USER, true).commit();
						registerStat(StatsUtil.CATEGORY_ELEM, StatsUtil.ACTION_CLICK, StatsUtil.LABEL_RATE_APP_NO_THANKS);
						dialog.cancel();
					}
				}).setNeutralButton(getString(R.string.remind_later), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Remind later restarts the counter at 1, so the prompt reappears on the
						// tenth launch after this one.
						preferences.edit().putInt(PREF_KEY_APP_SESSION_COUNTER, 1).commit();
						dialog.cancel();
					}
				});

				b.setCancelable(false);
				b.show();
			}

		}

		// Skipped on the launch that shows the intro. The running version code is stored whenever
		// it differs from the stored one, and the dialog appears only when an earlier one was
		// stored, so it appears once per update.
		if (showTutorial == false)
		{
			// display "What's new" dialog if  the version code has changed

			try
			{
				// -1 means no version code was ever stored; the dialog below is then skipped and
				// the current code is only recorded.
				int oldVersion = preferences.getInt(PREF_KEY_VERSION_CODE, -1);
				int version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;

				if (oldVersion != version)
					preferences.edit().putInt(PREF_KEY_VERSION_CODE, version).commit();

				if (oldVersion > 0 && oldVersion != version)
				{

					int dialogResId = IS_PAID_VERSION ? R.string.dialog_new_features_text_paid : R.string.dialog_new_features_text_free;
					String featuresText = getString(dialogResId);
					// An empty features text for this variant means nothing to announce, so no
					// dialog is shown.
					if (featuresText != null && featuresText.trim().length() > 0)
					{
						AlertDialog.Builder b = new AlertDialog.Builder(this).setTitle(R.string.dialog_new_features_title)
								.setMessage(featuresText)
								.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
						{
									public void onClick(DialogInterface dialog, int which)
									{
										dialog.cancel();
									}
						});
						b.show();
					}
				}
			}
			catch (NameNotFoundException e)
			{
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		// Sends each counter once per activity lifetime; counters that stayed at zero are not
		// reported.
		if (visitedHandsRankingPage)
			registerStat(StatsUtil.CATEGORY_PAGE, StatsUtil.ACTION_VIEW, StatsUtil.LABEL_HANDS_RANKING);
		if (visitedAllInPage)
			registerStat(StatsUtil.CATEGORY_PAGE, StatsUtil.ACTION_VIEW, StatsUtil.LABEL_ALL_IN);
		if (countClickNickname > 0)
			registerStat(StatsUtil.CATEGORY_ELEM, StatsUtil.ACTION_CLICK, StatsUtil.LABEL_NICKNAME, countClickNickname);
		if (countChangePotOddsBase > 0)
			registerStat(StatsUtil.CATEGORY_ELEM, StatsUtil.ACTION_CLICK, StatsUtil.LABEL_POT_ODDS_BASE, countChangePotOddsBase);
		if (countChangeOpponents > 0)
			registerStat(StatsUtil.CATEGORY_ELEM, StatsUtil.ACTION_CLICK, StatsUtil.LABEL_CHANGE_OPPONENTS, countChangeOpponents);
		if (countChangePot > 0)
			registerStat(StatsUtil.CATEGORY_ELEM, StatsUtil.ACTION_CLICK, StatsUtil.LABEL_POT, countChangePot);
		if (countOddsDetails > 0)
			registerStat(StatsUtil.CATEGORY_ELEM, StatsUtil.ACTION_CLICK, StatsUtil.LABEL_ODDS_DETAILS, countOddsDetails);
		if (countNewHandSession > 0)
			registerStat(StatsUtil.CATEGORY_ELEM, StatsUtil.ACTION_CLICK, StatsUtil.LABEL_NEW_HAND_SESSION, countNewHandSession);
		if (clickedOwnAd)
			registerStat(StatsUtil.CATEGORY_AD, StatsUtil.ACTION_CLICK, StatsUtil.LABEL_OWN_AD);

		// The shared odds updaters outlive this activity: detach what onCreate attached to them.
		for (IUpdater updater : OddsConfigBean.updaters.values())
		{
			// Also removes the pot odds updater added in onCreate, so a later instance does not
			// receive duplicate listeners.
			updater.removeListener(listener);
			updater.removeListener(myHandPotOddsUpdater);
		}

		super.onDestroy();
	}

	private void updateOddsCells()
	{
		// With no stored configuration there is one enabled cell showing the RandomHand odds; the
		// string format is parsed by getConfigBeans.
		String config = preferences.getString(OddsViewConfigurationActivity.PREF_KEY_ODDS_CONFIG,
				OddsType.RandomHand.ordinal() + ":true");

		List<OddsConfigBean> beans = OddsViewConfigurationActivity.getConfigBeans(config);

		// All shared updaters are disabled before the cells are reassigned below.
		for (IMyHandOddsUpdater updater : OddsConfigBean.updaters.values())
		{
			updater.setEnabled(false);
		}

		// index counts the cells filled so far; every cell is first emptied and hidden.
		int index = 0;
		for (OddsCell cell : oddsCells)
		{
			cell.setCurrentUpdater(null);
			cell.setVisible(false, false);
		}
		// Enabled beans fill cells from 0 upward in configuration order; disabled beans leave no
		// gap.
		for (OddsConfigBean bean : beans)
		{
			if (bean.isEnabled())
			{
				OddsCell cell = oddsCells.get(index++);
				cell.setCurrentUpdater(bean.getUpdater());
				cell.setVisible(true, false);
			}
		}
		// Only the first unused cell gets true as the second flag; with two enabled beans cells 0
		// and 1 show, cell 2 gets (false, true) and cell 3 stays (false, false).
		if (index < 4)
			oddsCells.get(index).setVisible(false, true);

		// Keeps the pot odds base across reconfiguration: if the former base cell is still visible
		// it is selected again, otherwise cell 0; if no cell was the base, the outs remain the
		// base.
		OddsCell potOddsBase = null;

		for (OddsCell cell : oddsCells)
			if (cell.isPotOddsBase())
			{
				potOddsBase = cell;
				break;
			}

		for (OddsCell cell : oddsCells)
			cell.unselectAsPotOddsBase();

		if (potOddsBase != null)
		{
			if (potOddsBase.isVisible())
				selectPotOddsBase(potOddsBase);
			else
				selectPotOddsBase(oddsCells.get(0));
		}
	}

	/**
	 * Colours the description like the indicator; an Unknown risk or a null description leaves the
	 * description empty.
	 */
	public void setBoardRisc(Risc risc, String description)
	{
		boardRisc.setRisc(risc);
		if (description != null && risc != Risc.Unknown)
		{
			boardRiscDescription.setTextColor(boardRisc.getRiscColor(risc));
			boardRiscDescription.setText(description);
		}
		else
			boardRiscDescription.setText("");
	}

	public Risc getCurrentBoardRisc()
	{
		return boardRisc.getRisc();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options_menu, menu);

		// The upgrade entry is only offered in the free variant.
		menu.findItem(R.id.menu_upgrade).setVisible(!IS_PAID_VERSION);

		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// The result code is not checked: returning from the configuration screen always rebuilds
		// the cells from preferences.
		if (requestCode == ODDS_VIEW_CONFIG_REQUEST_CODE)
		{
			updateOddsCells();
		}
		else if (requestCode == OWN_AD_REQUEST_CODE)
		{
			// Returning from the own ad ends the ad state and starts the next DEFAULT_AD_TIMEOUT
			// countdown.
			showingAd = false;
			preferences.edit().putLong(PREF_KEY_AD_TIMEOUT, System.currentTimeMillis() + DEFAULT_AD_TIMEOUT).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Each handled item returns true after the chain; unknown items go to the superclass.
		if (item.getItemId() == R.id.menu_odds_view_configuration)
		{
			showOddsViewConfigurationActivity();
		}
		else if (item.getItemId() == R.id.menu_settings)
		{
			Intent i = new Intent(this, SettingsActivity.class);
			startActivity(i);
		}
		else if (item.getItemId() == R.id.menu_quick_intro)
		{
			showQuickIntro(true);
		}
		else if (item.getItemId() == R.id.menu_tutorial)
		{
			showTutorial();
		}
		else if (item.getItemId() == R.id.menu_about)
		{
			new AboutDialog(this).show();
		}

		else if (item.getItemId() == R.id.menu_upgrade)
		{
			registerStat(StatsUtil.CATEGORY_ELEM, StatsUtil.ACTION_CLICK, StatsUtil.LABEL_UPGRADE);

			// The upgrade link always targets the paid app, while the rate link below depends on
			// the running variant.
			String appName = getString(R.string.app_name_on_google_play);
			try
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
			}
			catch (ActivityNotFoundException e)
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
			}
		}

		else if (item.getItemId() == R.id.menu_rate)
		{
			registerStat(StatsUtil.CATEGORY_ELEM, StatsUtil.ACTION_CLICK, StatsUtil.LABEL_RATE_APP);

			String appName = getString(IS_PAID_VERSION ? R.string.app_name_on_google_play : R.string.app_name_free_on_google_play);
			try
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
			}
			catch (ActivityNotFoundException e)
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
			}
		}

		else if (item.getItemId() == R.id.menu_exit)
		{
			finish();
		}
		else
			return super.onOptionsItemSelected(item);

		return true;
	}

	private void showTutorial()
	{
		Intent i = new Intent(this, TutorialActivity.class);
		startActivity(i);
	}

	private void showQuickIntro(boolean allowCloseOnBackPressed)
	{
		// false when opened from the first-launch dialog, so the intro cannot be left with back;
		// true from the menu.
		Intent i = new Intent(this, QuickIntroActivity.class);
		i.putExtra(QuickIntroActivity.KEY_ALLOW_CLOSE_ON_BACK_PRESSED, allowCloseOnBackPressed);
		startActivity(i);
	}

	public void showOddsViewConfigurationActivity()
	{
		Intent i = new Intent(this, OddsViewConfigurationActivity.class);
		startActivityForResult(i, ODDS_VIEW_CONFIG_REQUEST_CODE);
	}

	@SuppressLint("Wakelock")
	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key)
	{
		// Keeps the static flags in step with settings changes; only the four-colour setting needs
		// a redraw.
		if (PREF_KEY_ANIMATIONS.equals(key))
		{
			ANIMATIONS_ENABLED = preferences.getBoolean(PREF_KEY_ANIMATIONS, true);
		}
		else if (PREF_KEY_HAPTIC_FEEDBACK.equals(key))
		{
			HAPTIC_FEEDBACK_ENABLED = preferences.getBoolean(PREF_KEY_HAPTIC_FEEDBACK, true);
		}
		else if (PREF_KEY_FOUR_COLOR_CARDS.equals(key))
		{
			FOUR_COLOR_CARDS_ENABLED = preferences.getBoolean(PREF_KEY_FOUR_COLOR_CARDS, false);
			updateUILookAndFeel();
		}
		else if (PREF_KEY_SCREEN_LOCK.equals(key))
		{
			// Applies the screen-lock setting at once, acquiring or releasing the wake lock while
			// the activity is visible.
			boolean enabled = preferences.getBoolean(PREF_KEY_SCREEN_LOCK, true);
			if (enabled)
			{
				wakeLock.acquire();
			}
			else if (wakeLock.isHeld())
			{
				wakeLock.release();
			}
		}
	}

	private void updateUILookAndFeel()
	{
		// Swaps the selector image and forces every card view under the main layout to redraw, so
		// card colours follow the setting.
		if (FOUR_COLOR_CARDS_ENABLED)
		{
			selectorBackground.setImageResource(R.drawable.card_selector_4colors);
		}
		else
		{
			selectorBackground.setImageResource(R.drawable.card_selector);
		}
		forceInvalidateCards((ViewGroup) findViewById(R.id.main_layout));
		// force a re-draw
		findViewById(R.id.main_layout).invalidate();
	}

	private void forceInvalidateCards(ViewGroup v)
	{
		// Recursive walk: card views are redrawn, other view groups are descended into, and other
		// views are skipped.
		for (int i = 0; i < v.getChildCount(); i++)
		{
			View child = v.getChildAt(i);
			if (child instanceof CardImageView)
			{
				CardImageView civ = (CardImageView) child;
				civ.forceInvalidate();
			}
			else if (child instanceof ViewGroup)
			{
				forceInvalidateCards((ViewGroup) child);
			}
		}
	}

	/**
	 * Back needs two presses within 3000 ms; the first press only shows a hint toast.
	 */
	@Override
	public void onBackPressed()
	{
		// exit if the user pressed back twice in the past 3 seconds
		if (lastBackPress != -1 && System.currentTimeMillis() - lastBackPress < 3000)
		{
			if (!IS_PAID_VERSION)
			{
				// stop adds and exit
				adTimer.cancel();
			}

			finish();
		}
		else
		{
			// For example, presses at 0 s and 2.5 s exit; presses at 0 s and 4 s show the toast
			// twice and restart the window from the second press.
			lastBackPress = System.currentTimeMillis();
			Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.toast_exit_hint) + "\n"
					+ getString(IS_PAID_VERSION ? R.string.app_name : R.string.app_name_free), Toast.LENGTH_SHORT);
			// Text toasts of newer platforms have no view of their own to centre.
			TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
			if (v != null)
				v.setGravity(Gravity.CENTER);
			toast.show();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// Pause all calculations
		pauseUpdaters(view1Updaters, view2Updaters);

		// The ad timer does not survive a pause; onResume schedules a new one from the stored
		// time.
		if (!IS_PAID_VERSION)
			adTimer.cancel();
		// While an ad covers the activity the wake lock stays held.
		boolean enabled = preferences.getBoolean(PREF_KEY_SCREEN_LOCK, false);
		if (showingAd == false && enabled && wakeLock.isHeld())
		{
			wakeLock.release();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Resume all calculations
		resumeUpdaters();

		if (!IS_PAID_VERSION)
		{
			// On the first resume the stored time is ignored and the ad is due four minutes from
			// now; later resumes use the time saved when the last ad closed.
			long timeout = 0;

			if (!initialTabSelected)
			{
				timeout = System.currentTimeMillis() + DEFAULT_AD_TIMEOUT;
			}
			else
			{
				timeout = preferences.getLong(PREF_KEY_AD_TIMEOUT, System.currentTimeMillis() + DEFAULT_AD_TIMEOUT);
			}

			// A due time already in the past becomes 10 seconds from now; for example one stored
			// five minutes ago fires 10 s after resume.
			Date runTimer = new Date(timeout);
			if (runTimer.before(new Date()))
				runTimer = new Date(System.currentTimeMillis() + 10000);

			adTimerExpired = false;

			// A daemon timer whose only task is to set the flag, so the ad itself waits for the
			// next clearHand.
			adTimer = new Timer(true);
			adTimer.schedule(new TimerTask()
			{
				@Override
				public void run()
				{
					adTimerExpired = true;
				}
			}, runTimer);
		}
		boolean enabled = preferences.getBoolean(PREF_KEY_SCREEN_LOCK, false);
		if (enabled && wakeLock.isHeld() == false)
		{
			wakeLock.acquire();
		}

		// Only the first resume moves the pages to index 1, the my-hand page; later resumes keep
		// the page the user left.
		if (!initialTabSelected)
		{
			draggableLayout.setSelectedView(1, false);
			initialTabSelected = true;
		}
	}

	/**
	 * Runs on the UI thread because the timer and listener paths may call from other threads.
	 * Either the own ad activity is started or an interstitial load is requested, which shows
	 * itself in onAdLoaded or falls back to the own ad on failure.
	 */
	private void showAdd()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// nextInt(5000) + 1 gives 1 to 5000; divisible by 5 in 1000 of those cases.
				int res = adRandom.nextInt(5000) + 1;
				if (res % AD_MOD_NUM == 0)
				{
					showingAd = true;
					Intent i = new Intent(MainActivity.this, OwnAdActivity.class);
					startActivityForResult(i, OWN_AD_REQUEST_CODE);
				}
				else
				{
					try
					{
						AdRequest req = new AdRequest.Builder().build();
						interstitialAds.loadAd(req);
					}
					catch (Exception e)
					{
						// continue even if the ad load failed
						Log.e("AdMob", "Unable to load add", e);
					}
				}

			}
		});
	}

	/**
	 * With lists it pauses each updater in them. Without lists it picks by page: page 0 pauses
	 * both sets, page 1 only the all-in set and page 2 only the my-hand set.
	 */
	public void pauseUpdaters(List<IUpdater>... updaterLists)
	{
		if (updaterLists == null || updaterLists.length == 0)
		{
			switch (getSelectedView())
			{
			case 0:
				pauseUpdaters(view1Updaters, view2Updaters);
				break;
			case 1:
				pauseUpdaters(view2Updaters);
				break;
			case 2:
				pauseUpdaters(view1Updaters);
				break;
			default:
				break;
			}
		}
		else
		{
			for (List<IUpdater> updaterList : updaterLists)
			{
				for (IUpdater updater : updaterList)
				{
					updater.pause();
				}
			}
		}
	}

	/**
	 * With lists it resumes each updater in them. Without lists it picks by page: page 0 resumes
	 * both sets, page 1 only the my-hand set and page 2 only the all-in set.
	 */
	public void resumeUpdaters(List<IUpdater>... updaterLists)
	{
		if (updaterLists == null || updaterLists.length == 0)
		{
			switch (getSelectedView())
			{
			case 0:
				resumeUpdaters(view1Updaters, view2Updaters);
				break;
			case 1:
				resumeUpdaters(view1Updaters);
				break;
			case 2:
				resumeUpdaters(view2Updaters);
				break;
			default:
				break;
			}
		}
		else
		{
			for (List<IUpdater> updaterList : updaterLists)
			{
				for (IUpdater updater : updaterList)
				{
					updater.resume();
				}
			}
		}
	}

	/**
	 * With lists it resets each updater in them. Without lists page 0 resets both sets, page 1 the
	 * my-hand set and page 2 the all-in set; clearHand passes both lists explicitly.
	 */
	private void resetUpdaters(List<IUpdater>... updaterLists)
	{
		if (updaterLists == null || updaterLists.length == 0)
		{
			switch (getSelectedView())
			{
			case 0:
				resetUpdaters(view1Updaters, view2Updaters);
				break;
			case 1:
				resetUpdaters(view1Updaters);
				break;
			case 2:
				resetUpdaters(view2Updaters);
				break;
			default:
				break;
			}
		}
		else
		{
			for (List<IUpdater> updaterList : updaterLists)
			{
				for (IUpdater updater : updaterList)
				{
					updater.reset();
				}
			}
		}
	}

	/**
	 * The end listener is attached before start so the end of every counted animation is seen. Two
	 * overlapping animations raise the count to 2; the first end brings it to 1 and the second to
	 * 0, which resumes the updaters.
	 */
	public void startAnimation(ObjectAnimator animator)
	{
		animator.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				synchronized (animationLock)
				{
					// The count is clamped at 0 so an extra end callback cannot leave it negative.
					animationsInProgress--;
					if (animationsInProgress <= 0)
					{
						animationsInProgress = 0;
						resumeUpdaters();
					}
				}
			}
		});
		synchronized (animationLock)
		{
			// pause updaters if an animation is about to start
			animationsInProgress++;
			pauseUpdaters();
			animator.start();
		}
	}

	public void setPocketQuality(Quality quality)
	{
		pocketQuality.setQuality(quality);
	}

	public int getSelectedView()
	{
		return draggableLayout.getSelectedView();
	}

	public int[] getLocationOfHighligthedCard()
	{
		// Returns the screen position of the highlighted slot on page 1 or 2, or null on page 0 or
		// when nothing is highlighted.
		int selectedView = getSelectedView();
		if (selectedView == 1)
		{
			CardImageView ciw = getHighlightedCard();
			if (ciw != null)
			{
				int[] location = new int[2];
				ciw.getLocationOnScreen(location);
				return location;
			}
		}
		else if (selectedView == 2)
		{
			if (highlightedAllInCardIndex != ALL_IN_BOARD_CARD)
			{
				boolean isSecondColumn = false;
				int index = highlightedAllInCardIndex;
				// Decodes the slot index: 13 is above 9, so second column with 3 left, giving row
				// 1 and card 1+2 = 3.
				if (highlightedAllInCardIndex > 9)
				{
					isSecondColumn = true;
					index -= 10;
				}

				int rowIndex = index / 2;
				int cardIndex = (index % 2) + (isSecondColumn ? 2 : 0);

				return allInRows.get(rowIndex).getLocationOfCard(cardIndex);
			}
			else
			{
				int[] location = new int[2];

				if (allInBoard1.isHighlight())
				{
					allInBoard1.getLocationOnScreen(location);
					return location;
				}
				else if (allInBoard2.isHighlight())
				{
					allInBoard2.getLocationOnScreen(location);
					return location;
				}
				else if (allInBoard3.isHighlight())
				{
					allInBoard3.getLocationOnScreen(location);
					return location;
				}
				else if (allInBoard4.isHighlight())
				{
					allInBoard4.getLocationOnScreen(location);
					return location;
				}
				else if (allInBoard5.isHighlight())
				{
					allInBoard5.getLocationOnScreen(location);
					return location;
				}
			}
		}

		return null;
	}

	public int[] getSizeOfHiglightedCard()
	{
		// Same page and index decoding as getLocationOfHighligthedCard, returning width and height
		// instead of a position.
		int selectedView = getSelectedView();
		if (selectedView == 1)
		{
			CardImageView civ = getHighlightedCard();
			if (civ != null)
			{
				return new int[] { civ.getWidth(), civ.getHeight() };
			}
		}
		else if (selectedView == 2)
		{
			if (highlightedAllInCardIndex != ALL_IN_BOARD_CARD)
			{
				boolean isSecondColumn = false;
				int index = highlightedAllInCardIndex;
				if (highlightedAllInCardIndex > 9)
				{
					isSecondColumn = true;
					index -= 10;
				}

				int rowIndex = index / 2;
				int cardIndex = (index % 2) + (isSecondColumn ? 2 : 0);

				return allInRows.get(rowIndex).getSizeOfCard(cardIndex);
			}
			else
			{
				int[] size = new int[2];

				if (allInBoard1.isHighlight())
				{
					size[0] = allInBoard1.getWidth();
					size[1] = allInBoard1.getHeight();
					return size;
				}
				else if (allInBoard2.isHighlight())
				{
					size[0] = allInBoard2.getWidth();
					size[1] = allInBoard2.getHeight();
					return size;
				}
				else if (allInBoard3.isHighlight())
				{
					size[0] = allInBoard3.getWidth();
					size[1] = allInBoard3.getHeight();
					return size;
				}
				else if (allInBoard4.isHighlight())
				{
					size[0] = allInBoard4.getWidth();
					size[1] = allInBoard4.getHeight();
					return size;
				}
				else if (allInBoard5.isHighlight())
				{
					size[0] = allInBoard5.getWidth();
					size[1] = allInBoard5.getHeight();
					return size;
				}
			}
		}

		return null;
	}

	/**
	 * The count is read back from the label; empty or non-numeric text gives 0.
	 */
	public int getNumPlayers()
	{
		try
		{
			return Integer.parseInt(txtPlayers.getText().toString());
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	/**
	 * During pot entry the label starts empty, which gives 0 until a digit is typed.
	 */
	public int getPot()
	{
		try
		{
			return Integer.parseInt(txtPot.getText().toString());
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	/**
	 * Removes the card shown in the highlighted slot from the given collection and returns that
	 * same collection; slots without a suited card leave it unchanged.
	 */
	public Collection<Card> removeHighlightedCardFromList(Collection<Card> list)
	{
		if (getSelectedView() == 2)
		{
			CardImageView civ = getHighlightedAllInCard();
			if (civ != null)
				if (civ.getCurrentCard() != null && civ.getCurrentCard().isCardWithSuit())
					list.remove(civ.getCurrentCard());
		}
		else
		{
			CardImageView civ = getHighlightedCard();
			if (civ != null)
				if (civ.getCurrentCard() != null && civ.getCurrentCard().isCardWithSuit())
					list.remove(civ.getCurrentCard());
		}

		return list;
	}

	public PocketModel getPocket()
	{
		return pocket;
	}

	public BoardModel getBoard()
	{
		return board;
	}

	/**
	 * First-column players come first in row order, then visible second-column players; in
	 * two-column mode there are five rows, so the second-column player of row r sits at index 5+r,
	 * which matches the rowIndex+5 used by AllInRow.
	 */
	public PocketModel[] getAllInPocketModels()
	{
		List<PocketModel> models = new ArrayList<PocketModel>();

		for (AllInRow row : allInRows)
		{
			models.add(row.getPocket1());
		}
		for (AllInRow row : allInRows)
		{
			if (row.isSecondColumnVisible() && row.getPocket2() != null)
				models.add(row.getPocket2());
		}

		PocketModel[] array = new PocketModel[models.size()];

		for (int i = 0; i < models.size(); i++)
		{
			array[i] = models.get(i);
		}

		return array;

	}

	/**
	 * Seven card masks, pocket cards at 0 and 1 and board cards at 2 to 6; an empty slot
	 * contributes the mask of Card.Unknown.
	 */
	public long[] getSelectedCardsArray()
	{
		long res[] = new long[7];

		for (int i = 0; i < 7; i++)
		{
			Card c = getCard(i);
			long value = Card.Unknown.getMask();
			if (c != null)
			{
				value = c.getMask();
			}
			res[i] = value;
		}

		return res;
	}

	/**
	 * Indices outside 0 to 6 give null; inside, the index is taken as an ordinal of PocketCard (0
	 * and 1) or, minus 2, of BoardCard (0 to 4).
	 */
	public Card getCard(int index)
	{
		if (index < 0 || index >= 7)
			return null;

		Card card = null;
		if (index < 2)
		{
			// Pocket cards
			card = pocket.getPocketCard(PocketCard.values()[index]);
		}
		else
		{
			// Board cards
			card = board.getBoardCard(BoardCard.values()[index - 2]);
		}

		return card;
	}

	/**
	 * Returns null and registers nothing when the id is not a card view; call order defines the
	 * myHandCards order.
	 */
	private CardImageView addCardClickListener(int resourceId)
	{
		CardImageView view = null;

		View v = findViewById(resourceId);
		if (v != null && v instanceof CardImageView)
		{
			view = (CardImageView) v;
			view.addClickListener(this);
			myHandCards.add(view);
		}

		return view;
	}

	public void cardClicked(CardImageView view)
	{
		cardClickedInternal(view, true);
	}

	/**
	 * On page 1 the tapped slot becomes the only highlighted my-hand card. On page 2 the slot
	 * index is encoded for a player card, or the board sentinel is set for a board card. Page 0
	 * does nothing. The help popup appears only for user taps while SHOW_CARD_SELECTION_DIALOG is
	 * on.
	 */
	public void cardClickedInternal(CardImageView view, boolean showDialogIfNeeded)
	{
		int selectedView = getSelectedView();
		if (selectedView == 1)
		{
			clearHighlightedMyHandCard();
			view.setHighlight(true);

			// showDialogIfNeeded is false for automatic highlight moves, so only real taps can
			// show the popup.
			final boolean showDialog = showDialogIfNeeded && SHOW_CARD_SELECTION_DIALOG;
			if (showDialog)
			{
				// display card selection info
				new PopupDialog(this, getString(R.string.help_selector_title), getString(R.string.help_selector_text),
						getString(R.string.help_selector_button_text)).setOnButtonClickListener(new OnClickListener()
				{
					public void onClick(View v)
					{
						SHOW_CARD_SELECTION_DIALOG = false;
						getPreferences().edit().putBoolean(PREF_KEY_SHOW_CARD_SELECTION_DIALOG, false).commit();
					}
				}).show();
			}
		}
		else if (selectedView == 2)
		{
			// Player rows are searched first; containsCard returns 0 to 3 in the order the row's
			// card views were registered.
			boolean found = false;
			for (AllInRow row : allInRows)
			{
				int index = row.containsCard(view);
				if (index != -1)
				{
					if (index < 2)
					{
						// Example: row 2 card 1 gives 2*2+1 = 5; row 2 card 3 gives 4+8+3 = 15,
						// which decodes as 15-10 = 5, row 2, card 1+2 = 3.
						highlightedAllInCardIndex = (allInRows.indexOf(row) * 2) + index;
					}
					else
					{
						highlightedAllInCardIndex = (allInRows.indexOf(row) * 2) + 8 + index;
					}

					highligtAllInCard();
					found = true;
					break;
				}
			}
			// Not a player card, so the tap is matched against the five all-in board views; a
			// board highlight clears all other highlights first.
			if (!found)
			{
				if (allInBoard1.equals(view))
				{
					clearAllInCardHighlights();
					clearAllInBoardCardHighlights();
					allInBoard1.setHighlight(true);
					highlightedAllInCardIndex = ALL_IN_BOARD_CARD;
				}
				else if (allInBoard2.equals(view))
				{
					clearAllInCardHighlights();
					clearAllInBoardCardHighlights();
					allInBoard2.setHighlight(true);
					highlightedAllInCardIndex = ALL_IN_BOARD_CARD;
				}
				else if (allInBoard3.equals(view))
				{
					clearAllInCardHighlights();
					clearAllInBoardCardHighlights();
					allInBoard3.setHighlight(true);
					highlightedAllInCardIndex = ALL_IN_BOARD_CARD;
				}
				else if (allInBoard4.equals(view))
				{
					clearAllInCardHighlights();
					clearAllInBoardCardHighlights();
					allInBoard4.setHighlight(true);
					highlightedAllInCardIndex = ALL_IN_BOARD_CARD;
				}
				else if (allInBoard5.equals(view))
				{
					clearAllInCardHighlights();
					clearAllInBoardCardHighlights();
					allInBoard5.setHighlight(true);
					highlightedAllInCardIndex = ALL_IN_BOARD_CARD;
				}
			}

			final boolean showDialog = showDialogIfNeeded && SHOW_CARD_SELECTION_DIALOG;
			if (showDialog)
			{
				// display card selection info
				new PopupDialog(this, getString(R.string.help_selector_title), getString(R.string.help_selector_text),
						getString(R.string.help_selector_button_text)).setOnButtonClickListener(new OnClickListener()
				{
					public void onClick(View v)
					{
						SHOW_CARD_SELECTION_DIALOG = false;
						getPreferences().edit().putBoolean(PREF_KEY_SHOW_CARD_SELECTION_DIALOG, false).commit();
					}
				}).show();
			}
		}
	}

	private void clearHighlightedMyHandCard()
	{
		for (CardImageView view : myHandCards)
		{
			view.setHighlight(false);
		}
	}

	/**
	 * Moves the highlight to the first slot without a suited card, in pocket-then-board order;
	 * when all seven are filled the river stays highlighted.
	 */
	private void highlightNextMyHandCard(boolean checkSelection)
	{
		boolean found = false;
		for (CardImageView civ : myHandCards)
		{
			if (civ.getCurrentCard() == null || !civ.getCurrentCard().isCardWithSuit())
			{
				cardClickedInternal(civ, false);
				found = true;
				break;
			}
		}
		if (!found)
		{
			cardClickedInternal(myHandBoard5, false);
		}
	}

	/**
	 * From the river: a filled river keeps the highlight, so the next undo clears it, while an
	 * empty river moves to the turn. From any other slot it moves one back; pocket card 1 has no
	 * predecessor.
	 */
	private void highlightPreviousMyHandCard()
	{
		CardImageView highlightedCard = null;
		for (CardImageView civ : myHandCards)
		{
			if (civ.isHighlight())
			{
				highlightedCard = civ;
				break;
			}
		}

		if (highlightedCard != null)
		{
			if (myHandBoard5.equals(highlightedCard))
			{
				if (myHandBoard5.getCurrentCard() != null && myHandBoard5.getCurrentCard().isCardWithSuit())
				{
					cardClickedInternal(myHandBoard5, false);
				}
				else
				{
					cardClickedInternal(myHandBoard4, false);
				}
			}
			else if (myHandCards.indexOf(highlightedCard) > 0)
			{
				cardClickedInternal(myHandCards.get(myHandCards.indexOf(highlightedCard) - 1), false);
			}
		}
	}

	private CardImageView getHighlightedCard()
	{
		for (CardImageView civ : myHandCards)
		{
			if (civ.isHighlight())
				return civ;
		}
		return null;
	}

	/**
	 * Without arguments it notifies the set of the current page, none on page 0; with arguments
	 * only the given updaters.
	 */
	private void notifyUpdaters(IUpdater... desiredUpdaters)
	{
		if (desiredUpdaters == null || desiredUpdaters.length == 0)
		{
			switch (getSelectedView())
			{
			case 1:
				for (IUpdater updater : view1Updaters)
				{
					updater.notifyChange();
				}
				break;
			case 2:
				for (IUpdater updater : view2Updaters)
				{
					updater.notifyChange();
				}
				break;
			}
		}
		else
		{
			for (IUpdater updater : desiredUpdaters)
			{
				updater.notifyChange();
			}
		}
	}

	/**
	 * Only page 1 reacts. In pot mode a digit is appended, except a leading 0: typing 0, 5, 0
	 * gives "50". Otherwise a digit from 1 to 9 replaces the opponent count.
	 */
	public void numberSelected(int number)
	{
		int selectedView = getSelectedView();
		if (selectedView == 1)
		{
			if (enteringPot)
			{
				if (number > 0 || txtPot.getText().length() > 0)
				{
					txtPot.setText(txtPot.getText().toString() + number);
				}
				notifyUpdaters(myHandPotOddsUpdater);
				// Each digit restarts the 2.5 s countdown that ends pot entry.
				startPotEnteringTimer();
			}
			else
			{
				// Ignore 0 number of opponents
				if (number > 0)
				{
					countChangeOpponents++;
					txtPlayers.setText("" + number);
					// Allow updaters to start recalculating with the new number
					// of opponents
					notifyUpdaters();
				}
			}
		}
	}

	/**
	 * Writes the card into the slot of the highlighted view; the card views change through their
	 * model listeners, not here. Afterwards the highlight advances and the current page's updaters
	 * are notified.
	 */
	public void cardSelected(Card card)
	{
		int selectedView = getSelectedView();
		if (selectedView == 1)
		{
			CardImageView civ = getHighlightedCard();
			if (civ != null)
			{
				boolean isPocketCard = false;
				boolean isBoardCard = false;
				PocketCard pocketCard = null;
				BoardCard boardCard = null;
				// The highlighted view is mapped to its model slot by identity with each of the
				// seven views.
				if (myHandPocket1.equals(civ))
				{
					isPocketCard = true;
					pocketCard = PocketCard.PocketCard1;
				}
				else if (myHandPocket2.equals(civ))
				{
					isPocketCard = true;
					pocketCard = PocketCard.PocketCard2;
				}
				else if (myHandBoard1.equals(civ))
				{
					isBoardCard = true;
					boardCard = BoardCard.FlopCard1;
				}
				else if (myHandBoard2.equals(civ))
				{
					isBoardCard = true;
					boardCard = BoardCard.FlopCard2;
				}
				else if (myHandBoard3.equals(civ))
				{
					isBoardCard = true;
					boardCard = BoardCard.FlopCard3;
				}
				else if (myHandBoard4.equals(civ))
				{
					isBoardCard = true;
					boardCard = BoardCard.Turn;
				}
				else if (myHandBoard5.equals(civ))
				{
					isBoardCard = true;
					boardCard = BoardCard.River;
				}
				if (isPocketCard)
				{
					pocket.setPocketCard(pocketCard, card);
				}
				else if (isBoardCard)
				{
					board.setBoardCard(boardCard, card);
				}

				if (isPocketCard || isBoardCard)
				{
					// The nickname is only looked up when a pocket card changed and both pocket
					// cards are set; a board card change leaves it as is.
					if (pocket.isSelectionComplete())
					{
						if (isPocketCard)
						{
							NickName nick = pocketHands.getPocketNickname(
									pocket.getPocketCard(PocketModel.PocketCard.PocketCard1),
									pocket.getPocketCard(PocketModel.PocketCard.PocketCard2));
							if (nick != null)
							{
								txtCurrentHandNickname.setTag(nick);
								if (ANIMATIONS_ENABLED)
								{
									// Animates a temporary label on the overlay, placed 23 dp
									// above the nickname label, and removes it at the end when the
									// real label receives the text.
									final RelativeLayout overlay = (RelativeLayout) findViewById(R.id.activity_overlay);

									LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
									final NickNameTextView tv = (NickNameTextView) inflater.inflate(R.layout.text, null);
									tv.setText(nick.getNickname());
									RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
											RelativeLayout.LayoutParams.WRAP_CONTENT);

									tv.setEllipsize(null);
									tv.setHorizontallyScrolling(true);

									overlay.addView(tv, lp);

									int[] loc = new int[2];
									txtCurrentHandNickname.getLocationOnScreen(loc);
									lp.topMargin = loc[1] - UIUtil.dpToPx(23, getApplicationContext());

									// textSize holds at 50 and then shrinks to 12, and opacity
									// goes 0 to 1 to 0.3, over 2500 ms.
									ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(tv,
											PropertyValuesHolder.ofFloat("textSize", 50, 50, 12),
											PropertyValuesHolder.ofFloat("opacity", 0, 1, 0.3f));
									animator.addListener(new AnimatorListenerAdapter()
									{
										@Override
										public void onAnimationEnd(Animator animation)
										{
											overlay.removeView(tv);
											txtCurrentHandNickname.setText(nick.getNickname());
										}
									});
									animator.setDuration(2500);

									// The label stays blank during the animation; startAnimation
									// also pauses the updaters until it ends.
									txtCurrentHandNickname.setText("");
									startAnimation(animator);
								}
								else
								{
									txtCurrentHandNickname.setText(nick.getNickname());
								}
							}
						}
					}
					else
					{
						// An incomplete pocket clears both the nickname text and the tag the click
						// listener reads.
						txtCurrentHandNickname.setText("");
						txtCurrentHandNickname.setTag(null);
					}
				}
			}

			highlightNextMyHandCard(true);
		}
		if (selectedView == 2)
		{
			// A player slot is written through its AllInRow; a board slot goes to the shared board
			// model.
			if (highlightedAllInCardIndex != ALL_IN_BOARD_CARD)
			{
				setAllInCard(card);
			}
			else
			{
				if (allInBoard1.isHighlight())
				{
					board.setBoardCard(BoardCard.FlopCard1, card);
				}
				else if (allInBoard2.isHighlight())
				{
					board.setBoardCard(BoardCard.FlopCard2, card);
				}
				else if (allInBoard3.isHighlight())
				{
					board.setBoardCard(BoardCard.FlopCard3, card);
				}
				else if (allInBoard4.isHighlight())
				{
					board.setBoardCard(BoardCard.Turn, card);
				}
				else if (allInBoard5.isHighlight())
				{
					board.setBoardCard(BoardCard.River, card);
				}
			}

			// From the board sentinel the search starts at 100, which is beyond every row, so it
			// returns the sentinel and the first empty board card gets the highlight.
			highligtNextAllInCard(highlightedAllInCardIndex);
		}

		notifyUpdaters();
	}

	/**
	 * EnterPot toggles pot entry: the first press starts it with an empty pot, the second ends it
	 * through the same path as a tap on the opponents label.
	 */
	public void selectorButtonPressed(SelectorButton button)
	{
		switch (button)
		{
		case ClearLast:
			undoLastCardSelection();
			break;
		case Menu:
			openOptionsMenu();
			break;
		case EnterPot:
			// Enter pot
			if (enteringPot)
			{
				// Trigger click on the txtPlayers to complete entry
				if (enterPotTimer != null)
				{
					enterPotTimer.cancel();
				}

				onClick(txtPlayers);
			}
			else
			{
				// Start pot entry
				enteringPot = true;

				txtPot.setText("");
				txtPlayers.setBackgroundResource(R.drawable.rounded_edittext);
				txtPot.setBackgroundResource(R.drawable.rounded_edittext_selected);
				startPotEnteringTimer();
			}
			break;
		case NewHand:
			clearHand();
			break;
		}
	}

	private void highlightPreviousAllInCard()
	{
		if (highlightedAllInCardIndex == ALL_IN_BOARD_CARD)
		{
			if (allInBoard5.isHighlight())
			{
				clearAllInBoardCardHighlights();
				allInBoard4.setHighlight(true);
			}
			else if (allInBoard4.isHighlight())
			{
				clearAllInBoardCardHighlights();
				allInBoard3.setHighlight(true);
			}
			else if (allInBoard3.isHighlight())
			{
				clearAllInBoardCardHighlights();
				allInBoard2.setHighlight(true);
			}
			else if (allInBoard2.isHighlight())
			{
				clearAllInBoardCardHighlights();
				allInBoard1.setHighlight(true);
			}
			else if (allInBoard1.isHighlight())
			{
				clearAllInBoardCardHighlights();
				// From board card 1 the highlight jumps to the last player card: with 3
				// single-column players 3*2-1 = 5, row 2 card 1; with 7 players in two columns 13,
				// which decodes to the second-column card 3 of row 1.
				highlightedAllInCardIndex = getAllInPocketModels().length * 2 - 1;
				highligtAllInCard();
			}
		}
		else
		{
			// Player slots step back one index; at slot 0 the highlight stays.
			if (highlightedAllInCardIndex > 0)
			{
				highlightedAllInCardIndex--;
				highligtAllInCard();
			}
		}
	}

	/**
	 * Highlights the next player slot without a card after start; when none is left the first
	 * empty board card, or the river when all are filled, is highlighted.
	 */
	private void highligtNextAllInCard(int start)
	{
		highlightedAllInCardIndex = findNextAllInCardToHighlight(start);
		if (highlightedAllInCardIndex != ALL_IN_BOARD_CARD)
		{
			highligtAllInCard();
		}
		else
		{
			clearAllInCardHighlights();
			clearAllInBoardCardHighlights();
			if (allInBoard1.getCurrentCard() == null || !allInBoard1.getCurrentCard().isCardWithSuit())
			{
				allInBoard1.setHighlight(true);
			}
			else if (allInBoard2.getCurrentCard() == null || !allInBoard2.getCurrentCard().isCardWithSuit())
			{
				allInBoard2.setHighlight(true);
			}
			else if (allInBoard3.getCurrentCard() == null || !allInBoard3.getCurrentCard().isCardWithSuit())
			{
				allInBoard3.setHighlight(true);
			}
			else if (allInBoard4.getCurrentCard() == null || !allInBoard4.getCurrentCard().isCardWithSuit())
			{
				allInBoard4.setHighlight(true);
			}
			else
			{
				allInBoard5.setHighlight(true);
			}
		}
	}

	/**
	 * Scans slot indices upward from start+1 and returns the first empty one, or ALL_IN_BOARD_CARD
	 * when none is left.
	 */
	private int findNextAllInCardToHighlight(int start)
	{
		boolean found = false;
		int index = start + 1;
		// index/4 bounds the scan by the row count; the first column stops earlier through the
		// index/2 test below.
		while (!found && index / 4 < allInRows.size())
		{
			boolean isSecondColumn = false;
			if (index > 9)
			{
				isSecondColumn = true;
			}
			// Same decoding as elsewhere: index 11 gives row 0, card 1+2 = 3.
			int rowIndex = (isSecondColumn ? index - 10 : index) / 2;
			int cardIndex = ((isSecondColumn ? index - 10 : index) % 2) + (isSecondColumn ? 2 : 0);

			// Example: two single rows, all four cards set and start -1: indices 0 to 3 are set,
			// index 4 gives 4/2 = 2 rows, so the loop stops and the sentinel is returned.
			if (!isSecondColumn && index / 2 >= allInRows.size())
			{
				break;
			}

			// Second-column slots count only when that column is shown; hidden ones are skipped.
			if (isSecondColumn)
			{
				if (allInRows.get(rowIndex).isSecondColumnVisible() && !allInRows.get(rowIndex).isCardSet(cardIndex))
				{
					found = true;
				}
				else
				{
					found = false;
				}
			}
			else
			{
				if (allInRows.get(rowIndex).isCardSet(cardIndex))
				{
					found = false;
				}
				else
				{
					found = true;
				}
			}

			index++;
		}
		// index was already advanced past the slot that was found, hence index - 1.
		return found ? index - 1 : ALL_IN_BOARD_CARD;
	}

	private void clearAllInCardHighlights()
	{
		for (AllInRow row : allInRows)
		{
			row.clearHighlights();
		}
	}

	private void clearAllInBoardCardHighlights()
	{
		allInBoard1.setHighlight(false);
		allInBoard2.setHighlight(false);
		allInBoard3.setHighlight(false);
		allInBoard4.setHighlight(false);
		allInBoard5.setHighlight(false);
	}

	/**
	 * Decodes the highlighted slot and writes the card there; null clears it, as undo does; the
	 * board sentinel is ignored.
	 */
	private void setAllInCard(Card card)
	{
		if (highlightedAllInCardIndex != ALL_IN_BOARD_CARD)
		{
			boolean isSecondColumn = false;
			int index = highlightedAllInCardIndex;
			if (highlightedAllInCardIndex > 9)
			{
				isSecondColumn = true;
				index -= 10;
			}

			int rowIndex = index / 2;
			int cardIndex = (index % 2) + (isSecondColumn ? 2 : 0);

			allInRows.get(rowIndex).setCard(cardIndex, card);
		}
	}

	/**
	 * Returns the view of the highlighted slot, or the first highlighted board view for the
	 * sentinel, or null.
	 */
	private CardImageView getHighlightedAllInCard()
	{
		CardImageView card = null;
		if (highlightedAllInCardIndex != ALL_IN_BOARD_CARD)
		{
			boolean isSecondColumn = false;
			int index = highlightedAllInCardIndex;
			if (highlightedAllInCardIndex > 9)
			{
				isSecondColumn = true;
				index -= 10;
			}

			int rowIndex = index / 2;
			int cardIndex = (index % 2) + (isSecondColumn ? 2 : 0);
			card = allInRows.get(rowIndex).getCard(cardIndex);
		}
		else
		{
			// The chain picks the first highlighted board view from card 1 to card 5, or null.
			card = allInBoard1.isHighlight() ? allInBoard1 : allInBoard2.isHighlight() ? allInBoard2 : allInBoard3
					.isHighlight() ? allInBoard3 : allInBoard4.isHighlight() ? allInBoard4 : allInBoard5.isHighlight() ? allInBoard5 : null;
		}

		return card;
	}

	/**
	 * Player highlights are always cleared; for the board sentinel the board highlight chosen by
	 * the caller is kept.
	 */
	private void highligtAllInCard()
	{
		clearAllInCardHighlights();
		if (highlightedAllInCardIndex != ALL_IN_BOARD_CARD)
		{
			boolean isSecondColumn = false;
			int index = highlightedAllInCardIndex;
			if (highlightedAllInCardIndex > 9)
			{
				isSecondColumn = true;
				index -= 10;
			}

			int rowIndex = index / 2;
			int cardIndex = (index % 2) + (isSecondColumn ? 2 : 0);
			allInRows.get(rowIndex).highlightCard(cardIndex);

			// A player slot and a board card are never highlighted together.
			allInBoard1.setHighlight(false);
			allInBoard2.setHighlight(false);
			allInBoard3.setHighlight(false);
			allInBoard4.setHighlight(false);
			allInBoard5.setHighlight(false);
		}
	}

	/**
	 * Swipe left starts a new hand, swipe right undoes the last card and swipe up opens the odds
	 * configuration; other gestures are ignored.
	 */
	public void handleGesture(Gesture gesture)
	{
		switch (gesture)
		{
		case SwipeLeft:
			clearHand();
			break;
		case SwipeRight:
			undoLastCardSelection();
			break;
		case SwipeUp:
			showOddsViewConfigurationActivity();
			break;
		}
	}

	/**
	 * Clears the slot that was highlighted after moving the highlight back. With seven cards set,
	 * the first undo clears the river and keeps the highlight there; the next moves to the turn
	 * and clears the already empty river; the one after that clears the turn.
	 */
	private void undoLastCardSelection()
	{
		int selectedView = getSelectedView();
		if (selectedView == 1)
		{
			CardImageView civ = getHighlightedCard();
			// The highlighted view is remembered before moving, because the slot to clear is the
			// old one.
			highlightPreviousMyHandCard();
			if (civ != null)
			{
				boolean isPocketCard = false;
				boolean isBoardCard = false;
				PocketCard pocketCard = null;
				BoardCard boardCard = null;
				if (myHandPocket1.equals(civ))
				{
					isPocketCard = true;
					pocketCard = PocketCard.PocketCard1;
				}
				else if (myHandPocket2.equals(civ))
				{
					isPocketCard = true;
					pocketCard = PocketCard.PocketCard2;
				}
				else if (myHandBoard1.equals(civ))
				{
					isBoardCard = true;
					boardCard = BoardCard.FlopCard1;
				}
				else if (myHandBoard2.equals(civ))
				{
					isBoardCard = true;
					boardCard = BoardCard.FlopCard2;
				}
				else if (myHandBoard3.equals(civ))
				{
					isBoardCard = true;
					boardCard = BoardCard.FlopCard3;
				}
				else if (myHandBoard4.equals(civ))
				{
					isBoardCard = true;
					boardCard = BoardCard.Turn;
				}
				else if (myHandBoard5.equals(civ))
				{
					isBoardCard = true;
					boardCard = BoardCard.River;
				}

				if (isPocketCard)
				{
					pocket.setPocketCard(pocketCard, null);
				}
				else if (isBoardCard)
				{
					board.setBoardCard(boardCard, null);
				}
			}

			// With both pocket cards known the odds are recomputed; otherwise pocket quality shows
			// Unknown and the current page's updaters are reset.
			if (pocket.isSelectionComplete())
			{
				// update odds
				notifyUpdaters();
			}
			else
			{
				pocketQuality.setQuality(Quality.Unknown);
				resetUpdaters();
			}
		}
		else if (selectedView == 2)
		{
			// Board slots are cleared in the board model; player slots go through setAllInCard.
			boolean skipHighlight = false;
			if (highlightedAllInCardIndex == ALL_IN_BOARD_CARD)
			{
				if (allInBoard1.isHighlight())
					board.setBoardCard(BoardCard.FlopCard1, null);
				if (allInBoard2.isHighlight())
					board.setBoardCard(BoardCard.FlopCard2, null);
				if (allInBoard3.isHighlight())
					board.setBoardCard(BoardCard.FlopCard3, null);
				if (allInBoard4.isHighlight())
					board.setBoardCard(BoardCard.Turn, null);
				// A filled river is cleared but keeps the highlight, so the next undo goes on from
				// the river.
				if (allInBoard5.isHighlight())
				{
					if (board.isBoardCardSelected(BoardCard.River))
					{
						skipHighlight = true;
					}
					board.setBoardCard(BoardCard.River, null);
				}
			}
			else
				setAllInCard(null);

			if (!skipHighlight)
			{
				highlightPreviousAllInCard();
			}
			if (pocket.isSelectionComplete())
			{
				notifyUpdaters();
			}
			else
			{
				resetUpdaters();
			}
		}
	}

	/**
	 * Starts a new hand: counts it, empties both models and the my-hand views, rebuilds the all-in
	 * page with two rows, resets both updater sets and shows an ad when the timer has expired.
	 */
	private void clearHand()
	{
		countNewHandSession++;
		registerStat(StatsUtil.CATEGORY_ELEM, StatsUtil.ACTION_CLICK, StatsUtil.LABEL_NEW_HAND);

		// reset data
		pocket.clear();
		board.clear();
		// The views are also cleared directly, besides the model listeners, and every highlight is
		// removed before pocket card 1 is highlighted.
		for (CardImageView civ : myHandCards)
		{
			civ.setCard(null);
			civ.setHighlight(false);
		}
		myHandPocket1.setHighlight(true);
		txtCurrentHandNickname.setText("");
		txtCurrentHandNickname.setTag(null);
		txtPot.setText("");

		// The all-in page returns to two players in one column, the first mirroring my hand.
		resetAllInRows();

		resetUpdaters(view1Updaters, view2Updaters);

		if (adTimerExpired)
			showAdd();
	}

	/**
	 * Clears all ten rows, then highlights the given row and scrolls to it, or scrolls to the top
	 * for null.
	 */
	private void highlightHand(HandRow hand)
	{
		handRoyalFlush.clearHighlight();
		handStraigtFlush.clearHighlight();
		handFourOfAKind.clearHighlight();
		handFullHouse.clearHighlight();
		handFlush.clearHighlight();
		handStraight.clearHighlight();
		handThreeOfAKind.clearHighlight();
		handTwoPair.clearHighlight();
		handOnePair.clearHighlight();
		handHighCard.clearHighlight();
		if (hand != null)
		{
			hand.setHighlight();

			ScrollView sv = (ScrollView) findViewById(R.id.current_hand_scroll_view);
			// The scroll range is split into ten steps: content 1200 px in a 400 px viewport gives
			// 80 px per row, so full house (row 3) scrolls to 240.
			sv.scrollTo(0, ((sv.getChildAt(0).getHeight() - sv.getHeight()) / 10) * hand.getRowIndex());
		}
		else
		{
			ScrollView sv = (ScrollView) findViewById(R.id.current_hand_scroll_view);
			sv.scrollTo(0, 0);
		}
	}

	/**
	 * Shows the current hand and highlights its row in the hands ranking.
	 */
	private void setCurrentHand(String currentHand, HandTypes handType)
	{
		txtCurrentHand.setText(currentHand);

		// A null hand type removes every row highlight and scrolls the list to the top.
		if (handType != null)
		{
			switch (handType)
			{
			case HighCard:
				highlightHand(handHighCard);
				break;
			case Pair:
				highlightHand(handOnePair);
				break;
			case TwoPair:
				highlightHand(handTwoPair);
				break;
			case Trips:
				highlightHand(handThreeOfAKind);
				break;
			case Straight:
				highlightHand(handStraight);
				break;
			case Flush:
				highlightHand(handFlush);
				break;
			case FullHouse:
				highlightHand(handFullHouse);
				break;
			case FourOfAKind:
				highlightHand(handFourOfAKind);
				break;
			case StraightFlush:
				highlightHand(handStraigtFlush);
				break;
			case RoyalFlush:
				highlightHand(handRoyalFlush);
				break;
			}
		}
		else
			highlightHand(null);
	}

	private void setOuts(int outs, double percent, List<Card> cards)
	{
		// A negative count blanks the label; otherwise the percent is rounded to whole numbers, as
		// in "9 - 35%".
		if (outs >= 0)
			txtOuts.setText(outs + " - " + String.format("%.0f%%", percent));
		else
			txtOuts.setText("");

		outsCards.removeAllViews();
		// draw out cards
		if (cards != null && cards.size() > 0)
		{
			// card width for a single row
			int width = outsCards.getWidth() / cards.size() - UIUtil.dpToPx(4, getApplicationContext());
			// Card width is the container width shared by all cards minus 4 dp, capped at 26 dp,
			// and height is 1.5 times the width.
			int max = UIUtil.dpToPx(26, getApplicationContext());
			if (width > max)
			{
				width = max;
			}
			int height = (int) (width * 1.5);
			// Display on 2 rows if the cards don't fit on 1
			boolean twoRows = false;
			// Two rows are used when one-row cards would be shorter than half the container height
			// minus 10. With a 300x110 px container, 8 px for 4 dp and 52 px for 26 dp: 15 cards
			// give width 12 and height 18, less than 50, so two rows of 50x33 px; 3 cards give
			// 52x78 and stay on one row.
			if (height < (outsCards.getHeight() - 10) / 2)
			{
				height = (outsCards.getHeight() - 10) / 2;
				width = (int) (height / 1.5);
				twoRows = true;
			}

			LinearLayout ll1 = null, ll2 = null;
			LayoutParams llp1 = null, llp2 = null;

			if (twoRows)
			{
				ll1 = new LinearLayout(getApplicationContext());
				ll1.setOrientation(LinearLayout.HORIZONTAL);
				llp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				ll2 = new LinearLayout(getApplicationContext());
				ll2.setOrientation(LinearLayout.HORIZONTAL);
				llp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			}
			else
			{
				ll1 = new LinearLayout(getApplicationContext());
				ll1.setOrientation(LinearLayout.HORIZONTAL);
				llp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			}

			// In two-row mode cards alternate between rows: first on top, second below, third on
			// top again.
			boolean useTopRow = true;
			for (Card c : cards)
			{
				LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				CardImageView civ = (CardImageView) inflater.inflate(R.layout.card, null);
				civ.setCard(c);

				LayoutParams params = new LayoutParams(width, height);
				params.bottomMargin = 2;
				params.rightMargin = 2;
				params.topMargin = 2;
				params.leftMargin = 2;
				params.gravity = Gravity.BOTTOM;
				if (twoRows)
				{
					if (useTopRow)
					{
						ll1.addView(civ, params);
					}
					else
					{
						ll2.addView(civ, params);
					}

					if (useTopRow)
					{
						useTopRow = false;
					}
					else
					{
						useTopRow = true;
					}
				}
				else
				{
					ll1.addView(civ, params);
				}
			}

			outsCards.addView(ll1, llp1);
			if (twoRows)
			{
				outsCards.addView(ll2, llp2);
			}
		}
	}

	/**
	 * Opponents and pot labels, the all-in add and remove buttons and the four odds cells all
	 * arrive here.
	 */
	public void onClick(View v)
	{
		if (txtPlayers.equals(v))
		{
			if (HAPTIC_FEEDBACK_ENABLED)
				vib.vibrate(25);
			// A tap on the opponents label ends pot entry when it is active, otherwise it shows
			// the opponents help; either way pot odds are recomputed.
			if (enteringPot)
			{
				enteringPot = false;

				txtPlayers.setBackgroundResource(R.drawable.rounded_edittext_selected);
				txtPot.setBackgroundResource(R.drawable.rounded_edittext);

				// stop timer
				if (enterPotTimer != null)
				{
					countChangePot++;
					enterPotTimer.cancel();
				}
			}
			else
			{
				new PopupDialog(this, getString(R.string.help_opponents_title), getString(R.string.help_opponents_text), null).show();
			}

			notifyUpdaters(myHandPotOddsUpdater);
		}
		else if (txtPot.equals(v))
		{
			// If entering pot then trigger click on the txtPlayers to complete
			// entry
			if (enteringPot)
			{
				if (enterPotTimer != null)
				{
					countChangePot++;
					enterPotTimer.cancel();
					// Counted here, so the players box below does not count it again.
					enterPotTimer = null;
				}

				// Ending pot entry is delegated to the opponents branch so the backgrounds and the
				// recomputation happen in one place.
				onClick(txtPlayers);
			}
			else
			{
				if (HAPTIC_FEEDBACK_ENABLED)
					vib.vibrate(25);
				enteringPot = true;
				txtPot.setText("");
				txtPlayers.setBackgroundResource(R.drawable.rounded_edittext);
				txtPot.setBackgroundResource(R.drawable.rounded_edittext_selected);
				startPotEnteringTimer();
			}
		}
		else if (btnAddAllInPlayer.equals(v))
		{
			// Up to five players each get their own row; from the sixth on the page is switched
			// once to split rows and then one hidden second column is shown per press, for at most
			// ten players.
			if (allInRows.size() >= 5)
			{
				// split into 2 columns first
				if (!isAllInTwoColumns)
				{
					// The page is rebuilt with split rows; each new AllInRow takes over the pocket
					// models of the old row so entered cards survive.
					layoutView2AllIn.removeAllViews();

					LinearLayout row1 = (LinearLayout) inflater.inflate(R.layout.view2_row1_split, null);
					LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutView2AllIn.addView(row1, llp);
					LinearLayout layout1 = (LinearLayout) layoutView2AllIn.findViewById(R.id.layout_allin_rows);

					List<AllInRow> splitAllInRows = new ArrayList<AllInRow>();

					for (AllInRow existing : allInRows)
					{
						LinearLayout row = (LinearLayout) inflater.inflate(R.layout.view2_row1_playerrow_split, null);
						AllInRow allInRow = new AllInRow(existing, row, true);
						allInRow.setSecondColumnVisibility(false);

						// The row that mirrors my hand is re-registered so pocket changes reach
						// its new AllInRow.
						if (allInRow.isSyncWithMyHandPocket())
						{
							pocket.removeListener(existing, PocketCard.All);
							pocket.addListener(allInRow, PocketCard.All);
						}
						splitAllInRows.add(allInRow);

						layout1.addView(allInRow.getRow(), allInRow.getLayoutParams());
					}
					allInRows = splitAllInRows;
					isAllInTwoColumns = true;
				}

				// Shows the first hidden second column in row order; when all five are visible a
				// press changes nothing.
				for (AllInRow existing : allInRows)
				{
					if (existing.isSecondColumnVisible() == false)
					{
						existing.setSecondColumnVisibility(true);
						break;
					}
				}
			}
			else
			{
				LinearLayout layout1 = (LinearLayout) layoutView2AllIn.findViewById(R.id.layout_allin_rows);

				LinearLayout row = (LinearLayout) inflater.inflate(R.layout.view2_row1_playerrow, null);

				// Only the first row added mirrors my hand; the row index is the current row
				// count.
				AllInRow allInRow = new AllInRow(row, allInRows.size() == 0, false, allInRows.size());
				if (allInRow.isSyncWithMyHandPocket())
				{
					pocket.addListener(allInRow, PocketCard.All);
				}
				allInRows.add(allInRow);
				layout1.addView(allInRow.getRow(), allInRow.getLayoutParams());
			}

			// After any change the highlight returns to the first empty slot and the all-in
			// updaters recompute.
			highligtNextAllInCard(-1);
			notifyUpdaters();
		}
		else if (btnRemoveAllInPlayer.equals(v))
		{
			// Fewer than three players cannot be removed from the page.
			if (allInRows.size() > 2)
			{
				if (isAllInTwoColumns)
				{
					int i;
					// Hides the last visible second column, scanning rows 4 down to 0.
					for (i = 4; i >= 0; i--)
					{
						AllInRow existing = allInRows.get(i);
						if (existing.isSecondColumnVisible())
						{
							existing.setSecondColumnVisibility(false);
							break;
						}
					}
					// i is 0 when row 0's second column was just hidden, leaving five players; the
					// page is then rebuilt as single rows. Example: six players, one press gives
					// five single rows.
					if (i == 0)
					{
						// Remove last column
						layoutView2AllIn.removeAllViews();

						LinearLayout row1 = (LinearLayout) inflater.inflate(R.layout.view2_row1, null);
						LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutView2AllIn.addView(row1, llp);
						LinearLayout layout1 = (LinearLayout) layoutView2AllIn.findViewById(R.id.layout_allin_rows);

						List<AllInRow> singleColumnAllInRows = new ArrayList<AllInRow>();

						for (AllInRow existing : allInRows)
						{
							LinearLayout row = (LinearLayout) inflater.inflate(R.layout.view2_row1_playerrow, null);
							AllInRow allInRow = new AllInRow(existing, row, false);

							if (allInRow.isSyncWithMyHandPocket())
							{
								pocket.removeListener(existing, PocketCard.All);
								pocket.addListener(allInRow, PocketCard.All);
							}
							singleColumnAllInRows.add(allInRow);

							layout1.addView(allInRow.getRow(), allInRow.getLayoutParams());
						}
						allInRows = singleColumnAllInRows;
						this.isAllInTwoColumns = false;
					}
				}
				else
				{
					// In single-column mode the last row is dropped from both the list and the
					// layout.
					LinearLayout layout1 = (LinearLayout) layoutView2AllIn.findViewById(R.id.layout_allin_rows);
					AllInRow lastRow = allInRows.get(allInRows.size() - 1);

					allInRows.remove(lastRow);
					layout1.removeView(lastRow.getRow());
				}
			}

			highligtNextAllInCard(-1);
			notifyUpdaters();
		}
		else if (odds0.equals(v))
		{
			// The details dialog opens only for a visible cell with an updater that has produced a
			// result; the updater is cast to IContinuousOddsUpdater for the dialog.
			if (oddsCells.get(0).isVisible() && oddsCells.get(0).getCurrentUpdater() != null)
			{
				OddsResult odds = oddsCells.get(0).getCurrentUpdater().getLatestResult();
				if (odds != null)
				{
					if (HAPTIC_FEEDBACK_ENABLED)
						vib.vibrate(25);

					countOddsDetails++;
					new OddsDetailsDialog(this, getString(oddsCells.get(0).getCurrentUpdater().getOddsType().getTitleResId()),
							(IContinuousOddsUpdater) oddsCells.get(0).getCurrentUpdater()).show();
				}
			}
		}
		else if (odds1.equals(v))
		{
			if (oddsCells.get(1).isVisible() && oddsCells.get(1).getCurrentUpdater() != null)
			{
				OddsResult odds = oddsCells.get(1).getCurrentUpdater().getLatestResult();
				if (odds != null)
				{
					if (HAPTIC_FEEDBACK_ENABLED)
						vib.vibrate(25);
					countOddsDetails++;
					new OddsDetailsDialog(this, getString(oddsCells.get(1).getCurrentUpdater().getOddsType().getTitleResId()),
							(IContinuousOddsUpdater) oddsCells.get(1).getCurrentUpdater()).show();
				}
			}
		}
		else if (odds2.equals(v))
		{
			if (oddsCells.get(2).isVisible() && oddsCells.get(2).getCurrentUpdater() != null)
			{
				OddsResult odds = oddsCells.get(2).getCurrentUpdater().getLatestResult();

				if (odds != null)
				{
					if (HAPTIC_FEEDBACK_ENABLED)
						vib.vibrate(25);
					countOddsDetails++;
					new OddsDetailsDialog(this, getString(oddsCells.get(2).getCurrentUpdater().getOddsType().getTitleResId()),
							(IContinuousOddsUpdater) oddsCells.get(2).getCurrentUpdater()).show();
				}
			}
		}
		else if (odds3.equals(v))
		{
			if (oddsCells.get(3).isVisible() && oddsCells.get(3).getCurrentUpdater() != null)
			{
				OddsResult odds = oddsCells.get(3).getCurrentUpdater().getLatestResult();

				if (odds != null)
				{
					if (HAPTIC_FEEDBACK_ENABLED)
						vib.vibrate(25);
					countOddsDetails++;
					new OddsDetailsDialog(this, getString(oddsCells.get(3).getCurrentUpdater().getOddsType().getTitleResId()),
							(IContinuousOddsUpdater) oddsCells.get(3).getCurrentUpdater()).show();
				}
			}
		}
	}

	/**
	 * Only visible cells with an updater can become the pot odds base.
	 */
	public boolean onLongClick(View v)
	{
		if (odds0.equals(v))
		{
			if (oddsCells.get(0).isVisible() && oddsCells.get(0).getCurrentUpdater() != null)
			{
				selectPotOddsBase(oddsCells.get(0));
			}
		}
		else if (odds1.equals(v))
		{
			if (oddsCells.get(1).isVisible() && oddsCells.get(1).getCurrentUpdater() != null)
			{
				selectPotOddsBase(oddsCells.get(1));
			}
		}
		else if (odds2.equals(v))
		{
			if (oddsCells.get(2).isVisible() && oddsCells.get(2).getCurrentUpdater() != null)
			{
				selectPotOddsBase(oddsCells.get(2));
			}
		}
		else if (odds3.equals(v))
		{
			if (oddsCells.get(3).isVisible() && oddsCells.get(3).getCurrentUpdater() != null)
			{
				selectPotOddsBase(oddsCells.get(3));
			}
		}

		// Always consume the long click
		return true;
	}

	/**
	 * Exactly one source feeds the pot odds: the given cell, or the outs when null. The outs
	 * marker is shown only in the outs case.
	 */
	private void selectPotOddsBase(OddsCell odds)
	{
		countChangePotOddsBase++;

		for (OddsCell cell : oddsCells)
			cell.unselectAsPotOddsBase();

		if (odds != null)
		{
			findViewById(R.id.outs_pot_odds_base).setVisibility(View.INVISIBLE);
			odds.selectAsPotOddsBase();
			myHandPotOddsUpdater.setCurrentOddsUpdater(odds.getCurrentUpdater());
		}
		else
		{
			// OUTS_KEY selects the outs reported by myHandOutsUpdater as the base.
			findViewById(R.id.outs_pot_odds_base).setVisibility(View.VISIBLE);
			myHandPotOddsUpdater.setCurrentOddsUpdater(MyHandPotOddsUpdater.OUTS_KEY);
		}
	}

	/**
	 * Each call restarts a 2.5 s countdown; when it fires, the pot entry ends as if the opponents
	 * label had been tapped.
	 */
	private void startPotEnteringTimer()
	{
		// Start pot entry timer
		if (enterPotTimer != null)
		{
			enterPotTimer.cancel();
		}
		// A daemon timer, so it does not keep the process alive.
		enterPotTimer = new Timer(true);
		enterPotTimer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						// The timer thread cannot touch views, so the click is posted to the UI
						// thread.
						onClick(txtPlayers);
					}
				});
			}
		}, 2500);
	}

	/*
	 * ====================================================== All-In odds
	 * ======================================================
	 */

	private void resetAllInRows()
	{
		// clear old data; the old player 1 row stops mirroring my hand
		if (!allInRows.isEmpty())
			pocket.removeListener(allInRows.get(0), PocketCard.All);
		// After the old rows are dropped the page is rebuilt in single-column form.
		allInRows.clear();
		isAllInTwoColumns = false;

		layoutView2AllIn.removeAllViews();

		// The header row is inflated into the emptied page; the player rows go into its
		// layout_allin_rows container.
		LinearLayout row1 = (LinearLayout) inflater.inflate(R.layout.view2_row1, null);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutView2AllIn.addView(row1, llp);

		// Two simulated add presses create the two starting players; the first, added to an empty
		// list, mirrors my hand.
		onClick(btnAddAllInPlayer);
		onClick(btnAddAllInPlayer);

		// Highlights the first empty player slot, which for fresh rows is slot 0 unless the
		// mirrored row already holds cards.
		highligtNextAllInCard(-1);
	}

	/**
	 * Records page visits for the stats, runs only the visible page's updaters and moves the
	 * highlight to the first empty slot of the page entered.
	 */
	public void selectedIndexChanged(int oldIndex, int newIndex)
	{
		visitedHandsRankingPage |= newIndex == 0;
		visitedAllInPage |= newIndex == 2;

		switch (newIndex)
		{
		case 0:
			pauseUpdaters(view1Updaters, view2Updaters);
			break;
		case 1:
			pauseUpdaters(view2Updaters);
			resumeUpdaters(view1Updaters);
			highlightNextMyHandCard(true);
			break;
		case 2:
			pauseUpdaters(view1Updaters);
			resumeUpdaters(view2Updaters);
			highligtNextAllInCard(-1);
			break;
		}
	}

	/**
	 * One row of the all-in page wrapping an inflated layout. A single row has children 0 label,
	 * 1-2 cards, 3 hand, 4 outs, 5 odds, 6 percent. A split row has two column layouts with 0
	 * label, 1-2 cards, 3 outs, 4 odds, 5 percent; card indices 0-1 belong to the first column and
	 * 2-3 to the second.
	 */
	class AllInRow implements PocketListener
	{
		/**
		 * pocket1 holds the first-column player and pocket2 the second, which exists only in split
		 * rows.
		 */
		private PocketModel pocket1;
		private PocketModel pocket2;
		private List<CardImageView> containedCards = new ArrayList<CardImageView>();
		private LinearLayout row;

		/**
		 * A mirroring row copies my-hand pocket cards into pocket1 through pocketUpdated.
		 */
		private boolean syncWithMyHandPocket;
		private boolean isTwoColumnRow;
		private int rowIndex;

		/**
		 * Creates fresh pocket models for a new row.
		 */
		public AllInRow(LinearLayout row, boolean syncWithMyHandPocket, boolean isTwoColumnRow, int rowIndex)
		{
			super();
			this.row = row;
			this.syncWithMyHandPocket = syncWithMyHandPocket;
			this.isTwoColumnRow = isTwoColumnRow;
			this.rowIndex = rowIndex;

			updateRowWithRowIndex();
			updateModels(null);
		}

		/**
		 * Rebuilds an existing row in another layout, keeping its row number, mirroring flag and
		 * pocket models; the old row loses its models.
		 */
		public AllInRow(AllInRow existing, LinearLayout row, boolean isTwoColumnRow)
		{
			super();
			this.row = row;

			this.syncWithMyHandPocket = existing.isSyncWithMyHandPocket();
			this.rowIndex = existing.rowIndex;
			this.isTwoColumnRow = isTwoColumnRow;

			updateRowWithRowIndex();
			updateModels(existing);
		}

		/**
		 * Child 1 is the second column; INVISIBLE keeps its space in the row.
		 */
		public void setSecondColumnVisibility(boolean visible)
		{
			row.getChildAt(1).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}

		public boolean isSecondColumnVisible()
		{
			if (isTwoColumnRow)
				return row.getChildAt(1).getVisibility() == View.VISIBLE;
			else
				return false;
		}

		/**
		 * Child positions are card index + 1 because child 0 is the number label; card indices 2
		 * and 3 are looked up in the second column. Negative indices give null.
		 */
		public int[] getLocationOfCard(int cardIndex)
		{
			int[] loc = new int[2];
			if (cardIndex >= 0)
			{
				if (cardIndex < 2)
				{
					if (isTwoColumnRow)
					{
						((LinearLayout) row.getChildAt(0)).getChildAt(cardIndex + 1).getLocationOnScreen(loc);
					}
					else
						row.getChildAt(cardIndex + 1).getLocationOnScreen(loc);
				}
				else
					((LinearLayout) row.getChildAt(1)).getChildAt(cardIndex - 2 + 1).getLocationOnScreen(loc);
			}
			else
				loc = null;
			return loc;
		}

		public int[] getSizeOfCard(int cardIndex)
		{
			int[] size = new int[2];
			if (cardIndex >= 0)
			{
				if (cardIndex < 2)
				{
					if (isTwoColumnRow)
					{
						CardImageView civ = ((CardImageView) ((LinearLayout) row.getChildAt(0)).getChildAt(cardIndex + 1));
						size[0] = civ.getWidth();
						size[1] = civ.getHeight();
					}
					else
					{
						CardImageView civ = (CardImageView) row.getChildAt(cardIndex + 1);
						size[0] = civ.getWidth();
						size[1] = civ.getHeight();
					}
				}
				else
				{
					CardImageView civ = ((CardImageView) ((LinearLayout) row.getChildAt(1)).getChildAt(cardIndex - 2 + 1));
					size[0] = civ.getWidth();
					size[1] = civ.getHeight();
				}
			}
			else
				size = null;
			return size;
		}

		/**
		 * Uses the same child layout as getLocationOfCard; callers clear the other highlights
		 * first.
		 */
		public void highlightCard(int index)
		{
			if (index >= 0)
			{
				if (index < 2)
				{
					if (isTwoColumnRow)
					{
						((CardImageView) ((LinearLayout) row.getChildAt(0)).getChildAt(index + 1)).setHighlight(true);
					}
					else
						((CardImageView) row.getChildAt(index + 1)).setHighlight(true);
				}
				else
					((CardImageView) ((LinearLayout) row.getChildAt(1)).getChildAt(index - 2 + 1)).setHighlight(true);
			}
		}

		public void clearHighlights()
		{
			if (isTwoColumnRow)
			{
				((CardImageView) ((LinearLayout) row.getChildAt(0)).getChildAt(1)).setHighlight(false);
				((CardImageView) ((LinearLayout) row.getChildAt(0)).getChildAt(2)).setHighlight(false);

				((CardImageView) ((LinearLayout) row.getChildAt(1)).getChildAt(1)).setHighlight(false);
				((CardImageView) ((LinearLayout) row.getChildAt(1)).getChildAt(2)).setHighlight(false);
			}
			else
			{
				((CardImageView) row.getChildAt(1)).setHighlight(false);
				((CardImageView) row.getChildAt(2)).setHighlight(false);

			}
		}

		/**
		 * containedCards is filled in card index order, so indices 0 to 3 map directly; out of
		 * range gives null.
		 */
		public CardImageView getCard(int index)
		{
			return index >= 0 && index < containedCards.size() ? containedCards.get(index) : null;
		}

		public void setCard(int index, Card card)
		{
			if (index >= 0)
			{
				if (index < 2)
				{
					// The index is the PocketCard ordinal; a mirroring row writes into the
					// activity's pocket so my hand changes too, and pocketUpdated copies it back
					// into pocket1.
					PocketCard pcard = PocketCard.values()[index];
					if (syncWithMyHandPocket)
						MainActivity.this.pocket.setPocketCard(pcard, card);
					else
						pocket1.setPocketCard(pcard, card);
				}
				else if (pocket2 != null)
				{
					PocketCard pcard = PocketCard.values()[index - 2];
					pocket2.setPocketCard(pcard, card);
				}
			}
		}

		/**
		 * A slot counts as set only when it holds a suited card; second-column slots are unset
		 * without pocket2.
		 */
		public boolean isCardSet(int index)
		{
			if (index >= 0)
			{
				if (index < 2)
				{
					return pocket1.getPocketCard(PocketCard.values()[index]) != null
							&& pocket1.getPocketCard(PocketCard.values()[index]).isCardWithSuit();
				}
				else if (pocket2 != null)
				{
					return pocket2.getPocketCard(PocketCard.values()[index - 2]) != null
							&& pocket2.getPocketCard(PocketCard.values()[index - 2]).isCardWithSuit();
				}
			}
			return false;
		}

		/**
		 * Split rows have no hand label, so the text is dropped there.
		 */
		public void setHand(String hand)
		{
			if (!isTwoColumnRow)
				((TextView) row.getChildAt(3)).setText(hand);
		}

		/**
		 * The outs label becomes clickable only for non-empty text other than "0 - 0%"; the dialog
		 * gets the opponents AllInOutsUpdater derives for this player's position.
		 */
		public void setOuts1(String outs)
		{
			if (isTwoColumnRow)
			{
				((TextView) ((LinearLayout) row.getChildAt(0)).getChildAt(3)).setText(outs);
				if (outs != null && outs.length() > 0 && !"0 - 0%".equals(outs))
					((LinearLayout) row.getChildAt(0)).getChildAt(3).setOnClickListener(new OnClickListener()
					{
						public void onClick(View v)
						{
							if (HAPTIC_FEEDBACK_ENABLED)
								vib.vibrate(25);
							new OutsDialog(MainActivity.this, getPocket1(), getBoard(), AllInOutsUpdater.getOpponentHands(
									getAllInPocketModels(), rowIndex)).show();
						}
					});
				else
					((LinearLayout) row.getChildAt(0)).getChildAt(3).setOnClickListener(null);
			}
			else
			{
				((TextView) row.getChildAt(4)).setText(outs);
				if (outs != null && outs.length() > 0 && !"0 - 0%".equals(outs))
					row.getChildAt(4).setOnClickListener(new OnClickListener()
					{
						public void onClick(View v)
						{
							if (HAPTIC_FEEDBACK_ENABLED)
								vib.vibrate(25);
							new OutsDialog(MainActivity.this, getPocket1(), getBoard(), AllInOutsUpdater.getOpponentHands(
									getAllInPocketModels(), rowIndex)).show();
						}
					});
				else
					row.getChildAt(4).setOnClickListener(null);
			}
		}

		public void setOuts2(String outs)
		{
			if (isTwoColumnRow)
			{
				((TextView) ((LinearLayout) row.getChildAt(1)).getChildAt(3)).setText(outs);
				if (outs != null && outs.length() > 0 && !"0 - 0%".equals(outs))
					((LinearLayout) row.getChildAt(1)).getChildAt(3).setOnClickListener(new OnClickListener()
					{
						public void onClick(View v)
						{
							if (HAPTIC_FEEDBACK_ENABLED)
								vib.vibrate(25);
							// The second-column player sits at position rowIndex + 5 in
							// getAllInPocketModels.
							new OutsDialog(MainActivity.this, getPocket2(), getBoard(), AllInOutsUpdater.getOpponentHands(
									getAllInPocketModels(), rowIndex + 5)).show();
						}
					});
				else
					((LinearLayout) row.getChildAt(1)).getChildAt(3).setOnClickListener(null);
			}
		}

		public void setOdds1(String odds)
		{
			if (isTwoColumnRow)
				((TextView) ((LinearLayout) row.getChildAt(0)).getChildAt(4)).setText(odds);
			else
				((TextView) row.getChildAt(5)).setText(odds);

		}

		public void setOdds2(String odds)
		{
			if (isTwoColumnRow)
				((TextView) ((LinearLayout) row.getChildAt(1)).getChildAt(4)).setText(odds);
		}

		public void setOdds1p(Percent p)
		{
			if (isTwoColumnRow)
				((PercentIndicator) ((LinearLayout) row.getChildAt(0)).getChildAt(5)).setPercent(p);
			else
				((PercentIndicator) row.getChildAt(6)).setPercent(p);

		}

		public void setOdds2p(Percent p)
		{
			if (isTwoColumnRow)
				((PercentIndicator) ((LinearLayout) row.getChildAt(1)).getChildAt(5)).setPercent(p);
		}

		/**
		 * In split rows only the column of the given player is marked; a single row marks the
		 * whole row.
		 */
		public void setWinningRow(boolean winning, boolean secondColumn)
		{
			if (isTwoColumnRow)
			{
				if (secondColumn)
				{
					row.getChildAt(1).setBackgroundResource(winning ? R.drawable.gradient_black_selected
							: R.drawable.gradient_black);
				}
				else
				{
					row.getChildAt(0).setBackgroundResource(winning ? R.drawable.gradient_black_selected
							: R.drawable.gradient_black);
				}
			}
			else
			{
				row.setBackgroundResource(winning ? R.drawable.gradient_black_selected : R.drawable.gradient_black);
			}
		}

		public void clearWinningRow()
		{
			if (isTwoColumnRow)
			{
				row.getChildAt(0).setBackgroundResource(R.drawable.gradient_black);
				row.getChildAt(1).setBackgroundResource(R.drawable.gradient_black);
			}
			else
			{
				row.setBackgroundResource(R.drawable.gradient_black);
			}
		}

		/**
		 * Numbers players from 1: a split row with index 0 shows 1 in its first column and 6 in
		 * its second.
		 */
		private void updateRowWithRowIndex()
		{
			if (isTwoColumnRow)
			{
				((TextView) ((LinearLayout) row.getChildAt(0)).getChildAt(0)).setText("" + (rowIndex + 1));
				((TextView) ((LinearLayout) row.getChildAt(1)).getChildAt(0)).setText("" + (rowIndex + 5 + 1));

			}
			else
				((TextView) row.getChildAt(0)).setText("" + (rowIndex + 1));
		}

		/**
		 * Reuses the existing row's models, adding pocket2 when switching to split rows, or
		 * creates new ones; then registers the card views as model listeners, records them in card
		 * index order and routes their taps to the activity.
		 */
		private void updateModels(AllInRow existing)
		{
			// create the pocket models
			if (existing != null)
			{
				pocket1 = existing.getPocket1();
				if (isTwoColumnRow)
				{
					if (existing.getPocket2() != null)
					{
						pocket2 = existing.getPocket2();
					}
					else
					{
						pocket2 = new PocketModel();
					}
				}

				// The old row drops its references so only this row works with the models from now
				// on.
				existing.clearPockets();
			}
			else
			{
				pocket1 = new PocketModel();
				if (isTwoColumnRow)
				{
					pocket2 = new PocketModel();
				}
			}

			// Card views are listeners of the models, so the cards taken over from an old row
			// appear at once.
			if (isTwoColumnRow)
			{
				pocket1.addListener(((CardImageView) ((LinearLayout) row.getChildAt(0)).getChildAt(1)), PocketCard.PocketCard1);
				pocket1.addListener(((CardImageView) ((LinearLayout) row.getChildAt(0)).getChildAt(2)), PocketCard.PocketCard2);
				pocket2.addListener(((CardImageView) ((LinearLayout) row.getChildAt(1)).getChildAt(1)), PocketCard.PocketCard1);
				pocket2.addListener(((CardImageView) ((LinearLayout) row.getChildAt(1)).getChildAt(2)), PocketCard.PocketCard2);
			}
			else
			{
				pocket1.addListener((CardImageView) row.getChildAt(1), PocketCard.PocketCard1);
				pocket1.addListener((CardImageView) row.getChildAt(2), PocketCard.PocketCard2);
			}

			if (isTwoColumnRow)
			{
				containedCards.add(((CardImageView) ((LinearLayout) row.getChildAt(0)).getChildAt(1)));
				containedCards.add(((CardImageView) ((LinearLayout) row.getChildAt(0)).getChildAt(2)));
				containedCards.add(((CardImageView) ((LinearLayout) row.getChildAt(1)).getChildAt(1)));
				containedCards.add(((CardImageView) ((LinearLayout) row.getChildAt(1)).getChildAt(2)));
			}
			else
			{
				containedCards.add((CardImageView) row.getChildAt(1));
				containedCards.add((CardImageView) row.getChildAt(2));
			}

			if (isTwoColumnRow)
			{
				((CardImageView) ((LinearLayout) row.getChildAt(0)).getChildAt(1)).addClickListener(MainActivity.this);
				((CardImageView) ((LinearLayout) row.getChildAt(0)).getChildAt(2)).addClickListener(MainActivity.this);
				((CardImageView) ((LinearLayout) row.getChildAt(1)).getChildAt(1)).addClickListener(MainActivity.this);
				((CardImageView) ((LinearLayout) row.getChildAt(1)).getChildAt(2)).addClickListener(MainActivity.this);
			}
			else
			{
				((CardImageView) row.getChildAt(1)).addClickListener(MainActivity.this);
				((CardImageView) row.getChildAt(2)).addClickListener(MainActivity.this);
			}

		}

		/**
		 * Called on the row being replaced after its models were taken.
		 */
		private void clearPockets()
		{
			pocket1 = null;
			pocket2 = null;
		}

		public LinearLayout getRow()
		{
			return row;
		}

		/**
		 * Each row gets full width and a fixed height of 35 dp.
		 */
		public LinearLayout.LayoutParams getLayoutParams()
		{
			return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtil.dpToPx(35, getApplicationContext()));
		}

		public boolean isSyncWithMyHandPocket()
		{
			return syncWithMyHandPocket;
		}

		public boolean isTwoColumnRow()
		{
			return isTwoColumnRow;
		}

		public int getRowIndex()
		{
			return rowIndex;
		}

		public PocketModel getPocket1()
		{
			return pocket1;
		}

		public PocketModel getPocket2()
		{
			return pocket2;
		}

		public int containsCard(CardImageView civ)
		{
			if (containedCards.contains(civ))
				return containedCards.indexOf(civ);
			else
				return -1;
		}

		/**
		 * Copies both of my pocket cards whichever one changed, so pocket1 always matches my hand.
		 */
		@Override
		public void pocketUpdated(PocketModel model, PocketCard pocketCard, Card card)
		{
			if (syncWithMyHandPocket)
			{
				pocket1.setPocketCard(PocketCard.PocketCard1, model.getPocketCard(PocketCard.PocketCard1));
				pocket1.setPocketCard(PocketCard.PocketCard2, model.getPocketCard(PocketCard.PocketCard2));
			}
		}
	}

	/**
	 * One row of the ranking page; its second-to-last child is the title text, the last child is
	 * the highlight marker and children 1 to 5 are cards passed to the description dialog.
	 */
	class HandRow
	{
		private LinearLayout ll;
		private int descriptionResId;
		private int rowIndex;

		public HandRow(LinearLayout ll, int descriptionResId, int rowIndex)
		{
			super();
			this.ll = ll;
			this.descriptionResId = descriptionResId;
			this.rowIndex = rowIndex;
			clearHighlight();

			// Returns false so the touch still ends in the click listener; it only vibrates on
			// press.
			ll.setOnTouchListener(new OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent ev)
				{
					if (ev.getAction() == MotionEvent.ACTION_DOWN)
					{
						if (HAPTIC_FEEDBACK_ENABLED)
							vib.vibrate(25);
					}
					// Not consuming the event keeps the click below working.
					return false;
				}
			});

			ll.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The title is taken from the second-to-last child, matching clearHighlight
					// and setHighlight which use the last child.
					TextView tv = (TextView) HandRow.this.ll.getChildAt(HandRow.this.ll.getChildCount() - 2);
					Card card1 = ((CardImageView) HandRow.this.ll.getChildAt(1)).getCurrentCard();
					Card card2 = ((CardImageView) HandRow.this.ll.getChildAt(2)).getCurrentCard();
					Card card3 = ((CardImageView) HandRow.this.ll.getChildAt(3)).getCurrentCard();
					Card card4 = ((CardImageView) HandRow.this.ll.getChildAt(4)).getCurrentCard();
					Card card5 = ((CardImageView) HandRow.this.ll.getChildAt(5)).getCurrentCard();

					new HandDescriptionDialog(MainActivity.this, tv.getText().toString(), getString(descriptionResId), card1, card2, card3,
							card4, card5).show();
				}
			});
		}

		/**
		 * The last child is the marker shown only on the highlighted row.
		 */
		private void clearHighlight()
		{
			ll.setBackgroundResource(R.drawable.gradient_black);
			ll.getChildAt(ll.getChildCount() - 1).setVisibility(View.INVISIBLE);
		}

		private void setHighlight()
		{
			ll.setBackgroundResource(R.drawable.gradient_black_selected);
			ll.getChildAt(ll.getChildCount() - 1).setVisibility(View.VISIBLE);
		}

		public int getRowIndex()
		{
			return rowIndex;
		}

	}

	/**
	 * Single receiver for all updater callbacks; it forwards my-hand results to the activity's
	 * setters and spreads all-in results over the rows.
	 */
	class UpdatersListener implements IMyHandPotOddsUpdaterListener, IMyHandOddsUpdaterListener, IMyHandOutsUpdaterListener,
	IAllInOddsUpdaterListener, IAllInOutsUpdaterListener, IMyHandPocketQualityUpdaterListener, IMyHandBoardRiscUpdaterListener
	{
		/**
		 * A pot odds value of 0 or less leaves the label empty.
		 */
		@Override
		public void potOddsChanged(int potOdds)
		{
			if (potOdds > 0)
				txtPotOdds.setText("" + potOdds);
			else
				txtPotOdds.setText("");
		}

		@Override
		public void oddsChanged(Object updater, OddsType oddsType, double odds, Percent p)
		{

		}

		@Override
		public void outsChanged(int outs, double percent, List<Card> cards)
		{
			MainActivity.this.setOuts(outs, percent, cards);
		}

		@Override
		public void currentHandChanged(String currentHand, HandTypes handType)
		{
			MainActivity.this.setCurrentHand(currentHand, handType);

		}

		/**
		 * Entry i belongs to row i % 5, in the second column when i is 5 or more; for example i =
		 * 7 is row 2, second column. -1 blanks the label, and entries for rows that do not exist
		 * are skipped.
		 */
		@Override
		public void outsChanged(int[] outs, double[] percent)
		{
			for (int i = 0; i < outs.length; i++)
			{
				int rowIndex = i % 5;
				boolean secondColumn = i / 5 > 0;

				if (rowIndex < allInRows.size())
				{
					AllInRow row = allInRows.get(rowIndex);
					if (secondColumn)
						row.setOuts2(outs[i] == -1 ? "" : outs[i] + " - " + String.format("%.0f%%", percent[i]));
					else
						row.setOuts1(outs[i] == -1 ? "" : outs[i] + " - " + String.format("%.0f%%", percent[i]));
				}
			}
		}

		/**
		 * Only the first five entries are used, one per row; split rows ignore them in setHand.
		 */
		@Override
		public void currentHandChanged(String[] currentHand)
		{
			for (int i = 0; i < 5 && i < currentHand.length; i++)
			{
				int rowIndex = i % 5;
				if (rowIndex < allInRows.size())
				{
					AllInRow row = allInRows.get(rowIndex);
					row.setHand(currentHand[i]);
				}
			}

		}

		/**
		 * Fills each player's odds and finds the highest rounded value; ties are all marked.
		 * Example: 45, 45 and 10 mark players 0 and 1.
		 */
		@Override
		public void oddsChanged(Object updater, double[] odds, Percent[] p)
		{
			// Starts at -1 so the first valid value, even 0, becomes the leader.
			long winningHand = -1;

			List<Integer> winningHandIndices = new ArrayList<Integer>();

			for (int i = 0; i < odds.length; i++)
			{
				int rowIndex = i % 5;
				boolean secondColumn = i / 5 > 0;
				if (rowIndex < allInRows.size())
				{
					AllInRow row = allInRows.get(rowIndex);

					long roundedOdds = Math.round(odds[i]);
					if (secondColumn)
					{
						row.setOdds2(roundedOdds == -1 ? "" : roundedOdds + "%");
						row.setOdds2p(p[i]);
					}
					else
					{
						row.setOdds1(roundedOdds == -1 ? "" : roundedOdds + "%");
						row.setOdds1p(p[i]);
					}
					// A higher value replaces the leader list; an equal one is added to it.
					if (roundedOdds != -1 && roundedOdds >= winningHand)
					{
						if (roundedOdds > winningHand)
						{
							winningHandIndices = new ArrayList<Integer>();
						}

						winningHandIndices.add(i);

						winningHand = roundedOdds;
					}
				}
			}

			// All marks are cleared before the leaders are marked again, so a player who drops
			// behind loses the mark.
			for (AllInRow row : allInRows)
			{
				row.clearWinningRow();
			}

			for (int i : winningHandIndices)
			{
				int rowIndex = i % 5;
				boolean secondColumn = i / 5 > 0;
				allInRows.get(rowIndex).setWinningRow(true, secondColumn);
			}
		}

		@Override
		public void pocketQualityChanged(Quality quality)
		{
			MainActivity.this.setPocketQuality(quality);
		}

		@Override
		public void boardRiscChanged(Object updater, Risc risc, String description)
		{
			MainActivity.this.setBoardRisc(risc, description);

		}
	}
}
