/*
 * Builds the settings screen from the preferences XML resource, and the platform writes each
 * edited value to the default shared preferences.
 */
package com.eltelio.prokerlib.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.eltelio.prokerlib.R;

/**
 * The settings screen. Its values live in the default shared preferences, so the main screen,
 * which listens to those, applies each change at once.
 */
public class SettingsActivity extends PreferenceActivity
{
	/**
	 * addPreferencesFromResource is deprecated on PreferenceActivity, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
