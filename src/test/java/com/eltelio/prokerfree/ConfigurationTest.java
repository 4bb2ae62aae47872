/*
 * Tests the screen that chooses and orders the odds types shown on the main screen, and how the
 * main screen follows it. Rows are read as children of the scroll view's layout, each with its
 * check box first and its drag handle last. The stored configuration is read straight from the
 * preferences as comma-separated index:checked pairs in row order. Drags go through the window's
 * decor view so the gesture reaches whichever view lies under the finger.
 */
package com.eltelio.prokerfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.activities.OddsViewConfigurationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ConfigurationTest extends AppTestSupport
{
	private static String config()
	{
		// Empty while the configuration screen has saved nothing.
		return preferences().getString(OddsViewConfigurationActivity.PREF_KEY_ODDS_CONFIG, "");
	}

	private static LinearLayout rows(Activity configuration)
	{
		return (LinearLayout) configuration.findViewById(R.id.odds_view_configuration_scroll_view);
	}

	private static CheckBox check(Activity configuration, int row)
	{
		return (CheckBox) ((LinearLayout) rows(configuration).getChildAt(row)).getChildAt(0);
	}

	private static float[] centre(View view)
	{
		int[] location = new int[2];
		// Screen coordinates of the view's centre, which drag feeds to the decor view.
		view.getLocationOnScreen(location);
		return new float[] { location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f };
	}

	/** A finger on the window: down, then moves, then up, each through the whole window. */
	private static void drag(Activity activity, float[]... points)
	{
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++)
		{
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(down, down + i * 20, action, points[i][0], points[i][1], 0);
			activity.getWindow().getDecorView().dispatchTouchEvent(event);
			event.recycle();
			// Lets 20 ms of main-looper time pass after every event, so work that the drag
			// handling posts can run between moves.
			idle(20);
		}
	}

	@Test
	public void checksOneToFourTypesAndWarnsPastTwo()
	{
		Activity configuration = Robolectric.buildActivity(OddsViewConfigurationActivity.class).setup().get();
		assertEquals(10, rows(configuration).getChildCount());
		// At first only the first type is checked, and its box is disabled so the list can never
		// be left empty.
		assertFalse("the last checked type cannot be cleared", check(configuration, 0).isEnabled());
		check(configuration, 1).setChecked(true);
		// Each check is saved at once: the stored string starts with the first two rows on and the
		// third off.
		assertTrue(config().startsWith("0:true,1:true,2:false"));
		assertEquals("", ((TextView) configuration.findViewById(R.id.odds_view_configuration_warning)).getText().toString());
		check(configuration, 2).setChecked(true);
		// The warning, empty with two types checked, appears once a third is checked.
		assertEquals(configuration.getString(R.string.odds_view_configuration_warning),
				((TextView) configuration.findViewById(R.id.odds_view_configuration_warning)).getText().toString());
		check(configuration, 3).setChecked(true);
		// With four types checked, unchecked rows such as the fifth are disabled.
		assertFalse("a fifth type cannot be checked", check(configuration, 4).isEnabled());
	}

	/** Drags the third row's handle onto the first row, then releases it there or far below. */
	private static Activity dragThirdRow(boolean releaseOnFirstRow)
	{
		Activity configuration = Robolectric.buildActivity(OddsViewConfigurationActivity.class).setup().get();
		idle(100);
		LinearLayout third = (LinearLayout) rows(configuration).getChildAt(2);
		// The handle is the row's last child. The finger moves straight up to the first row's
		// height, then is released either on the first row's centre or at y 5000, below every row.
		float[] handle = centre(third.getChildAt(third.getChildCount() - 1));
		float[] first = centre(rows(configuration).getChildAt(0));
		float[] release = releaseOnFirstRow ? first : new float[] { handle[0], 5000 };
		drag(configuration, handle, new float[] { handle[0], first[1] }, release, release);
		return configuration;
	}

	private static String name(Activity configuration, int row)
	{
		return ((TextView) rows(configuration).getChildAt(row).findViewById(R.id.odds_config_row_name)).getText().toString();
	}

	@Test
	public void dragsARowToANewPlace()
	{
		Activity configuration = dragThirdRow(true);
		// The row that was third now leads, and the saved order starts with its index 2, followed
		// by 0 and 1 with their checks unchanged.
		assertEquals(configuration.getString(R.string.odds_detail_sklansky_1_to_4_name), name(configuration, 0));
		assertTrue(config(), config().startsWith("2:false,0:true,1:false"));
	}

	@Test
	public void aDragDroppedNowhereIsUndone()
	{
		Activity configuration = dragThirdRow(false);
		assertEquals(configuration.getString(R.string.odds_detail_sklansky_1_to_4_name), name(configuration, 2));
		// The row returns to third place and nothing is saved.
		assertEquals("", config());
	}

	@Test
	public void theMainScreenFollowsTheSavedConfiguration()
	{
		launch();
		activity.findViewById(R.id.odds_2).findViewById(R.id.odds_cell_button_add).performClick();
		Intent request = shadowOf(activity).getNextStartedActivity();
		Activity configuration = Robolectric.buildActivity(OddsViewConfigurationActivity.class, request).setup().get();
		check(configuration, 7).setChecked(true);
		// The configuration screen is closed and the main screen gets a cancelled result, yet it
		// shows the type checked in the eighth row. The second odds cell shows content named top
		// pair, and the third offers its add button.
		configuration.finish();
		shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
		View second = activity.findViewById(R.id.odds_2);
		assertEquals(View.VISIBLE, second.findViewById(R.id.odds_cell_content).getVisibility());
		assertEquals(activity.getString(R.string.odds_detail_top_pair_name),
				((TextView) second.findViewById(R.id.odds_cell_name)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.odds_3).findViewById(R.id.odds_cell_button_add_container).getVisibility());
	}
}
