/*
 * Lays pages out in one horizontal row and turns scroll and fling gestures into movement inside a
 * page or movement between pages. pageOffsets holds each page's left x in scroll space, one
 * view-width-plus-spacing slot per page. When zoomed in and not pushing past the current page's
 * edge, gestures move the page inside its slot through pageScroller (currentPageX/Y). Otherwise
 * the whole document moves through documentScroller, and flings snap to a neighbouring page.
 * onScrollStart records the edge state that scrollBy and fling read afterwards.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.utils.Size;

public final class HorizontalPageLayout extends PageLayout {
    private boolean atLeftEdge = false;
    private boolean atRightEdge = false;
    /**
     * Indexed by scroll position: entry i is i*(width+pageSpacing). For a width of 1080 and
     * spacing of 20 this gives 0, 1100, 2200.
     */
    private int[] pageOffsets;

    public HorizontalPageLayout(DocumentView documentView, int with, int height, float docSizeFitHeight, float docSizeFitWidth, float minSize, int pageSpacing, boolean densityConstrained, PageMapper pageMapper) {
        super(documentView, with, height, docSizeFitHeight, docSizeFitWidth, minSize, pageSpacing, densityConstrained, pageMapper);
        final int pageCount = document.getPageCount();
        // Writing index 0 without a check requires the document to have at least one page.
        pageOffsets = new int[pageCount];
        pageOffsets[0] = 0;
        for (int i = 1; i < pageCount; ++i) {
            pageOffsets[i] = pageOffsets[i - 1] + with + pageSpacing;
        }
        // Called only after the offsets exist, because scrolling reads them.
        scrollToPage(currentPage);
    }

    /**
     * Adding half the view width selects the page under the view's horizontal centre. With 1080
     * and 20, x=600 becomes 1140, which falls in slot 1. Any x past the last slot's start maps to
     * the last page, so the starting value is returned only for an empty array.
     */
    public int getPageAt(int x, int y) {
        x += viewWidth / 2;
        int pageIndex = pageMapper.toScrollPosition(currentPage);
        final int length = pageOffsets.length;
        for (int i = 0; i < length; ++i) {
            if (i == (length - 1)) {
                pageIndex = i;
                break;
            } else if (pageOffsets[i] <= x && x < pageOffsets[i + 1]) {
                pageIndex = i;
                break;
            }
        }
        return pageIndex;
    }

    /**
     * Returns the page's slot offset plus a horizontal shift. Pages before the current one are
     * centred when narrower than the view, or shifted left so their right edge meets the view's
     * right edge. The current page uses its live currentPageX. Later pages are centred, or placed
     * at 0 when wider than the view.
     */
    public int getPageCenter(int page) {
        final int convertedIndex = pageMapper.toScrollPosition(page);
        final int convertedCurrentPage = pageMapper.toScrollPosition(currentPage);
        final int pageWidth = (int)(pageSizes.get(page).width * baseZoom);
        int translationX;
        if (convertedIndex < convertedCurrentPage && currentPage != -1) {
            translationX = viewWidth > pageWidth ? (viewWidth - pageWidth) / 2 : viewWidth - pageWidth;
        } else if (page == currentPage) {
            translationX = currentPageX;
        } else {
            translationX = Math.max((viewWidth - pageWidth) / 2, 0);
        }

        return translationX + getPageOffsetX(convertedIndex);
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (isScrollLocked) {
            return false;
        }

        // Because && binds tighter than ||, the page moves within its slot when zoomed in and not
        // pushing out across a reached edge, or whenever pages can't be switched. For example,
        // zoomed in at the right edge with velocityX > 0 snaps to the next page.
        if (!((atLeftEdge && velocityX < 0) || (atRightEdge && velocityX > 0)) && isZoomedIn || !canSwitchPages(false)) {
            pageScroller.forceFinished(true);

            // Don't scroll vertically if the current page is smaller than the view.
            if ((int)(pageSizes.get(currentPage).height * zoom) < viewHeight) {
                velocityY = 0;
            }

            // Don't scroll horizontally if the current page is smaller than the view.
            if ((int)(pageSizes.get(currentPage).width * zoom) < viewWidth) {
                velocityX = 0;
            }
            // The velocities are negated because pageScroller tracks the page's position, which
            // moves opposite to the gesture.
            pageScroller.fling(currentPageX, currentPageY, -velocityX, -velocityY);
        } else {
            // Snap to the neighbouring page in the fling direction.
            final int pageCount = document.getPageCount();
            // signum turns the velocity into a step of -1, 0 or +1, and clamp keeps the target
            // within the pages. On the last page of five, a positive fling stays on page 4.
            final int newPageIndex = FrameworkUtilsKt.clamp(getPageAt(scrollStartX, scrollStartY) + (int) Math.signum(velocityX), 0, pageCount - 1);

            // startScroll takes a distance, so the current scroll x is subtracted; the snap lasts
            // 250 ms.
            int destX = getPageOffsetX(newPageIndex) - documentView.getScrollX();
            documentScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), destX, 0, 250);
        }
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(documentView);
        return true;
    }

    @Override
    public boolean scrollBy(int offsetX, int offsetY) {
        if (!((atLeftEdge && offsetX < 0) || (atRightEdge && offsetX > 0)) && isZoomedIn || !canSwitchPages(false)) {
            // Don't scroll vertically if the current page is smaller than the view.
            if ((int)(pageSizes.get(currentPage).height * zoom) < viewHeight) {
                offsetY = 0;
            }

            // Don't scroll horizontally if the current page is smaller than the view.
            if ((int)(pageSizes.get(currentPage).width * zoom) < viewWidth) {
                offsetX = 0;
            }
            // Zero duration makes the scroller reach its target at once, and the next frame
            // applies it.
            pageScroller.startScroll(currentPageX, currentPageY, -offsetX, -offsetY, 0);
        } else {
            documentScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), offsetX, offsetY, 0);
        }
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(documentView);
        return true;
    }

    @Override
    public int getPageOffsetX(int page) {
        return pageOffsets[page];
    }

    @Override
    public int getMaxScrollX() {
        // The end of scrolling is the last page's offset, so the last slot fills the view.
        return getPageOffsetX(document.getPageCount() - 1);
    }

    @Override
    public int getPageOffsetY(int page) {
        return 0;
    }

    @Override
    public int getMaxScrollY() {
        return 0;
    }

    @Override
    public int getScrollOffsetY() {
        // Vertical scrolling exists only when zoom differs from baseZoom; it is negated because
        // currentPageY is the page's position.
        return zoom != baseZoom ? -currentPageY : 0;
    }

    @Override
    public int getContentHeight() {
        // The content grows by the extra height of the zoomed page over its unscaled height.
        return viewHeight + (zoom != baseZoom ? getScaledPageHeight() - getUnscaledPageHeight() : 0);
    }

    @Override
    public int getScrollOffsetX() {
        return Math.max(documentView.getScrollX(), 0);
    }

    @Override
    public int getContentWidth() {
        return viewWidth + getMaxScrollX();
    }

    @Override
    public boolean onScrollStart() {
        super.onScrollStart();
        pageScroller.forceFinished(true);

        // The left edge counts as reached when the page's left side is at or right of the view's
        // left side. The right edge counts as reached when the scaled right side is at or left of
        // the view's right side.
        atLeftEdge = currentPageX >= 0;
        atRightEdge = ((int)(pageSizes.get(currentPage).width * zoom)) + currentPageX <= viewWidth;
        return true;
    }
    @Override
    public void zoomBy(int x, int y, int page, float scale, long duration) {
        // The scale is relative to the current zoom, so a zoom of 2 with a scale of 1.5 zooms to
        // 3.
        zoomTo(x, y, page, zoom * scale, duration);
    }

    @Override
    public Size getPageSize(int pageIndex) {
        return pageSizes.get(pageIndex);
    }

    @Override
    public int getPageIndexAt(int x, int y) {
        return pageMapper.toPageIndex(getPageAt(x, y));
    }
}
