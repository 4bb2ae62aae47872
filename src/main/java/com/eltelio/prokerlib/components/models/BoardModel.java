/*
 * Holds the five community cards in a fixed array and notifies registered listeners whenever a
 * slot is written. Listeners register for one slot or for All, and each new registration at once
 * receives the current value of its slot, or of all five for All. Reads and writes go through the
 * slot's enum ordinal, and listener bookkeeping and callbacks run under a lock on the listener
 * map.
 */
package com.eltelio.prokerlib.components.models;

import com.eltelio.prokerlib.components.enums.Card;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A container class for the board 'cards' for a texas holdem poker. 
 */
public class BoardModel {

	/**
	 * Indexed by BoardCard ordinal 0 to 4; All has no slot, and null means an empty slot.
	 */
	private Card[] board = new Card[5];
	/**
	 * Listeners keyed by slot; those under All hear about every slot.
	 */
	private Map<BoardCard, List<BoardListener>> listeners = new HashMap<BoardCard, List<BoardListener>>();
	
	public static enum BoardCard {
		FlopCard1,
		FlopCard2,
		FlopCard3,
		Turn,
		River,
		All;
	}
	
	
	public static interface BoardListener {
		
			public void boardUpdated(final BoardCard boardCard, final Card card);
	}

	
	public void addListener(final BoardListener boardListener, final BoardCard boardCard){
		if (boardListener == null || boardCard == null) {
			// no null allow
			return;
		}
		
		synchronized (listeners) {
			if (!listeners.containsKey(boardCard)) {
				listeners.put(boardCard, new ArrayList<BoardListener>());
			}
			// A listener already on this key is not added twice and gets no replay.
			if (!listeners.get(boardCard).contains(boardListener)){
				listeners.get(boardCard).add(boardListener);
				if (boardCard == BoardCard.All) {
					boardListener.boardUpdated(BoardCard.FlopCard1, getBoardCard(BoardCard.FlopCard1));
					boardListener.boardUpdated(BoardCard.FlopCard2, getBoardCard(BoardCard.FlopCard2));
					boardListener.boardUpdated(BoardCard.FlopCard3, getBoardCard(BoardCard.FlopCard3));
					boardListener.boardUpdated(BoardCard.Turn, getBoardCard(BoardCard.Turn));
					boardListener.boardUpdated(BoardCard.River, getBoardCard(BoardCard.River));
				} else {
					boardListener.boardUpdated(boardCard, getBoardCard(boardCard));
				}
			}
		}
	}

	
	public void removeListener(final BoardListener boardListener, final BoardCard boardCard){
		
		synchronized (listeners) {
			if (listeners.containsKey(boardCard) && listeners.get(boardCard).contains(boardListener)) {
				listeners.get(boardCard).remove(boardListener);
			}
		}
	}
	
	
	/**
	 * Slot listeners are called first, then All listeners, so one registered under both keys hears
	 * each change twice.
	 */
	private void notifyListeners(final BoardCard boardCard, final Card card){
		
		synchronized (listeners) {
			if (listeners.containsKey(boardCard)) {
				List<BoardListener> listenerList = listeners.get(boardCard);
				for (final BoardListener listener : listenerList) {
					listener.boardUpdated(boardCard, card);
				}
			}

			if (listeners.containsKey(BoardCard.All)) {
				List<BoardListener> listenerList = listeners.get(BoardCard.All);
				for (final BoardListener listener : listenerList) {
					listener.boardUpdated(boardCard, card);
				}
			}
		}
	}

	
	/**
	 * Returns false and does nothing for null or All; a null card clears the slot, and listeners
	 * are told even if the value did not change.
	 */
	public boolean setBoardCard(final BoardCard boardCard, final Card card){
		boolean set = false;
		if (boardCard != null && boardCard != BoardCard.All) {
			board[boardCard.ordinal()] = card;
			set = true;
			notifyListeners(boardCard, card);
		}
		return set;
	}

	
	public Card getBoardCard(final BoardCard boardCard) {
		if (boardCard != null && boardCard != BoardCard.All) {
			return board[boardCard.ordinal()];
		}
		return null;
	}
	
	
	public boolean isBoardCardSelected(final BoardCard boardCard) {
		// Cards without a suit count as not selected.
		return getBoardCard(boardCard) != null && getBoardCard(boardCard).isCardWithSuit();
	}
	
	
	public boolean isFlopSelected() {
		return getBoardCard(BoardCard.FlopCard1) != null && getBoardCard(BoardCard.FlopCard1).isCardWithSuit()
				&& getBoardCard(BoardCard.FlopCard2) != null && getBoardCard(BoardCard.FlopCard2).isCardWithSuit()
				&& getBoardCard(BoardCard.FlopCard3) != null && getBoardCard(BoardCard.FlopCard3).isCardWithSuit();
	}
	
	
	/**
	 * Produces five separate notifications, one per slot, in board order.
	 */
	public void clear() {
		setBoardCard(BoardCard.FlopCard1, null);
		setBoardCard(BoardCard.FlopCard2, null);
		setBoardCard(BoardCard.FlopCard3, null);
		setBoardCard(BoardCard.Turn, null);
		setBoardCard(BoardCard.River, null);
	}
	
	
	/**
	 * ORs the masks of suited cards only, so a partial board gives a partial mask and an empty one
	 * gives 0.
	 */
	public long getBoardMask() {
		long res = 0L;
		for (int i=0; i<5; i++) {
			if (board[i] != null) {
				if (board[i].isCardWithSuit()) {
					res = res | board[i].getMask();
				}
			}
		}
		return res;
	}
}
