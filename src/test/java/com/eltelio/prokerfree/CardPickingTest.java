/*
 * Checks through the selector that picked cards fill the hole and board slots in order, that a
 * card already on the table is refused, and that tapping a slot sends the next pick there.
 */
package com.eltelio.prokerfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.components.dialogs.PopupDialog;
import com.eltelio.prokerlib.components.enums.Card;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CardPickingTest extends AppTestSupport
{
	@Test
	public void picksCardsInTurnAndRefusesUsedOnes()
	{
		launch();
		pick(Card.Spades_a);
		pickSuitFirst(Card.Hearts_k);
		assertEquals(Card.Spades_a, card(R.id.hole_card_1).getCurrentCard());
		assertEquals(Card.Hearts_k, card(R.id.hole_card_2).getCurrentCard());
		// Once both hole cards are set, the highlight moves to the first board card, where the
		// next pick lands.
		assertTrue(card(R.id.board_card_1).isHighlight());
		pick(Card.Spades_a);
		// Because the repeated ace of spades is refused, the five picks that follow fill board
		// cards one to five.
		assertNull("a card already used is refused", card(R.id.board_card_1).getCurrentCard());
		pick(Card.Clubs_2);
		pick(Card.Diamonds_10);
		pick(Card.Hearts_j);
		pick(Card.Clubs_q);
		pick(Card.Diamonds_5);
		assertEquals(Card.Clubs_2, card(R.id.board_card_1).getCurrentCard());
		assertEquals(Card.Clubs_q, card(R.id.board_card_4).getCurrentCard());
		assertEquals(Card.Diamonds_5, card(R.id.board_card_5).getCurrentCard());
	}

	@Test
	public void tappingACardSlotHighlightsIt()
	{
		launch();
		card(R.id.board_card_3).performClick();
		assertTrue(card(R.id.board_card_3).isHighlight());
		assertFalse(card(R.id.hole_card_1).isHighlight());
		// Tapping a slot also opens a PopupDialog, and the next pick still reaches the tapped
		// third board card.
		assertTrue(ShadowDialog.getLatestDialog() instanceof PopupDialog);
		pick(Card.Clubs_7);
		assertEquals(Card.Clubs_7, card(R.id.board_card_3).getCurrentCard());
	}
}
