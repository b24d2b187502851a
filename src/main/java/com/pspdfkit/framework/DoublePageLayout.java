/*
 * Lays out document pages as two-page spreads for a DocumentView. The constructor computes every
 * page's display size once into pageSizes. Each page is scaled to half the view width minus the
 * inner gap, or to the full width when it stands alone, and also to the view height when
 * fitToBounds is set. The other methods derive a page's left, right or lone-centred slot from
 * index parity and shiftedSpreads, then read pageSizes to get row width, row height and the larger
 * page of a row. The superclass receives the inverse of shiftedSpreads.
 */
package com.pspdfkit.framework;

import com.pspdfkit.document.PageBinding;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.List;

public abstract class DoublePageLayout extends PageLayout {
    /**
     * When true, even indices are left pages and index 0 is paired; when false, index 0 stands
     * alone centred and odd indices are left pages.
     */
    protected final boolean shiftedSpreads;
    protected final boolean fitToBounds;
    /**
     * Gap inside a spread: 8dp when roomForPageSpacing is set, otherwise 0. It is taken off the
     * view width before halving.
     */
    protected final int pageSpacing2;
    protected List<Size> pageSizes;

    public DoublePageLayout(DocumentView documentView, int viewWidth, int viewHeight, float horizontalScaleFactor, float verticalScaleFactor, float pixelsPerMeterX, int pageSpacing, boolean fitToBounds, boolean shiftedSpreads, boolean roomForPageSpacing, PageMapper pageLayoutConfig) {
        super(documentView, viewWidth, viewHeight, horizontalScaleFactor, verticalScaleFactor, pixelsPerMeterX, pageSpacing, !shiftedSpreads, pageLayoutConfig);
        this.fitToBounds = fitToBounds;
        this.shiftedSpreads = shiftedSpreads;
        this.pageSpacing2 = roomForPageSpacing ? ViewUtils.dpToPx(documentView.getContext(), 8) : 0;
        // Must run after the two flags and pageSpacing2 are assigned, because the size pass calls
        // resolvePagePosition, which reads shiftedSpreads.
        this.computePageSizes();
    }

    /**
     * Example: viewWidth 1000, gap 20, viewHeight 900 and a 600x800 page in a spread give
     * availableWidth 490. The ratio is min(490/600, 900/800) = 0.8167, so the stored size is
     * 490x653. Sizes are rounded to whole pixels.
     */
    private void computePageSizes() {
        int pageCount = this.document.getPageCount();
        this.pageSizes = new ArrayList<>(pageCount);

        float width;
        float height;
        for (int i = 0; i < pageCount; ++i) {
            int scrollIndex = this.pageMapper.toScrollPosition(i);
            Size pageSize = this.document.getPageSize(i);
            width = pageSize.width;
            height = pageSize.height;
            // Scroll-order position, which allows for right-edge binding, picks the width budget:
            // the whole view for a lone page, otherwise half of what is left after the gap.
            int availableWidth = this.resolvePagePosition(scrollIndex) == PagePosition.CENTER_SINGLE ? this.viewWidth : (this.viewWidth - this.pageSpacing2) / 2;
            float ratio;
            if (this.fitToBounds) {
                ratio = Math.min((float) availableWidth / width, (float) this.viewHeight / height);
            } else {
                ratio = (float) availableWidth / width;
            }

            int newWidth = Math.round(width * ratio);
            int newHeight = Math.round(height * ratio);
            this.pageSizes.add(new Size((float) newWidth, (float) newHeight));
        }

        // Second pass, only when fitting both axes: height fitting can leave a spread narrower
        // than the view with pages of unequal height.
        if (this.fitToBounds) {
            int size = this.pageSizes.size();

            for (int i = 0; i < size; ++i) {
                // Index 0 is never RIGHT (it is CENTER_SINGLE or LEFT), so i - 1 is always a valid
                // index here.
                if (this.getPagePosition(i) == PagePosition.RIGHT) {
                    Size leftSize = this.pageSizes.get(i - 1);
                    Size rightSize = this.pageSizes.get(i);
                    boolean filledWidth = leftSize.width + rightSize.width + (float) this.pageSpacing2 >= (float) this.viewWidth;
                    boolean evenSides = leftSize.height == rightSize.height;
                    // Widen the shorter page of a spread that neither fills the width nor has matching heights.
                    if (!filledWidth && !evenSides) {
                        int tallIndex;
                        int shortIndex;
                        if (leftSize.height > rightSize.height) {
                            tallIndex = i - 1;
                            shortIndex = i;
                        } else {
                            tallIndex = i;
                            shortIndex = i - 1;
                        }

                        // Extra width the short page may take: its half budget minus the tall
                        // page's width. With a 490 budget and a tall page 400 wide, this is 90.
                        int targetWidth = (int) ((this.viewWidth - this.pageSpacing2) / 2 - (this.pageSizes.get(tallIndex)).width);
                        Size shortRightSize = this.pageSizes.get(shortIndex);
                        // Keeps the short page's aspect ratio. A 300x400 page grows by 90 to
                        // 390x520.
                        height = (shortRightSize.height / shortRightSize.width) * (shortRightSize.width + (float) targetWidth);
                        width = shortRightSize.width + (float) targetWidth;
                        this.pageSizes.set(shortIndex, new Size(width, height));
                    }
                }
            }
        }

    }

    @Override
    public int getFacingPageIndex(int pageIndex) {
        if (pageIndex != -1) {
            if (this.getPagePosition(pageIndex) == PagePosition.LEFT) {
                return pageIndex + 1;
            }

            if (this.getPagePosition(pageIndex) == PagePosition.RIGHT) {
                return pageIndex - 1;
            }
        }

        return -1;
    }

    /**
     * For right-edge binding, the parity that means LEFT depends on both the page count's parity
     * and shiftedSpreads. The first or last mapped page may then be forced to stand alone. Other
     * bindings defer to getPagePosition with the mapped page index.
     */
    protected PagePosition resolvePagePosition(int scrollIndex) {
        int index = this.pageMapper.toPageIndex(scrollIndex);
        if (this.document.getPageBinding() == PageBinding.RIGHT_EDGE) {
            PagePosition pagePosition;
            boolean first;
            boolean last;
            if (this.document.getPageCount() % 2 == 0) {
                if (this.shiftedSpreads) {
                    pagePosition = scrollIndex % 2 == 0 ? PagePosition.LEFT : PagePosition.RIGHT;
                    first = false;
                    last = false;
                } else {
                    pagePosition = scrollIndex % 2 == 1 ? PagePosition.LEFT : PagePosition.RIGHT;
                    first = index == 0;
                    last = index == this.documentView.getPageCount() - 1;
                }
            } else if (this.shiftedSpreads) {
                pagePosition = scrollIndex % 2 == 1 ? PagePosition.LEFT : PagePosition.RIGHT;
                first = false;
                last = index == this.documentView.getPageCount() - 1;
            } else {
                pagePosition = scrollIndex % 2 == 0 ? PagePosition.LEFT : PagePosition.RIGHT;
                first = index == 0;
                last = false;
            }

            return first || last ? PagePosition.CENTER_SINGLE : pagePosition;
        } else {
            return this.getPagePosition(index);
        }
    }

    /**
     * Height of a row is its taller page, so a shorter partner leaves empty space rather than
     * being clipped.
     */
    protected int getRowHeight(int scrollIndex) {
        int start = this.getRowStartIndex(scrollIndex);
        int facingIndex = this.getFacingPageIndex(start);
        return (int) (facingIndex != -1 ? Math.max((this.pageSizes.get(start)).height, (this.pageSizes.get(facingIndex)).height) : (this.pageSizes.get(start)).height);
    }

    /**
     * Width of a row is the sum of its page widths. The inner gap is not included.
     */
    protected int getRowWidth(int scrollIndex) {
        int start = this.getRowStartIndex(scrollIndex);
        int facingIndex = this.getFacingPageIndex(start);
        return (int) (facingIndex != -1 ? (this.pageSizes.get(start)).width + (this.pageSizes.get(facingIndex)).width : (this.pageSizes.get(start)).width);
    }

    /**
     * Unlike getRowStartIndex, this uses resolvePagePosition, so it respects right-edge binding.
     */
    protected int getLeftIndex(int scrollIndex) {
        return this.resolvePagePosition(scrollIndex) == PagePosition.RIGHT ? scrollIndex - 1 : scrollIndex;
    }

    protected int getRowStartIndex(int scrollIndex) {
        return this.getPagePosition(scrollIndex) == PagePosition.RIGHT ? scrollIndex - 1 : scrollIndex;
    }

    /**
     * Example without shifting and 4 pages: 0 centred, 1 LEFT, 2 RIGHT, and 3 would be LEFT but is
     * last, so it is centred. With 5 pages, 4 is RIGHT and pairs with 3. A trailing page is
     * centred only when it would otherwise be a LEFT page with no partner.
     */
    protected PagePosition getPagePosition(int scrollIndex) {
        PagePosition pagePosition = scrollIndex % 2 == (this.shiftedSpreads ? 0 : 1) ? PagePosition.LEFT : PagePosition.RIGHT;
        boolean first = scrollIndex == 0 && !this.shiftedSpreads;
        boolean last = scrollIndex == this.documentView.getPageCount() - 1 && pagePosition == PagePosition.LEFT;
        return first || last ? PagePosition.CENTER_SINGLE : pagePosition;
    }

    /**
     * Page with the larger laid-out area in the row. Ties and lone pages return the row start.
     */
    protected int getDominantIndex(int scrollIndex) {
        int start = this.getRowStartIndex(scrollIndex);
        int facingIndex = this.getFacingPageIndex(start);
        return facingIndex != -1 && this.getPageWeight(start) < this.getPageWeight(facingIndex) ? facingIndex : start;
    }

    /** A page's share of its spread: its laid-out area. */
    protected float getPageWeight(int pageIndex) {
        final Size size = this.pageSizes.get(pageIndex);
        return size.width * size.height;
    }

    /**
     * True for lone centred pages and for index -1.
     */
    protected boolean isSinglePage(int scrollIndex) {
        return this.getFacingPageIndex(scrollIndex) == -1;
    }

    /**
     * CENTER_SINGLE marks a page that occupies its row alone.
     */
    protected enum PagePosition {
        LEFT,
        RIGHT,
        CENTER_SINGLE
    }
}
