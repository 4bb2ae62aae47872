// Stand-in for the ad service's interstitial: the ad service is not rebuilt here. No ad ever
// fills, so every load reports onAdFailedToLoad and the app falls back to its own ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	private String adUnitId;
	private AdListener listener;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	/**
	 * No ad server is reached: the request is answered at once with no fill.
	 */
	public void loadAd(AdRequest request)
	{
		if (listener != null)
			listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
	}

	public boolean isLoaded()
	{
		// Always false here; the library's class turns true once an ad loads.
		return false;
	}

	/**
	 * Nothing is ever loaded, so there is nothing to show.
	 */
	public void show()
	{
	}
}
