/*
 * Gives every subclass the default shared preferences, with the activity registered as their
 * change listener from onCreate until onDestroy, so overriding onSharedPreferenceChanged is enough
 * to react to settings. The two registerStat overloads only write one line under the log tag
 * STATS, with the fields joined by spaces.
 */
package com.eltelio.prokerlib.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Parent of the app's screens: gives them the default shared preferences, tells them of every
 * change to those, and records usage statistics.
 */
public class BaseActivity extends Activity implements OnSharedPreferenceChangeListener
{
	/**
	 * Null until onCreate has run, so subclasses must not read it earlier.
	 */
	protected SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferences.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onDestroy()
	{
		// Unregistering before super.onDestroy stops changes from reaching an activity that is
		// being torn down.
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	public SharedPreferences getPreferences()
	{
		return preferences;
	}

	/**
	 * Called on the UI thread whenever a preference changes; subclasses apply what they use.
	 */
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key)
	{
	}

	/**
	 * There is no analytics service here: the event is written to the log.
	 */
	public void registerStat(String category, String action, String label)
	{
		Log.i("STATS", category + " " + action + " " + label);
	}

	public void registerStat(String category, String action, String label, long value)
	{
		Log.i("STATS", category + " " + action + " " + label + " " + value);
	}
}
