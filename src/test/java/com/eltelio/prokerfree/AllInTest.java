/*
 * Robolectric tests of the all-in page. They switch the DraggableLayout to page 2, drive the add
 * and remove buttons and the card picks through the helpers of AppTestSupport, and read the
 * results back from the text cells of each row.
 */
package com.eltelio.prokerfree;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.components.DraggableLayout;
import com.eltelio.prokerlib.components.dialogs.OutsDialog;
import com.eltelio.prokerlib.components.enums.Card;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AllInTest extends AppTestSupport
{
	private LinearLayout rows()
	{
		return (LinearLayout) activity.findViewById(R.id.layout_allin_rows);
	}

	private String cell(int row, int child)
	{
		// In the checks below, column 3 of a row holds the hand description, column 4 the outs and
		// column 5 the equity.
		return ((TextView) ((LinearLayout) rows().getChildAt(row)).getChildAt(child)).getText().toString();
	}

	private void showAllInPage()
	{
		((DraggableLayout) activity.findViewById(R.id.scroll_view)).setSelectedView(2, false);
		// Lets the page switch settle before the check.
		idle(100);
		assertEquals(2, activity.getSelectedView());
	}

	@Test
	public void addsAndRemovesPlayersInOneOrTwoColumns()
	{
		launch();
		showAllInPage();
		// The page starts with two rows.
		assertEquals(2, rows().getChildCount());
		View add = activity.findViewById(R.id.button_add_all_in_player);
		View remove = activity.findViewById(R.id.button_remove_all_in_player);
		for (int i = 0; i < 4; i++)
			add.performClick();
		// Six players: five rows split into two columns, the second column shown on row 0 only.
		assertEquals(5, rows().getChildCount());
		LinearLayout first = (LinearLayout) rows().getChildAt(0);
		assertEquals(View.VISIBLE, first.getChildAt(1).getVisibility());
		assertEquals("6", ((TextView) ((LinearLayout) first.getChildAt(1)).getChildAt(0)).getText().toString());
		assertEquals(View.INVISIBLE, ((LinearLayout) rows().getChildAt(1)).getChildAt(1).getVisibility());
		for (int i = 0; i < 6; i++)
			add.performClick();
		assertEquals(View.VISIBLE, ((LinearLayout) rows().getChildAt(4)).getChildAt(1).getVisibility());
		for (int i = 0; i < 5; i++)
			remove.performClick();
		assertEquals("back to one column", 7, ((LinearLayout) rows().getChildAt(0)).getChildCount());
		for (int i = 0; i < 5; i++)
			remove.performClick();
		assertEquals(2, rows().getChildCount());
	}

	@Test
	public void equityHandsAndOutsPerPlayer()
	{
		launch();
		showAllInPage();
		// The first two picks fill my hand, and the next two fill the second player's hand.
		pick(Card.Hearts_a);
		pick(Card.Hearts_k);
		pick(Card.Spades_q);
		pick(Card.Clubs_q);
		assertEquals("player 1 mirrors my hand", Card.Hearts_a, card(R.id.hole_card_1).getCurrentCard());
		// The equities appear later, so the test waits until both cells end with a percent sign.
		waitFor("equities", () -> cell(0, 5).endsWith("%") && cell(1, 5).endsWith("%"));
		int first = Integer.parseInt(cell(0, 5).replace("%", ""));
		int second = Integer.parseInt(cell(1, 5).replace("%", ""));
		// The tolerance of 1 allows for the rounding of each share.
		assertEquals(100, first + second, 1);
		// Queens are ahead of ace-king before the flop.
		assertTrue(second > first);
		pick(Card.Hearts_2);
		pick(Card.Hearts_7);
		pick(Card.Clubs_9);
		pick(Card.Spades_3);
		assertEquals(Card.Spades_3, card(R.id.allin_board_card_4).getCurrentCard());
		// On the turn eight cards are seen, each counted once: 15 outs (nine hearts, three aces, three
		// kings) of 44 unseen.
		waitFor("outs", () -> cell(0, 4).equals("15 - 34%"));
		assertEquals("One pair, Queens", cell(1, 3));
		((LinearLayout) rows().getChildAt(0)).getChildAt(4).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof OutsDialog);
		idle(100);
		LinearLayout outs = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.layout_outs_cards);
		int cards = 0;
		// The dialog lays its cards out in rows, so the children of each row are summed.
		for (int i = 0; i < outs.getChildCount(); i++)
			cards += ((LinearLayout) outs.getChildAt(i)).getChildCount();
		assertEquals(15, cards);
	}
}
