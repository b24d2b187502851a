/*
 * Maps scroll positions to page indices one to one in both directions, so each method returns its
 * argument. For example, position 4 is page index 4 and back.
 */
package com.pspdfkit.framework;

/**
 * Page mapper for documents read in page order: a scroll position is its page index.
 */
final class DefaultPageMapper implements PageMapper {

    @Override
    public int toPageIndex(int position) {
        return position;
    }

    @Override
    public int toScrollPosition(int pageIndex) {
        return pageIndex;
    }
}
