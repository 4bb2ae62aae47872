package com.eltelio.prokerlib.threads.interfaces;

import com.eltelio.prokerlib.holdemhand.OddsResult;

/**
 * Provides methods used to check the stability of continuously calculated odds.
 *
 */
public interface IContinuousOddsUpdater {
	
	/**
	 * Check if the last calculations were done on stable data. 
	 * 
	 * @return are odds stable
	 */
	public boolean areOddsStabile();
	
	/**
	 * Returns the latest calculated result of odds.
	 * 
	 * @return latest result instance
	 */
	public OddsResult getLatestResult();

}
