/*
 * Tests the my hand page as a user fills it through the selector. It covers the pocket nickname
 * and its details, the flying nickname animation, pocket quality, opponents and the odds cells. It
 * also covers outs with the current hand, pot and pot odds, board risk and starting a new hand.
 * Many results are computed on other threads, so those checks go through waitFor rather than
 * asserting straight after a pick. launchWithFlushDraw builds the shared position for the outs and
 * pot tests.
 */
package com.eltelio.prokerfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.activities.MainActivity;
import com.eltelio.prokerlib.activities.OddsViewConfigurationActivity;
import com.eltelio.prokerlib.components.NickNameTextView;
import com.eltelio.prokerlib.components.QualityIndicator;
import com.eltelio.prokerlib.components.QualityIndicator.Quality;
import com.eltelio.prokerlib.components.RiscIndicator;
import com.eltelio.prokerlib.components.RiscIndicator.Risc;
import com.eltelio.prokerlib.components.dialogs.NicknameDetailsDialog;
import com.eltelio.prokerlib.components.dialogs.OddsDetailsDialog;
import com.eltelio.prokerlib.components.dialogs.PopupDialog;
import com.eltelio.prokerlib.components.enums.Card;
import com.eltelio.prokerlib.holdemhand.NickName;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyHandTest extends AppTestSupport
{
	/**
	 * Corner angles as tapCorner takes them: top left, bottom right and top right.
	 */
	private static final double CLEAR_LAST = 45, ENTER_POT = 225, NEW_HAND = 315;

	/** Ace-king of hearts on a flop of two hearts: 15 outs of 47 unseen cards. */
	private void launchWithFlushDraw()
	{
		launch();
		pick(Card.Hearts_a);
		pick(Card.Hearts_k);
		pick(Card.Hearts_2);
		pick(Card.Hearts_7);
		pick(Card.Clubs_9);
		// The nine hearts left plus three aces and three kings make the 15; 15/47 is about 31.9,
		// shown rounded as 32%.
		waitFor("outs", () -> text(R.id.txt_outs).equals("15 - 32%"));
	}

	@Test
	public void showsTheNicknameAndItsDetails()
	{
		launch();
		pick(Card.Spades_a);
		pick(Card.Hearts_a);
		assertTrue(text(R.id.lbl_current_hand_nickname).length() > 0);
		// The label's tag holds the NickName it shows, so its text can be compared with the label.
		NickName nick = (NickName) activity.findViewById(R.id.lbl_current_hand_nickname).getTag();
		assertEquals(nick.getNickname(), text(R.id.lbl_current_hand_nickname));
		activity.findViewById(R.id.pocket_quality).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof NicknameDetailsDialog);
		LinearLayout details = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_view);
		// The first row of the details shows 20 and 1 in its second and fifth children, and the
		// row below repeats the nickname.
		assertEquals("20", ((TextView) ((LinearLayout) details.getChildAt(0)).getChildAt(1)).getText().toString());
		assertEquals("1", ((TextView) ((LinearLayout) details.getChildAt(0)).getChildAt(4)).getText().toString());
		assertEquals(nick.getNickname(), ((TextView) details.getChildAt(1)).getText().toString());
	}

	@Test
	public void flyingNicknameWithAnimations()
	{
		preferences().edit().putBoolean(MainActivity.PREF_KEY_ANIMATIONS, true).commit();
		launch();
		pick(Card.Spades_k);
		// The same slide as pick(Card.Hearts_k) but without its 300 ms idle, so the polling below
		// can catch the nickname in flight.
		touch(point(valueAngle(13), 0.75), point(HEARTS, 0.25), point(HEARTS, 0.25));
		RelativeLayout overlay = (RelativeLayout) activity.findViewById(R.id.activity_overlay);
		boolean flew = false;
		for (int i = 0; i < 100 && !flew; i++)
		{
			idle(5);
			// In flight means the last overlay child is a NickNameTextView while the label is
			// still empty; polling 5 ms at a time for up to 500 ms finds that moment.
			flew = overlay.getChildCount() > 0 && overlay.getChildAt(overlay.getChildCount() - 1) instanceof NickNameTextView
					&& text(R.id.lbl_current_hand_nickname).isEmpty();
		}
		assertTrue(flew);
		idle(3000);
		// After three more seconds the flying view is gone and the label carries the nickname.
		assertEquals(0, overlay.getChildCount());
		assertTrue(text(R.id.lbl_current_hand_nickname).length() > 0);
	}

	@Test
	public void ratesThePocketBeforeTheFlop()
	{
		launch();
		pick(Card.Spades_a);
		pick(Card.Hearts_a);
		QualityIndicator quality = (QualityIndicator) activity.findViewById(R.id.pocket_quality);
		waitFor("pocket quality", () -> quality.getQuality() == Quality.Best);
		pick(Card.Clubs_2);
		// A board card turns the pocket rating back to unknown.
		waitFor("no quality with a board card", () -> quality.getQuality() == Quality.Unknown);
	}

	@Test
	public void opponentsFromTheRing()
	{
		launch();
		tapNumber(5);
		// Tapping a ring number outside pot entry sets the number of opponents.
		assertEquals("5", text(R.id.txt_num_players));
		activity.findViewById(R.id.txt_num_players).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof PopupDialog);
		assertEquals(activity.getString(R.string.help_opponents_title),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_title)).getText().toString());
	}

	@Test
	public void oddsCellsComputeAndOpenDetails()
	{
		launch();
		tapNumber(1);
		pick(Card.Spades_a);
		pick(Card.Hearts_a);
		// A range, not an exact figure, is accepted for aces against one opponent.
		waitFor("odds of aces against one random hand", () -> percent(R.id.odds_1) >= 80 && percent(R.id.odds_1) <= 90);
		activity.findViewById(R.id.odds_1).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof OddsDetailsDialog);
		// The third child of the details dialog's content holds the text that comes to mention the
		// deals played.
		waitFor("odds details", () -> ((TextView) ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_view))
				.getChildAt(2)).getText().toString().contains("deals played"));
		// An empty cell's add button opens the configuration screen.
		activity.findViewById(R.id.odds_2).findViewById(R.id.odds_cell_button_add).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(OddsViewConfigurationActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void outsAndTheCurrentHand()
	{
		launchWithFlushDraw();
		// Ace-king with no pair on this flop counts only as ace high.
		assertEquals("High card, Ace", text(R.id.lbl_current_hand));
		LinearLayout outs = (LinearLayout) activity.findViewById(R.id.layout_outs_cards);
		// Outs cards sit in several row layouts, so their children are summed.
		int cards = 0;
		for (int i = 0; i < outs.getChildCount(); i++)
			cards += ((LinearLayout) outs.getChildAt(i)).getChildCount();
		assertEquals(15, cards);
		LinearLayout highCard = (LinearLayout) activity.findViewById(R.id.hand_high_card);
		// In the hand ranking, the last child of the high card row is visible and that of the pair
		// row invisible, which marks the made hand.
		assertEquals(View.VISIBLE, highCard.getChildAt(highCard.getChildCount() - 1).getVisibility());
		LinearLayout pair = (LinearLayout) activity.findViewById(R.id.hand_one_pair);
		assertEquals(View.INVISIBLE, pair.getChildAt(pair.getChildCount() - 1).getVisibility());
	}

	@Test
	public void potAndPotOdds()
	{
		launchWithFlushDraw();
		tapCorner(ENTER_POT);
		tapNumber(1);
		tapNumber(10);
		tapNumber(10);
		// After the pot corner, ring taps enter digits: 1, then 10 twice as zeros, giving 100.
		assertEquals("100", text(R.id.txt_pot));
		activity.findViewById(R.id.txt_num_players).performClick();
		// Clicking the opponents field changes the count to 2 here.
		assertEquals("2", text(R.id.txt_num_players));
		// Pot odds first follow the 32% outs figure.
		waitFor("pot odds from the outs", () -> text(R.id.txt_pot_odds).equals("32"));
		activity.findViewById(R.id.odds_1).performLongClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.odds_1).findViewById(R.id.odds_cell_pot_odds_selection_bar).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.outs_pot_odds_base).getVisibility());
		// After a long click, the first odds cell becomes the source of the pot odds. Its
		// selection bar shows, the outs marker hides, and the pot odds equal that cell's percent.
		waitFor("pot odds from the odds cell", () -> percent(R.id.odds_1) > 0 && text(R.id.txt_pot_odds).equals("" + percent(R.id.odds_1)));
	}

	@Test
	public void boardRiskAndItsResetWhenTheFlopIsUndone()
	{
		launch();
		// The first two picks fill the hole cards, so the ace, king and queen of hearts make the
		// flop.
		pick(Card.Clubs_2);
		pick(Card.Diamonds_3);
		pick(Card.Hearts_a);
		pick(Card.Hearts_k);
		pick(Card.Hearts_q);
		RiscIndicator risc = (RiscIndicator) activity.findViewById(R.id.board_risc);
		waitFor("board risk", () -> risc.getRisc() == Risc.High);
		assertTrue(text(R.id.board_risc_description).contains(activity.getString(R.string.board_risc_flush)));
		tapCorner(CLEAR_LAST);
		// Two taps are made before the third board card is checked empty, as in the undo test of
		// NavigationTest.
		tapCorner(CLEAR_LAST);
		assertNull(card(R.id.board_card_3).getCurrentCard());
		// With fewer than three board cards the risk returns to unknown and its description
		// empties.
		waitFor("risk cleared below three board cards", () -> risc.getRisc() == Risc.Unknown);
		assertEquals("", text(R.id.board_risc_description));
	}

	@Test
	public void newHandClearsTheNicknameDetails()
	{
		launch();
		pick(Card.Spades_a);
		pick(Card.Hearts_a);
		tapCorner(NEW_HAND);
		assertNull(card(R.id.hole_card_1).getCurrentCard());
		activity.findViewById(R.id.lbl_current_hand_nickname).performClick();
		// After a new hand, the nickname label no longer opens the details dialog.
		assertFalse(ShadowDialog.getLatestDialog() instanceof NicknameDetailsDialog);
	}
}
