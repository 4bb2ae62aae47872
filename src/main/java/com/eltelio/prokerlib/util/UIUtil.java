/*
 * Static helpers that read the display metrics from a context's resources and the visible frame of
 * a window.
 */
package com.eltelio.prokerlib.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.Window;

/**
 * Screen measures.
 */
public class UIUtil
{
	public static int dpToPx(int dp, Context context)
	{
		// Rounds to the nearest pixel; for example, 10 dp at density 1.5 gives 15 px.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static int getScreenWidth(Context context)
	{
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * The height of the status bar above the window's content.
	 */
	public static int getNotificationBarHeight(Window window)
	{
		Rect frame = new Rect();
		window.getDecorView().getWindowVisibleDisplayFrame(frame);
		return frame.top;
	}
}
