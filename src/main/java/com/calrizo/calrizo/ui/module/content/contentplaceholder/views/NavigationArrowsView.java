/*
 * Shows left and right arrows that step through a list of position values. setPositions stores the
 * list and the selected value, and setListener wires the clicks. Each click moves the selection to
 * the neighbouring list entry, refreshes the arrows and reports the new value. Arrow state comes
 * from the selected value's index in the list, not from the value itself.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationArrowsView extends FrameLayout {

    @BindView(R.id.left_arrow)
    ImageView leftArrow;

    @BindView(R.id.right_arrow)
    ImageView rightArrow;

    /**
     * Starts as the no-op EMPTY listener so the field is never null; click handlers exist only
     * after setListener installs them.
     */
    private ArrowListener listener = ArrowListener.EMPTY;
    private List<Integer> positions = new ArrayList<>();

    /**
     * Holds a value from positions, not an index; with [3, 7, 9] it may be 7.
     */
    private int selectedPosition = 0;

    public NavigationArrowsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private Drawable resolveDrawable(int resourceId) {
        return ContextCompat.getDrawable(getContext(), resourceId);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_arrows_navigation, this);
        ButterKnife.bind(this);
    }

    /**
     * Moves to the entry before the selected value. With [3, 7, 9] and 7 selected, index 1 minus 1
     * gives 0, so 3 is selected and returned.
     */
    private int selectPrevious() {

        selectedPosition = positions.get(getPositionLeft());
        updateArrows();
        return selectedPosition;
    }

    /**
     * Mirrors selectPrevious: from 7 in [3, 7, 9], index 2 gives 9, after which updateArrows
     * disables the right arrow.
     */
    private int selectNext() {

        selectedPosition = positions.get(getPositionRight());
        updateArrows();
        return selectedPosition;
    }

    private int getPositionLeft() {
        return positions.indexOf(selectedPosition) - 1;
    }

    private int getPositionRight() {
        return positions.indexOf(selectedPosition) + 1;
    }

    /**
     * Sets the appropriate enabled state, icons and clickability on arrows.
     */
    public void updateArrows() {
        // The index decides, not the value: index 0 disables left, and the last index disables
        // right. A value absent from the list gives -1, which disables left and enables right
        // whenever the list is non-empty.
        final int sectionId = positions.indexOf(selectedPosition);
        setLeftArrowEnabled(sectionId > 0);
        setRightArrowEnabled(sectionId < positions.size() - 1);
    }

    /**
     * Sets a list of positions by which the arrows will navigate.
     * If there is at most one position, arrow view is not visible.
     *
     * @param newPositions    New panel positions.
     * @param currentPosition New selected position.
     */
    public void setPositions(List<Integer> newPositions, int currentPosition) {
        positions = newPositions;
        selectedPosition = currentPosition;
        updateArrows();
        // Visibility depends only on list size: an empty or single-entry list hides the view,
        // though updateArrows still runs first.
        if (newPositions.size() <= 1) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void setLeftArrowEnabled(boolean enabled) {
        leftArrow.setEnabled(enabled);
        leftArrow.setClickable(enabled);
        leftArrow.setImageDrawable(enabled
                ? resolveDrawable(R.drawable.ic_swipe_left_active)
                : resolveDrawable(R.drawable.ic_swipe_left_inactive));
    }

    public void setListener(ArrowListener abstractListener) {
        listener = abstractListener;

        // Each click first updates the selection and the arrows, then reports the new value, so
        // the listener sees the refreshed state.
        leftArrow.setOnClickListener(view -> listener.onPrevious(selectPrevious()));
        rightArrow.setOnClickListener(view -> listener.onNext(selectNext()));
    }

    public void setRightArrowEnabled(boolean enabled) {
        rightArrow.setEnabled(enabled);
        rightArrow.setClickable(enabled);
        rightArrow.setImageDrawable(enabled
                ? resolveDrawable(R.drawable.ic_swipe_right_active)
                : resolveDrawable(R.drawable.ic_swipe_right_inactive));
    }

    /**
     * Callbacks receive the newly selected position value; EMPTY ignores both.
     */
    public interface ArrowListener {
        ArrowListener EMPTY = new ArrowListener() {
            @Override
            public void onNext(int position) {
                // empty
            }

            @Override
            public void onPrevious(int position) {
                // empty
            }
        };

        void onNext(int position);

        void onPrevious(int position);
    }
}
