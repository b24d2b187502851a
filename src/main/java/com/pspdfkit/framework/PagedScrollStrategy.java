package com.pspdfkit.framework;

import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.utils.Size;

/**
 * Horizontal scrolling where pages are laid out as two-page spreads and flings snap
 * to the next or previous spread.
 */
public class PagedScrollStrategy extends DoublePageLayout {

    private int[] pageOffsets;

    private boolean atLeadingEdge = false;
    private boolean atTrailingEdge = false;

    public PagedScrollStrategy(final DocumentView documentView,
                               final int maximumPageWidthPortrait,
                               final int maximumPageHeightPortrait,
                               final float maxZoom,
                               final float minZoom,
                               final float spreadMarginPx,
                               final int pageSpacing,
                               final boolean fitWidth,
                               final boolean iconMode,
                               final boolean rightToLeft,
                               final PageMapper pageMapper) {
        super(documentView, maximumPageWidthPortrait, maximumPageHeightPortrait, maxZoom, minZoom, spreadMarginPx,
                pageSpacing, fitWidth, iconMode, rightToLeft, pageMapper);

        // Calculate page offsets.
        final int pageCount = document.getPageCount();
        // Pages are placed in pairs: each page's offset is the page two before it plus one page
        // width and spacing.
        pageOffsets = new int[pageCount];
        if (pageCount > 0) {
            pageOffsets[0] = 0;
            if (pageCount > 1) {
                int start = 1;
                if (iconMode) {
                    // In icon mode the first two pages share offset 0, so page 0 and page 1 form
                    // the first spread.
                    pageOffsets[1] = 0;
                    start = 2;
                }
                for (int i = start; i < pageCount; i++) {
                    // For width 100 and spacing 10 without icon mode: offsets are 0, 110, 110,
                    // 220, 220, so pages pair up as spreads after the first.
                    pageOffsets[i] = pageOffsets[Math.max(i - 2, 0)] + maximumPageWidthPortrait + pageSpacing;
                }
            }

            // Start drawing from the current page.
            scrollToPage(currentPage);
        }
    }

    @Override
    public int getMaxScrollY() {
        return 0;
    }

    @Override
    public int getPageOffsetY(int pageIndex) {
        return 0;
    }

    /**
     * Get the page index the user is currently looking at.
     */
    public int getVisiblePage(final int scrollX, final int scrollY) {
        final int x = viewWidth / 2 + scrollX;

        int pageIndex = pageMapper.toScrollPosition(currentPage);

        // Linear search for the page whose offset range contains the view center.
        int pageOffsetsLength = pageOffsets.length;
        for (int i = 0; i < pageOffsetsLength; i++) {
            // The last entry has no upper bound, so any center beyond earlier ranges maps to it.
            if (i == pageOffsetsLength - 1) {
                pageIndex = i;
            } else if ((pageOffsets[i] <= x) && (x < pageOffsets[i + 1])) {
                pageIndex = i;
                break;
            }
        }
        return getLeftIndex(pageIndex);
    }

    /**
     * Get the page index to move to, based on the page the user is currently looking at.
     */
    @Override
    public int getPageIndexAt(final int scrollX, final int scrollY) {
        final int visiblePage = getVisiblePage(scrollX, scrollY);
        return pageMapper.toPageIndex(visiblePage);
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public boolean scrollBy(int fingerX, int fingerY) {
        final boolean allowOverScrollX = (atLeadingEdge && fingerX < 0) || (atTrailingEdge && fingerX > 0);
        // Page changes are blocked while scrolling is locked unless the gesture pushes past a
        // spread edge recorded on touch-down.
        if (!allowOverScrollX && isZoomedIn || !canSwitchPages(false)) {
            // Scroll within the current spread, but only along dimensions that exceed the view.
            final int maxX = (int) (getRowWidth(currentPage) * zoom) + (isSinglePage(currentPage) ? 0 : pageSpacing2);
            final int dy = (int) (getRowHeight(currentPage) * zoom) < viewHeight ? 0 : fingerY;
            // An axis is only scrolled when the zoomed spread exceeds the view in that direction.
            final int dx = maxX < viewWidth ? 0 : fingerX;

            pageScroller.startScroll(currentPageX, currentPageY, -dx, -dy, 0);
        } else {
            documentScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), fingerX, fingerY, 0);
        }

        // Trigger computeScroll().
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(documentView);

        return true;
    }

    @Override
    public boolean fling(int fingerX, int fingerY) {
        if (isScrollLocked) {
            return false;
        }

        final boolean allowOverScrollX = (atLeadingEdge && fingerX < 0) || (atTrailingEdge && fingerX > 0);
        if (!allowOverScrollX && isZoomedIn || !canSwitchPages(false)) {
            // Release any implicit boundary when no longer scrolling.
            pageScroller.forceFinished(true);

            // Fling within the current spread, but only along dimensions that exceed the view.
            final int maxX = (int) (getRowWidth(currentPage) * zoom) + (isSinglePage(currentPage) ? 0 : pageSpacing2);
            final int dy = (int) (getRowHeight(currentPage) * zoom) < viewHeight ? 0 : fingerY;
            final int dx = maxX < viewWidth ? 0 : fingerX;

            pageScroller.fling(currentPageX, currentPageY, -dx, -dy);
        } else {
            // Snap to the next/previous spread.
            final int pageCount = document.getPageCount();
            final int visiblePage = getVisiblePage(scrollStartX, scrollStartY);
            // Moves two pages to step one spread, clamped to the valid page range; a zero fling
            // velocity stays on the visible page.
            final int position = FrameworkUtilsKt.clamp(visiblePage + 2 * (int) Math.signum(fingerX), 0, pageCount - 1);
            final int scrollTo = getPageOffsetX(position);
            final int dx = scrollTo - documentView.getScrollX();
            documentScroller.startScroll(documentView.getScrollX(), documentView.getScrollY(), dx, 0, 250);
        }

        // Trigger computeScroll().
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(documentView);

        return true;
    }

    @Override
    public int getScrollOffsetY() {
        // At default zoom there is no vertical scrolling, so the offset is reported as 0.
        return zoom != baseZoom ? -currentPageY : 0;
    }

    @Override
    public int getContentHeight() {
        if (zoom != baseZoom) {
            final int extraHeight = getScaledPageHeight() - getUnscaledPageHeight();
            return viewHeight + extraHeight;
        }
        return viewHeight;
    }

    @Override
    public int getScrollOffsetX() {
        // Negative scroll positions are treated as 0.
        return Math.max(documentView.getScrollX(), 0);
    }

    @Override
    public int getContentWidth() {
        return getMaxScrollX() + viewWidth;
    }

    @Override
    public int getPageOffsetX(final int pageIndex) {
        return pageOffsets[pageIndex];
    }

    @Override
    public int getMaxScrollX() {
        int pageCount = document.getPageCount();
        // Maximum horizontal scroll is the offset of the last page, so an empty document would
        // fail here.
        return getPageOffsetX(pageCount - 1);
    }

    @Override
    public boolean onScrollStart() {
        super.onScrollStart();

        // Release any implicit boundary when no longer scrolling.
        pageScroller.forceFinished(true);

        // Set edge indicators
        atLeadingEdge = currentPageX >= 0;
        atTrailingEdge = (int) (getRowWidth(currentPage) * zoom) + (isSinglePage(currentPage) ? 0 : pageSpacing2) + currentPageX <= viewWidth;

        return true;
    }

    /**
     * @param pageNumber Index of the page.
     * @return Size of the page.
     */
    @Override
    public Size getPageSize(int pageNumber) {
        return pageSizes.get(pageNumber);
    }

    @Override
    public void zoomBy(int contentWidth, int contentHeight, int scrollToPosition,
                       float unmappedPositionV, long animationDuration) {
        // The requested factor is relative, so it is multiplied by the current zoom to get an
        // absolute target.
        float v = zoom * unmappedPositionV;
        zoomTo(contentWidth, contentHeight, scrollToPosition, v, animationDuration);
    }
}
