/*
 * Starts the activity the manifest marks as the launcher, as the system would, and reports the
 * resulting main screen as console text and as a PNG. The launcher is found by resolving a
 * main-launcher intent limited to the app's package, then loaded by class name and built with that
 * same intent. After half a second of main-looper time it prints the activity name, the title of a
 * dialog still showing, the page titles and the visible texts of the my hand page. It then draws
 * the whole window into a bitmap; native graphics mode is what makes that drawing produce real
 * pixels.
 */
package com.eltelio.prokerfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltelio.prokerlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of a start: resolves the launcher intent of the manifest, starts that activity,
 * prints what the main screen shows and writes a PNG of it. Run by Launcher, not as a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreen
{
	@Test
	public void launch() throws Exception
	{
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

		System.out.println("Launcher activity: " + info.activityInfo.name);
		// Only a dialog still showing is reported; an earlier dismissed one is skipped.
		if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing())
			System.out.println("Dialog: " + shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		StringBuilder titles = new StringBuilder();
		ViewGroup titleBar = (ViewGroup) activity.findViewById(R.id.scroll_view_titles);
		// Titles are joined with " | ", with nothing before the first; every child of the title
		// bar is cast to TextView.
		for (int i = 0; i < titleBar.getChildCount(); i++)
			titles.append(i > 0 ? " | " : "").append(((TextView) titleBar.getChildAt(i)).getText());
		System.out.println("Pages: " + titles);
		System.out.println("My hand page:");
		printTexts(activity.findViewById(R.id.view1), "  ");

		View root = activity.getWindow().getDecorView();
		// The bitmap has the decor view's laid-out size.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and its folder must already exist;
		// try-with-resources closes the file even when compressing throws.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to target/main-screen.png (" + root.getWidth() + "x" + root.getHeight() + ")");
	}

	private static void printTexts(View view, String indent)
	{
		// Only visible, non-empty texts are printed, and a group that is not visible is not
		// descended into, so hidden subtrees are left out; all levels share one indent.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0)
			System.out.println(indent + ((TextView) view).getText());
		if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i), indent);
	}
}
