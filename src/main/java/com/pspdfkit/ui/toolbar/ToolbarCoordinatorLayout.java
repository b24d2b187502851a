/*
 * A frame layout that adds contextual toolbars as children and places each one by its
 * LayoutParams. TOP toolbars span the width along the top edge, and LEFT and RIGHT toolbars span
 * the height along the start or end edge. A toolbar without these params gets TOP with all
 * positions allowed. ContextualToolbar reads the same params in its setLayoutParams to pick its
 * orientation.
 */
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.EnumSet;

/**
 * Layout that hosts the contextual toolbars over the document and places each one at the edge its
 * layout params ask for.
 */
public class ToolbarCoordinatorLayout extends FrameLayout {

    public ToolbarCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public ToolbarCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given toolbar at the position of its layout params. */
    public void displayContextualToolbar(@NonNull ContextualToolbar toolbar, boolean animate) {
        // A toolbar that is already a child is left as it is, so it is never added twice.
        if (toolbar.getParent() == this) {
            return;
        }
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        LayoutParams layoutParams = params instanceof LayoutParams ? (LayoutParams) params
                : new LayoutParams(LayoutParams.Position.TOP, EnumSet.allOf(LayoutParams.Position.class));
        // Gravity is computed again here because position is a public mutable field and may have
        // changed since the params were built.
        layoutParams.applyGravity();
        addView(toolbar, layoutParams);
    }

    /** Removes the given toolbar. */
    public void removeContextualToolbar(@NonNull ContextualToolbar toolbar, boolean animate) {
        // removeView does nothing for a view that is not a child.
        removeView(toolbar);
    }

    /** Layout params of a contextual toolbar: its position and the positions it may be dragged to. */
    public static class LayoutParams extends FrameLayout.LayoutParams {

        /** The edge a toolbar is placed at. */
        public enum Position {
            LEFT,
            TOP,
            RIGHT
        }

        /**
         * Mutable, and read by applyGravity and by ContextualToolbar's orientation choice.
         */
        @NonNull public Position position;
        /**
         * The edges the toolbar may be moved to.
         */
        @NonNull public final EnumSet<Position> allowedPositions;

        public LayoutParams(@NonNull Position position, @NonNull EnumSet<Position> allowedPositions) {
            // TOP gives full width with wrapped height; the side positions give wrapped width with
            // full height.
            super(position == Position.TOP ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    position == Position.TOP ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
            this.position = position;
            this.allowedPositions = allowedPositions;
            applyGravity();
        }

        /**
         * LEFT and RIGHT map to START and END, which swap sides in right-to-left layouts. Every
         * other position falls to TOP.
         */
        void applyGravity() {
            switch (position) {
                case LEFT:
                    gravity = Gravity.START;
                    break;
                case RIGHT:
                    gravity = Gravity.END;
                    break;
                default:
                    gravity = Gravity.TOP;
            }
        }
    }
}
