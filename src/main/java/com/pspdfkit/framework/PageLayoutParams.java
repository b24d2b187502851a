/*
 * Groups layout parameters for views placed over a page. The only kind here, MediaLayoutParams,
 * carries a PageRect, the coordinate space it is given in, and whether the view scales with the
 * page or keeps a fixed size anchored at the rectangle.
 */
package com.pspdfkit.framework;

import android.graphics.RectF;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Layout parameters of the views placed on a page, such as annotation, media and highlight views.
 */
public final class PageLayoutParams {

    /**
     * Cannot be instantiated; it only holds the nested class.
     */
    private PageLayoutParams() {
    }

    /**
     * Places a view over a rectangle of the page. The view follows the page's zoom, or, with a
     * fixed screen size, keeps its size and is anchored to the rectangle.
     */
    public static class MediaLayoutParams extends ViewGroup.LayoutParams {

        /** The coordinates the rectangle is given in. */
        public enum CoordinateSpace {
            PDF
        }

        /** Which point of a fixed-size view sits on the rectangle. */
        public enum Anchor {
            TOP_LEFT,
            CENTER
        }

        @NonNull public final PageRect pageRect;

        @NonNull public final CoordinateSpace coordinateSpace;

        /**
         * False by default, so the view follows the page's zoom. anchor applies only when this is
         * true.
         */
        public boolean fixedScreenSize;

        @NonNull public Anchor anchor = Anchor.TOP_LEFT;

        public MediaLayoutParams(@NonNull PageRect pageRect, @NonNull CoordinateSpace coordinateSpace) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.pageRect = pageRect;
            this.coordinateSpace = coordinateSpace;
        }

        public MediaLayoutParams(@NonNull RectF rect, @NonNull CoordinateSpace coordinateSpace) {
            // The RectF is copied into a new PageRect, so later changes to the caller's rect do
            // not reach these params.
            this(new PageRect(rect), coordinateSpace);
        }
    }
}
