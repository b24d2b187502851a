/*
 * Hosts a single resizable content view at the bottom of its parent and sizes it between a minimum
 * and a maximum height derived from styled defaults, an external offset and the content's own
 * limits. Measurement picks either a user-chosen target height or the content's suggested height,
 * and while the sheet is shown it schedules an animated resize when the content's height changes.
 * A drag handle inside the content feeds touch events that update the target height, then snap or
 * hide on release, while a fling detector snaps to the minimum or maximum. The target height is
 * saved to instance state and reapplied after the next global layout once content exists.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.pspdfkit.R;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.framework.views.utils.FlingGestureDetector;

@SuppressLint("ViewConstructor")
public class BottomSheetView<V extends View & ResizableContent> extends ViewGroup {

    /**
     * The only child; it also reports minimum, maximum, suggested height and resizability.
     */
    private V contentView;

    private HeightAnimator animator;
    /**
     * When false and savedHeight is nonzero, getMinHeight and getMaxHeight both return
     * savedHeight, pinning the sheet to its last shown height.
     */
    private boolean resizable;
    /**
     * Written by setState(1) from the current height and cleared to 0 by setContentView.
     */
    private int savedHeight;
    private int styledMinHeight;

    /**
     * Styled default is 400dp and styledMinHeight's is 100dp; both get maxHeightOffset added
     * before use.
     */
    private int styledMaxHeight;
    // 1 = shown, 2 = dragging, 3 = animating, 4 = hidden.
    private int state;
    /**
     * Height and finger position at ACTION_DOWN, used as the reference for each drag move.
     */
    private int touchStartHeight;
    private float touchStartY;
    private FlingGestureDetector gestureDetector;
    /**
     * Passed to the animator on every resize animation started from animateHeight.
     */
    private boolean retainMaxHeight;

    /**
     * Notified by showCollapsed and hide; onTouch hides on release only when a callback is set.
     */
    public interface Callback {
        void onShow(BottomSheetView view);

        void onHide(BottomSheetView view);
    }

    private Callback callback;
    /**
     * Added to both styled bounds; changing it shifts an explicit targetHeight by the same
     * difference.
     */
    private int maxHeightOffset;
    /**
     * Content height and available height from the previous measure pass, compared to decide
     * whether a shown sheet should animate a size change.
     */
    private int lastContentHeight;
    private int lastAvailableHeight;
    /**
     * Grows monotonically, so the maximum never shrinks as content limits change; reset to 0 by
     * setContentView and setMaximumHeightOffset.
     */
    private int maxHeightSeen;
    /**
     * Restored state waiting for content to exist and a layout pass to finish.
     */
    private SavedState pendingState;
    /**
     * Height from the last height measure spec; MAX_VALUE until the first measure with content.
     */
    private int availableHeight = Integer.MAX_VALUE;
    /**
     * Integer.MAX_VALUE is the sentinel for no explicit height, letting onMeasure use the
     * content's suggested height instead.
     */
    private int targetHeight = Integer.MAX_VALUE;

    public BottomSheetView(Context context) {
        super(context);
        this.state = 4;
        this.animator = new HeightAnimator(this);
        this.lastAvailableHeight = 0;
        this.lastContentHeight = 0;
        readStyles();
    }

    /**
     * Carries only the target height, written after the superclass state and read back in the same
     * order.
     */
    private static class SavedState extends BaseSavedState {

        int height;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            height = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(height);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    /**
     * With no explicit target on either side, both values are MAX_VALUE and nothing changes;
     * otherwise the height is clamped without overscroll into [min, max], so a restored MAX_VALUE
     * becomes the current maximum.
     */
    private void applyPendingState() {
        if (contentView != null && pendingState != null) {
            if (pendingState.height != this.targetHeight) {
                setTargetHeight(pendingState.height, false);
            }
        }
        // Cleared even when content is absent, so a restore is attempted once per scheduled
        // layout.
        pendingState = null;
    }

    private void startExpandAnimation() {
        animator.animateShow();
    }

    private int getMaxHeight() {
        if (!resizable && savedHeight != 0) {
            return savedHeight;
        }
        int contentMaxHeight = contentView != null ? contentView.getMaximumHeight() : 0;
        // Example: styled max 1000, offset 0, content max 800 gives maxHeightSeen 800; with 600
        // available the result is 600.
        maxHeightSeen = Math.max(maxHeightSeen, Math.min(styledMaxHeight + maxHeightOffset, contentMaxHeight));
        return Math.min(maxHeightSeen, availableHeight);
    }

    private int getMinHeight() {
        if (!resizable && savedHeight != 0) {
            return savedHeight;
        }
        // Example: styled min 250 plus offset 0 against content min 300 gives 300, then capped by
        // the maximum so min never exceeds max.
        int min = styledMinHeight + maxHeightOffset;
        int contentMinHeight = contentView != null ? contentView.getMinimumHeight() : 0;
        min = Math.max(min, contentMinHeight);
        min = Math.min(min, getMaxHeight());
        return min;
    }

    private void applyPendingStateWhenReady() {
        // Restoring before content exists only records the state; setContentView calls this again
        // to schedule it.
        if (pendingState != null && contentView != null) {
            ViewUtils.addOnGlobalLayoutListenerOnce(this, () -> applyPendingState());
        }
    }

    private void setState(int state) {
        this.state = state;
        // Remember the current height once the sheet is shown.
        if (state == 1) {
            // Recorded on every transition into the shown state, including drag release and
            // collapse.
            savedHeight = getHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (contentView != null) {
            // Content is pinned to the top-left at its measured size; the sheet's bottom gravity
            // comes from its own layout params.
            contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View parent = (View) getParent();
        // Keeps the sheet no wider than its parent, for example when the fixed maxWidth from
        // readStyles exceeds the parent's width.
        if (parent != null && parent.getWidth() < width) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(parent.getWidth(), MeasureSpec.getMode(widthMeasureSpec));
        }
        if (contentView == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
            return;
        }
        availableHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Local copy shadows the field and caps the space at the maximum plus 50 px, matching the
        // overscroll allowance of setTargetHeight.
        int availableHeight = FrameworkUtilsKt.clamp(this.availableHeight, 0, getMaxHeight() + 50);
        int newHeight;
        if (targetHeight != Integer.MAX_VALUE) {
            // An explicit target wins, and the sheet takes whatever height the content accepts at
            // that exact size.
            newHeight = FrameworkUtilsKt.clamp(targetHeight, 0, availableHeight);
            contentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
            newHeight = contentView.getMeasuredHeight();
        } else {
            contentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST));
            int height = FrameworkUtilsKt.clamp(contentView.getSuggestedHeight(), getMinHeight(), Math.min(getMaxHeight(), availableHeight));
            // The content keeps at least the previously measured height, so a shrinking sheet does
            // not jump before its resize animation runs.
            contentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(height, getMeasuredHeight()), MeasureSpec.EXACTLY));
            newHeight = height;
            // Animates only while shown and when available space is unchanged, so rotations or
            // parent resizes snap instead.
            if (state == 1 && lastAvailableHeight == availableHeight) {
                if (lastContentHeight != newHeight || contentView.getMeasuredHeight() != newHeight) {
                    // Animate size.
                    int currentHeight = getHeight();
                    scheduleHeightAnimation(currentHeight, newHeight);
                    // Sheet stays at the content's current measured height until the scheduled
                    // animation moves it.
                    newHeight = contentView.getMeasuredHeight();
                }
            }
            lastContentHeight = height;
            lastAvailableHeight = availableHeight;
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                Math.max(newHeight, getSuggestedMinimumHeight()));
    }

    private void scheduleHeightAnimation(int currentHeight, int newHeight) {
        // A current height of 0 means no layout yet, so the first appearance is not animated.
        if (currentHeight != 0 && currentHeight != newHeight) {
            ViewUtils.addOnGlobalLayoutListenerOnce(this, () -> animateHeight(currentHeight, newHeight));
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        pendingState = savedState;
        applyPendingStateWhenReady();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        // May store the MAX_VALUE sentinel, which applyPendingState later resolves to the maximum.
        ss.height = targetHeight;
        return ss;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setContentView(V contentView) {
        this.contentView = contentView;

        // The sheet holds exactly one child, so any earlier content is dropped before the new one
        // is added.
        removeAllViews();

        // Reset the state.
        maxHeightSeen = 0;
        maxHeightOffset = 0;
        lastAvailableHeight = 0;
        lastContentHeight = 0;
        savedHeight = 0;
        targetHeight = Integer.MAX_VALUE;
        resizable = this.contentView != null && contentView.isResizable();

        // Resets the measured height, which onMeasure's max with getMeasuredHeight would otherwise
        // carry over from the previous content.
        setMeasuredDimension(0, 0);

        // Add the content.
        addView(contentView);

        // Only the view with this id inside the content receives drag-to-resize touches.
        final View dragToResizeView = contentView.findViewById(R.id.pspdf__bottom_sheet_drag_to_resize_view);
        if (dragToResizeView != null) {
            dragToResizeView.setOnTouchListener(this::onTouch);
        }

        applyPendingStateWhenReady();
    }

    public void setMaximumHeightOffset(int maximumHeightOffset) {
        if (this.maxHeightOffset == maximumHeightOffset) {
            return;
        }
        if (targetHeight != Integer.MAX_VALUE) {
            // Example: target 500 with offset going from 0 to 100 becomes 600, keeping the same
            // distance to the shifted bounds.
            targetHeight += (maximumHeightOffset - this.maxHeightOffset);
        }
        this.maxHeightOffset = maximumHeightOffset;
        // Reset layout settings.
        maxHeightSeen = 0;
        lastContentHeight = 0;
        lastAvailableHeight = 0;
        requestLayout();
    }

    void setMeasuredHeight(int newHeight) {
        setMeasuredDimension(getMeasuredWidth(), newHeight);
        requestLayout();
    }

    public void setRetainMaxHeight(boolean retainMaxHeight) {
        this.retainMaxHeight = retainMaxHeight;
    }

    private void readStyles() {
        TypedArray ta = BottomSheetStyles.getPropertyInspectorAttributes(getContext());
        this.styledMinHeight = ta.getDimensionPixelSize(R.styleable.pspdf__PropertyInspector_pspdf__minHeight,
                ViewUtils.dpToPx(getContext(), 100));
        this.styledMaxHeight = ta.getDimensionPixelSize(R.styleable.pspdf__PropertyInspector_pspdf__maxHeight,
                ViewUtils.dpToPx(getContext(), 400));
        int maxWidth = ta.getDimensionPixelSize(R.styleable.pspdf__PropertyInspector_pspdf__maxWidth,
                ViewUtils.dpToPx(getContext(), 480));
        int backgroundColor = ta.getColor(R.styleable.pspdf__PropertyInspector_pspdf__backgroundColor, Color.WHITE);
        ta.recycle();

        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        ViewCompat.setElevation(this, ViewUtils.dpToPx(getContext(), 16));
        // Default maxWidth 480dp: on screens at least that wide the sheet gets a fixed width,
        // centered, with the first four corner radius values set and the last four zero; narrower
        // screens get a full-width plain background.
        if (widthPixels >= maxWidth) {
            int arcRadius = getResources().getDimensionPixelSize(R.dimen.pspdf__inspector_corner_radius) + 2;
            ViewUtils.setRoundedBackground(this, backgroundColor,
                    new float[]{arcRadius, arcRadius, arcRadius, arcRadius, 0, 0, 0, 0});
        } else {
            setBackgroundColor(backgroundColor);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                widthPixels >= maxWidth ? maxWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setLayoutParams(layoutParams);
        // The empty click listener makes the sheet clickable.
        setOnClickListener(BottomSheetView::onClick);
        setId(R.id.pspdf__bottom_sheet_layout);
    }

    private boolean onTouch(final View view, final MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchStartY = event.getY();
            touchStartHeight = getHeight();
            // State 2 marks an ongoing drag.
            setState(2);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Example: minimum 300 means a release below 150 px hides via setExpanded(true), which
            // sets state 3 and starts the animator's hide; this branch needs a callback.
            boolean hide = getHeight() < getMinHeight() * 0.5f;
            if (hide && callback != null) {
                setExpanded(true);
            } else {
                if (targetHeight < getMinHeight()) {
                    // Heights outside [min, max] reached by overscroll are animated back to the
                    // nearest bound.
                    animator.animateBetween(new int[]{targetHeight, getMinHeight()});
                } else if (targetHeight != Integer.MAX_VALUE && targetHeight > getMaxHeight()) {
                    animator.animateBetween(new int[]{targetHeight, getMaxHeight()});
                } else {
                    setState(1);
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            final float deltaY = event.getY() - touchStartY;
            // Dragging up gives a negative delta and so a larger height; the value is clamped to
            // [0, max + 50].
            setTargetHeight((int) (getMeasuredHeight() - deltaY));
            // The handle moves as the sheet resizes, so the event is shifted by the height change
            // since ACTION_DOWN to keep coordinates in the drag start's frame before the fling
            // detector sees them.
            event.offsetLocation(0, touchStartHeight - getHeight());
        }

        if (gestureDetector == null) {
            gestureDetector = new FlingGestureDetector(getContext(), new FlingListener());
        }
        // Every event is consumed so the drag handle owns the whole gesture.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void animateHeight(int currentHeight, int newHeight) {
        // Checked at layout time because the sheet may have left the shown state since the
        // animation was scheduled.
        if (state == 1) {
            // Animate the height towards `newHeight`.
            animator.animateResize(currentHeight, newHeight, retainMaxHeight);
        }
    }

    private class FlingListener extends FlingGestureDetector.GestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Ignores flings while hidden and those slower than 1000 in absolute vertical
            // velocity.
            if (state != 4 && !(Math.abs(velocityY) < 1000)) {
                if (velocityY > 0) {
                    // scrolling down
                    if (getHeight() > getMinHeight()) {
                        animator.animateBetween(new int[]{getHeight(), getMinHeight()});
                    } else {
                        // Projects the release forward; example: target 200 and velocity 2000
                        // gives 0, below half of a 300 minimum, so the sheet hides.
                        float targetExpectedY = targetHeight - (velocityY * 0.1f);
                        if (targetExpectedY < getMinHeight() * 0.5f) {
                            setExpanded(true);
                        }
                    }
                } else {
                    // scrolling up
                    if (getHeight() < getMaxHeight()) {
                        animator.animateBetween(new int[]{getHeight(), getMaxHeight()});
                    }
                }
                return true;
            }
            return false;
        }
    }

    private static void onClick(View view) {
        // Consume all touch events in the sheet so that they don't get to any underlying views.
    }

    void expand() {
        setState(3);
    }

    void collapse() {
        setState(1);
    }

    void hide() {
        setState(4);
        // Cancels running animations so none resize a view that is already gone.
        setVisibility(GONE);
        animator.cancel();
        if (callback != null) {
            callback.onHide(this);
        }
    }

    void showCollapsed() {
        setState(1);
        // Clears any vertical offset left over from a previous show or hide.
        setTranslationY(0f);
        if (callback != null) {
            callback.onShow(this);
        }
    }

    void setTargetHeight(int targetHeight) {
        setTargetHeight(targetHeight, true);
    }

    private void setTargetHeight(int targetHeight, boolean overscroll) {
        // User drags may go from 0 to max plus 50 px; restored values are limited to [min, max].
        this.targetHeight = FrameworkUtilsKt.clamp(targetHeight, overscroll ? 0 : getMinHeight(), getMaxHeight() + (overscroll ? 50 : 0));
        requestLayout();
    }

    /**
     * Makes the bottom sheet visible.
     *
     * @param expanded set to true to show the sheet with an animation, false to show it right away.
     */
    public void show(boolean expanded) {
        setVisibility(VISIBLE);
        if (expanded) {
            setState(3);
            // Waits for the next global layout so the animator starts from measured sizes.
            ViewUtils.addOnGlobalLayoutListenerOnce(this, this::startExpandAnimation);
        } else {
            showCollapsed();
        }
    }

    /**
     * False hides at once; true cancels current animations, enters state 3 and starts the
     * animator's hide.
     */
    public void setExpanded(boolean expand) {
        animator.cancel();
        if (expand) {
            setState(3);
            animator.animateHide();
        } else {
            hide();
        }
    }
}
