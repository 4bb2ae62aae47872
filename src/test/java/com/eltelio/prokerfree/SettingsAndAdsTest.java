/*
 * Robolectric tests that drive the running main activity from a separately built settings screen
 * and from the own-ad screen. Settings changes must show at once on the main screen's images, its
 * static flags and the wake lock, without the main activity being resumed. The ad test stores a
 * past ad due time and waits it out. It then follows the ad intent through the click, the close
 * and the returned result.
 */
package com.eltelio.prokerfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.widget.ImageView;

import com.eltelio.prokerfree.activities.MainActivity;
import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.activities.OwnAdActivity;
import com.eltelio.prokerlib.activities.SettingsActivity;
import com.eltelio.prokerlib.components.enums.Card;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPowerManager;

public class SettingsAndAdsTest extends AppTestSupport
{
	/**
	 * Compares images by the drawable resource id the shadow recorded, not by pixels.
	 */
	private static int imageOf(ImageView view)
	{
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/**
	 * setChecked also persists the value, and that stored value is what the running main activity
	 * reacts to; a key missing from the screen fails with a NullPointerException.
	 */
	@SuppressWarnings("deprecation")
	private static void set(PreferenceActivity settings, String key, boolean value)
	{
		((CheckBoxPreference) settings.findPreference(key)).setChecked(value);
	}

	@Test
	public void settingsApplyToTheMainScreenAtOnce()
	{
		launch();
		pick(Card.Clubs_2);
		assertEquals(R.drawable.card_c2, imageOf(card(R.id.hole_card_1)));
		assertEquals(R.drawable.card_selector, imageOf((ImageView) activity.findViewById(R.id.selector_background)));
		// Built while the main activity stays resumed, so every assertion below checks a change
		// that was applied at once.
		PreferenceActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		set(settings, MainActivity.PREF_KEY_FOUR_COLOR_CARDS, true);
		assertEquals(R.drawable.card4_c2, imageOf(card(R.id.hole_card_1)));
		assertEquals(R.drawable.card_selector_4colors, imageOf((ImageView) activity.findViewById(R.id.selector_background)));
		set(settings, MainActivity.PREF_KEY_ANIMATIONS, true);
		assertTrue(MainActivity.ANIMATIONS_ENABLED);
		set(settings, MainActivity.PREF_KEY_HAPTIC_FEEDBACK, false);
		assertFalse(MainActivity.HAPTIC_FEEDBACK_ENABLED);
		set(settings, MainActivity.PREF_KEY_SCREEN_LOCK, true);
		// Each toggle is expected to acquire or release the most recently created wake lock.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		set(settings, MainActivity.PREF_KEY_SCREEN_LOCK, false);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void anAdFollowsTheNextNewHandOnceItsTimerRanOut() throws Exception
	{
		launch();
		// The first resume waits the full timeout; a later one takes the stored due time, and one
		// already past becomes ten seconds from then.
		preferences().edit().putLong(MainActivity.PREF_KEY_AD_TIMEOUT, System.currentTimeMillis() - 1000).commit();
		controller.pause().resume();
		tapCorner(315);
		assertNull("no ad before the timer ran out", shadowOf(activity).getNextStartedActivity());
		// Half a second beyond the ten-second due time set on resume.
		Thread.sleep(10500);
		tapCorner(315);
		Intent ad = shadowOf(activity).getNextStartedActivity();
		assertEquals(OwnAdActivity.class.getName(), ad.getComponent().getClassName());

		Activity ownAd = Robolectric.buildActivity(OwnAdActivity.class, ad).setup().get();
		ownAd.findViewById(R.id.ad).performClick();
		assertTrue(MainActivity.clickedOwnAd);
		assertEquals("market://details?id=com.eltelio.proker", shadowOf(ownAd).getNextStartedActivity().getDataString());
		ownAd.findViewById(R.id.ad_close_button).performClick();
		assertTrue(ownAd.isFinishing());
		// The two activities are built apart, so the test hands the cancelled result back itself.
		shadowOf(activity).receiveResult(ad, Activity.RESULT_CANCELED, null);
		assertTrue("the next ad is due later", preferences().getLong(MainActivity.PREF_KEY_AD_TIMEOUT, 0) > System.currentTimeMillis() + 60000);
	}
}
