/*
 * Maps positions to pages in reverse order with one formula in both directions: with 4 pages,
 * scroll position 0 shows page 3, and page 0 is found at position 3.
 */
package com.pspdfkit.framework;

/**
 * Page mapper for right-edge bound documents laid out vertically with right-to-left order: the
 * last page comes first when scrolling down.
 */
final class RightEdgeVerticalPageMapper implements PageMapper {

    private final int pageCount;

    private final int pageSpacing;

    RightEdgeVerticalPageMapper(int pageCount, int pageSpacing) {
        this.pageCount = pageCount;
        this.pageSpacing = pageSpacing;
    }

    @Override
    public int toPageIndex(int position) {
        return pageCount - 1 - position;
    }

    @Override
    public int toScrollPosition(int pageIndex) {
        return pageCount - 1 - pageIndex;
    }
}
