/*
 * Tests moving around the app: the hand-ranking page and its description dialog, undo and new hand
 * from selector corners and swipes, and ending a selection by swiping across the suits. It also
 * covers a pager built in code, every options-menu entry and paging through the quick intro and
 * the tutorial until they close. started reads the started activities from the shadow's queue and
 * also covers intents that carry only a data URI.
 */
package com.eltelio.prokerfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.activities.OddsViewConfigurationActivity;
import com.eltelio.prokerlib.activities.QuickIntroActivity;
import com.eltelio.prokerlib.activities.SettingsActivity;
import com.eltelio.prokerlib.activities.TutorialActivity;
import com.eltelio.prokerlib.components.CardImageView;
import com.eltelio.prokerlib.components.DraggableLayout;
import com.eltelio.prokerlib.components.DraggableView;
import com.eltelio.prokerlib.components.SelectorImageView;
import com.eltelio.prokerlib.components.dialogs.AboutDialog;
import com.eltelio.prokerlib.components.dialogs.HandDescriptionDialog;
import com.eltelio.prokerlib.components.enums.Card;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class NavigationTest extends AppTestSupport
{
	private String started()
	{
		Intent next = shadowOf(activity).getNextStartedActivity();
		// An explicit intent gives its class name; a store link has no component and gives its
		// data string.
		return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
	}

	@Test
	public void handsRankingRowOpensItsDescription()
	{
		launch();
		((DraggableLayout) activity.findViewById(R.id.scroll_view)).setSelectedView(0, false);
		idle(100);
		// The first page, the hand-ranking list, is selected and settled before a row is clicked.
		activity.findViewById(R.id.hand_flush).performClick();
		HandDescriptionDialog dialog = (HandDescriptionDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.hand_flush), ((TextView) dialog.findViewById(R.id.hand_name)).getText().toString());
		assertEquals(activity.getString(R.string.hand_flush_description),
				((TextView) dialog.findViewById(R.id.hand_description)).getText().toString());
		// The flush example's first card is the king of diamonds.
		assertEquals(Card.Diamonds_k, ((CardImageView) dialog.findViewById(R.id.hand_card1)).getCurrentCard());
	}

	@Test
	public void undoAndNewHandFromCornersAndSwipes()
	{
		launch();
		pick(Card.Spades_a);
		pick(Card.Hearts_a);
		pick(Card.Clubs_2);
		tapCorner(45);
		tapCorner(45);
		assertNull("undo clears the last card", card(R.id.board_card_1).getCurrentCard());
		// The undo removed only the board card, and both hole cards remain.
		assertEquals(Card.Hearts_a, card(R.id.hole_card_2).getCurrentCard());
		int w = selector().getWidth(), h = selector().getHeight();
		// A left-to-right swipe across the middle undoes one more card, here the second hole card.
		swipe(new float[] { 5, h / 2f }, new float[] { w - 5, h / 2f });
		assertNull("swipe right undoes", card(R.id.hole_card_2).getCurrentCard());
		pick(Card.Hearts_k);
		tapCorner(315);
		assertNull("new hand", card(R.id.hole_card_1).getCurrentCard());
		// The new hand empties the hole cards and highlights the first for the next pick.
		assertTrue(card(R.id.hole_card_1).isHighlight());
		// Two hole cards, a three-card flop and a turn, so the swipe right after them removes the
		// turn and leaves a flop for the outs.
		pick(Card.Hearts_k);
		pick(Card.Hearts_q);
		pick(Card.Hearts_2);
		pick(Card.Clubs_7);
		pick(Card.Spades_9);
		pick(Card.Diamonds_3);
		swipe(new float[] { 5, h / 2f }, new float[] { w - 5, h / 2f });
		waitFor("outs", () -> !text(R.id.txt_outs).isEmpty());
		// Swiping right to left across the middle starts a new hand.
		swipe(new float[] { w - 5, h / 2f }, new float[] { 5, h / 2f });
		assertNull("swipe left starts a new hand", card(R.id.hole_card_1).getCurrentCard());
		waitFor("outs cleared by the new hand", () -> text(R.id.txt_outs).isEmpty());
		// A swipe up from the bottom edge opens the configuration screen.
		swipe(new float[] { w / 2f, h - 2 }, new float[] { w / 2f, 2 });
		assertEquals(OddsViewConfigurationActivity.class.getName(), started());
	}

	@Test
	public void swipeThroughTheSuitsEndsTheSelection()
	{
		launch();
		ViewGroup overlay = view(activity, R.id.activity_overlay);
		int shown = overlay.getChildCount();
		// From the ace down across the spades into the diamonds, where a hover card shows.
		swipe(point(valueAngle(14), 0.95), point(180, 0.45));
		assertFalse(((SelectorImageView) selector()).isSelectionInProgres());
		// The overlay is back to the child count it had before the swipe.
		assertEquals("the hover card is gone", shown, overlay.getChildCount());
	}

	@Test
	public void pagerMadeInCodeHasNoTitleBar()
	{
		launch();
		DraggableLayout pager = new DraggableLayout(activity);
		LinearLayout pages = new LinearLayout(activity);
		// The page is a DraggableView made with a null attribute set, placed inside a
		// LinearLayout, the same structure pagesThrough reads from the real pagers.
		pages.addView(new DraggableView(activity, null));
		pager.addView(pages);
		((ViewGroup) view(activity, R.id.activity_overlay)).addView(pager);
		// Without a title bar the pager still reports the first page as selected.
		assertEquals(0, pager.getSelectedView());
	}

	@Test
	public void optionsMenu()
	{
		launch();
		shadowOf(activity).clickMenuItem(R.id.menu_odds_view_configuration);
		assertEquals(OddsViewConfigurationActivity.class.getName(), started());
		shadowOf(activity).clickMenuItem(R.id.menu_settings);
		assertEquals(SettingsActivity.class.getName(), started());
		shadowOf(activity).clickMenuItem(R.id.menu_quick_intro);
		assertEquals(QuickIntroActivity.class.getName(), started());
		shadowOf(activity).clickMenuItem(R.id.menu_tutorial);
		assertEquals(TutorialActivity.class.getName(), started());
		shadowOf(activity).clickMenuItem(R.id.menu_rate);
		assertEquals("market://details?id=com.eltelio.prokerfree", started());
		shadowOf(activity).clickMenuItem(R.id.menu_upgrade);
		assertEquals("market://details?id=com.eltelio.proker", started());
		shadowOf(activity).clickMenuItem(R.id.menu_about);
		AboutDialog about = (AboutDialog) ShadowDialog.getLatestDialog();
		// The version name with the version code in brackets; the code matches the 12 that
		// LaunchTest expects.
		assertEquals("1.2 (12)", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
		assertEquals(activity.getString(R.string.app_name_free_long), ((TextView) about.findViewById(R.id.app_name)).getText().toString());
		shadowOf(activity).clickMenuItem(R.id.menu_exit);
		assertTrue(activity.isFinishing());
	}

	private void pagesThrough(Activity pager, int scrollerId)
	{
		DraggableLayout scroller = (DraggableLayout) pager.findViewById(scrollerId);
		LinearLayout pages = (LinearLayout) scroller.getChildAt(0);
		// The first child of each page but the last advances to the next page; for a single-page
		// scroller the loop does nothing and only the closing tap runs.
		for (int i = 0; i < scroller.getNumberOfViews() - 1; i++)
		{
			((LinearLayout) pages.getChildAt(i)).getChildAt(0).performClick();
			// 300 ms lets the page change settle before the selected index is read.
			idle(300);
			assertEquals(i + 1, scroller.getSelectedView());
			assertFalse(pager.isFinishing());
		}
		((LinearLayout) pages.getChildAt(scroller.getNumberOfViews() - 1)).getChildAt(0).performClick();
		// The first child of the last page finishes the activity instead of paging.
		assertTrue("the last tap closes", pager.isFinishing());
	}

	@Test
	public void quickIntroAndTutorialPageOn()
	{
		pagesThrough(Robolectric.buildActivity(QuickIntroActivity.class).setup().get(), R.id.intro_scroller);
		pagesThrough(Robolectric.buildActivity(TutorialActivity.class).setup().get(), R.id.tutorial_scroller);
	}
}
