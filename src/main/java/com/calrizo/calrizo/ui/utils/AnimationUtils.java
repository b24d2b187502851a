/*
 * Each helper starts a 200 ms ViewPropertyAnimator run from the view's current scale or alpha, so
 * a call made mid-animation continues from where the view is.
 */
package com.calrizo.calrizo.ui.utils;

import android.view.View;

/**
 * Short scale and fade animations on a single view.
 */
public final class AnimationUtils {

    private static final long DURATION = 200;

    private AnimationUtils() {
    }

    public static void scaleDown(View view) {
        view.animate().scaleX(0f).scaleY(0f).setDuration(DURATION).start();
    }

    public static void scaleUp(View view) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
    }

    public static void fadeIn(View view) {
        // Made visible first, because an INVISIBLE view would not show the fade. Alpha is not
        // reset, so a view hidden at alpha 1 appears at once.
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION).start();
    }

    public static void fadeOut(View view) {
        // INVISIBLE rather than GONE keeps the view's layout space after the fade.
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> view.setVisibility(View.INVISIBLE)).start();
    }
}
