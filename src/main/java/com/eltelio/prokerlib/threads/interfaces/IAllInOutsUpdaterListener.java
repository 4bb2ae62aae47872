package com.eltelio.prokerlib.threads.interfaces;

/**
 * Listener of All-In Outs View
 *
 */
public interface IAllInOutsUpdaterListener {
	/**
	 * Method called whenever there is need to update All-In Outs View.
	 * Executed on UI thread, so there is no need to synchronize on this thread to update UI.
	 * 
	 * @param outs amount of outs in the current all-in hand for each enabled all-in card
	 * @param percents percent values based on outs
	 */
	public void outsChanged(int[] outs, double[] percents);
	
	/**
	 * Method used to notify View that all-in hand changed.
	 * 
	 * @param handName
	 */
	public void currentHandChanged(String[] handName);
}
