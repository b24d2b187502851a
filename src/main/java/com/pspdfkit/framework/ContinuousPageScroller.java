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
        baseDocumentHeight = documentHeight = (pageTops[count - 1] + pageSizes.get(count - 1).height) * scale;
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
        scroller.forceFinished(true);
        // Scroll coordinates are negative offsets, so scrolling to y means a delta of -y. A
        // non-animated call jumps in 0 ms.
        scroller.startScroll(scrollX, scrollY, 0, -y, animated ? 250 : 0);
        ViewCompat.postInvalidateOnAnimation(documentView);
    }

    @Override
    public int getPageLeft(int pageIndex) {
        final float w = pageSizes.get(pageIndex).width * zoom;
        final float horizontalGap = Math.max((documentWidth - w) / 2f, 0);
        return (int) horizontalGap + scrollX;
    }

    @Override
    public int getPageTop(int pageIndex) {
        // Only page content scales. The spacing stays constant in pixels. Example with top 820,
        // index 1, spacing 20 and zoom 2: (800*2 + 20) = 1620, plus scrollY.
        return (int) ((pageTops[pageIndex] - pageIndex * pageSpacing) * zoom + pageIndex * pageSpacing) + scrollY;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        if (isScaleInProgress) {
            return false;
        }

        scroller.forceFinished(true);
        // When the document is narrower than the view, horizontal velocity on a diagonal fling is
        // dropped to keep the scroll vertical.
        if (viewWidth > documentWidth) {
            // Disable horizontal flinging on diagonal scrolling.
            if (velocityX != 0 && velocityY != 0) {
                velocityX = 0;
            }
            scroller.fling(scrollX, scrollY, -velocityX, -velocityY);
        } else {
            scroller.fling(scrollX, scrollY, -velocityX, -velocityY);
        }
        ViewCompat.postInvalidateOnAnimation(documentView);
        return true;
    }

    @Override
    public boolean onScrollBy(int distanceX, int distanceY) {
        scroller.forceFinished(true);
        if (distanceX != 0 && distanceY != 0 && viewWidth >= documentWidth) {
            distanceX = 0;
        }
        scroller.startScroll(scrollX, scrollY, -distanceX, -distanceY, 0);
        ViewCompat.postInvalidateOnAnimation(documentView);
        return true;
    }

    @Override
    public int getMinScrollX() {
        // Min and max X both collapse to the centered offset when the document fits, and span
        // [viewWidth - documentWidth, 0] when it overflows.
        return Math.max(0, viewWidth - (int) documentWidth);
    }

    @Override
    public int getMinScrollY() {
        // A short document gets a centered offset here and in getMaxScrollY.
        return (int) (documentHeight > viewHeight ? 0 : (viewHeight - documentHeight) / 2f);
    }

    @Override
    public int getMaxScrollX() {
        return Math.min(0, viewWidth - (int) documentWidth);
    }

    @Override
    public int getMaxScrollY() {
        final float diffH = viewHeight - documentHeight;
        return (int) (documentHeight > viewHeight ? diffH : diffH / 2f);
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

    @Override
    public boolean onDoubleTap(int x, int y) {
        if (super.onDoubleTap(x, y)) {
            return true;
        }

        if (zoom != defaultZoom) {
            // Zoom back to the default zoom.
            final int jHalf = (int) (documentWidth / zoom);
            final int L = (viewWidth - jHalf) / 2;
            final int left = ZoomUtils.getFocusCoordinate(L, L + jHalf, scrollX, scrollX + (int) documentWidth);
            zoomHandler.animateZoom(left, y, zoom, defaultZoom, 250L);
        } else {
            // Zoom in by a factor of 2.5 around the tapped x coordinate.
            final float scale = 2.5f * zoom;
            // Keeps the zoom focus inside the range where the zoomed document still covers the
            // edges. If the range is empty, it zooms around the view center.
            final int L = (int) (scrollX * (scale / (scale - 1)));
            final int R = viewWidth - L;
            final int left = (L >= R) ? viewWidth / 2 : FrameworkUtilsKt.clamp(x, L, R);
            zoomHandler.animateZoom(left, y, zoom, scale, 250L);
        }

        return true;
    }

    @Override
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
        documentHeight = documentHeight - (documentView.getPageCount() - 1) * pageSpacing;
        documentHeight = documentHeight * S + (documentView.getPageCount() - 1) * pageSpacing;
        documentWidth *= S;

        focusPoint.set(focusX, focusY);
        documentView.getPageToViewMatrix(scalingPage, tempMatrix, true);
        TransformUtils.inverseTransformPoint(focusPoint, tempMatrix);
        // Scrolls by how far the focus point drifted in page coordinates since onScaleBegin, so
        // the pinched spot stays under the fingers.
        final int dX = (int) TransformUtils.transformLength(focusPoint.x - scaleStartPoint.x, tempMatrix);
        final int dY = (int) -TransformUtils.transformLength(focusPoint.y - scaleStartPoint.y, tempMatrix);

        // Scrolling must be done in any case.
        scroller.forceFinished(true);
        scroller.startScroll(scrollX, scrollY, dX, dY, 0);

        // Re-measure and re-layout every page view at the new scale.
        final int count = documentView.getChildCount();
        for (int i = 0; i < count; i++) {
            final PageView pageView = documentView.getChildAt(i);
            // Every child is re-measured and re-laid out, because its size depends on zoom.
            measurePage(pageView, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
            layoutPage(pageView);
            pageView.refreshRendering();
            ViewCompat.postInvalidateOnAnimation(documentView);
        }
        return true;
    }

    @Override
    public void centerHorizontally(boolean animated) {
        if (documentWidth <= viewWidth) {
            final int centerX = (viewWidth - (int) documentWidth) / 2;
            if (centerX != scrollX) {
                scroller.forceFinished(true);
                scroller.startScroll(scrollX, scrollY, centerX - scrollX, 0,
                        animated ? 250 : 0);
                ViewCompat.postInvalidateOnAnimation(documentView);
            }
        }
    }

    @Override
    public boolean onScaleBegin(float scaleFactor, float focusX, float focusY) {
        isScaleInProgress = true;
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
    @Override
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
