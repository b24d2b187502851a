/*
 * Maps scroll positions to page indexes as a mirror image, with one formula serving both ways:
 * with 5 pages, position 0 is page 4 and page 1 sits at position 3.
 */
package com.pspdfkit.framework;

/**
 * Page mapper for right-edge bound documents laid out horizontally: the first page sits at the
 * last scroll position, so positions and page indexes run in opposite directions.
 */
final class RightEdgeHorizontalPageMapper implements PageMapper {

    private final int pageCount;

    RightEdgeHorizontalPageMapper(int pageCount) {
        this.pageCount = pageCount;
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
