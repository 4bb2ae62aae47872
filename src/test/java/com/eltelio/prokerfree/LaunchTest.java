/*
 * Tests behaviour tied to launches: the quick intro offered on a first launch, the request to
 * rate, the new-features notice after a version change, pressing back twice to exit and the usage
 * statistics. Launch counts, the stored version code and the rated flag live in the default
 * preferences that each launch reads.
 */
package com.eltelio.prokerfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.eltelio.prokerfree.activities.MainActivity;
import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.activities.QuickIntroActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends AppTestSupport
{
	private AlertDialog latestAlert()
	{
		// The most recent dialog shown, or null when none was shown. It carries over between
		// launches within one test, so comparing it by identity tells whether a launch showed a
		// new one.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private void press(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		// Lets the work posted by the click run before its effects are checked.
		idle(10);
	}

	@Test
	public void firstLaunchOffersTheQuickIntroOnce()
	{
		// launchAsIs leaves the tutorial preference unset, which is what makes this a first
		// launch.
		launchAsIs();
		assertEquals(1, activity.getSelectedView());
		AlertDialog prompt = latestAlert();
		assertTrue(prompt.isShowing());
		assertEquals(activity.getString(R.string.quick_intro_dialog_title), shadowOf(prompt).getTitle().toString());
		assertFalse(shadowOf(prompt).isCancelable());
		press(prompt, DialogInterface.BUTTON_POSITIVE);
		Intent intro = shadowOf(activity).getNextStartedActivity();
		assertEquals(QuickIntroActivity.class.getName(), intro.getComponent().getClassName());
		QuickIntroActivity quickIntro = Robolectric.buildActivity(QuickIntroActivity.class, intro).setup().get();
		quickIntro.onBackPressed();
		// The intro opened from this prompt ignores back.
		assertFalse("back cannot close the first intro", quickIntro.isFinishing());

		launchAsIs();
		assertSame("later launches skip it", prompt, latestAlert());
	}

	@Test
	public void tenthLaunchAsksToRate()
	{
		preferences().edit().putInt(MainActivity.PREF_KEY_APP_SESSION_COUNTER, 9).commit();
		launch();
		// With the counter stored as 9, the first launch shows no alert and the second asks to
		// rate.
		assertNull(latestAlert());
		launch();
		AlertDialog rate = latestAlert();
		assertEquals(activity.getString(R.string.dialog_rate_app_title), shadowOf(rate).getTitle().toString());
		press(rate, DialogInterface.BUTTON_NEUTRAL);
		// The neutral button sets the counter back to 1, putting the request off.
		assertEquals(1, preferences().getInt(MainActivity.PREF_KEY_APP_SESSION_COUNTER, 0));
		preferences().edit().putInt(MainActivity.PREF_KEY_APP_SESSION_COUNTER, 10).commit();
		launch();
		press(latestAlert(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(preferences().getBoolean(MainActivity.PREF_KEY_APP_RATED_BY_USER, false));
		// Accepting stores the rated flag and opens the app's store page.
		assertEquals("market://details?id=com.eltelio.prokerfree", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void whatsNewShowsOnceAfterAnUpdate()
	{
		launch();
		assertNull(latestAlert());
		// A normal launch stores version code 12; storing 11 makes the next launch look like the
		// first after an update.
		assertEquals(12, preferences().getInt(MainActivity.PREF_KEY_VERSION_CODE, -1));
		preferences().edit().putInt(MainActivity.PREF_KEY_VERSION_CODE, 11).commit();
		launch();
		assertEquals(activity.getString(R.string.dialog_new_features_title), shadowOf(latestAlert()).getTitle().toString());
		AlertDialog whatsNew = latestAlert();
		launch();
		assertSame(whatsNew, latestAlert());
	}

	@Test
	public void backTwiceExits()
	{
		launch();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		// The first back only shows the exit hint toast.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.toast_exit_hint)));
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void recordsUsageStatistics()
	{
		launch();
		activity.findViewById(R.id.txt_pot).performClick();
		activity.findViewById(R.id.txt_pot).performClick();
		// The log is searched only after the full pause, stop and destroy sequence has run.
		controller.pause().stop().destroy();
		boolean recorded = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("STATS"))
			recorded |= item.msg.startsWith("ELEM CLICK POT ");
		assertTrue(recorded);
	}
}
