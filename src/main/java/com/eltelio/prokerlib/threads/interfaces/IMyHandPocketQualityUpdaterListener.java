package com.eltelio.prokerlib.threads.interfaces;

import com.eltelio.prokerlib.components.QualityIndicator;

/**
 * 
 * Listener of Pocket Qualty View
 *
 */
public interface IMyHandPocketQualityUpdaterListener {

	/**
     * Method called whenever there is need to update View.
     * Executed on UI thread, so there is no need to synchronize on this thread to update UI.
     * 
     * @param quality indicator containing quality class and description
     */
	public void pocketQualityChanged(QualityIndicator.Quality quality);
	
}
