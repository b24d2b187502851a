/*
 * Runs the bottom sheet's animations, all 200 ms long, through one shared ValueAnimator field.
 * start() cancels whatever is running, installs the new animator and wires its update callback to
 * the sheet. The end callback runs only if the animation finishes without being cancelled. Show
 * and hide animate translationY. animateBetween animates the target height. animateResize animates
 * the measured height and has no end action.
 */
package com.pspdfkit.framework;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The animations of a {@link BottomSheetView}: sliding it in and out, and changing its height.
 * One animation runs at a time; a new one cancels the running one.
 */
class HeightAnimator {
    /**
     * Duration in milliseconds, used for every animation.
     */
    private static final long DURATION_MS = 200;

    @NonNull private final BottomSheetView<?> bottomSheet;
    @Nullable private ValueAnimator animator;

    HeightAnimator(@NonNull BottomSheetView<?> bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    /** Slides the sheet in from below; it is shown once in place. */
    void animateShow() {
        // Starts at a translation equal to the sheet's full height, which puts it just below its
        // resting place, and ends at 0. showCollapsed runs only if the slide is not interrupted.
        start(ValueAnimator.ofFloat(bottomSheet.getHeight(), 0f),
                animation -> bottomSheet.setTranslationY((float) animation.getAnimatedValue()),
                bottomSheet::showCollapsed);
    }

    /** Slides the sheet out downwards; it is hidden once out of sight. */
    void animateHide() {
        // Starts from the current translation rather than 0, so a hide that interrupts a show
        // continues from where the sheet is now.
        start(ValueAnimator.ofFloat(bottomSheet.getTranslationY(), bottomSheet.getHeight()),
                animation -> bottomSheet.setTranslationY((float) animation.getAnimatedValue()),
                bottomSheet::hide);
    }

    /** Moves the sheet's height through the given heights; the sheet is shown at the last one. */
    void animateBetween(@NonNull int[] heights) {
        // The sheet is expanded before animating; collapse runs after the last height only if the
        // animation was not cancelled.
        bottomSheet.expand();
        start(ValueAnimator.ofInt(heights),
                animation -> bottomSheet.setTargetHeight((int) animation.getAnimatedValue()),
                bottomSheet::collapse);
    }

    /**
     * Changes the sheet's measured height from the current to the new one (the content's size
     * changed); with retainMaxHeight a sheet does not shrink.
     */
    void animateResize(int currentHeight, int newHeight, boolean retainMaxHeight) {
        // With retainMaxHeight set, only growth animates. Going from 300 to 200 returns right away
        // and leaves 300; going from 200 to 300 animates. Without the flag, both directions
        // animate.
        if (retainMaxHeight && newHeight < currentHeight) {
            return;
        }
        start(ValueAnimator.ofInt(currentHeight, newHeight),
                animation -> bottomSheet.setMeasuredHeight((int) animation.getAnimatedValue()),
                null);
    }

    void cancel() {
        if (animator != null) {
            final ValueAnimator running = animator;
            // The field is cleared before cancel() because cancel() calls onAnimationEnd
            // synchronously. By then the running animator no longer matches the field, so its end
            // handler leaves the field alone.
            animator = null;
            running.cancel();
        }
    }

    private void start(@NonNull ValueAnimator newAnimator, @NonNull ValueAnimator.AnimatorUpdateListener updateListener,
                       @Nullable Runnable onEnd) {
        // Only one animator is active. Cancelling first means the old animator's end action, such
        // as hide, cannot run after the new animation has started.
        cancel();
        animator = newAnimator;
        newAnimator.setDuration(DURATION_MS);
        newAnimator.addUpdateListener(updateListener);
        newAnimator.addListener(new AnimatorListenerAdapter() {
            // Set by onAnimationCancel, which the framework calls before onAnimationEnd, so a
            // cancelled animation still ends but skips its onEnd action.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The identity check stops an older animator that ends late from clearing a newer
                // one out of the field.
                if (animator == newAnimator) {
                    animator = null;
                }
                if (!cancelled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        newAnimator.start();
    }
}
