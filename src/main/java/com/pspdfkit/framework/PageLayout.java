/*
 * Holds the scroll and zoom state that the document view's page layouts share, while subclasses
 * supply fling, scrollBy, getPageIndexAt and the offsets of each page slot. The base fits every
 * page into the view, zooms the current page around a touch point and moves between pages. Panning
 * a zoomed page writes currentPageX/currentPageY, and page switches drive documentScroller.
 * computeScroll runs on each animation frame: it advances both scrollers and, once both have
 * stopped, takes currentPage from where the view came to rest. A change of current page always
 * resets zoom and pan, which is why zoomTo switches page before it applies the new zoom.
 */
package com.pspdfkit.framework;

import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the scrolling layouts of the document view (horizontal, paged spreads, continuous). It keeps
 * each page's size fitted into the view, the current page and zoom, and two scrollers: pageScroller
 * pans inside the zoomed current page (currentPageX/currentPageY), documentScroller moves the whole
 * document view from page to page.
 */
public abstract class PageLayout {
    protected final DocumentView documentView;
    protected final PdfDocument document;
    protected final PageMapper pageMapper;
    protected final int viewWidth;
    protected final int viewHeight;
    protected final int pageSpacing;
    protected final boolean skipFirstPage;
    /** Each page's size fitted into the view, at zoom 1. */
    protected final List<Size> pageSizes;

    protected final float minZoom;
    protected final float maxZoom;
    /**
     * Zoom at which a page counts as not zoomed in. It starts as startZoom, and setCurrentPage
     * returns to it.
     */
    protected float baseZoom;
    /**
     * zoomTo keeps this within minZoom..maxZoom, and it multiplies the fitted page size in
     * getScaledPageWidth/Height.
     */
    protected float zoom;

    protected int currentPage = 0;
    /** Position of the current page inside the view while it is zoomed in. */
    protected int currentPageX = 0;
    protected int currentPageY = 0;
    /** Document scroll position when the current scroll gesture started. */
    protected int scrollStartX = 0;
    protected int scrollStartY = 0;

    /**
     * True only while zoom is above baseZoom. zoomTo sets it and setCurrentPage clears it.
     */
    protected boolean isZoomedIn = false;
    /** Set while a scale gesture runs: flings are ignored then. */
    protected boolean isScrollLocked = false;

    protected final PageScroller pageScroller;
    protected final OverScroller documentScroller;

    public PageLayout(DocumentView documentView, int viewWidth, int viewHeight, float startZoom, float minZoom, float maxZoom, int pageSpacing, boolean skipFirstPage, PageMapper pageMapper) {
        this.documentView = documentView;
        this.document = documentView.getDocument();
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.baseZoom = startZoom;
        this.zoom = startZoom;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.pageSpacing = pageSpacing;
        this.skipFirstPage = skipFirstPage;
        this.pageMapper = pageMapper;
        // Created once documentView is set, because the PageScroller constructor reads its
        // context.
        this.pageScroller = new PageScroller();
        this.documentScroller = new OverScroller(documentView.getContext());

        final int pageCount = document.getPageCount();
        pageSizes = new ArrayList<>(pageCount);
        // One entry per page in index order, so getPageSize(i) takes a page index directly.
        for (int i = 0; i < pageCount; i++) {
            // Each page is scaled to fit the view, keeping its aspect ratio.
            final Size size = document.getPageSize(i);
            // Example: a 600x800 page in a 1080x1920 view gives min(1.8, 2.4) = 1.8, so the fitted
            // size is 1080x1440. It fills the width and leaves spare height.
            final float ratio = Math.min(viewWidth / size.width, viewHeight / size.height);
            pageSizes.add(new Size(size.width * ratio, size.height * ratio));
        }
    }

    /** Flings the document (or the zoomed page) with the given velocity. */
    public abstract boolean fling(int velocityX, int velocityY);

    /** Scrolls the document (or the zoomed page) by the given distance. */
    public abstract boolean scrollBy(int offsetX, int offsetY);

    /** Index of the page shown at the given document scroll position. */
    public abstract int getPageIndexAt(int x, int y);

    /** The zoom of the current page (1 = fitted to the view). */
    public float getZoom() {
        return zoom;
    }

    /** The pan offset of the zoomed current page, horizontally. */
    public int getCurrentPageX() {
        return currentPageX;
    }

    /** The pan offset of the zoomed current page, vertically. */
    public int getCurrentPageY() {
        return currentPageY;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public Size getPageSize(int pageIndex) {
        return pageSizes.get(pageIndex);
    }

    /** The page shown beside the given page as a spread, or -1: single page layouts have none. */
    public int getFacingPageIndex(int pageIndex) {
        return -1;
    }

    /** Offsets of a page slot (scroll position) in document coordinates. */
    public int getPageOffsetX(int scrollIndex) {
        return 0;
    }

    public int getPageOffsetY(int scrollIndex) {
        return 0;
    }

    /** View scroll metrics reported by the document view. */
    public int getScrollOffsetX() {
        // A negative scroll from overscrolling before the start is reported as 0.
        return Math.max(documentView.getScrollX(), 0);
    }

    public int getScrollOffsetY() {
        return Math.max(documentView.getScrollY(), 0);
    }

    /**
     * The base has no scroll range. A subclass that scrolls returns its extent, and
     * getContentWidth/Height add it to the view size.
     */
    public int getMaxScrollX() {
        return 0;
    }

    public int getMaxScrollY() {
        return 0;
    }

    public int getContentWidth() {
        return viewWidth + getMaxScrollX();
    }

    public int getContentHeight() {
        return viewHeight + getMaxScrollY();
    }

    /** Called when a touch gesture starts: stops running flings and remembers where it started. */
    public boolean onScrollStart() {
        // Stops any running fling, so the new gesture starts from where the view really is.
        // scrollStartX/Y then hold the scroll position the gesture began at.
        documentScroller.forceFinished(true);
        scrollStartX = documentView.getScrollX();
        scrollStartY = documentView.getScrollY();
        return true;
    }

    /** Moves the document view so that the given page is the current one, at base zoom. */
    public void scrollToPage(int pageIndex) {
        scrollToPage(pageIndex, false);
    }

    public void scrollToPage(int pageIndex, boolean animated) {
        // pageMapper turns the page index into a scroll slot, and the offsets of that slot are the
        // scroll target.
        final int scrollIndex = pageMapper.toScrollPosition(pageIndex);
        // Called before scrolling, so zoom and pan are already back at base for the new page.
        setCurrentPage(pageIndex);
        documentScroller.forceFinished(true);
        final int dx = getPageOffsetX(scrollIndex) - documentView.getScrollX();
        final int dy = getPageOffsetY(scrollIndex) - documentView.getScrollY();
        // With duration 0 the next computeScroll jumps straight to the target, and 250 ms animates
        // instead. The posted invalidate is what makes computeScroll run.
        documentScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), dx, dy, animated ? 250 : 0);
        ViewCompat.postInvalidateOnAnimation(documentView);
    }

    /** Zooms the given page to the given zoom, keeping the point (x, y) of the view in place. */
    public void zoomTo(int x, int y, int pageIndex, float newZoom, long duration) {
        newZoom = FrameworkUtilsKt.clamp(newZoom, minZoom, maxZoom);
        if (pageIndex != currentPage) {
            // Switching pages resets zoom to baseZoom through setCurrentPage, so in that case the
            // factor below is taken against baseZoom.
            scrollToPage(pageIndex);
        }
        final float factor = newZoom / zoom;
        zoom = newZoom;
        isZoomedIn = zoom > baseZoom;
        if (isZoomedIn) {
            // Keeps the page point under view point x in place. Example: x = 500, currentPageX =
            // -100 and factor 2 put the point 600 px from the page's left edge. That becomes 1200,
            // so currentPageX = 500 - 1200 = -700, truncated to int.
            currentPageX = (int) (x - (x - currentPageX) * factor);
            currentPageY = (int) (y - (y - currentPageY) * factor);
            // The pan range is [viewWidth - scaled width, 0], so no page edge enters the view. If
            // the scaled page is narrower than the view, the range collapses to 0.
            currentPageX = FrameworkUtilsKt.clamp(currentPageX, Math.min(0, viewWidth - getScaledPageWidth()), 0);
            currentPageY = FrameworkUtilsKt.clamp(currentPageY, Math.min(0, viewHeight - getScaledPageHeight()), 0);
        } else {
            // At or below base zoom the page fits the view, so the pan goes back to the origin.
            currentPageX = 0;
            currentPageY = 0;
        }
        ViewCompat.postInvalidateOnAnimation(documentView);
    }

    public void zoomBy(int x, int y, int pageIndex, float scale, long duration) {
        // scale is relative to the present zoom: 1.5 at zoom 2 asks zoomTo for 3, which is then
        // clamped.
        zoomTo(x, y, pageIndex, zoom * scale, duration);
    }

    /** Advances both scrollers; the document view calls it from computeScroll(). */
    public boolean computeScroll() {
        boolean running = false;
        // The page scroller pans inside the zoomed page. Its position goes into currentPageX/Y and
        // does not scroll the view.
        if (pageScroller.computeScrollOffset()) {
            currentPageX = pageScroller.getCurrX();
            currentPageY = pageScroller.getCurrY();
            running = true;
        }
        if (documentScroller.computeScrollOffset()) {
            documentView.scrollTo(documentScroller.getCurrX(), documentScroller.getCurrY());
            running = true;
        } else if (!running) {
            setCurrentPage(getPageIndexAt(documentView.getScrollX(), documentView.getScrollY()));
        }
        // Keeps frames coming while anything still moves. It returns false once all motion is
        // over.
        if (running) {
            ViewCompat.postInvalidateOnAnimation(documentView);
        }
        return running;
    }

    protected void setCurrentPage(int pageIndex) {
        // Staying on the same page keeps its zoom and pan.
        if (pageIndex != currentPage) {
            currentPage = pageIndex;
            // A new current page starts at base zoom.
            zoom = baseZoom;
            isZoomedIn = false;
            currentPageX = 0;
            currentPageY = 0;
        }
    }

    /** Whether a gesture may move on to another page: a one-page document has none to move to. */
    protected boolean canSwitchPages(boolean force) {
        // force allows a switch even in a one-page document.
        return force || document.getPageCount() > 1;
    }

    protected int getScaledPageWidth() {
        return (int) (pageSizes.get(currentPage).width * zoom);
    }

    protected int getScaledPageHeight() {
        return (int) (pageSizes.get(currentPage).height * zoom);
    }

    /**
     * Height of the current page at baseZoom, regardless of the present zoom.
     */
    protected int getUnscaledPageHeight() {
        return (int) (pageSizes.get(currentPage).height * baseZoom);
    }

    /** Scroller for panning inside the zoomed current page, kept within the page's bounds. */
    protected final class PageScroller extends OverScroller {
        PageScroller() {
            super(documentView.getContext());
        }

        /**
         * Uses the same bounds as zoomTo's clamping: x stays within [min(0, viewWidth - scaled
         * width), 0] and y likewise, so a fling never pans past a page edge.
         */
        public void fling(int startX, int startY, int velocityX, int velocityY) {
            fling(startX, startY, velocityX, velocityY,
                    Math.min(0, viewWidth - getScaledPageWidth()), 0,
                    Math.min(0, viewHeight - getScaledPageHeight()), 0);
        }
    }
}
