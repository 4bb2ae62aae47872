package com.eltelio.prokerlib.threads.interfaces;

import com.eltelio.prokerlib.activities.OddsViewConfigurationActivity;
import com.eltelio.prokerlib.components.PercentIndicator;

/**
 * 
 * Listener of My Hand Odds View
 *
 */
public interface IMyHandOddsUpdaterListener {

	/**
	 * Method called whenever there is need to update View.
	 * Executed on UI thread, so there is no need to synchronize on this thread to update UI.
	 * 
	 * @param sender who called this method (updater)
	 * @param type what type of odds is that
	 * @param result calculated odds value
	 * @param indicatorLevel rate of winning hands
	 */
	public void oddsChanged(Object sender, OddsViewConfigurationActivity.OddsType type, double result, PercentIndicator.Percent indicatorLevel);

}
