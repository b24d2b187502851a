package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.framework.views.utils.ZoomUtils;
import com.pspdfkit.utils.Size;

/**
 * Lays the pages out in one vertical column. pageTops holds each page's top at scale 1, including
 * spacing.
 */
public final class ContinuousPageScroller extends PageLayout {

    //region Helpers : Temps

    private final PointF scaleStartPoint = new PointF();
    private final PointF focusPoint = new PointF();
    private final Matrix tempMatrix = new Matrix();

    //endregion

    //region Helpers

    private int[] pageTops;

    //endregion

    //region Document state

    /** Size of the whole column at the current zoom, and at the zoom it was laid out with. */
    private float documentWidth;
    private float documentHeight;
    private float baseDocumentWidth;
    private float baseDocumentHeight;
    /** Position of the document's top left corner in the view: negative once scrolled. */
    private int scrollX;
    private int scrollY;
    /** Page and focus of the running scale gesture. */
    private int scalingPage;
    private float scaleFocusX;
    private float scaleFocusY;
    private boolean isZooming;

    //endregion

    //region Constructors

    public ContinuousPageScroller(DocumentView documentView, int viewportWidth, int viewportHeight, float scale, float minimumZoom, float maximumZoom, final int pageSpacing, boolean skipFirstPage, final PageMapper overriddenSizes) {
        super(documentView, viewportWidth, viewportHeight, scale, minimumZoom, maximumZoom, pageSpacing, skipFirstPage, overriddenSizes);

        // The widest page defines the document width.
        for (Size s : pageSizes) {
            if (s.width > documentWidth) {
                documentWidth = s.width;
            }
        }

        // Set the initial layout.
        documentWidth *= scale;
        // Centers the document horizontally. The result is negative when the document is wider
        // than the viewport.
        scrollX = (viewportWidth - (int) documentWidth) / 2;

        // For each page calculate the top coordinate in px at scale 1
        final int count = document.getPageCount();
        // Assumes the document has at least one page, because pageTops[0] and pageTops[count - 1]
        // would fail otherwise.
        pageTops = new int[count];
        pageTops[0] = 0; // -> top coordinate of first page is zero
        for (int i = 1; i < count; i++) {
            // Example with heights 800 and 600 and spacing 20: the tops are 0, 820 and 1440.
            pageTops[i] = pageTops[i - 1] + (int) pageSizes.get(i - 1).height + pageSpacing;
        }

        // The document boundaries at the initial scale
        baseDocumentHeight = documentHeight = (pageTops[count - 1] - (count - 1) * pageSpacing + pageSizes.get(count - 1).height) * scale + (count - 1) * pageSpacing;
        baseDocumentWidth = documentWidth;
    }

    //endregion

    //region Abstract Methods Implementation

    protected int getPageCountAbstract(int viewportWidth, int viewportHeight) {
        // This scroller computes layout itself, so these base hooks must never be called.
        throw new AbstractMethodError();
    }

    protected int getPageWidthAbstract(int pageIndex) {
        throw new AbstractMethodError();
    }

    protected int getPageHeightAbstract(int pageLeft) {
        throw new AbstractMethodError();
    }

    //endregion

    //region Overridden Methods

    @Override
    public void scrollToPage(int pageIndex, boolean animated) {
        // Offset is the exact center of the target page.
        final int pageTop = getPageTop(pageIndex);
        final int pageOffset = (getPageHeight(pageIndex) - documentView.getHeight()) / 2;
        final int y = pageTop + pageOffset;
        documentScroller.forceFinished(true);
        // Scroll coordinates are negative offsets, so scrolling to y means a delta of -y. A
        // non-animated call jumps in 0 ms.
        documentScroller.startScroll(scrollX, scrollY, 0, -y, animated ? 250 : 0);
        ViewCompat.postInvalidateOnAnimation(documentView);
    }

    public int getPageLeft(int pageIndex) {
        final float w = pageSizes.get(pageIndex).width * zoom;
        final float horizontalGap = Math.max((documentWidth - w) / 2f, 0);
        return (int) horizontalGap + scrollX;
    }

    public int getPageTop(int pageIndex) {
        // Only page content scales. The spacing stays constant in pixels. Example with top 820,
        // index 1, spacing 20 and zoom 2: (800*2 + 20) = 1620, plus scrollY.
        return (int) ((pageTops[pageIndex] - pageIndex * pageSpacing) * zoom + pageIndex * pageSpacing) + scrollY;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (isScrollLocked) {
            return false;
        }

        documentScroller.forceFinished(true);
        // When the document is narrower than the view, horizontal velocity on a diagonal fling is
        // dropped to keep the scroll vertical.
        if (viewWidth > documentWidth) {
            // Disable horizontal flinging on diagonal scrolling.
            if (velocityX != 0 && velocityY != 0) {
                velocityX = 0;
            }
            documentScroller.fling(scrollX, scrollY, -velocityX, -velocityY,
                    -getMaxScrollX(), -getMinScrollX(), -getMaxScrollY(), -getMinScrollY());
        } else {
            documentScroller.fling(scrollX, scrollY, -velocityX, -velocityY,
                    -getMaxScrollX(), -getMinScrollX(), -getMaxScrollY(), -getMinScrollY());
        }
        ViewCompat.postInvalidateOnAnimation(documentView);
        return true;
    }

    @Override
    public boolean scrollBy(int distanceX, int distanceY) {
        documentScroller.forceFinished(true);
        if (distanceX != 0 && distanceY != 0 && viewWidth >= documentWidth) {
            distanceX = 0;
        }
        documentScroller.startScroll(scrollX, scrollY, -distanceX, -distanceY, 0);
        ViewCompat.postInvalidateOnAnimation(documentView);
        return true;
    }

    // The scroll bounds are scroll positions of the view (the negated scrollX/scrollY), as
    // PageLayout counts them.
    public int getMinScrollX() {
        // The offsets span [viewWidth - documentWidth, 0] when the document overflows, and
        // [0, viewWidth - documentWidth] when it fits.
        return -Math.max(0, viewWidth - (int) documentWidth);
    }

    public int getMinScrollY() {
        // A short document gets a centered offset here and in getMaxScrollY.
        return -(int) (documentHeight > viewHeight ? 0 : (viewHeight - documentHeight) / 2f);
    }

    @Override
    public int getMaxScrollX() {
        return -Math.min(0, viewWidth - (int) documentWidth);
    }

    @Override
    public int getMaxScrollY() {
        final float diffH = viewHeight - documentHeight;
        return -(int) (documentHeight > viewHeight ? diffH : diffH / 2f);
    }

    @Override
    public int getScrollOffsetX() {
        return -scrollX;
    }

    @Override
    public int getScrollOffsetY() {
        return -scrollY;
    }

    @Override
    public int getContentWidth() {
        return (int) documentWidth;
    }

    @Override
    public int getContentHeight() {
        return (int) documentHeight;
    }

    /** A page's top left corner in document coordinates. */
    @Override
    public int getPageOffsetX(int scrollIndex) {
        return getPageLeft(pageMapper.toPageIndex(scrollIndex)) - scrollX;
    }

    @Override
    public int getPageOffsetY(int scrollIndex) {
        return getPageTop(pageMapper.toPageIndex(scrollIndex)) - scrollY;
    }

    public int getPageWidth(int pageIndex) {
        return (int) (pageSizes.get(pageIndex).width * zoom);
    }

    public int getPageHeight(int pageIndex) {
        return (int) (pageSizes.get(pageIndex).height * zoom);
    }

    /** Measures a page view at its page's size at the current zoom. */
    public void measurePage(PageView pageView, int widthMode, int heightMode) {
        // A page view that shows no page yet has no size.
        if (pageView.getState() == null) {
            return;
        }
        final int pageIndex = pageView.getState().getPageIndex();
        pageView.measure(View.MeasureSpec.makeMeasureSpec(getPageWidth(pageIndex), widthMode),
                View.MeasureSpec.makeMeasureSpec(getPageHeight(pageIndex), heightMode));
    }

    /** Places a measured page view at its page's position in the view. */
    public void layoutPage(PageView pageView) {
        if (pageView.getState() == null) {
            return;
        }
        final int pageIndex = pageView.getState().getPageIndex();
        final int left = getPageLeft(pageIndex);
        final int top = getPageTop(pageIndex);
        pageView.layout(left, top, left + pageView.getMeasuredWidth(), top + pageView.getMeasuredHeight());
    }

    /** Moves the document by the running scroller, kept within the scroll bounds. */
    @Override
    public boolean computeScroll() {
        if (documentScroller.computeScrollOffset()) {
            scrollX = FrameworkUtilsKt.clamp(documentScroller.getCurrX(), -getMaxScrollX(), -getMinScrollX());
            scrollY = FrameworkUtilsKt.clamp(documentScroller.getCurrY(), -getMaxScrollY(), -getMinScrollY());
            ViewCompat.postInvalidateOnAnimation(documentView);
            return true;
        }
        setCurrentPage(getPageIndexAt(documentView.getScrollX(), documentView.getScrollY()));
        return false;
    }

    /** The zoom belongs to the whole column here, so a new current page keeps it. */
    @Override
    protected void setCurrentPage(int pageIndex) {
        currentPage = pageIndex;
    }

    /** Zooms the whole column around the point (x, y). */
    @Override
    public void zoomTo(int x, int y, int pageIndex, float newZoom, long duration) {
        onScaleBegin(1f, x, y);
        onScale(newZoom / zoom, x, y);
        onScaleEnd();
    }

    public void onScaleEnd() {
        isScrollLocked = false;
        isZooming = false;
    }

    //endregion

    //region Superclass Overridden Methods

    /**
     * Get the index of the page at the center of the viewport.
     *
     * @param centerX the x scroll coordinate of the viewport
     * @param centerY the y scroll coordinate of the viewport
     * @return the page index
     */
    @Override
    public int getPageIndexAt(final int centerX, final int centerY) {
        // See if top of first page is visible and return 0.
        final int firstPageTop = getPageTop(0);
        // A visible first-page top takes priority, and so does a fully visible last page, over the
        // midpoint search below.
        if (firstPageTop >= 0) {
            return 0;
        }

        // Check if last page is complete visible in case return last page index.
        final int lastPageIndex = pageTops.length - 1;
        final int lastPageTop = getPageTop(lastPageIndex);
        final int lastPageBottom = lastPageTop + getPageHeight(lastPageIndex);
        if (lastPageBottom <= viewHeight) {
            return lastPageIndex;
        }

        // Get the middle y coordinate of the viewport and search for page index.
        final int middle = centerY + viewHeight / 2;

        // If the center is above the first page return first page.
        if (middle < getPageTop(0)) {
            return 0;
        }

        // Else test where the middle is in which page.
        for (int i = 0, s = pageTops.length; i < s - 1; i++) {
            if (middle >= getPageTop(i) && middle < getPageTop(i + 1)) {
                return i;
            }
        }

        // If not matched so far return last page index.
        return pageTops.length - 1;
    }

    public boolean onDoubleTap(int x, int y) {
        if (zoom != baseZoom) {
            // Zoom back to the default zoom.
            final int jHalf = (int) (documentWidth / zoom);
            final int L = (viewWidth - jHalf) / 2;
            final int left = ZoomUtils.getFocusCoordinate(L, L + jHalf, scrollX, scrollX + (int) documentWidth);
            zoomTo(left, y, currentPage, baseZoom, 250L);
        } else {
            // Zoom in by a factor of 2.5 around the tapped x coordinate.
            final float scale = 2.5f * zoom;
            // Keeps the zoom focus inside the range where the zoomed document still covers the
            // edges. If the range is empty, it zooms around the view center.
            final int L = (int) (scrollX * (scale / (scale - 1)));
            final int R = viewWidth - L;
            final int left = (L >= R) ? viewWidth / 2 : FrameworkUtilsKt.clamp(x, L, R);
            zoomTo(left, y, currentPage, scale, 250L);
        }

        return true;
    }

    public boolean onScale(float scaleFactor, float focusX, float focusY) {
        isZooming = true;
        // Calculate new scale.
        float newScale = zoom * scaleFactor;
        // The scale is clamped first, so a pinch beyond the limits becomes a no-op once zoom has
        // reached the bound.
        newScale = FrameworkUtilsKt.clamp(newScale, minZoom, maxZoom);

        // If new scale is not changed, do nothing.
        if (newScale == zoom) {
            return true;
        }

        // Scale the document dimensions; the page spacing does not scale.
        final float S = newScale / zoom;
        zoom = newScale;

        // Spacing is removed before scaling and added back after, so the gaps keep their pixel
        // size.
        documentHeight = documentHeight - (document.getPageCount() - 1) * pageSpacing;
        documentHeight = documentHeight * S + (document.getPageCount() - 1) * pageSpacing;
        documentWidth *= S;

        focusPoint.set(focusX, focusY);
        documentView.getPageToViewMatrix(scalingPage, tempMatrix, true);
        TransformUtils.inverseTransformPoint(focusPoint, tempMatrix);
        // Scrolls by how far the focus point drifted in page coordinates since onScaleBegin, so
        // the pinched spot stays under the fingers.
        final int dX = (int) TransformUtils.transformLength(focusPoint.x - scaleStartPoint.x, tempMatrix);
        final int dY = (int) -TransformUtils.transformLength(focusPoint.y - scaleStartPoint.y, tempMatrix);

        // Scrolling must be done in any case.
        documentScroller.forceFinished(true);
        documentScroller.startScroll(scrollX, scrollY, dX, dY, 0);

        // Re-measure and re-layout every page view at the new scale.
        final int count = documentView.getChildCount();
        for (int i = 0; i < count; i++) {
            final PageView pageView = (PageView) documentView.getChildAt(i);
            // Every child is re-measured and re-laid out, because its size depends on zoom.
            measurePage(pageView, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
            layoutPage(pageView);
            pageView.refreshRendering();
            ViewCompat.postInvalidateOnAnimation(documentView);
        }
        return true;
    }

    public void centerHorizontally(boolean animated) {
        if (documentWidth <= viewWidth) {
            final int centerX = (viewWidth - (int) documentWidth) / 2;
            if (centerX != scrollX) {
                documentScroller.forceFinished(true);
                documentScroller.startScroll(scrollX, scrollY, centerX - scrollX, 0,
                        animated ? 250 : 0);
                ViewCompat.postInvalidateOnAnimation(documentView);
            }
        }
    }

    public boolean onScaleBegin(float scaleFactor, float focusX, float focusY) {
        isScrollLocked = true;
        isZooming = true;
        scaleFocusX = focusX;
        scaleFocusY = focusY;

        // Remember the page that is being scaled.
        scalingPage = currentPage;
        // Store the focus point in page coordinates.
        scaleStartPoint.set(focusX, focusY);
        documentView.getPageToViewMatrix(scalingPage, tempMatrix, true);
        TransformUtils.inverseTransformPoint(scaleStartPoint, tempMatrix);
        return true;
    }

    /**
     * Shifts the rect so that it stays within the document bounds.
     */
    public RectF clampToBounds(final RectF targetRect) {

        RectF r = new RectF(targetRect);

        final int pageWidth = getPageWidth(currentPage);

        // Make clamping depending on document size and scroll position.
        final float dY = documentHeight < r.bottom ?
                documentHeight - r.bottom :
                -Math.min(r.top - scrollY, 0);
        // Horizontally centers a rect wider than the page. Otherwise it shifts the rect to lie
        // within [0, pageWidth] as far as possible.
        final float dX = pageWidth < r.width() ?
                -(r.left + (int) ((r.width() - pageWidth) / 2)) :
                -Math.min(r.left, Math.max(r.right - pageWidth, 0));

        r.top += dY;
        r.bottom += dY;
        r.left += dX;
        r.right += dX;

        return r;
    }

    //endregion
}
