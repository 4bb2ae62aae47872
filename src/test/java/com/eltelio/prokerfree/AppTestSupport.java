/*
 * Base for the Robolectric tests that start the launcher activity and drive it with synthetic
 * touches on the selector ring. launch or launchAsIs builds the activity and stores it and its
 * controller in fields that every helper reads, so one of them must run before any helper that
 * looks up views. point turns an angle and a share of the radius into view coordinates. valueAngle
 * supplies the angles for card values and the suit constants supply the quadrants. touch then
 * sends a list of points as one gesture of down, moves and up. Shared animation state is cleared
 * after each test.
 */
package com.eltelio.prokerfree;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eltelio.prokerfree.activities.MainActivity;
import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.components.CardImageView;
import com.eltelio.prokerlib.components.enums.Card;
import com.nineoldandroids.animation.ValueAnimator;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the real app the way a user does: launches the launcher activity and touches the
 * selector ring, its corners and the views of the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport
{
	/** Suit quadrants of the selector, as angles of its geometry (0 at the top, growing to the left). */
	static final double SPADES = 45, DIAMONDS = 135, CLUBS = 225, HEARTS = 315;

	/**
	 * The controller of the latest launch, kept so a test can drive the rest of the lifecycle,
	 * such as pause, stop and destroy; each launch replaces it.
	 */
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@After
	public void stopAnimations()
	{
		// The animation library tracks running animators in static state, so clearing it here
		// keeps animations started in one test from running on into the next.
		ValueAnimator.clearAllAnimations();
	}

	protected static SharedPreferences preferences()
	{
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** A later launch with animations off, unless the test set the preferences itself. */
	protected MainActivity launch()
	{
		SharedPreferences p = preferences();
		// Presetting the tutorial preference to false keeps the first-launch quick intro prompt
		// from showing; a test that wrote either key beforehand keeps its own value.
		if (!p.contains("pref_show_tutorial_to_user"))
			p.edit().putBoolean("pref_show_tutorial_to_user", false).commit();
		if (!p.contains(MainActivity.PREF_KEY_ANIMATIONS))
			p.edit().putBoolean(MainActivity.PREF_KEY_ANIMATIONS, false).commit();
		return launchAsIs();
	}

	protected MainActivity launchAsIs()
	{
		// setup runs create, start and resume and makes the activity visible, so views have their
		// sizes before any touch point is computed.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Advances the paused main looper's clock by 300 ms, running everything the launch posted
		// within that time.
		idle(300);
		return activity;
	}

	protected static void idle(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the UI thread until the condition holds; the updaters compute on their own threads. */
	protected static void waitFor(String what, BooleanSupplier condition)
	{
		// The limit is wall-clock time because the awaited results come from other threads; the
		// condition is asserted once more after the loop so a timeout fails with the given
		// description.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
		{
			// idle runs only the tasks already due on the main looper; the short sleep gives the
			// background threads time to post their results.
			shadowOf(Looper.getMainLooper()).idle();
			try
			{
				Thread.sleep(20);
			}
			catch (InterruptedException e)
			{
				throw new RuntimeException(e);
			}
		}
		assertTrue("timed out waiting for " + what, condition.getAsBoolean());
	}

	protected static <T extends View> T view(Activity activity, int id)
	{
		return activity.findViewById(id);
	}

	protected String text(int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The whole percent an odds cell shows, or -1 when it shows none. */
	protected int percent(int cellId)
	{
		String value = ((TextView) activity.findViewById(cellId).findViewById(R.id.odds_cell_percent_value)).getText().toString();
		// Only a value ending in % is parsed, so "85%" gives 85 while empty or other text gives
		// -1.
		return value.endsWith("%") ? Integer.parseInt(value.replace("%", "")) : -1;
	}

	protected CardImageView card(int id)
	{
		return activity.findViewById(id);
	}

	protected View selector()
	{
		return activity.findViewById(R.id.selector);
	}

	/** The point of the selector at the given angle and share of its radius. */
	protected float[] point(double angle, double radiusShare)
	{
		View s = selector();
		// The ring is taken as the largest centred square of the view. Example: a 400 x 600
		// selector gives size 400 and a top offset of 100; angle 45 at share 0.25 gives r 50 and
		// theta -135 degrees, so the point is about (164.6, 264.6), up and left of the centre.
		int size = Math.min(s.getWidth(), s.getHeight());
		double r = size / 2.0 * radiusShare;
		// Subtracting 180 puts angle 0 straight above the centre (sin 0, cos -1) and 90 to its
		// left, the orientation the suit constants use.
		double theta = Math.toRadians(angle - 180);
		return new float[] { (float) ((s.getWidth() - size) / 2 + size / 2 + r * Math.sin(theta)),
				(float) ((s.getHeight() - size) / 2 + size / 2 + r * Math.cos(theta)) };
	}

	/** The angle of a value's slot on the ring: the ace at the top, then down to the two, then 1. */
	protected static double valueAngle(int value)
	{
		// Fourteen slots of 360/14 degrees each: value 14 gives 0.5, 13 gives about 26.2, 2 about
		// 309.1, and 1 takes the last slot at about 334.8.
		return (value == 1 ? 13 : 14 - value) * 360.0 / 14 + 0.5;
	}

	protected void touch(float[]... points)
	{
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++)
		{
			// The first point is always a down and the last an up, with moves between them; a
			// single point gives only a down. All events share the down time and are 20 ms apart.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(down, down + i * 20, action, points[i][0], points[i][1], 0);
			selector().dispatchTouchEvent(event);
			event.recycle();
		}
	}

	/** Picks a card value first, then slides into the suit. */
	protected void pick(Card card)
	{
		// The value is touched at three quarters of the radius and the suit near the centre;
		// repeating the last point makes the slide end with an up on the suit.
		touch(point(valueAngle(card.getCardvalue()), 0.75), point(suitAngle(card), 0.25), point(suitAngle(card), 0.25));
		idle(300);
	}

	/** Picks the suit first, then slides out to the value. */
	protected void pickSuitFirst(Card card)
	{
		touch(point(suitAngle(card), 0.25), point(valueAngle(card.getCardvalue()), 0.75), point(valueAngle(card.getCardvalue()), 0.75));
		idle(300);
	}

	/** Taps a number of the ring (opponents, or a pot digit; 10 stands for 0). */
	protected void tapNumber(int value)
	{
		// Two identical points give a down followed directly by an up on the same slot.
		touch(point(valueAngle(value), 0.75), point(valueAngle(value), 0.75));
		idle(100);
	}

	/** Taps a corner of the selector: ClearLast 45, Menu 135, EnterPot 225, NewHand 315. */
	protected void tapCorner(double angle)
	{
		View s = selector();
		// Angles below 180 go to the left edge and those between 90 and 270 to the bottom, each 2
		// pixels inside the view: 45 is top left, 135 bottom left, 225 bottom right and 315 top
		// right.
		float x = angle < 180 ? 2 : s.getWidth() - 2;
		float y = angle < 90 || angle > 270 ? 2 : s.getHeight() - 2;
		touch(new float[] { x, y }, new float[] { x, y });
		idle(100);
	}

	protected void swipe(float[] from, float[] to)
	{
		// Six evenly spaced points with i from 0 to 5 make the swipe a down, four moves and an up.
		float[][] points = new float[6][];
		for (int i = 0; i < 6; i++)
			points[i] = new float[] { from[0] + (to[0] - from[0]) * i / 5, from[1] + (to[1] - from[1]) * i / 5 };
		touch(points);
		idle(100);
	}

	private static double suitAngle(Card card)
	{
		// Any suit other than spades, diamonds or clubs falls into the hearts quadrant.
		switch (card.getSuit())
		{
		case Spades:
			return SPADES;
		case Diamonds:
			return DIAMONDS;
		case Clubs:
			return CLUBS;
		default:
			return HEARTS;
		}
	}
}
