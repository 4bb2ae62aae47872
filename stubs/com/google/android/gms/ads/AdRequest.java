// Stand-in for the ad service's request: the ad service is not rebuilt here.
package com.google.android.gms.ads;

/**
 * A request for an ad. It carries nothing, since no ad server is reached.
 */
public class AdRequest
{
	/** Error code reported when the ad server has no ad to fill the request. */
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest()
	{
	}

	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
