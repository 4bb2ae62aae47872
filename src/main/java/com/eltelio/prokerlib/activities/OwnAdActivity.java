/*
 * Shows the ad layout without a title bar, and one listener handles both clickable views, telling
 * them apart by id.
 */
package com.eltelio.prokerlib.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.eltelio.prokerlib.R;

/**
 * The free edition's own ad for the paid edition. A tap on the ad opens the paid edition's store
 * page; the close button ends the ad, and the caller then schedules the next one.
 */
public class OwnAdActivity extends Activity implements OnClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ad);
		findViewById(R.id.ad).setOnClickListener(this);
		findViewById(R.id.ad_close_button).setOnClickListener(this);
	}

	public void onClick(View v)
	{
		if (v.getId() == R.id.ad)
		{
			// Recorded in a static field of MainActivity before the store opens.
			MainActivity.clickedOwnAd = true;
			String appName = getString(R.string.app_name_on_google_play);
			try
			{
				// The market scheme opens the store app; when no activity handles it, the catch
				// opens the same page over the web.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
			}
			catch (ActivityNotFoundException e)
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
			}
		}
		else
		{
			// Only the close button reaches here, since just the two views have this listener.
			finish();
		}
	}
}
