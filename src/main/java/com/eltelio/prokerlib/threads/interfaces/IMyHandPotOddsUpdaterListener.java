package com.eltelio.prokerlib.threads.interfaces;

/**
 * 
 * Listener of Pot Odds View
 *
 */
public interface IMyHandPotOddsUpdaterListener {

	/**
	 * Method called whenever there is need to update View.
	 * Executed on UI thread, so there is no need to synchronize on this thread to update UI.
	 * 
	 * @param result amount of outs that should be required for the current bet size
	 */
	public void potOddsChanged(int result);
}
