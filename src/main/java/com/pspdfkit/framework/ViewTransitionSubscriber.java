/*
 * Runs a horizontal slide-and-fade of a view as an RxJava Completable source. On each subscription
 * the transition type picks start and end values for translationX and alpha. The two NONE types
 * set the final state at once and complete. The others animate with a decelerate interpolator over
 * the given duration and complete from the animation's end action, and the exit types hide the
 * view afterwards.
 */
package com.pspdfkit.framework;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public class ViewTransitionSubscriber implements CompletableOnSubscribe {
    private final View view;
    private final float distance;
    private final long duration;
    private final Interpolator interpolator = new DecelerateInterpolator();
    private final TransitionType transitionType;

    /**
     * ENTER_NONE and EXIT_NONE change visibility at once with no animation; the other four slide
     * by distance.
     */
    public enum TransitionType {
        ENTER_NONE,
        EXIT_NONE,
        ENTER_FROM_RIGHT,
        ENTER_FROM_LEFT,
        EXIT_TO_LEFT,
        EXIT_TO_RIGHT,
    }

    public ViewTransitionSubscriber(@NonNull View view,
            @NonNull TransitionType transitionType,
            long duration,
            float distance) {
        this.view = view;
        this.transitionType = transitionType;
        this.duration = duration;
        this.distance = distance;
    }

    /**
     * Exit transitions set GONE only after the fade has finished, so the view stays visible while
     * it moves out.
     */
    private void finishTransition(boolean isEnterAnimation, @NonNull CompletableEmitter emitter) {
        // Hide the view after an exit animation.
        if (!isEnterAnimation) {
            view.setVisibility(View.GONE);
        }
        emitter.onComplete();
    }

    @Override
    public void subscribe(@NonNull CompletableEmitter emitter) throws Exception {
        // ENTER_NONE also resets translation and alpha, which undoes any earlier exit animation
        // that left the view shifted and transparent.
        if (transitionType == TransitionType.ENTER_NONE) {
            view.setVisibility(View.VISIBLE);
            view.setTranslationX(0.f);
            view.setAlpha(1.f);
            emitter.onComplete();
            return;
        } else if (transitionType == TransitionType.EXIT_NONE) {
            view.setVisibility(View.GONE);
            emitter.onComplete();
            return;
        }
        // Defaults are the resting state, translation 0 and alpha 1, so each case only overrides
        // the moving side; ENTER_FROM_LEFT with distance 100 starts at -100 and alpha 0 and ends
        // at 0 and alpha 1.
        float startTranslationX = 0.f;
        float startAlpha = 1.f;
        float endTranslationX = 0.f;
        float endAlpha = 1.f;
        switch (transitionType) {
            case ENTER_FROM_RIGHT:
                startTranslationX = distance;
                startAlpha = 0.f;
                break;
            case ENTER_FROM_LEFT:
                startTranslationX = -distance;
                startAlpha = 0.f;
                break;
            case EXIT_TO_RIGHT:
                endTranslationX = distance;
                endAlpha = 0.f;
                break;
            case EXIT_TO_LEFT:
                endTranslationX = -distance;
                endAlpha = 0.f;
                break;
        }

        view.setTranslationX(startTranslationX);
        view.setAlpha(startAlpha);
        final boolean isEnterAnimation = transitionType == TransitionType.ENTER_FROM_LEFT || transitionType == TransitionType.ENTER_FROM_RIGHT;
        // Entering views become visible before the animation so the fade-in can be seen; exiting
        // views keep their visibility until finishTransition.
        if (isEnterAnimation) {
            view.setVisibility(View.VISIBLE);
        }
        ViewPropertyAnimatorCompat viewAnimate = ViewCompat.animate(view);
        viewAnimate.translationX(endTranslationX);
        viewAnimate.alpha(endAlpha);
        viewAnimate.setInterpolator(interpolator);
        viewAnimate.setDuration(duration);
        // The emitter completes only from this end action, so anything chained after the
        // Completable waits for the animation to end.
        viewAnimate.withEndAction(() -> finishTransition(isEnterAnimation, emitter));
    }
}
