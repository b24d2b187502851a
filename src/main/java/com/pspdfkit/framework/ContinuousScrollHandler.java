/*
 * Lays the document's pages out in one vertical strip and routes scrolling, flinging and
 * hit-testing through it. The constructor fills pageOffsets with each page's top, and
 * getPageIndexAt, getPageStart, getMaxScrollY and getContentHeight read that table. onScrollStart
 * records whether the current page's top or bottom edge is inside the view. scrollBy and fling use
 * those flags to choose between moving inside the zoomed current page through pageScroller and
 * moving the whole document through documentScroller.
 */
package com.pspdfkit.framework;

import androidx.core.view.ViewCompat;

import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.utils.Size;

public final class ContinuousScrollHandler extends PageLayout {
    private boolean canScrollDown = false;
    private boolean canScrollUp;
    /**
     * Top of each page in document pixels, indexed by page index.
     */
    private int[] pageOffsets;

    public ContinuousScrollHandler(DocumentView documentView, int i, int i2, float f, float f2, float f3, int i3, boolean z, PageMapper pageMapper) {
        super(documentView, i, i2, f, f2, f3, i3, z, pageMapper);
        int pageCount = this.document.getPageCount();
        this.pageOffsets = new int[pageCount];
        this.pageOffsets[0] = 0;
        for (int i4 = 1; i4 < pageCount; i4++) {
            // Every page gets the same step, i2 + i3, whatever its entry in pageSizes. With i2 =
            // 1000 and i3 = 20 the offsets are 0, 1020 and 2040.
            this.pageOffsets[i4] = this.pageOffsets[i4 - 1] + i2 + i3;
        }
        scrollToPage(this.currentPage);
    }

    public int getPageForPoint(int x, int y) {
        return getPageIndexAt(x, y);
    }

    @Override
    public int getPageIndexAt(int x, int y) {
        // Hit-tests the middle of the viewport height and ignores x. With viewHeight 800 and y
        // 700, centerY is 1100, which falls in page 1's band [1020, 2040).
        int centerY = (this.viewHeight / 2) + y;
        int pageIndex = this.currentPage;
        int length = this.pageOffsets.length;
        for (int page = 0; page < length; page++) {
            // The last page has no upper bound, so any centerY that matches no earlier band
            // resolves to it.
            if (page == length - 1) {
                pageIndex = page;
            } else if (this.pageOffsets[page] <= centerY && centerY < this.pageOffsets[page + 1]) {
                return page;
            }
        }
        return pageIndex;
    }

    @Override
    public int getPageOffsetY(int pageIndex) {
        int pageHeight = (int) (this.pageSizes.get(pageIndex).height * this.baseZoom);
        // The current page sits at currentPageY. Later pages are centred but never above the top.
        // Earlier pages are centred when shorter than the view, otherwise bottom-aligned by the
        // negative viewHeight - pageHeight. A 600 px page in an 800 px view gets 100.
        return this.pageOffsets[pageIndex] + ((pageIndex >= this.currentPage || this.currentPage == -1) ? pageIndex == this.currentPage ? this.currentPageY : Math.max((this.viewHeight - pageHeight) / 2, 0) : this.viewHeight > pageHeight ? (this.viewHeight - pageHeight) / 2 : this.viewHeight - pageHeight);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (this.isScrollLocked) {
            return false;
        }
        // A page edge counts only when the fling moves past the edge that onScrollStart found
        // reachable.
        boolean atPageEdge = this.canScrollUp && velocityY < 0 || this.canScrollDown && velocityY > 0;
        // Fling within the current page unless the fling should snap to the neighbouring page.
        if (!atPageEdge && this.isZoomedIn || !canSwitchPages(false)) {
            this.pageScroller.forceFinished(true);
            int pageHeight = (int) (this.pageSizes.get(this.currentPage).height * this.zoom);
            int pageWidth = (int) (this.pageSizes.get(this.currentPage).width * this.zoom);
            // An axis whose scaled page fits inside the view gets no fling. Velocities are negated
            // because the scroller moves the page, not the viewport.
            int flingY = pageHeight < this.viewHeight ? 0 : velocityY;
            int flingX = pageWidth < this.viewWidth ? 0 : velocityX;
            this.pageScroller.fling(this.currentPageX, this.currentPageY, -flingX, -flingY);
        } else {
            // Targets the neighbour, in the fling direction, of the page under the scroll start
            // point, clamped to the document. From page 2 with a negative velocityY this is page
            // 1, reached in 250 ms.
            int clamp = FrameworkUtilsKt.clamp(getPageForPoint(this.scrollStartX, this.scrollStartY) + ((int) Math.signum(velocityY)), 0, this.document.getPageCount() - 1);
            this.documentScroller.startScroll(this.documentView.getScrollX(), this.documentView.getScrollY(), 0, getPageStart(clamp) - this.documentView.getScrollY(), 250);
        }
        ViewCompat.postInvalidateOnAnimation(this.documentView);
        return true;
    }

    @Override
    public boolean scrollBy(int dx, int dy) {
        boolean atPageEdge = this.canScrollUp && dy < 0 || this.canScrollDown && dy > 0;
        // Scroll within the current page unless the scroll should move the whole document.
        if (!atPageEdge && this.isZoomedIn || !canSwitchPages(false)) {
            int pageHeight = (int) (this.pageSizes.get(this.currentPage).height * this.zoom);
            int pageWidth = (int) (this.pageSizes.get(this.currentPage).width * this.zoom);
            int scrollY = pageHeight < this.viewHeight ? 0 : dy;
            int scrollX = pageWidth < this.viewWidth ? 0 : dx;
            this.pageScroller.startScroll(this.currentPageX, this.currentPageY, -scrollX, -scrollY, 0);
        } else {
            this.documentScroller.startScroll(this.documentView.getScrollX(), this.documentView.getScrollY(), dx, dy, 0);
        }
        ViewCompat.postInvalidateOnAnimation(this.documentView);
        return true;
    }

    @Override
    public int getContentWidth() {
        // Reduces to getScaledPageWidth() when zoomed away from baseZoom, otherwise the view
        // width.
        return this.viewWidth + (this.zoom != this.baseZoom ? getScaledPageWidth() - this.viewWidth : 0);
    }

    public int getPageStart(int pageIndex) {
        return this.pageOffsets[pageIndex];
    }

    @Override
    public int getMaxScrollY() {
        // The content ends at the start of the last page. getContentHeight adds one viewport height,
        // so that page can scroll fully into view.
        return getPageStart(this.document.getPageCount() - 1);
    }

    @Override
    public int getScrollOffsetY() {
        // Negative scroll positions report as 0.
        return Math.max(this.documentView.getScrollY(), 0);
    }

    @Override
    public int getContentHeight() {
        return this.viewHeight + getMaxScrollY();
    }

    @Override
    public boolean onScrollStart() {
        super.onScrollStart();
        this.pageScroller.forceFinished(true);
        // True when the page top is at or below the view top. The next line tests whether the page
        // bottom is at or above the view bottom.
        this.canScrollUp = this.currentPageY >= 0;
        this.canScrollDown = ((int) (this.pageSizes.get(this.currentPage).height * this.zoom)) + this.currentPageY <= this.viewHeight;
        return true;
    }

    @Override
    public void zoomBy(int i, int i2, int i3, float f, long j) {
        // f scales the current zoom, so a factor of 2.0 at zoom 1.5 targets 3.0.
        zoomTo(i, i2, i3, this.zoom * f, j);
    }

    @Override
    public int getCurrentPage() {
        return this.currentPage;
    }

    public int getHorizontalOffset() {
        if (this.zoom != this.baseZoom) {
            return -this.currentPageX;
        }
        return 0;
    }

    @Override
    public Size getPageSize(int pageIndex) {
        return this.pageSizes.get(pageIndex);
    }

    public int getLeadingPadding(int pageIndex) {
        return 0;
    }

    public int getTrailingPadding() {
        return 0;
    }
}
