/*
 * Static helpers that scan one pocket, a board and any number of further pockets for cards that
 * have a suit. One counts those cards slot by slot; the other collects them into a set, so the two
 * results can differ when the same card sits in more than one slot.
 */
package com.eltelio.prokerlib.components.models;

import com.eltelio.prokerlib.components.enums.Card;
import com.eltelio.prokerlib.components.models.BoardModel.BoardCard;
import com.eltelio.prokerlib.components.models.PocketModel.PocketCard;

import java.util.HashSet;
import java.util.Set;

public class ModelHelper {

	/**
	 * pocket and board must be non-null, as must each element of allInModels. Example: two pocket
	 * cards plus a full flop give 5.
	 */
	public static int getNumSelectedCards(final PocketModel pocket, final BoardModel board, final PocketModel... allInModels) {
		int result = 0;
		
		if (pocket.isPocketCardSelected(PocketCard.PocketCard1)) {
			result++;
		}
		if (pocket.isPocketCardSelected(PocketCard.PocketCard2)) {
			result++;
		}
		if (board.isBoardCardSelected(BoardCard.FlopCard1)) {
			result++;
		}
		if (board.isBoardCardSelected(BoardCard.FlopCard2)) {
			result++;
		}
		if (board.isBoardCardSelected(BoardCard.FlopCard3)) {
			result++;
		}
		if (board.isBoardCardSelected(BoardCard.Turn)) {
			result++;
		}
		if (board.isBoardCardSelected(BoardCard.River)) {
			result++;
		}
		
		// A null array, or the empty one varargs gives when no extra arguments are passed, is
		// skipped.
		if (allInModels != null) {
			for (final PocketModel allInPocket : allInModels) {
				if (allInPocket.isPocketCardSelected(PocketModel.PocketCard.PocketCard1)) {
					result++;
				}
				if (allInPocket.isPocketCardSelected(PocketModel.PocketCard.PocketCard2)) {
					result++;
				}
			}
		}
		
		return result;
	}
	
	
	/**
	 * Equal cards are stored once, so the set's size can be smaller than getNumSelectedCards; an
	 * empty set means nothing is selected.
	 */
	public static Set<Card> getSelectedCards(final PocketModel pocket, final BoardModel board, final PocketModel... allInModels) {
		final Set<Card> result = new HashSet<Card>();
		
		if (pocket.isPocketCardSelected(PocketCard.PocketCard1)) {
			result.add(pocket.getPocketCard(PocketCard.PocketCard1));
		}
		if (pocket.isPocketCardSelected(PocketCard.PocketCard2)) {
			result.add(pocket.getPocketCard(PocketCard.PocketCard2));
		}
		if (board.isBoardCardSelected(BoardCard.FlopCard1)) {
			result.add(board.getBoardCard(BoardCard.FlopCard1));
		}
		if (board.isBoardCardSelected(BoardCard.FlopCard2)) {
			result.add(board.getBoardCard(BoardCard.FlopCard2));
		}
		if (board.isBoardCardSelected(BoardCard.FlopCard3)) {
			result.add(board.getBoardCard(BoardCard.FlopCard3));
		}
		if (board.isBoardCardSelected(BoardCard.Turn)) {
			result.add(board.getBoardCard(BoardCard.Turn));
		}
		if (board.isBoardCardSelected(BoardCard.River)) {
			result.add(board.getBoardCard(BoardCard.River));
		}
		
		if (allInModels != null) {
			for (final PocketModel allInPocket : allInModels) {
				if (allInPocket.isPocketCardSelected(PocketModel.PocketCard.PocketCard1)) {
					result.add(allInPocket.getPocketCard(PocketCard.PocketCard1));
				}
				if (allInPocket.isPocketCardSelected(PocketModel.PocketCard.PocketCard2)) {
					result.add(allInPocket.getPocketCard(PocketCard.PocketCard2));
				}
			}
		}
		
		return result;
	}
}
