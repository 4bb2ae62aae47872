package com.eltelio.prokerlib.threads.interfaces;

import com.eltelio.prokerlib.components.PercentIndicator;

/**
 * Listener of Multi-Odds View
 *
 */
public interface IAllInOddsUpdaterListener {
	/**
	 * Method called whenever there is need to update Multi-Odds View.
	 * Executed on UI thread, so there is no need to synchronize on this thread to update UI.
	 * 
	 * @param sender who called this method (updater)
	 * @param results players equities
	 * @param indicatorLevels rates of winning hands
	 */
	public void oddsChanged(Object sender, double[] results, PercentIndicator.Percent[] indicatorLevels);
}
