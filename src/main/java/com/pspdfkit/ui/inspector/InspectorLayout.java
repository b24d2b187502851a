/*
 * Vertical `LinearLayout` that stacks `Inspector` views and keeps them in a list parallel to their
 * addition order. When an inspector is added, each `ItemDecoration` is asked for offsets; their
 * sum becomes the view's margins. After the children are drawn, each decoration draws over the
 * layout in the order added. Margins are fixed when an inspector is added, so decorations affect
 * only inspectors added after them.
 */
package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out inspector views one below the other. Item decorations can reserve room around each
 * inspector view and draw over the layout (such as dividers).
 */
public class InspectorLayout extends LinearLayout {

    /** Reserves room around inspector views and draws over the layout. */
    public abstract static class ItemDecoration {

        /** Puts the room to reserve around the inspector into outRect; none by default. */
        public void getItemOffsets(Rect outRect, Inspector inspector, InspectorLayout parent) {
            // `addInspectorView` reuses one `Rect` for every decoration, so overrides must write
            // all four edges; any edge left unset keeps the previous decoration's value.
            outRect.set(0, 0, 0, 0);
        }

        /** Draws over the inspector views; nothing by default. */
        public void onDrawOver(Canvas canvas, InspectorLayout parent) {
        }
    }

    @NonNull private final List<Inspector> inspectors = new ArrayList<>();
    @NonNull private final List<ItemDecoration> itemDecorations = new ArrayList<>();

    public InspectorLayout(@NonNull Context context) {
        this(context, null);
    }

    public InspectorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Clears the will-not-draw flag, so the layout is not skipped as a view that never draws.
        setWillNotDraw(false);
    }

    public void addItemDecoration(@NonNull ItemDecoration decoration) {
        itemDecorations.add(decoration);
        // Relayout does not touch existing margins; only later `addInspectorView` calls use the
        // new decoration.
        requestLayout();
    }

    /** Adds the inspector's view below the others, with the room its decorations reserve. */
    public void addInspectorView(@NonNull Inspector inspector) {
        final Rect offsets = new Rect();
        final Rect total = new Rect();
        // Offsets add up: two decorations that each reserve 8 at the top give a top margin of 16.
        for (ItemDecoration decoration : itemDecorations) {
            decoration.getItemOffsets(offsets, inspector, this);
            total.left += offsets.left;
            total.top += offsets.top;
            total.right += offsets.right;
            total.bottom += offsets.bottom;
        }
        // Full width; height is whatever the inspector's view wants.
        final LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(total.left, total.top, total.right, total.bottom);
        // The list index matches `getInspectorView`'s index, which counts inspectors only, not
        // other child views.
        inspectors.add(inspector);
        addView(inspector.getView(), layoutParams);
    }

    public int getInspectorViewCount() {
        return inspectors.size();
    }

    @NonNull
    public Inspector getInspectorView(int index) {
        // Throws `IndexOutOfBoundsException` for an index outside 0 to count minus one.
        return inspectors.get(index);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so decorations paint on top of them, in the order they were added.
        super.dispatchDraw(canvas);
        for (ItemDecoration decoration : itemDecorations) {
            decoration.onDrawOver(canvas, this);
        }
    }
}
