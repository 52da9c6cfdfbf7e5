/*
 * Provides one shared instance whose animating flag lets callers ignore clicks while a scale
 * animation runs. animateView and bindClick set the flag, and the end actions chained through
 * scale clear it.
 */
package com.ps.boyphotoeditor.util;

import android.view.View;

/**
 * Plays the buttons' animations. animating stays set while one runs, so that callers can drop
 * clicks until it ends.
 */
public class AnimationHelper {

    private static AnimationHelper instance;

    public boolean animating;

    public static AnimationHelper getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) instance = new AnimationHelper();
        return instance;
    }

    // Grows the view from nothing to its full size.
    public void animateView(View view) {
        animating = true;
        view.setScaleX(0);
        view.setScaleY(0);
        scale(view, 1, 400, () -> animating = false);
    }

    // Presses the view in and out, then hands it to the listener.
    public void bindClick(View view, ViewClickListener listener) {
        animating = true;
        // Shrinks to 85% over 120 ms and grows back over 120 ms. The listener runs only after
        // both, 240 ms after the press.
        scale(view, 0.85f, 120, () -> scale(view, 1, 120, () -> {
            animating = false;
            listener.onViewClick(view);
        }));
    }

    private void scale(View view, float to, long duration, Runnable end) {
        // withEndAction runs end on the main thread when the animation finishes.
        view.animate().scaleX(to).scaleY(to).setDuration(duration).withEndAction(end);
    }

}
