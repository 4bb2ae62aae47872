package com.eltelio.prokerlib.threads.interfaces;

import com.eltelio.prokerlib.components.enums.Card;
import com.eltelio.prokerlib.holdemhand.Hand;

import java.util.List;

/**
 * 
 * Listener of Pocket Outs View
 *
 */
public interface IMyHandOutsUpdaterListener {

	/**
	 * Method called whenever there is need to update View.
	 * Executed on UI thread, so there is no need to synchronize on this thread to update UI.
	 * 
	 * @param outs amount of outs for hand
	 * @param percent value based on outs
	 * @param cards table that class is predicting
	 */
	public void outsChanged(int outs, double percent, List<Card> cards);
	
	/**
	 * Method used to notify View that hand changed.
	 * 
	 * @param handName
	 * @param type of current hand
	 */
	public void currentHandChanged(String handName, Hand.HandTypes type);
}
