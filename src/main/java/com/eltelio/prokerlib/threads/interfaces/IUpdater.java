package com.eltelio.prokerlib.threads.interfaces;

import com.eltelio.prokerlib.activities.MainActivity;

/**
 * Base interface of updaters. Provides lifecycler-callback methods.
 * 
 */
public interface IUpdater {

	/**
	 * Used to add listener to updater
	 * 
	 * @param listener
	 */
	public void addListener(Object listener);
	
	/**
	 * Used to remove listener from updater
	 * 
	 * @param listener
	 */
	public void removeListener(Object listener);

	/**
	 * Called to inform the updater to resume all work.
	 */
	public void resume();
	
	/**
	 * Called to inform the updater to pause. Will stop some
	 * work to avoid spending too much time in background.
	 */
	public void pause();
	
	/**
	 * Clean all data
	 */
	public void reset();
	
	/**
	 * Used to start thread
	 */
	public void start();
	
	
	/**
	 * Used to stop thread
	 */
	public void stop();
	
	/**
	 * Used to notify that there is need to refresh an UI
	 */
	public void notifyChange();
	
	/**
	 * Used to enable/disable updater
	 * 
	 * @param enabled is updater running after call to this method
	 */
	public void setEnabled(boolean enabled);
	
	/**
	 * Necessary as updater is persistent and can outlive activity
	 * and needs updated reference for proper work
	 * 
	 * @param activity
	 */
	public void setActivity(MainActivity activity);
	
}
