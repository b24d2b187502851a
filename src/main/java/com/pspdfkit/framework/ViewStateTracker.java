/*
 * Serves only as a namespace for the immutable ViewState snapshot: the tracker cannot be
 * instantiated and stores nothing, so whoever creates a snapshot has to keep it.
 */
package com.pspdfkit.framework;

/**
 * Keeps how the document view shows its document, so that it can be shown the same way again.
 */
public final class ViewStateTracker {

    private ViewStateTracker() {
    }

    /** The current page, its zoom and the document view's scroll position. */
    public static final class ViewState {
        private final int pageIndex;
        private final float zoom;
        private final int scrollX;
        private final int scrollY;

        /**
         * Stores the values as given, with no range check on the page index, the zoom or the
         * scroll values.
         */
        public ViewState(int pageIndex, float zoom, int scrollX, int scrollY) {
            this.pageIndex = pageIndex;
            this.zoom = zoom;
            this.scrollX = scrollX;
            this.scrollY = scrollY;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public float getZoom() {
            return zoom;
        }

        public int getScrollX() {
            return scrollX;
        }

        public int getScrollY() {
            return scrollY;
        }
    }
}
