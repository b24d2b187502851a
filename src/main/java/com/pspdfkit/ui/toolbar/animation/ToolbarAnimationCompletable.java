package com.pspdfkit.ui.toolbar.animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import b.h.k.v;
import b.h.k.z;

import com.pspdfkit.ui.toolbar.Toolbar;

import io.reactivex.d_2;
import io.reactivex.f_2;

/**
 * Helper class that handles animations of toolbars. It runs a translation animation on the
 * toolbar and completes the subscriber once the animation has ended.
 */
public class ToolbarAnimationCompletable implements f_2 {

    private Toolbar toolbar;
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
    public ToolbarAnimationCompletable(Toolbar targetToolbar, int translationX, int translationY,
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
    public void subscribe(d_2 e) throws Exception {
        z anim = v.b(toolbar);
        anim.n(translationX);
        anim.o(translationY);
        anim.g(duration);
        anim.h(interpolator);
        anim.p(e::onComplete);
    }
}
