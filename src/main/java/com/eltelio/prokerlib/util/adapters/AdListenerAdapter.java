package com.eltelio.prokerlib.util.adapters;

import com.google.android.gms.ads.AdListener;

/**
 * Adapter of com.google.android.gms.ads.AdListener
 * 
 */
public class AdListenerAdapter extends AdListener {
}
