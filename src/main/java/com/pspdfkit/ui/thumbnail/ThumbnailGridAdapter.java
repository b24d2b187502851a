/*
 * Fills a RecyclerView with one thumbnail per document page, where the adapter position is the
 * page index. onCreateViewHolder builds a FrameLayout cell holding one ImageView, and
 * onBindViewHolder sets the cell margins and image gravity and shows a placeholder. It then calls
 * loadThumbnail, which renders the page on the compute scheduler, passes the result through
 * ThumbnailBitmapTransformer and a fade transition, and hands it to applyThumbnail on the main
 * thread. Style sizes and stroke ratios are shared state that updateStyle recomputes after each
 * setter. currentPage, dualPageMode and rightToLeft decide which thumbnails get the selected
 * border and how pages pair into spreads.
 */
package com.pspdfkit.ui.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.document.PageBinding;
import com.pspdfkit.framework.AnnotationFilter;
import com.pspdfkit.framework.FrameworkUtilsKt;
import com.pspdfkit.framework.PagePlaceholderDrawable;
import com.pspdfkit.framework.InternalPdfDocument;
import com.pspdfkit.framework.RenderOptions;
import com.pspdfkit.framework.ServiceLocator;
import com.pspdfkit.framework.ThumbnailBarStyle;
import com.pspdfkit.framework.utilities.DeviceUtils;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.settings.render.RenderConfiguration;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.drawable.DrawableItem;
import com.pspdfkit.ui.drawable.DrawableProvider;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for displaying page thumbnails in a grid.
 */
public class ThumbnailGridAdapter extends RecyclerView.Adapter<ThumbnailGridAdapter.PageViewHolder> {

    /**
     * Holds one cell and its in-flight render subscription. Clicks are taken on the image view
     * rather than the container, and they report the page index that loadThumbnail stores as a
     * tag.
     */
    static class PageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final FrameLayout container;
        private final ImageView imageView;
        private final ThumbnailGridAdapter.PageClickListener clickListener;
        /**
         * Replaced on every bind, and the previous value is disposed at the start of the next
         * bind.
         */
        private Disposable loadingSubscription;

        PageViewHolder(FrameLayout container, ImageView imageView, ThumbnailGridAdapter.PageClickListener clickListener) {
            super(container);
            this.container = container;
            this.imageView = imageView;
            imageView.setOnClickListener(this);
            this.clickListener = clickListener;
        }

        @Override public void onClick(View view) {
            // The tag is only set once loadThumbnail has actually started a render, so clicks on a
            // cell that was never rendered (null document or zero thumbnail height) are ignored.
            if (clickListener != null && imageView.getTag(R.id.pspdf__tag_key_page_index) != null) {
                clickListener.onPageClick(view, (Integer) imageView.getTag(R.id.pspdf__tag_key_page_index));
            }
        }
    }

    /**
     * The error branch of every render subscription. It only logs, so applyThumbnail never runs
     * and the placeholder set in onBindViewHolder stays visible.
     */
    private static void logRenderError(Throwable throwable) throws Exception {
        PdfLog.e("PSPDFKit.ThumbnailGrid", throwable, "Failed to render thumbnail image!");
    }

    private final Context context;
    private final PdfDocument document;
    private final Paint borderPaint;
    private final Paint selectedBorderPaint;
    private final Paint fillPaint;
    private final int borderWidth;
    @ColorInt private final int backgroundColor;
    /**
     * Built once in the constructor. It provides the paper color, the invert flag and the
     * thumbnail colors passed to every render.
     */
    @NonNull private final RenderConfiguration pageSizeInfo;

    private final boolean invertColors;
    private final ArrayList<AnnotationType> annotationList;
    private final int pageSpacing;
    private final boolean rightEdgeBinding;

    /**
     * Page index treated as current. isCurrentPage compares it against an index that, in dual page
     * mode, has been normalized to the first page of its spread.
     */
    private int currentPage;
    private int thumbnailHeight;
    private int thumbnailWidth;
    private boolean dualPageMode;
    @Nullable private PageClickListener clickListener;
    private ThumbnailBarStyle thumbnailStyle;
    private boolean rightToLeft;
    private boolean highlighted = false;
    /**
     * These three ratios are pixel sizes divided by the thumbnail area, so the transformer can
     * multiply them by the area of the bitmap it actually receives.
     */
    private float cornerRadiusRatio;
    private float borderStrokeRatio;
    private float outlineStrokeRatio;

    /**
     * Owned by the adapter; setDrawableProviders replaces its contents instead of the reference.
     */
    private List<DrawableProvider> drawableProviders = new ArrayList<>();

    public interface PageClickListener {
        /** Called when page with specified index was clicked. */
        void onPageClick(View view, int pageIndex);
    }

    ThumbnailGridAdapter(Context context, PdfDocument document, int pageSpacing, Paint normalBorderPaint,
                         Paint selectedBorderPaint, ViewerConfiguration configuration, @Nullable PageClickListener clickListener,
                         ThumbnailBarStyle thumbnailStyle, Integer currentPage) {
        this.context = context;
        this.document = document;
        this.pageSpacing = pageSpacing;
        // Derived once from the viewer configuration, so later changes to that configuration do
        // not reach this adapter.
        this.pageSizeInfo = com.pspdfkit.framework.utilities.CommonUtils.createRenderOptions(configuration, document);
        this.backgroundColor = pageSizeInfo.paperColor;
        this.invertColors = pageSizeInfo.invertColors;

        // Copied so that later changes to the configuration's list do not alter the annotation
        // types that get rendered.
        this.annotationList = new ArrayList<>(configuration.getPageList());
        this.borderPaint = normalBorderPaint;
        this.selectedBorderPaint = selectedBorderPaint;
        this.fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setFilterBitmap(true); // Activate filtering to have smooth upscaling.
        this.clickListener = clickListener;
        // Read only here, from the selected paint's stroke, and not recomputed by updateStyle.
        // onCreateViewHolder uses it to widen each cell by one border on every side.
        borderWidth = (int) selectedBorderPaint.getStrokeWidth();
        this.dualPageMode = DeviceUtils.shouldShowDoublePages(context, document, configuration);
        this.rightToLeft = document.getPageBinding() == com.pspdfkit.document.PageBinding.RIGHT_EDGE;

        // A null style falls back to a default style built from the context.
        this.thumbnailStyle = thumbnailStyle == null ? new ThumbnailBarStyle(context) : thumbnailStyle;
        // A null current page means the first page.
        this.currentPage = currentPage != null ? currentPage : 0;
        this.rightEdgeBinding = document.getPageBinding() == PageBinding.RIGHT_EDGE;

        // Must run before any cell is created, because it sets the thumbnail width and height that
        // onCreateViewHolder and loadThumbnail read.
        updateStyle();
    }

    /**
     * Runs on the main thread when a render finishes. If the view behind the weak reference is
     * gone, the result is dropped. In dual page mode the gravity rules from onBindViewHolder are
     * applied again: a single page is centered, a left page is pushed to the end side and a right
     * page to the start side, so the two halves of a spread meet.
     */
    private void applyThumbnail(WeakReference<ImageView> imageViewWeakReference, int pageIndex, Drawable drawable) throws Exception {
        ImageView imageView = imageViewWeakReference.get();
        if (imageView != null) {
            imageView.setImageDrawable(drawable);

            if (dualPageMode) {
                if (FrameworkUtilsKt.isSinglePage(pageIndex, rightToLeft, document.getPageCount())) {
                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).gravity = Gravity.CENTER;
                } else if (FrameworkUtilsKt.isLeftPage(pageIndex, rightToLeft, rightEdgeBinding)) {
                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                } else {
                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                }
            }
        }
    }

    /**
     * Writes the style colors into the shared paints, which the transformer and placeholder also
     * use, and recomputes sizes and ratios.
     */
    private void updateStyle() {
        borderPaint.setColor(thumbnailStyle.borderColor);
        selectedBorderPaint.setColor(thumbnailStyle.selectedBorderColor);

        thumbnailWidth = thumbnailStyle.thumbnailWidth;
        thumbnailHeight = thumbnailStyle.thumbnailHeight;
        // Example: a 100x150 style gives an area of 15000, so a selected stroke of 4 gives a ratio
        // of 4/15000 and the corner ratio is 15/15000 = 0.001. A rendered bitmap with that same
        // area gets back a border of 4 and a radius of 15.
        int thumbnailArea = thumbnailWidth * thumbnailHeight;
        // Divide the stroke widths by the thumbnail area so they can be scaled to any bitmap resolution.
        this.borderStrokeRatio = selectedBorderPaint.getStrokeWidth() / thumbnailArea;
        this.outlineStrokeRatio = borderPaint.getStrokeWidth() / thumbnailArea;
        this.cornerRadiusRatio = 15 / (float) thumbnailArea;
    }

    /**
     * Each setter mutates the style object shared with the caller and recomputes derived values,
     * but does not notify the adapter. Cells already bound keep their look until they are bound
     * again.
     */
    public void setSelectedColor(@ColorInt int color) {
        thumbnailStyle.selectedBorderColor = color;
        updateStyle();
    }

    public void setNormalColor(@ColorInt int color) {
        thumbnailStyle.borderColor = color;
        updateStyle();
    }

    public void setThumbnailHeight(int height) {
        thumbnailStyle.thumbnailHeight = height;
        updateStyle();
    }

    public void setThumbnailWidth(int width) {
        thumbnailStyle.thumbnailWidth = width;
        updateStyle();
    }

    /**
     * The image view has wrap-content width and match-parent height, so with adjustViewBounds and
     * FIT_CENTER its width follows the bitmap's aspect ratio. It uses a fixed left-to-right layout
     * direction, starts with no image and no padding, and is added to the given frame.
     */
    private ImageView createImageView(FrameLayout frameLayout) {
        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(null);
        imageView.setPadding(0, 0, 0, 0);
        imageView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        frameLayout.addView(imageView);
        return imageView;
    }

    private Size getPageSize(int pageIndex) {
        return document.getPageSize(pageIndex);
    }

    /**
     * Concatenates the items from every provider in registration order and skips null or empty
     * results. With no providers or no document the list is empty.
     */
    private List<DrawableItem> collectDrawables(Context context, int pageIndex) {
        final List<DrawableItem> drawables = new ArrayList<>();

        if (document != null) {
            for (final DrawableProvider provider : drawableProviders) {
                final List<DrawableItem> providerDrawables = (List<DrawableItem>) provider.getDrawables(context, document, pageIndex);

                if (providerDrawables != null && !providerDrawables.isEmpty()) {
                    drawables.addAll(providerDrawables);
                }
            }
        }

        return drawables;
    }

    /**
     * In dual page mode the index is first mapped to the first page of its spread. Left to right:
     * 0→0, 1→0, 2→2, 3→2, so the pairs are (0,1) and (2,3). Right to left: 0→0, 1→1, 2→1, 3→3,
     * 4→3, so page 0 stands alone and the pairs are (1,2) and (3,4).
     */
    private boolean isCurrentPage(int mappedPageIndex) {
        if (dualPageMode) {
            if (mappedPageIndex == 0 || (mappedPageIndex == 1 && !rightToLeft)) {
                mappedPageIndex = 0;
            } else if ((!rightToLeft) ^ (mappedPageIndex % 2 == 0)) {
                mappedPageIndex--;
            }
        }
        return mappedPageIndex == currentPage;
    }

    private Consumer<Throwable> createErrorHandler() {
        return throwable -> ThumbnailGridAdapter.logRenderError(throwable);
    }

    /**
     * Returns an empty disposable without rendering when there is no document or the thumbnail
     * height is 0, which leaves the placeholder in place.
     */
    private Disposable loadThumbnail(final ImageView imageView, final int pageIndex, boolean animateIfLoading) {
        if (document != null && thumbnailHeight != 0) {
            Size pageSize = getPageSize(pageIndex);
            // Width keeps the page's aspect ratio. Example: a height of 150 for a 612x792 page
            // gives 150 × 0.7727 ≈ 115 pixels.
            int width = (int) (thumbnailHeight * ((double) pageSize.width / (double) pageSize.height));
            // Ensure the bitmap is at least one pixel wide.
            width = Math.max(width, 1);

            // Captured before the render starts, so the fade transition blends from whatever the
            // view shows now, normally the placeholder just set by onBindViewHolder.
            final long crossFadeStartTime = SystemClock.uptimeMillis();
            final Drawable previousDrawable = imageView.getDrawable();

            // Two fresh bitmaps are allocated per bind: the renderer draws into pageBitmap, and
            // the transformer composes borders onto overlayBitmap.
            Bitmap pageBitmap = Bitmap.createBitmap(width, thumbnailHeight, Bitmap.Config.ARGB_8888);
            Bitmap overlayBitmap = Bitmap.createBitmap(width, thumbnailHeight, Bitmap.Config.ARGB_8888);

            // The page bitmap is kept as a tag on the view it was rendered for.
            imageView.setTag(R.id.pspdf__tag_key_bitmap, pageBitmap);
            // Remember the page index for click handling.
            imageView.setTag(R.id.pspdf__tag_key_page_index, pageIndex);

            // The redaction preview follows the highlighted flag as it is at bind time. The
            // annotation types and the provider drawables are fixed for this render.
            RenderOptions renderOptions = new RenderOptions.RenderOptionsBuilder(document, pageIndex)
                    .setPriority(10)
                    .setThumbnailColors(pageSizeInfo)
                    .setBitmap(pageBitmap)
                    .setWidth(pageBitmap.getWidth())
                    .setHeight(pageBitmap.getHeight())
                    .setAnnotationTypes(annotationList)
                    .setDrawableItems(collectDrawables(context, pageIndex))
                    .setRedactionPreviewEnabled(highlighted)
                    .build();

            // A weak reference lets the pending render keep no hold on the view.
            WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(imageView);

            // Rendering, the border transform and the fade all run off the main thread, and only
            // the final drawable is delivered on the main thread. isCurrentPage is evaluated now,
            // so a change of selection needs a rebind, which setCurrentPage requests.
            return AnnotationFilter.renderPage(renderOptions)
                                     .subscribeOn(ServiceLocator.getThreadHelper().getComputeScheduler())
                                     .map(new ThumbnailBitmapTransformer(borderPaint, selectedBorderPaint, fillPaint, isCurrentPage(pageIndex), overlayBitmap, borderStrokeRatio, outlineStrokeRatio, cornerRadiusRatio, pageIndex, document, dualPageMode, rightToLeft, rightEdgeBinding))
                                     .map(new PdfThumbnailBar.ThumbnailFadeTransition(imageView.getResources(), animateIfLoading, crossFadeStartTime, previousDrawable))
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .subscribe(createThumbnailConsumer(pageIndex, imageViewWeakReference), createErrorHandler());
        }

        return Disposables.empty();
    }

    private Consumer<Drawable> createThumbnailConsumer(final int pageIndex, final WeakReference<ImageView> imageViewWeakReference) {
        return drawable -> applyThumbnail(imageViewWeakReference, pageIndex, drawable);
    }

    /**
     * In dual page mode, spacing goes only on the outer side of each spread so the two halves
     * touch. A single first page gets a right margin and a single last page a left margin. A
     * paired first or last page gets no margin. Middle pages get a left margin when they are a
     * left page and a right margin otherwise.
     */
    private void applyDualMargins(PageViewHolder holder, int position) {
        if (position == 0) {
            if (FrameworkUtilsKt.isSinglePage(position, rightToLeft, document.getPageCount())) {
                ((RecyclerView.LayoutParams) holder.container.getLayoutParams()).setMargins(0, 0, pageSpacing, 0);
            } else {
                ((RecyclerView.LayoutParams) holder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
        } else if (position == document.getPageCount() - 1) {
            if (FrameworkUtilsKt.isSinglePage(position, rightToLeft, document.getPageCount())) {
                ((RecyclerView.LayoutParams) holder.container.getLayoutParams()).setMargins(pageSpacing, 0, 0, 0);
            } else {
                ((RecyclerView.LayoutParams) holder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
        } else {
            if (FrameworkUtilsKt.isLeftPage(position, rightToLeft, rightEdgeBinding)) {
                ((RecyclerView.LayoutParams) holder.container.getLayoutParams()).setMargins(pageSpacing, 0, 0, 0);
            } else {
                ((RecyclerView.LayoutParams) holder.container.getLayoutParams()).setMargins(0, 0, pageSpacing, 0);
            }
        }
    }

    /**
     * Spacing goes between neighbours. A one-page document gets no margins, the first page gets
     * only a right margin, the last page only a left margin, and every other page both.
     */
    private void applySingleMargins(PageViewHolder holder, int position) {
        if (document.getPageCount() == 1) {
            ((RecyclerView.LayoutParams) holder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
        } else if (position == 0) {
            ((RecyclerView.LayoutParams) holder.container.getLayoutParams()).setMargins(0, 0, pageSpacing, 0);
        } else if (position == document.getPageCount() - 1) {
            ((RecyclerView.LayoutParams) holder.container.getLayoutParams()).setMargins(pageSpacing, 0, 0, 0);
        } else {
            ((RecyclerView.LayoutParams) holder.container.getLayoutParams()).setMargins(pageSpacing, 0, pageSpacing, 0);
        }
    }

    @Override
    public int getItemCount() {
        // One item per page, so item positions and page indexes are the same.
        return document.getPageCount();
    }

    int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        // The previous render of this recycled holder is cancelled first, so it cannot later write
        // a thumbnail of another page into this view.
        FrameworkUtilsKt.disposeQuietly(holder.loadingSubscription);

        // Both flags are only ever true in dual page mode, where they are chosen by which side of
        // the spread the page sits on, and they are passed to the placeholder.
        boolean isLastPage;
        boolean isFirstPage;
        if (dualPageMode) {
            applyDualMargins(holder, position);
        } else {
            applySingleMargins(holder, position);
        }

        Size pageSize = getPageSize(position);
        boolean isCurrentPage = isCurrentPage(position);

        if (dualPageMode) {
            if (FrameworkUtilsKt.isSinglePage(position, rightToLeft, document.getPageCount())) {
                ((FrameLayout.LayoutParams) holder.imageView.getLayoutParams()).gravity = Gravity.CENTER;
                isLastPage = false;
                isFirstPage = false;
            } else if (FrameworkUtilsKt.isLeftPage(position, rightToLeft, rightEdgeBinding)) {
                ((FrameLayout.LayoutParams) holder.imageView.getLayoutParams()).gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                isLastPage = true;
                isFirstPage = false;
            } else {
                ((FrameLayout.LayoutParams) holder.imageView.getLayoutParams()).gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                isLastPage = false;
                isFirstPage = true;
            }
        } else {
            isLastPage = false;
            isFirstPage = false;
        }

        // The placeholder is sized from the page's own dimensions and uses the fixed radius 15.
        // Its border reflects whether the page is current, and the paper color is inverted when
        // inversion is configured. It shows until the rendered thumbnail arrives.
        PagePlaceholderDrawable drawable =
            new PagePlaceholderDrawable(invertColors ? com.pspdfkit.framework.utilities.CommonUtils.invertColor(backgroundColor) : backgroundColor,
                               (int) pageSize.width,
                               (int) pageSize.height,
                               isCurrentPage ? selectedBorderPaint : borderPaint,
                               selectedBorderPaint,
                               15,
                               isCurrentPage,
                               isFirstPage,
                               isLastPage);

        holder.imageView.setImageDrawable(drawable);
        // The spoken page number is one-based: position 0 reads as page 1.
        holder.imageView.setContentDescription(context.getResources().getString(R.string.pspdf__page_with_number, position + 1));

        // Stored so that the next bind of this holder can dispose it.
        holder.loadingSubscription = loadThumbnail(holder.imageView, position, true);
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is the thumbnail size plus one border on each side. For example, 100x150 with
        // a border of 4 gives 108x158. The symmetric margins set here are overwritten on every
        // bind.
        FrameLayout frameLayout = new FrameLayout(context);
        RecyclerView.LayoutParams layoutParams =
            new RecyclerView.LayoutParams(thumbnailWidth + 2 * borderWidth, thumbnailHeight + 2 * borderWidth);

        layoutParams.setMargins(pageSpacing, 0, pageSpacing, 0);
        frameLayout.setLayoutParams(layoutParams);
        ImageView imageView = createImageView(frameLayout);
        return new PageViewHolder(frameLayout, imageView, clickListener);
    }

    /** Updates the current visible page. */
    public void setCurrentPage(int pageIndex) {
        // In dual page mode both halves of the previous spread and of the new spread are
        // refreshed, so both their borders update. isBoundaryIndex decides whether the partner is
        // the next or the previous index, and single pages refresh alone. In single page mode only
        // the old and new items are refreshed.
        if (dualPageMode) {
            int previousPage = currentPage;
            currentPage = pageIndex;
            if (FrameworkUtilsKt.isSinglePage(previousPage, rightToLeft, document.getPageCount())) {
                notifyItemChanged(previousPage);
            } else if (FrameworkUtilsKt.isBoundaryIndex(previousPage, rightToLeft)) {
                notifyItemChanged(previousPage);
                notifyItemChanged(previousPage + 1);
            } else {
                notifyItemChanged(previousPage);
                notifyItemChanged(previousPage - 1);
            }

            if (FrameworkUtilsKt.isSinglePage(currentPage, rightToLeft, document.getPageCount())) {
                notifyItemChanged(currentPage);
            } else if (FrameworkUtilsKt.isBoundaryIndex(currentPage, rightToLeft)) {
                notifyItemChanged(currentPage);
                notifyItemChanged(currentPage + 1);
            } else {
                notifyItemChanged(currentPage);
                notifyItemChanged(currentPage - 1);
            }
        } else {
            int previousPage = currentPage;
            currentPage = pageIndex;
            notifyItemChanged(previousPage);
            notifyItemChanged(currentPage);
        }
    }

    /**
     * Null is rejected. The entries are copied into the adapter's own list, so later changes to
     * the caller's list have no effect. Every item is then rebound and re-rendered with the new
     * drawables.
     */
    public void setDrawableProviders(final @NonNull List<DrawableProvider> drawableProviders) {
        Preconditions.checkNotNull(drawableProviders, "drawableProviders");

        this.drawableProviders.clear();
        this.drawableProviders.addAll(drawableProviders);
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag. It takes effect for thumbnails rendered after the change, when items
     * are next bound.
     */
    void setHighlighted(boolean highlight) {
        if (highlighted == highlight) {
            return;
        }

        highlighted = highlight;
    }

    /**
     * Composes the final thumbnail on the compute thread. The rendered page is drawn into the
     * target bitmap inset by half the selected border, then the thin outline is added. For the
     * current page, a filled rounded rectangle goes behind the page and a rounded selected border
     * goes on top. In a spread, the half border facing the partner page is cropped off.
     * roundedCorners carries the isCurrentPage result, widthRatio the selected stroke ratio and
     * strokeRatio the outline ratio.
     */
    private static final class ThumbnailBitmapTransformer implements Function<Bitmap, Bitmap> {

        private final Paint borderPaint;
        private final Paint selectedBorderPaint;
        private final Paint fillPaint;
        private final boolean roundedCorners;
        private final Bitmap targetBitmap;
        private final float widthRatio;
        private final float strokeRatio;
        private final float cornerRatio;
        private final int pageIndex;
        private final PdfDocument document;
        private final boolean cropSpread;
        private final boolean rightToLeft;
        private final boolean rightEdgeBinding;

        ThumbnailBitmapTransformer(Paint borderPaint,
                                   Paint selectedBorderPaint,
                                   Paint fillPaint,
                                   boolean roundedCorners,
                                   Bitmap targetBitmap,
                                   float widthRatio,
                                   float strokeRatio,
                                   float cornerRatio,
                                   int pageIndex,
                                   PdfDocument document,
                                   boolean cropSpread,
                                   boolean rightToLeft,
                                   boolean rightEdgeBinding) {
            this.borderPaint = borderPaint;
            this.selectedBorderPaint = selectedBorderPaint;
            this.fillPaint = fillPaint;
            this.roundedCorners = roundedCorners;
            this.targetBitmap = targetBitmap;
            this.widthRatio = widthRatio;
            this.strokeRatio = strokeRatio;
            this.cornerRatio = cornerRatio;
            this.pageIndex = pageIndex;
            this.document = document;
            this.cropSpread = cropSpread;
            this.rightToLeft = rightToLeft;
            this.rightEdgeBinding = rightEdgeBinding;
        }

        @Override
        public Bitmap apply(Bitmap source) {
            // Ratios times the source area give pixel sizes. Example: a 115x150 source has an area
            // of 17250, and 17250 × 4/15000 = 4.6 truncates to a border of 4 with a half of 2.
            int borderWidth = (int) (source.getWidth() * source.getHeight() * widthRatio);
            int borderHalf = (int) (borderWidth * 0.5);

            int borderSize = (int) (source.getWidth() * source.getHeight() * strokeRatio);
            // With the corner ratio 0.001, an area of 17250 gives a radius of 17.25, truncated to
            // 17.
            int cornerRadius = (int) (source.getWidth() * source.getHeight() * cornerRatio);
            Canvas canvas = new Canvas(targetBitmap);
            Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
            final RectF rectF = new RectF(rect);
            // The page image sits inside this rectangle, inset by half the border on every side so
            // the selected stroke drawn around the full rectangle does not cover it.
            Rect rectInner = new Rect(borderHalf, borderHalf, source.getWidth() - borderHalf, source.getHeight() - borderHalf);
            final RectF rectFInner = new RectF(rectInner);
            if (roundedCorners) {
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, fillPaint);
            }
            // The whole source is scaled into the inset rectangle. fillPaint has bitmap filtering
            // on, so the scaling is smooth.
            canvas.drawBitmap(source, rect, rectInner, fillPaint);

            // Copies of the shared paints are made before the stroke width is changed, so the
            // adapter's paints are left untouched.
            Paint pSmall = new Paint(borderPaint);
            pSmall.setStrokeWidth(borderSize);
            canvas.drawRect(rectFInner, pSmall);

            if (roundedCorners) {
                final Paint pBig = new Paint(selectedBorderPaint);
                pBig.setStrokeWidth(borderWidth);
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, pBig);
            }

            // In dual page mode, crop the half border on the side that faces the other page of the spread.
            if (cropSpread) {
                // A page shown alone in dual page mode keeps both borders.
                if (document != null && FrameworkUtilsKt.isSinglePage(pageIndex, rightToLeft, document.getPageCount())) {
                    return targetBitmap;
                } else if (FrameworkUtilsKt.isLeftPage(pageIndex, rightToLeft, rightEdgeBinding)) {
                    // A left page loses a strip of width borderHalf on its right side. Example:
                    // 115 wide with a half of 2 becomes 113.
                    return Bitmap.createBitmap(targetBitmap, 0, 0, targetBitmap.getWidth() - borderHalf, targetBitmap.getHeight());
                } else {
                    // A right page loses a strip of width borderHalf on its left side instead.
                    return Bitmap.createBitmap(targetBitmap, borderHalf, 0, targetBitmap.getWidth() - borderHalf, targetBitmap.getHeight());
                }
            }
            // Outside dual page mode the composed bitmap is returned uncropped.
            return targetBitmap;
        }
    }
}
