/*
 * Shows a horizontal bar of page thumbnails for a PdfDocument and turns a tap or drag across it
 * into a page change. setDocument, size changes and most style setters go through applyStyle,
 * which sizes the items. rebuildViews then picks the pages that fit (spread evenly in single-page
 * mode, spread-aware in dual-page mode), and renderPage fills each ImageView through an RxJava
 * render on the compute scheduler. One or two larger selection images sit over the thumbnails and
 * are moved by translation to the offset that getPageOffset or getPageOffsetDual interpolates for
 * the current page. The bar is its own DocumentListener: onPageChanged moves the selection and
 * onPageUpdated batches re-renders.
 */
package com.pspdfkit.ui.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.view.FocusFinder;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.pspdfkit.R;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.document.PageBinding;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.AnnotationFilter;
import com.pspdfkit.framework.FrameworkUtilsKt;
import com.pspdfkit.framework.PlaceholderDrawable;
import com.pspdfkit.framework.RenderOptions;
import com.pspdfkit.framework.ServiceLocator;
import com.pspdfkit.framework.ThumbnailStyle;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.framework.utilities.DeviceUtils;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.framework.views.utils.StyledView;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.listeners.ViewVisibilityListener;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.settings.render.RenderConfiguration;
import com.pspdfkit.ui.PSPDFKitViews;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.drawable.DrawableItem;
import com.pspdfkit.ui.drawable.DrawableProvider;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Children are the thumbnail views first, in pageIndices order, followed by the selection image or
 * images, so getChildAt(i) for i below thumbnailCount is always a thumbnail.
 */
public class StaticThumbnailBar extends StyledView implements PSPDFKitViews.ViewTypeProvider, ThumbnailBarView {
    /**
     * Selection frame for the second page of a spread; created only in dual-page mode and null
     * otherwise, so its uses check for null.
     */
    ImageView rightSelectedImage;
    /**
     * Disposables of the two selection renders started in renderSelectedPages; disposeRenders
     * cancels both before new selection work starts.
     */
    private Disposable leftRenderDisposable;
    private Disposable rightRenderDisposable;
    private ImageView leftSelectedImage;
    private Paint borderPaint;
    private com.pspdfkit.framework.InternalPdfDocument document;
    /**
     * Page index shown by each thumbnail child, in child order; reversed for right-to-left
     * binding, so it is descending then.
     */
    private List<Integer> pageIndices;
    /**
     * Applied to every rendered bitmap before the fade transition; init sets it to draw the border
     * outline.
     */
    private Function<Bitmap, Bitmap> bitmapProcessor;
    /**
     * Render colors built from the viewer configuration; null until setDocument, and placeholders,
     * renders and selection updates are skipped while it is null.
     */
    private RenderConfiguration thumbnailColors;
    private ArrayList<AnnotationType> annotationTypes;
    private int thumbnailPadding;
    private int contentPadding;
    private ThumbnailStyle style;
    /**
     * Thumbnail slot width and height in pixels, copied from the style by applyStyle; itemWidth
     * may be narrowed to the narrowest page aspect ratio.
     */
    private int itemWidth;
    private int contentHeight;
    /**
     * Selection frame size: a thumbnail slot grown by thumbnailPadding on every side. Example: a
     * 77 x 100 slot with padding 8 gives a 93 x 116 frame.
     */
    private int selectedWidth;
    private int selectedHeight;
    /**
     * Deferred subscription that starts the selection renders; disposed before each new selection
     * update or page change.
     */
    private Disposable pageSubscription;
    private PdfThumbnailBar.OnPageChangedListener pageChangedListener;
    private GestureDetector gestureDetector;
    /**
     * Holds the render of every thumbnail child; cleared when the views are rebuilt or the bar
     * leaves the window.
     */
    private final CompositeDisposable disposables;
    /**
     * Number of thumbnail children, excluding selection images; set by addThumbnails and used for
     * the centering math in onLayout and selectPageAt.
     */
    private int thumbnailCount;
    /**
     * Selected page, or in dual-page mode the left page of the selected spread; -1 means there is
     * nothing to select yet.
     */
    private int currentPage;
    /**
     * Second page of the selected spread, or -1 when there is none: single-page mode, a lone first
     * page, or a last page without a partner.
     */
    private int pairedPage;
    /**
     * Set after a touch picks a page, so the next onPageChanged calls are swallowed until one
     * reports scrollTargetPage.
     */
    private boolean pendingScrollSync;
    private int scrollTargetPage;
    private boolean redactionPreviewEnabled;
    private boolean dualPageMode;
    private boolean firstPageAlone;
    /**
     * Pages waiting for a re-render and the delayed runnables posted for them; flushPendingUpdates
     * drains both sets together.
     */
    private Set<Integer> pendingPageUpdates;
    private List<Runnable> pendingUpdates;
    /**
     * Providers whose drawables are rendered onto every thumbnail; replaced as a whole by
     * setDrawableProviders.
     */
    private List<DrawableProvider> drawableProviders;
    private boolean rightToLeft;
    private LayoutStyle layoutStyle;

    /**
     * Picks at most 25 page indices spread evenly from the first to the last page, ascending.
     * Example: 10 pages and 4 slots give lastPage 9 and step 9 / 3 = 3, so i = 0..2 yields 0, 3, 6
     * and page 9 is appended: [0, 3, 6, 9]. With 8 pages the step is 7 / 3 ≈ 2.33 and rounding up
     * gives [0, 3, 5, 7].
     */
    static List<Integer> computeSparsePageIndices(int pageCount, int availableThumbnails) {
        // Zero slots means the view has no measured width yet and zero pages means nothing to
        // show; both return an empty list, so no thumbnail children get built.
        if (availableThumbnails == 0 || pageCount == 0) {
            PdfLog.e("PSPDFKit.StaticThumbnailBar", "Tried to render thumbnails before layout!");
            return Collections.emptyList();
        }

        // Limit number of available thumbnails to the maximum allowed thumbnail count.
        availableThumbnails = Math.min(availableThumbnails, 25);

        final List<Integer> result = new ArrayList<>(availableThumbnails);

        // If we can show all of the pages, just map them directly.
        if (pageCount <= availableThumbnails) {
            for (int i = 0; i < pageCount; i++) {
                result.add(i);
            }
            return result;
        }

        // If we have just one available thumbnail, display it.
        if (availableThumbnails == 1) {
            result.add(0);
            return result;
        }

        // Map the first until the last page evenly into the available thumbnails.
        final int lastPage = pageCount - 1;
        // One slot is kept for the last page and the loop fills the rest; rounding up keeps the
        // first entry at page 0, and clamp keeps rounding from going past lastPage.
        final int thumbnails = availableThumbnails - 1;
        final float step = lastPage / (float) thumbnails;
        for (int i = 0; i < thumbnails; i++) {
            result.add(FrameworkUtilsKt.clamp((int) Math.ceil(i * step), 0, lastPage));
        }

        // Ensure that the last page is represented.
        if (!result.contains(lastPage)) {
            result.add(lastPage);
        }

        return result;
    }

    // Compute page indices to display thumbnails in the dual page mode.
    // - Always include the first pages.
    // - Try to show the last page or the last page pair if it would be cut off.
    // - Show remaining pages if there is still available space left.
    static List<Integer> computePageIndices(int pageCount, int availableThumbnails, boolean firstPageAlone) {
        if (availableThumbnails == 0 || pageCount == 0) {
            PdfLog.w("PSPDFKit.StaticThumbnailBar", "Tried to render thumbnails before layout!");
            return Collections.emptyList();
        }

        // Limit number of available thumbnails to the maximum allowed thumbnail count.
        availableThumbnails = Math.min(availableThumbnails, 25);

        // Example: 10 pages, 6 slots, firstPageAlone false. [0, 1] comes first; the last page is
        // not a boundary, so pages 8 and 9 are added (index 4). That leaves 2 slots and a step of
        // 20 / 6 ≈ 3.33; pos 3.33 rounds up to 4, adding 4 and 5, and sorting gives [0, 1, 4, 5,
        // 8, 9].
        final List<Integer> result = new ArrayList<>(availableThumbnails);

        // Prepend first pages.
        int index = 0;
        result.add(0);
        index++;
        if (!firstPageAlone && pageCount > 1) {
            result.add(1);
            index++;
        }
        // Reached only when one slot exists but two first pages are needed; the empty list then
        // means no thumbnails at all.
        if (availableThumbnails < index) {
            PdfLog.w("PSPDFKit.StaticThumbnailBar",
                "Not enough space in thumbnail bar to even display the first page.");
            return Collections.emptyList();
        }

        // We're displaying either even-numbered pages as boundaries when not displaying the first page alone,
        // or odd-numbered pages as boundaries when displaying the first page alone.
        // If the last page is not a boundary page, we will then display the last page pair.
        final boolean isLastPageBoundary = (pageCount % 2 != 0) ^ firstPageAlone;
        final int lastSpreadPage = pageCount - (isLastPageBoundary ? 1 : 2);
        // Skipped when the first pages already cover the last spread, as in a 2-page document
        // whose first pair is [0, 1]. If the last spread does not fit, only the first pages are
        // returned and no middle spreads are added.
        if (lastSpreadPage > result.get(result.size() - 1)) {
            // We have some page left, check if there is space to display it.
            if (availableThumbnails < index + (isLastPageBoundary ? 1 : 2)) {
                PdfLog.w("PSPDFKit.StaticThumbnailBar", "Not enough space in thumbnail bar to display last page and its pair.");
                return result;
            }
            // Append last pair of pages.
            result.add(lastSpreadPage);
            index++;
            if (!isLastPageBoundary) {
                result.add(lastSpreadPage + 1);
                index++;
            }
        }

        // Calculate how many page indices are still available and adjust to always show an even number of pages.
        int available = availableThumbnails - index;
        // The remaining slots are rounded down to an even count, so every middle addition is a
        // full pair.
        if (available % 2 == 1) {
            available--;
        }
        if (available == 0) {
            return result;
        }
        final int lastSlot = index + available;
        // We already used some spread index pages, so just calculate the spread including those.
        final float step = pageCount * 2f / (index + available);
        float pos = 0f;
        do {
            pos += step;
            final int firstSpread = (int) Math.ceil(pos);
            if (firstSpread >= pageCount) {
                // We've reached the last spread, so just use what we calculated.
                break;
            }
            if (!result.contains(firstSpread) && !result.contains(firstSpread + 1)) {
                result.add(firstSpread);
                result.add(firstSpread + 1);
                index += 2;
            }
        } while (index < lastSlot);

        // Ensure correct page order if we were using the last pages.
        Collections.sort(result);

        // Pairs were appended out of order (last spread before middle ones), which the sort above
        // fixes; rebuildViews reverses the list later for right-to-left documents.
        return result;
    }

    /**
     * FLOATING uses a tinted background drawable with elevation and shrinks to the width its pages
     * need; PINNED takes the full width with a flat color and adds the bottom padding to its
     * height.
     */
    public enum LayoutStyle {
        FLOATING,
        PINNED
    }

    /**
     * Maps presses and drags to pages; init disables long press, so holding a finger still keeps
     * producing onScroll events.
     */
    private class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
        private TouchGestureListener() {
        }

        private boolean selectPageAt(int x, int y) {
            if (document == null || getChildCount() == 0) {
                return false;
            }
            // Only react to touch events in the content view.
            boolean inContentBounds = y >= 0 && y <= contentHeight + contentPadding * 2;
            // Touches above or below the thumbnail row and its content padding are not consumed.
            if (!inContentBounds) {
                return false;
            }

            // Calculate the currently selected page for touch position.
            int thumbnails = Math.max(0, thumbnailCount - 1) / (dualPageMode ? 2 : 1);
            // Maps x linearly over the content width to the whole document, not only to the pages
            // shown. Example: 5 items of 60 px with 8 px padding give width 332, and in a 532 px
            // view offset is 100; with 83 pages, x = 266 gives 166 / 4 = 41.5, so page 41.
            int width = itemWidth * thumbnailCount + thumbnails * thumbnailPadding;
            int offset = (getWidth() - width) / 2;
            int pageCount = document.getPageCount();
            int page = (int) Math.min(Math.max(x - offset, 0) / ((float) width / pageCount), pageCount - 1);
            // Right-to-left documents put page 0 at the right edge, so the index is mirrored.
            if (rightToLeft) {
                page = document.getPageCount() - page - 1;
            }
            // In dual page mode, select the boundary page of the touched spread.
            if (dualPageMode && !FrameworkUtilsKt.isBoundaryIndex(page, firstPageAlone) && page > 0) {
                page--;
            }

            // If it's not the current page, notify listeners about the thumbnail bar change.
            if (page != currentPage && scrollTargetPage != page) {
                // Also skipped while a drag stays on the page already requested, so the listener
                // hears once per page change rather than once per move event.
                scrollTargetPage = page;
                if (pageChangedListener != null) {
                    // Notify listener.
                    pendingScrollSync = false;
                    // The flag is off while this local call moves the selection at once, then
                    // turned on so a later onPageChanged for the same page, as a document listener
                    // receives it, is swallowed and clears the flag.
                    onPageChanged(document, page);
                    pendingScrollSync = true;
                    pageChangedListener.onPageChanged(StaticThumbnailBar.this, page);
                }
            }

            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, final float distanceX, float distanceY) {
            return selectPageAt((int) e2.getX(), (int) e2.getY());
        }

        @Override
        public boolean onDown(final MotionEvent event) {
            return selectPageAt((int) event.getX(), (int) event.getY());
        }
    }

    /**
     * Strokes a rectangle along the bitmap's edges with the given paint, drawing in place on the
     * rendered bitmap and returning that same bitmap.
     */
    private static final class BorderDrawer implements Function<Bitmap, Bitmap> {
        private final Paint paint;

        BorderDrawer(Paint paint) {
            this.paint = paint;
        }

        public Bitmap drawBorder(Bitmap bitmap) {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawRect(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight(), paint);
            return bitmap;
        }

        @Override
        public Bitmap apply(Bitmap bitmap) throws Exception {
            drawBorder(bitmap);
            return bitmap;
        }
    }

    /**
     * Error path of every render subscription; failures are only logged, so the view keeps its
     * placeholder.
     */
    private static void logRenderError(Throwable throwable) throws Exception {
        PdfLog.e("PSPDFKit.StaticThumbnailBar", throwable, "Failed to render thumbnail image!");
    }

    /**
     * Takes the pspdf__thumbnailBarStyle theme attribute as default style; init must come last
     * because applyStyle reads layoutStyle and the collections set above.
     */
    public StaticThumbnailBar(Context context) {
        super(context, null, R.attr.pspdf__thumbnailBarStyle);
        this.redactionPreviewEnabled = false;
        this.disposables = new CompositeDisposable();
        this.thumbnailCount = 0;
        this.currentPage = -1;
        this.pairedPage = -1;
        this.pendingScrollSync = false;
        this.scrollTargetPage = -1;
        this.dualPageMode = false;
        this.firstPageAlone = false;
        this.pendingPageUpdates = new HashSet<Integer>();
        this.pendingUpdates = new ArrayList<Runnable>();
        this.drawableProviders = new ArrayList<DrawableProvider>();
        this.rightToLeft = false;
        this.layoutStyle = LayoutStyle.FLOATING;
        this.init(context);
    }

    /**
     * Recreates all children for the current width: thumbnails first, then the selection image or
     * images. Returns early without a document.
     */
    private void rebuildViews() {
        if (this.document == null) {
            return;
        }

        this.clearViews();

        // Calculate how many thumbnails fit into the available width.
        int occupiedWidth = this.getWidth() - 2 * this.contentPadding;
        // n thumbnails need only n - 1 gaps, so one padding is added back before dividing by the
        // slot width. Example: width 1000, content padding 16, item 60, padding 8: (968 + 8) / 68
        // = 14 slots.
        int totalWidthUnit = this.itemWidth + this.thumbnailPadding;
        int paddedWidth = occupiedWidth + this.thumbnailPadding;
        int availableThumbnails = paddedWidth / totalWidthUnit;
        if (this.dualPageMode) {
            this.pageIndices = StaticThumbnailBar.computePageIndices(this.document.getPageCount(), availableThumbnails, this.firstPageAlone);
        } else {
            this.pageIndices = StaticThumbnailBar.computeSparsePageIndices(this.document.getPageCount(), availableThumbnails);
        }
        // Reversing makes child order match screen order, so page 0 ends up rightmost.
        if (this.rightToLeft) {
            Collections.reverse(this.pageIndices);
        }
        Context context = this.getContext();
        this.addThumbnails(context);

        // Create selected images with invalid bounds for now, sizes will be calculated once we layout children.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
        // -2 is WRAP_CONTENT; onLayout overwrites width and height with the selection size before
        // laying these images out.
        this.leftSelectedImage = createImageView(context, layoutParams);
        if (this.dualPageMode) {
            this.rightSelectedImage = createImageView(context, layoutParams);
        } else {
            this.rightSelectedImage = null;
        }
        // addViewInLayout adds children without requesting a layout, so one is requested here once
        // all are in place.
        this.requestLayout();
    }

    /**
     * Selection images start invisible and non-focusable, so keyboard focus moves only among
     * thumbnails; forcing LTR keeps them unaffected by a right-to-left view direction.
     */
    private ImageView createImageView(Context context, ViewGroup.LayoutParams layoutParams) {
        ImageView imageView = new ImageView(context);
        imageView.setVisibility(View.INVISIBLE);
        imageView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Set the image to the placeholder to show the loading status.
        if (this.thumbnailColors != null) {
            imageView.setImageDrawable(new ColorDrawable(this.thumbnailColors.paperColor));
        }
        imageView.setFocusable(false);
        imageView.setFocusableInTouchMode(false);

        // Add the view and lay it out.
        this.addViewInLayout(imageView, this.getChildCount(), layoutParams);

        return imageView;
    }

    /**
     * Concatenates the items of all providers in registration order, skipping null or empty
     * results; with no document the list is empty.
     */
    private List<DrawableItem> collectDrawables(Context context, int pageIndex) {
        List<DrawableItem> drawableItems = new ArrayList<>();
        if (document != null) {
            for (DrawableProvider provider : this.drawableProviders) {
                List<DrawableItem> items = (List<DrawableItem>) provider.getDrawables(context, document, pageIndex);
                if (items != null && !items.isEmpty()) {
                    drawableItems.addAll(items);
                }
            }
        }
        return drawableItems;
    }

    /**
     * Scales the page to fit inside maxWidth x maxHeight, keeping its aspect ratio. Example: a 50
     * x 100 page in a 100 x 100 box gives scale min(2, 1) = 1, so 50 x 100. Returns null without a
     * document or for an out-of-range index.
     */
    private Size calculatePageSize(int pageIndex, int maxWidth, int maxHeight) {
        if (this.document == null || pageIndex < 0 || pageIndex >= this.document.getPageCount()) {
            return null;
        }
        Size pageSize = this.document.getPageSize(pageIndex);
        float scale = Math.min((float) maxWidth / pageSize.width, (float) maxHeight / pageSize.height);
        return new Size(pageSize.width * scale, pageSize.height * scale);
    }

    /**
     * The border stroke is as wide as one density-independent pixel.
     */
    private void init(Context context) {
        this.setId(R.id.pspdf__static_thumbnail_bar);
        this.gestureDetector = new GestureDetector(context, new TouchGestureListener());
        this.gestureDetector.setIsLongpressEnabled(false);

        float density = context.getResources().getDisplayMetrics().density;
        this.borderPaint = new Paint();
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(density);
        this.thumbnailPadding = this.getResources().getDimensionPixelSize(R.dimen.pspdf__thumbnail_bar_thumbnails_padding);
        this.contentPadding = this.getResources().getDimensionPixelSize(R.dimen.pspdf__thumbnail_bar_content_padding);

        this.setClipToPadding(false);
        this.bitmapProcessor = new BorderDrawer(this.borderPaint);
        // Here no document is set yet, so applyStyle only sets background and sizes; rebuildViews
        // returns early.
        this.style = new ThumbnailStyle(this.getContext());
        this.applyStyle();
    }

    /**
     * Re-renders, without the appear animation, every child tagged with this page.
     */
    private void refreshPage(int page) {
        int childCount = this.getChildCount();

        for (int i = 0; i < childCount; i++) {
            ImageView imageView = (ImageView) this.getChildAt(i);
            Integer imagePage = (Integer) imageView.getTag(R.id.pspdf__tag_key_page_index);
            if (imagePage != null && imagePage == page) {
                this.renderPage(imageView, page, false, false);
            }
        }
    }

    /**
     * Cancels selection renders, applies background and sizes, then rebuilds children and the
     * selection. setDocument, size changes and most setters call it, so any style change rebuilds
     * and re-renders all thumbnails.
     */
    private void applyStyle() {
        this.disposeRenders();

        if (this.layoutStyle == LayoutStyle.FLOATING) {
            Drawable background = ContextCompat.getDrawable(this.getContext(), R.drawable.pspdf__thumbnail_bar_background);
            if (background != null) {
                background = ViewUtils.tintDrawable(background, this.style.backgroundColor);
            }

            super.setBackground(background);
            ViewCompat.setElevation(this, this.getResources().getDimension(R.dimen.pspdf__floating_thumbnail_bar_elevation));
        } else {
            super.setBackgroundColor(this.style.backgroundColor);
        }

        this.borderPaint.setColor(this.style.borderColor);
        this.itemWidth = this.style.thumbnailWidth;
        this.contentHeight = this.style.thumbnailHeight;

        // Example: height 100 with pages of 612 x 792 and 792 x 612 gives a minimum ratio of
        // 0.773, so items become 77 px wide; the width is written back into style so
        // getThumbnailWidth reports it.
        if (this.style.usePageAspectRatio && this.document != null) {
            // Calculate the smallest aspect ratio of all document pages.
            float minAspectRatio = Float.MAX_VALUE;
            for (int pageIndex = 0; pageIndex < this.document.getPageCount(); pageIndex++) {
                Size pageSize = this.document.getPageSize(pageIndex);
                minAspectRatio = Math.min(minAspectRatio, pageSize.width / pageSize.height);
            }
            this.itemWidth = (int) (this.contentHeight * minAspectRatio);
            this.style.thumbnailWidth = this.itemWidth;
        }
        this.selectedWidth = this.itemWidth + 2 * this.thumbnailPadding;
        this.selectedHeight = this.contentHeight + 2 * this.thumbnailPadding;
        // Must run before updateSelectedImages, which needs the new selection images and thumbnail
        // children.
        this.rebuildViews();
        this.updateSelectedImages();
    }

    /**
     * Cancels all thumbnail renders first, so none finishes into a view that is about to be
     * removed.
     */
    private void clearViews() {
        // Clear all page render observers.
        this.disposables.clear();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                ImageView image = (ImageView) child;
                image.setImageDrawable(null);
                // The view's bitmap is dropped with its tag; the garbage collector frees it.
                child.setTag(R.id.pspdf__tag_key_bitmap, null);
                // Page tag -1 matches no page, so refreshPage no longer targets these views.
                child.setTag(R.id.pspdf__tag_key_page_index, -1);
            }
        }
        // Removes children without requesting a layout; rebuildViews requests one after the new
        // children are added.
        removeAllViewsInLayout();
    }

    /**
     * Renders into a bitmap sized to the page's aspect ratio at contentHeight; the returned
     * disposable must be kept to cancel the render.
     */
    private Disposable renderPage(ImageView imageView, int pageIndex,
        boolean withAppearAnimation, boolean isSelected) {
        // Tried to render before we have the needed data.
        if (document == null || thumbnailColors == null) {
            return io.reactivex.disposables.Disposables.empty();
        }

        // The bitmap width follows the page aspect ratio at contentHeight and is at least 1 px.
        // Example: a 612 x 792 page at height 100 gives 77 px.
        Size pdfDocumentSize = document.getPageSize(pageIndex);
        int width = Math.max((int) (contentHeight * ((double) pdfDocumentSize.width / (double) pdfDocumentSize.height)), 1);
        long startTime = SystemClock.uptimeMillis();
        Drawable oldDrawable = imageView.getDrawable();

        // Each render gets its own bitmap; the one tagged before is dropped with the tag.
        Bitmap bitmap = Bitmap.createBitmap(width, contentHeight, Bitmap.Config.ARGB_8888);
        // The bitmap tag keeps the bitmap referenced by the view; the page tag lets refreshPage
        // and focus handling find the view's page later.
        imageView.setTag(R.id.pspdf__tag_key_bitmap, bitmap);
        imageView.setTag(R.id.pspdf__tag_key_page_index, pageIndex);
        RenderOptions renderOptions = new RenderOptions.RenderOptionsBuilder(document, pageIndex)
            .setPriority(10)
            .setThumbnailColors(thumbnailColors)
            .setBitmap(bitmap)
            .setWidth(bitmap.getWidth())
            .setHeight(bitmap.getHeight())
            .setRotation(0)
            .setAnnotationTypes(annotationTypes)
            .setDrawableItems(collectDrawables(getContext(), pageIndex))
            .setRedactionPreviewEnabled(redactionPreviewEnabled)
            .build();
        // Held weakly, so a render finishing after the view was dropped does not keep it alive;
        // applyRenderedDrawable then does nothing.
        WeakReference<ImageView> weakReference = new WeakReference<>(imageView);

        // Rendering, the border and the fade mapping run on the compute scheduler; only setting
        // the drawable happens on the main thread.
        return AnnotationFilter.createRenderObservable(renderOptions)
            .subscribeOn(ServiceLocator.getThreadHelper().getComputeScheduler())
            .map(this.bitmapProcessor)
            .map(new PdfThumbnailBar.ThumbnailFadeTransition(imageView.getResources(), withAppearAnimation, startTime, oldDrawable))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(drawable -> applyRenderedDrawable(weakReference, isSelected, drawable), e -> logRenderError(e));
    }

    /**
     * Returns false, letting focus leave the bar, only when moving backward from page 0's
     * thumbnail or forward from the last page's; every other search is kept inside the bar.
     */
    private boolean shouldBlockFocus(View focused, int direction) {
        if (direction == View.FOCUS_BACKWARD && focused.getTag(R.id.pspdf__tag_key_page_index).equals(0)) {
            return false;
        }

        return direction != View.FOCUS_FORWARD || !focused.getTag(R.id.pspdf__tag_key_page_index).equals(document.getPageCount() - 1);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Below Lollipop, super receives a copy, so its changes don't reach the caller's Rect;
        // returning false leaves the insets unconsumed for other views.
        super.fitSystemWindows(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? new Rect(insets) : insets);

        return false;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (!shouldBlockFocus(focused, direction)) {
            return super.focusSearch(focused, direction);
        }

        // Searches only among this bar's children; when nothing lies in that direction, the
        // parent's search is used.
        View nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction);

        if (nextFocus != null) {
            return nextFocus;
        }

        return super.focusSearch(focused, direction);
    }

    /**
     * Returns the translation for the selection frame of the spread holding page, interpolating
     * between shown spreads when its boundary page has no thumbnail. Example: [0, 1, 4, 5, 8, 9],
     * firstPageAlone false, page 6: the search misses, so views 2 (page 4) and 4 (page 8) are
     * used, landing halfway between their left edges, minus twice thumbnailPadding.
     */
    int getPageOffsetDual(final int page) {
        if (pageIndices == null || getChildCount() == 0) {
            return 0;
        }

        // Relate the offset to the boundary page of the spread.
        int index = FrameworkUtilsKt.isBoundaryIndex(page, firstPageAlone) ? page : (page - 1);
        List<Integer> indices = new ArrayList<>(pageIndices);
        if (rightToLeft) {
            Collections.reverse(indices);
        }
        // pageIndices is descending in right-to-left mode, so the reversed copy gives the
        // ascending order binarySearch needs; hits are mapped back to child indices.
        int viewIndex = Collections.binarySearch(indices, index);
        if (viewIndex >= 0) {
            if (rightToLeft) {
                viewIndex = indices.size() - 1 - viewIndex;
            }
            // We always want to relate view offset to boundary views in dual page mode.
            int offset = FrameworkUtilsKt.isBoundaryIndex(viewIndex, firstPageAlone) ? viewIndex : viewIndex - 1;
            int selectedViewLeft = getChildAt(offset).getLeft();
            return selectedViewLeft - thumbnailPadding;
        }
        // Derive the left view index from the encoded insertion point.
        if (rightToLeft) {
            // Right-to-left: this is size - 2 - insertion point, counting the child index from the
            // other end.
            viewIndex = indices.size() - 1 + viewIndex;
        } else {
            // binarySearch returned -(insertion point) - 1, so this is insertion point - 2: the
            // first view of the pair just before the insertion point.
            viewIndex = -viewIndex - 2 - 1;
        }
        // Below -1 only for insertion point 0, a page before every shown page, which gets offset
        // 0.
        if (viewIndex < -1) {
            return 0;
        }

        // In order to interpolate positions we need two boundary visible views.
        int rightViewIndex;
        // -1 comes only from insertion point 1; the first two views are then used for the
        // interpolation.
        if (viewIndex == -1) {
            viewIndex = 0;
            rightViewIndex = 1;
        } else {
            rightViewIndex = viewIndex + 2; // Get the boundary view right of where the insertion point would be.
        }
        // If we have a right view, interpolate between those views.
        if (viewIndex + 2 < pageIndices.size()) {
            int leftViewLeft = getChildAt(viewIndex).getLeft();
            return leftViewLeft + (int) (((float) (getChildAt(rightViewIndex).getLeft() - leftViewLeft)) / ((float) (pageIndices.get(rightViewIndex) - pageIndices.get(viewIndex))) * (index - pageIndices.get(viewIndex))) - (2 * thumbnailPadding);
        } else {
            // Without a view two slots to the right, the frame is aligned with the left view
            // instead of interpolated.
            return getChildAt(viewIndex).getLeft() - (2 * thumbnailPadding);
        }
    }

    // Returns the pageOffset for a index.
    public int getPageOffset(final int page) {
        if (pageIndices == null || getChildCount() == 0) {
            return 0;
        }

        // Example: pageIndices [0, 3, 6, 9] and page 4: the search misses at insertion point 2, so
        // viewIndex is 1 (page 3). With child lefts 100 and 168 and padding 8 the result is 100 +
        // 68 / 3 * 1 - 8, which is 114 after truncation.
        List<Integer> indices = new ArrayList<>(pageIndices);
        if (rightToLeft) {
            Collections.reverse(indices);
        }
        int viewIndex = Collections.binarySearch(indices, page);
        if (viewIndex >= 0) {
            if (rightToLeft) {
                viewIndex = indices.size() - 1 - viewIndex;
            }
            int selectedViewLeft = getChildAt(viewIndex).getLeft();
            return selectedViewLeft - thumbnailPadding;
        }
        viewIndex = -viewIndex - 2; // Get encoded index of boundary view left of where the insertion point would be.
        if (rightToLeft) {
            // For right-to-left children the view holding the next larger page is used; the page
            // difference and the denominator are then both negative, so the result still moves
            // right.
            viewIndex = indices.size() - 1 - (viewIndex + 1);
        }
        // Reached only for a page before the first shown page; the offset is 0.
        if (viewIndex < 0) {
            return 0;
        }

        // Interpolate between the two neighbouring thumbnail views.
        if (viewIndex + 1 < pageIndices.size()) {
            int leftViewLeft = getChildAt(viewIndex).getLeft();
            return leftViewLeft + (
                int) (((float) (getChildAt(viewIndex + 1).getLeft() - leftViewLeft)) /
                ((float) (pageIndices.get(viewIndex + 1) - pageIndices.get(viewIndex))) *
                (page - pageIndices.get(viewIndex))) - thumbnailPadding;
        } else {
            return getChildAt(viewIndex).getLeft() - thumbnailPadding;
        }
    }

    /**
     * In PINNED style the background comes from setBackgroundColor and is a ColorDrawable; any
     * other drawable counts as not transparent.
     */
    @Override
    public boolean isBackgroundTransparent() {
        Drawable background = getBackground();

        if (background instanceof ColorDrawable) {
            return (((ColorDrawable) background).getColor() == 0);
        }

        return false;
    }

    /**
     * Cancels selection renders and removes all children; nothing renders again until setDocument
     * is called.
     */
    @Override
    public void clearDocument() {
        this.document = null;
        this.disposeRenders();
        this.removeAllViews();
    }

    public int getBackgroundColor() {
        return this.style.backgroundColor;
    }

    public LayoutStyle getLayoutStyle() {
        return this.layoutStyle;
    }

    public ImageView getLeftSelectedImage() {
        return this.leftSelectedImage;
    }

    @Override
    public PSPDFKitViews.ViewType getPSPDFViewType() {
        return PSPDFKitViews.ViewType.VIEW_THUMBNAIL_BAR;
    }

    @Override
    public int getSelectedThumbnailBorderColor() {
        return 0;
    }

    @Override
    public int getThumbnailBorderColor() {
        return this.style.borderColor;
    }

    public int getThumbnailHeight() {
        return this.style.thumbnailHeight;
    }

    @Override
    public int getThumbnailWidth() {
        return this.style.thumbnailWidth;
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean isDisplayed() {
        return false;
    }

    /**
     * Cancels thumbnail renders and the left selection render when the view leaves the window, so
     * they don't finish into a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.disposables.clear();
        FrameworkUtilsKt.disposeQuietly(this.leftRenderDisposable);
        this.leftRenderDisposable = null;
    }

    /**
     * Runs the gesture detector on events bound for children too, so a drag that starts on a
     * thumbnail still selects pages; its result decides interception.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        // Since the thumbnail bar always consumes touch events, tell the parent to not intercept them.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return this.gestureDetector.onTouchEvent(event);
    }

    /**
     * Lays thumbnails out left to right, centered between the content paddings; selection images
     * are placed at the start and moved by translation.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (this.document == null) {
            return;
        }

        final int occupiedWidth = (right - left) - 2 * this.contentPadding;

        // In dual page mode, padding is only added between spreads.
        final int numberOfSeparators = Math.max(0, thumbnailCount - 1) / (dualPageMode ? 2 : 1);

        final int contentWidth = (thumbnailCount * this.itemWidth) + (numberOfSeparators * this.thumbnailPadding);
        // Example: width 500, content padding 16, 5 items of 60 with padding 8 in single mode:
        // occupied 468, content 332, offset 68, so the first item starts at 84.
        final int offset = (occupiedWidth - contentWidth) / 2;
        int thumbnailCounter = 0;

        for (int i = 0; i < this.thumbnailCount; ++i) {
            View view = this.getChildAt(i);
            if (view == this.leftSelectedImage || view == this.rightSelectedImage) {
                continue;
            }

            // Offset from layout bounds from the centering computed above and the beginning and end content padding.
            int l;
            if (this.dualPageMode) {
                // Dual mode adds one padding per completed spread. Example, with boundary views on
                // even counters: counters 0, 1, 2, 3, 4 get 0, 0, 1, 1, 2 paddings.
                if (FrameworkUtilsKt.isBoundaryIndex(i, this.firstPageAlone)) {
                    l = this.contentPadding + offset + thumbnailCounter * this.itemWidth + (int) Math.ceil(thumbnailCounter / 2.0F) * this.thumbnailPadding;
                } else {
                    l = this.contentPadding + offset + thumbnailCounter * this.itemWidth + (int) Math.ceil((thumbnailCounter - 1) / 2.0F) * this.thumbnailPadding;
                }
            } else {
                l = this.contentPadding + offset + thumbnailCounter * (this.itemWidth + this.thumbnailPadding);
            }
            int r = l + this.itemWidth;
            int t = this.contentPadding;
            int b = t + this.contentHeight;
            view.layout(l, t, r, b);
            ++thumbnailCounter;
        }

        if (this.leftSelectedImage != null) {
            // The selected images are positioned via translation, so lay them out at the start.
            if (this.rightSelectedImage != null) {
                this.rightSelectedImage.getLayoutParams().width = this.selectedWidth;
                this.rightSelectedImage.getLayoutParams().height = this.selectedHeight;
            }
            this.leftSelectedImage.getLayoutParams().width = this.selectedWidth;
            this.leftSelectedImage.getLayoutParams().height = this.selectedHeight;
            top = this.contentPadding - this.thumbnailPadding;
            final int right2 = this.selectedWidth;
            bottom = top + this.selectedHeight;
            this.leftSelectedImage.layout(0, top, right2, bottom);
            // Before children have positions the offsets come out negative and the frames stay
            // invisible; when one is still hidden here (the right one only if a paired page
            // exists), updateSelectedImages runs again with the laid-out positions.
            boolean isInvisible = this.leftSelectedImage.getVisibility() != View.VISIBLE;
            if (this.rightSelectedImage != null) {
                this.rightSelectedImage.layout(right2, top, right2 + this.selectedWidth, bottom);
            }
            if (this.rightSelectedImage != null && this.rightSelectedImage.getVisibility() != View.VISIBLE && this.pairedPage != -1) {
                isInvisible = true;
            }
            if (isInvisible) {
                updateSelectedImages();
            }
        }
    }

    /**
     * Floating bars shrink to the width all pages would need and pinned bars take all available
     * width. Example: 10 pages, item 60, padding 8, content padding 16 need 16 + 680 - 8 + 16 =
     * 704.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Set first, so the early return without a document still reports a size, with zero width.
        this.setMeasuredDimension(0, this.contentHeight + this.contentPadding * 2 + this.getPaddingBottom());
        if (this.document == null) {
            return;
        }

        final int availableWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        final int neededWidth = this.contentPadding + this.document.getPageCount() * (this.itemWidth + this.thumbnailPadding) - this.thumbnailPadding + this.contentPadding;
        final int width = (neededWidth < availableWidth && this.layoutStyle == LayoutStyle.FLOATING) ? neededWidth : availableWidth;
        final int height = this.contentPadding + this.contentHeight + this.contentPadding + (this.layoutStyle == LayoutStyle.PINNED ? this.getPaddingBottom() : 0);
        this.setMeasuredDimension(width, height);
    }

    /**
     * Turns an incoming page into currentPage and pairedPage, then moves the selection frames.
     */
    @Override
    public void onPageChanged(final PdfDocument document, final int page) {
        // Received event from this thumbnail bar, already handled, so just return.
        if (this.pendingScrollSync) {
            // Only the page the touch asked for ends the suppression; other pages reported
            // meanwhile are ignored as well.
            if (this.scrollTargetPage == page) {
                this.pendingScrollSync = false;
                this.scrollTargetPage = -1;
            }
            return;
        }
        // Cancel ongoing page observation.
        if (this.pageSubscription != null) {
            this.pageSubscription.dispose();
        }
        // Example with firstPageAlone false: page 5 gives true XOR true = false, so the last
        // branch selects 4 with 5, and page 4 selects 4 with 5 too. With firstPageAlone true the
        // pairs shift: page 4 selects 3 with 4.
        if (this.dualPageMode) {
            if (page == 0) {
                this.currentPage = 0;
                this.pairedPage = (this.firstPageAlone || document.getPageCount() <= 1) ? -1 : 1;
            } else if (page == 1 && !this.firstPageAlone) {
                this.currentPage = 0;
                this.pairedPage = (document.getPageCount() <= 1) ? -1 : 1;
            } else if ((page % 2 != 0) ^ (!this.firstPageAlone)) {
                this.currentPage = page;
                // A last page with no partner gets pairedPage -1.
                this.pairedPage = (document.getPageCount() - 1 > this.currentPage) ? (this.currentPage + 1) : -1;
            } else {
                this.currentPage = page - 1;
                this.pairedPage = page;
            }
        } else {
            this.currentPage = page;
            this.pairedPage = -1;
        }
        this.updateSelectedImages();
    }

    /**
     * Debounces updates: each call records the page and posts a flush 100 ms later. The first
     * flush to run re-renders every recorded page and removes the other pending runnables, so a
     * burst of updates costs one render per page.
     */
    @Override
    public void onPageUpdated(final PdfDocument document, final int page) {
        this.pendingPageUpdates.add(page);
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                flushPendingUpdates();
            }
        };
        this.pendingUpdates.add(runnable);
        this.postDelayed(runnable, 100L);
    }

    private void updateSelectedImages() {
        if (this.document == null || this.leftSelectedImage == null || this.getChildCount() == 0 || this.currentPage == -1 || this.thumbnailColors == null) {
            return;
        }

        // Animations and renders of the previous selection are stopped first, so a late fade or
        // render can't overwrite the new selection.
        ViewCompat.animate(this.leftSelectedImage).cancel();
        if (this.rightSelectedImage != null) {
            ViewCompat.animate(this.rightSelectedImage).cancel();
        }

        FrameworkUtilsKt.disposeQuietly(this.pageSubscription);

        this.disposeRenders();

        final Size pageSizeCurrent = this.document.getPageSize(this.currentPage);
        final Size pageSizePaired = (this.pairedPage != -1 && this.pairedPage < this.document.getPageCount()) ? this.document.getPageSize(this.pairedPage) : null;
        final boolean isInvert = this.thumbnailColors.invertColors;
        final int pageColor = this.thumbnailColors.paperColor;

        // Placeholders in the paper color, inverted when colors are inverted, fill the frames
        // until the renders arrive.
        this.leftSelectedImage.setImageDrawable(new PlaceholderDrawable(isInvert ? CommonUtils.invertColor(pageColor) : pageColor, (int) pageSizeCurrent.width, (int) pageSizeCurrent.height, this.borderPaint));
        if (this.rightSelectedImage != null && pageSizePaired != null) {
            this.rightSelectedImage.setImageDrawable(new PlaceholderDrawable(isInvert ? CommonUtils.invertColor(pageColor) : pageColor, (int) pageSizePaired.width, (int) pageSizePaired.height, this.borderPaint));
        }

        // defer postpones renderSelectedPages until subscribe, which runs it right away on this
        // thread; the renders keep their own disposables, so pageSubscription only covers the
        // one-item stream.
        this.pageSubscription = Observable.defer(() -> renderSelectedPages()).subscribe();

        // Update selection image position and visibility.
        final float pageOffset = this.dualPageMode ? getPageOffsetDual(currentPage) : getPageOffset(currentPage);

        this.leftSelectedImage.setContentDescription(this.getResources().getString(
            R.string.pspdf__page_with_number, currentPage + 1));
        this.leftSelectedImage.setTranslationX(pageOffset);
        // A negative offset, as before layout, hides the frame; alpha 0.4 marks it as loading
        // until applyRenderedDrawable fades it to 1.
        this.leftSelectedImage.setVisibility((this.currentPage >= 0 && !(pageOffset < 0)) ? View.VISIBLE : View.INVISIBLE);
        this.leftSelectedImage.setAlpha(0.4F);

        if (this.rightSelectedImage != null) {
            this.rightSelectedImage.setContentDescription(this.getResources().getString(
                R.string.pspdf__page_with_number, pairedPage + 1));
            // Both frames get the same translation; the right one is laid out one selection width
            // further right, so the pair sits side by side.
            this.rightSelectedImage.setTranslationX(pageOffset);
            this.rightSelectedImage.setVisibility((this.pairedPage != -1) ? View.VISIBLE : View.INVISIBLE);
            this.rightSelectedImage.setAlpha(0.4F);
        }
    }

    /**
     * Refreshes every recorded page once, then removes the posted runnables that remain, since
     * this run already covered their pages.
     */
    private void flushPendingUpdates() {
        for (final int page : this.pendingPageUpdates) {
            this.refreshPage(page);
        }

        this.pendingPageUpdates.clear();

        for (final Runnable pendingUpdate : this.pendingUpdates) {
            this.removeCallbacks(pendingUpdate);
        }

        this.pendingUpdates.clear();
    }

    /**
     * Reports the page directly; unlike selectPageAt it doesn't set pendingScrollSync, so the
     * selection only moves when onPageChanged is called.
     */
    private void onThumbnailClicked(Integer pageIndex, View view) {
        if (this.pageChangedListener != null) {
            this.pageChangedListener.onPageChanged(this, pageIndex);
        }
    }

    /**
     * In dual mode each rendered selection is shifted toward the spread's middle by half its
     * unused frame width. Example: a 100 x 100 frame and a 50 x 100 page fit to 50 px, so the left
     * image moves 25 px right and the right image 25 px left.
     */
    private void applyRenderedDrawable(WeakReference<ImageView> reference, boolean isSelected, Drawable drawable) throws Exception {
        ImageView imageView = reference.get();
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
            if (isSelected) {
                float pageOffset = this.dualPageMode ? getPageOffsetDual(currentPage) : getPageOffset(currentPage);
                // Center the rendered page inside the selection frame in dual page mode.
                if (imageView == this.leftSelectedImage) {
                    Size size = calculatePageSize(this.currentPage, this.selectedWidth, this.selectedHeight);
                    imageView.setTranslationX(pageOffset + (size != null && this.dualPageMode ? (this.selectedWidth - size.width) / 2.0F : 0.0F));
                } else {
                    Size size = calculatePageSize(this.pairedPage, this.selectedWidth, this.selectedHeight);
                    imageView.setTranslationX(pageOffset - (size != null && this.dualPageMode ? (this.selectedWidth - size.width) / 2.0F : 0.0F));
                }
                // Fades from the 0.4 loading alpha to fully opaque over 100 ms.
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(imageView);
                animator.alpha(1.0F);
                animator.setDuration(100L);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
            }
        }
    }

    /**
     * Builds one focusable thumbnail with a placeholder sized to the page, tags it with its page
     * and starts its render with the appear animation. Nothing is added while colors are missing.
     */
    private void addThumbnail(Context context, Integer pageIndex, Size size) {
        if (this.thumbnailColors == null) {
            return;
        }
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        final int pageColor = this.thumbnailColors.paperColor;
        GradientDrawable placeholder = new PlaceholderDrawable(this.thumbnailColors.invertColors ? CommonUtils.invertColor(pageColor) : pageColor,
            (int) size.width, (int) size.height, this.borderPaint);
        placeholder.setBounds(0, 0, (int) size.width, (int) size.height);
        imageView.setImageDrawable(placeholder);
        imageView.setContentDescription(this.getResources().getString(
            R.string.pspdf__page_with_number, pageIndex.intValue() + 1));
        imageView.setFocusable(true);
        imageView.setTag(R.id.pspdf__tag_key_page_index, pageIndex);
        imageView.setOnClickListener(clickedView -> onThumbnailClicked(pageIndex, clickedView));
        // Each slot is itemWidth x contentHeight; FIT_CENTER fits a page whose aspect ratio
        // differs from the slot inside it, centered.
        this.addViewInLayout(imageView, this.getChildCount(), new ViewGroup.LayoutParams(this.itemWidth, this.contentHeight));
        this.disposables.add(renderPage(imageView, pageIndex, true, false));
    }

    /**
     * Adds one child per entry of pageIndices in list order and counts them in thumbnailCount.
     */
    private void addThumbnails(Context context) {
        if (this.document == null) {
            return;
        }
        this.thumbnailCount = 0;
        for (Integer pageIndex : this.pageIndices) {
            addThumbnail(context, pageIndex, this.document.getPageSize(pageIndex));
            this.thumbnailCount++;
        }
    }

    /**
     * A real width or height change reruns applyStyle, so the number of thumbnails that fit is
     * recomputed; zero sizes are ignored.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (this.document != null && w > 0 && h > 0 && (oldw != w || oldh != h)) {
            applyStyle();
        }
    }

    /**
     * In right-to-left documents the paired page sits on the left of the spread, so the two pages
     * swap frames when both exist. Returns one dummy item so this can serve as a deferred
     * Observable source.
     */
    private Observable<Object> renderSelectedPages() throws Exception {
        boolean hasSecondSelection = this.rightSelectedImage != null && this.pairedPage != -1 && this.pairedPage < this.document.getPageCount();
        int leftImagePage = (this.rightToLeft && hasSecondSelection) ? this.pairedPage : this.currentPage;
        int rightImagePage = (this.rightToLeft && hasSecondSelection) ? this.currentPage : this.pairedPage;
        this.leftRenderDisposable = this.renderPage(this.leftSelectedImage, leftImagePage, false, true);

        if (hasSecondSelection) {
            this.rightRenderDisposable = this.renderPage(this.rightSelectedImage, rightImagePage, false, true);
        }

        return Observable.just(new Object());
    }

    /**
     * Cancels both selection renders and forgets them; runs before new selection renders start, on
     * style changes and when the document is cleared.
     */
    private void disposeRenders() {
        FrameworkUtilsKt.disposeQuietly(this.leftRenderDisposable);
        this.leftRenderDisposable = null;
        FrameworkUtilsKt.disposeQuietly(this.rightRenderDisposable);
        this.rightRenderDisposable = null;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // Since the thumbnail bar always consumes touch events, tell the parent to not intercept them.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * Stored in the style and reapplied, so in FLOATING style it also tints the background
     * drawable.
     */
    @Override
    public void setBackgroundColor(final int backgroundColor) {
        this.style.backgroundColor = backgroundColor;
        this.applyStyle();
    }

    /**
     * Requires non-null arguments and does nothing while the bar is GONE. Resets the selection to
     * page 0, paired with 1 when pages start in pairs, then builds children now if the view has a
     * size, or else after the next layout pass.
     */
    @Override
    public void setDocument(final PdfDocument document, final ViewerConfiguration configuration) {
        Preconditions.checkNotNull(document, "document");
        Preconditions.checkNotNull(configuration, "configuration");

        // Don't set a document when the view is hidden.
        if (this.getVisibility() == View.GONE) {
            return;
        }

        this.document = (com.pspdfkit.framework.InternalPdfDocument) document;
        this.thumbnailColors = CommonUtils.createRenderOptions(configuration, document);
        this.rightToLeft = document.getPageBinding() == PageBinding.RIGHT_EDGE;
        this.currentPage = 0;
        // The list from configuration.getPageList() is copied and handed to every render as its
        // annotation types.
        this.annotationTypes = new ArrayList<>(configuration.getPageList());
        this.firstPageAlone = configuration.isFirstPageShown();
        this.dualPageMode = DeviceUtils.shouldShowDoublePages(this.getContext(), document, configuration);

        if (!this.firstPageAlone && document.getPageCount() > 1) {
            this.pairedPage = 1;
        } else {
            this.pairedPage = -1;
        }
        this.removeAllViews();

        if (this.getWidth() > 0 && this.getHeight() > 0) {
            this.applyStyle();
            return;
        }

        // If the width or height wasn't measured yet, wait for the layout pass.
        this.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself, so it fires only once.
                    StaticThumbnailBar.this.getViewTreeObserver().removeOnGlobalLayoutListener(
                        this);
                    StaticThumbnailBar.this.applyStyle();
                }
            });
    }

    /**
     * Copies the list, so later changes to the caller's list have no effect, and rebuilds all
     * thumbnails so they render with the new drawables.
     */
    @Override
    public void setDrawableProviders(List<DrawableProvider> drawableProviders) {
        this.drawableProviders.clear();
        this.drawableProviders.addAll(drawableProviders);
        this.applyStyle();
    }

    public void setLayoutStyle(LayoutStyle style) {
        this.layoutStyle = style;
        this.applyStyle();
    }

    @Override
    public void setOnPageChangedListener(final PdfThumbnailBar.OnPageChangedListener listener) {
        this.pageChangedListener = listener;
    }

    /**
     * The flag is read when a render starts, so thumbnails already shown keep their look until
     * they are rendered again.
     */
    @Override
    public void setRedactionAnnotationPreviewEnabled(final boolean shouldPreview) {
        if (redactionPreviewEnabled == shouldPreview) {
            return;
        }

        redactionPreviewEnabled = shouldPreview;
    }

    @Override
    public void setSelectedThumbnailBorderColor(int color) {
    }

    @Override
    public void setThumbnailBorderColor(final int color) {
        this.style.borderColor = color;
        this.applyStyle();
    }

    @Override
    public void setThumbnailHeight(final int height) {
        this.style.thumbnailHeight = height;
        this.applyStyle();
    }

    @Override
    public void setThumbnailWidth(final int width) {
        this.style.thumbnailWidth = width;
        this.applyStyle();
    }

    @Override
    public void setUsePageAspectRatio(boolean usePageAspectRatio) {
        this.style.usePageAspectRatio = usePageAspectRatio;
        this.applyStyle();
    }

    @Override
    public void show() {
    }

    @Override
    public void addOnVisibilityChangedListener(final ViewVisibilityListener listener) {
    }

    /**
     * The bar itself is the listener, so onPageChanged and onPageUpdated are its entry points for
     * document events.
     */
    @Override
    public DocumentListener getDocumentListener() {
        return this;
    }

    @Override
    public void removeOnVisibilityChangedListener(final ViewVisibilityListener listener) {
    }
}
