/*
 * Scales a view on both axes between 0 and 1 as an RxJava Completable source. SCALE_UP animates
 * from 0 to 1 with an accelerate interpolator. SCALE_DOWN animates from 1 to 0 with a decelerate
 * interpolator and then sets the view to GONE. If the view is already at the target scale, the
 * source completes at once without animating.
 */
package com.pspdfkit.framework;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

/**
 * Custom animator for view scaling.
 */
public class ScaleAnimator implements io.reactivex.CompletableOnSubscribe {

    @NonNull private final Interpolator decelerator = new DecelerateInterpolator();
    @NonNull private final Interpolator accelerator = new AccelerateInterpolator();
    @NonNull private final View view;
    @NonNull private final ScaleDirection scaleDirection;
    private final long duration;

    /**
     * Animation direction.
     */
    public enum ScaleDirection {
        SCALE_DOWN, SCALE_UP
    }

    public ScaleAnimator(@NonNull final View view, @NonNull final ScaleDirection scaleDirection, final long duration) {
        this.view = view;
        this.scaleDirection = scaleDirection;
        this.duration = duration;
    }

    @Override
    public void subscribe(@NonNull final io.reactivex.CompletableEmitter emitter) throws Exception {
        // Made visible first so a scale-up can be seen; a scale-down that ends hides the view
        // again.
        view.setVisibility(View.VISIBLE);

        // SCALE_DOWN gives from 1 and to 0; SCALE_UP gives from 0 and to 1.
        float from = scaleDirection == ScaleDirection.SCALE_DOWN ? 1f : 0f;
        float to = scaleDirection == ScaleDirection.SCALE_DOWN ? 0f : 1f;

        // A view already at the target on both axes is not animated, but a scale-down still ends
        // with the view GONE.
        if (view.getScaleX() == to && view.getScaleY() == to) {
            if (scaleDirection == ScaleDirection.SCALE_DOWN) {
                view.setVisibility(View.GONE);
            }
            emitter.onComplete();
        } else {
            // Resetting to the start value means each animation runs the full range, whatever
            // scale the view had before.
            view.setScaleX(from);
            view.setScaleY(from);

            androidx.core.view.ViewPropertyAnimatorCompat animator = androidx.core.view.ViewCompat.animate(view);
            animator.scaleX(to);
            animator.scaleY(to);
            animator.setDuration(duration);
            animator.setInterpolator(scaleDirection == ScaleDirection.SCALE_DOWN ? decelerator : accelerator);
            // Completion is signalled only when the animation ends, through finishAnimation.
            animator.withEndAction(() -> finishAnimation(emitter));
        }
    }

    /**
     * Calls on complete and sets visibility to gone for scale down animation.
     */
    private void finishAnimation(@NonNull io.reactivex.CompletableEmitter emitter) {
        // Hiding after a scale-down keeps a zero-size view from taking up layout space.
        if (scaleDirection == ScaleDirection.SCALE_DOWN) {
            view.setVisibility(View.GONE);
        }
        emitter.onComplete();
    }
}
