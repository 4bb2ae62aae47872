package com.eltelio.prokerlib.util.adapters;

/**
 * Adapter of com.nineoldandroids.animation.AnimatorListenerAdapter
 * 
 */
public class AnimatorListenerAdapter extends com.nineoldandroids.animation.AnimatorListenerAdapter {
}
