package com.pspdfkit.ui.toolbar.animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.pspdfkit.ui.toolbar.ContextualToolbar;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Helper class that handles animations of toolbars. It runs a translation animation on the
 * toolbar and completes the subscriber once the animation has ended.
 */
public class ToolbarAnimationCompletable implements CompletableOnSubscribe {

    private ContextualToolbar toolbar;
    private int translationX;
    private int translationY;
    /**
     * The target values and duration are captured once, and every subscription replays the same
     * animation.
     */
    private long duration;

    private Interpolator interpolator = new LinearInterpolator();

    /**
     * C'tor
     *
     * @param targetToolbar  Toolbar to configure.
     * @param translationX   Translation along the x-axis.
     * @param translationY   Translation along the y-axis.
     * @param duration       Amount of time for this animation to run for.
     * @param customInterpol If set, the custom interpolator to use, otherwise a default
     *                       LinearInterpolator is used.
     */
    public ToolbarAnimationCompletable(ContextualToolbar targetToolbar, int translationX, int translationY,
                                       long duration, Interpolator customInterpol) {
        toolbar = targetToolbar;
        this.translationX = translationX;
        this.translationY = translationY;
        this.duration = duration;
        // A null interpolator keeps the linear default instead of replacing it.
        if (customInterpol != null) {
            interpolator = customInterpol;
        }
    }

    @Override
    public void subscribe(CompletableEmitter e) throws Exception {
        ViewPropertyAnimatorCompat anim = ViewCompat.animate(toolbar);
        anim.translationX(translationX);
        anim.translationY(translationY);
        anim.setDuration(duration);
        anim.setInterpolator(interpolator);
        anim.withEndAction(e::onComplete);
    }
}
