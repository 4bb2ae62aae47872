package com.eltelio.prokerlib.threads.interfaces;

import com.eltelio.prokerlib.components.RiscIndicator;

/**
 * 
 * Listener of Board Rating View
 *
 */
public interface IMyHandBoardRiscUpdaterListener {
	
	/**
	 * Method called whenever there is need to update View.
	 * Executed on UI thread, so there is no need to synchronize on this thread to update UI.
	 * 
	 * @param sender who called this method (updater)
	 * @param risc indicator to be showed
	 * @param description risc description to be showed
	 */
	public void boardRiscChanged(Object sender, RiscIndicator.Risc risc, String description);

}
