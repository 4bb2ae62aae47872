/*
 * Holds the two hole cards in a fixed array and notifies listeners, passing this model along,
 * whenever a slot is written. Registration works per slot or for All and replays the current
 * values to a new listener at once. getPocketMask yields a value only once both cards have a suit,
 * unlike the board, which masks partial selections.
 */
package com.eltelio.prokerlib.components.models;

import com.eltelio.prokerlib.components.enums.Card;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A container class for the pocket cards for a texas holdem poker.
 */
public class PocketModel {
	
	/**
	 * Indexed by PocketCard ordinal 0 or 1; All has no slot, and null means an empty slot.
	 */
	private Card[] pocket = new Card[2];
	private Map<PocketCard, List<PocketListener>> listeners = new HashMap<PocketCard, List<PocketListener>>();
	
	
	public static enum PocketCard {
		PocketCard1,
		PocketCard2,
		All;
	}
	
	
	public static interface PocketListener {
		
			public void pocketUpdated(final PocketModel pocketModel, final PocketCard pocketCard, final Card card);
	}
	
	
	public void addListener(final PocketListener pocketListener, final PocketCard pocketCard){
		if (pocketListener == null || pocketCard == null) {
			// no null allow
			return;
		}
		
		synchronized (listeners) {
			if (!listeners.containsKey(pocketCard)) {
				listeners.put(pocketCard, new ArrayList<PocketListener>());
			}
			// Duplicates are ignored and get no replay; the replay runs under the map lock.
			if (!listeners.get(pocketCard).contains(pocketListener)){
				listeners.get(pocketCard).add(pocketListener);
				if (pocketCard == PocketCard.All) {
					pocketListener.pocketUpdated(this,
							PocketCard.PocketCard1,
							getPocketCard(PocketCard.PocketCard1));
					pocketListener.pocketUpdated(this,
							PocketCard.PocketCard2,
							getPocketCard(PocketCard.PocketCard2));
				} else {
					pocketListener.pocketUpdated(this,
							pocketCard,
							getPocketCard(pocketCard));
				}
			}
		}
	}
	
	
	public void removeListener(final PocketListener pocketListener, final PocketCard pocketCard){
		
		synchronized (listeners) {
			if (listeners.containsKey(pocketCard) && listeners.get(pocketCard).contains(pocketListener)) {
				listeners.get(pocketCard).remove(pocketListener);
			}
		}
	}

	
	/**
	 * Slot listeners first, then All listeners; one registered under both keys is called twice per
	 * change.
	 */
	private void notifyListeners(final PocketCard pocketCard, final Card card){
		
		synchronized (listeners) {
			if (listeners.containsKey(pocketCard)) {
				List<PocketListener> listenerList = listeners.get(pocketCard);
				for (final PocketListener listener : listenerList) {
					listener.pocketUpdated(this, pocketCard, card);
				}
			}
			
			if (listeners.containsKey(PocketCard.All)) {
				List<PocketListener> listenerList = listeners.get(PocketCard.All);
				for (final PocketListener listener : listenerList) {
					listener.pocketUpdated(this, pocketCard, card);
				}
			}
		}
	}
	

	/**
	 * Returns false without effect for null or All; a null card clears the slot, and listeners are
	 * told even when the value does not change.
	 */
	public boolean setPocketCard(final PocketCard pocketCard, final Card card){
		boolean set = false;
		if (pocketCard != null && pocketCard != PocketCard.All) {
			pocket[pocketCard.ordinal()] = card;
			set = true;
			notifyListeners(pocketCard, card);
		}
		return set;
	}
	
	
	public Card getPocketCard(final PocketCard pocketCard) {
		if (pocketCard != null && pocketCard != PocketCard.All) {
			return pocket[pocketCard.ordinal()];
		}
		return null;
	}
	
	
	public boolean isPocketCardSelected(final PocketCard pocketCard) {
		return getPocketCard(pocketCard) != null && getPocketCard(pocketCard).isCardWithSuit();
	}
	
	
	/**
	 * Complete only when both slots hold a card with a suit.
	 */
	public boolean isSelectionComplete() {
		return getPocketCard(PocketCard.PocketCard1) != null && getPocketCard(PocketCard.PocketCard1).isCardWithSuit()
				&& getPocketCard(PocketCard.PocketCard2) != null && getPocketCard(PocketCard.PocketCard2).isCardWithSuit();
	}
	
	
	public long getPocketMask() {
		// With only one card chosen the mask is 0, not that card's mask.
		if (isSelectionComplete()) {
			return pocket[0].getMask() | pocket[1].getMask();
		}
		return 0L;
	}
	
	
	/**
	 * Two notifications, one per slot.
	 */
	public void clear() {
		setPocketCard(PocketCard.PocketCard1, null);
		setPocketCard(PocketCard.PocketCard2, null);
	}
}
