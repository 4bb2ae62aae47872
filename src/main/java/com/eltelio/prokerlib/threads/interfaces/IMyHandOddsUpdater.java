package com.eltelio.prokerlib.threads.interfaces;

import com.eltelio.prokerlib.activities.OddsViewConfigurationActivity;
import com.eltelio.prokerlib.holdemhand.OddsResult;

/**
 * 
 * Provides methods used to execute in most major threads
 *
 */
public interface IMyHandOddsUpdater extends IUpdater {
	
	/**
	 * Returns the latest calculated result of odds.
	 * 
	 * @return latest result instance
	 */
	public OddsResult getLatestResult();
	
	/**
	 * Returns the type of this odds updater
	 * 
	 * @return current type of odds
	 */
	public OddsViewConfigurationActivity.OddsType getOddsType();
}
