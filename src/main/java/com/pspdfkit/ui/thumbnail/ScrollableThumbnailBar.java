/*
 * Shows a horizontal, scrollable strip of page thumbnails in a RecyclerView and keeps its
 * highlighted page in step with the viewer. setDocument stores the document and configuration,
 * then (at once, or after the first global layout) updateThumbnailSizes works out the thumbnail
 * size and setupAdapter builds a fresh ThumbnailGridAdapter, publishing it on adapterProcessor.
 * That processor is combined with the latest drawable providers, so whichever arrives last, the
 * live adapter gets the current providers. Taps arrive through onPageClick and viewer events
 * through onPageChanged and onPageUpdated. Restored state waits in pendingPage and
 * pendingLayoutState until the next onPageChanged applies it.
 */
package com.pspdfkit.ui.thumbnail;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.document.PageBinding;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.FrameworkUtilsKt;
import com.pspdfkit.framework.InternalPdfDocument;
import com.pspdfkit.framework.ThumbnailBarStyle;
import com.pspdfkit.framework.ValueHolder;
import com.pspdfkit.framework.utilities.DeviceUtils;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.framework.views.utils.StyledView;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.listeners.ViewVisibilityListener;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.ui.PSPDFKitViews;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.drawable.DrawableProvider;
import com.pspdfkit.utils.Size;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.BehaviorProcessor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScrollableThumbnailBar extends StyledView implements PSPDFKitViews.ViewTypeProvider, ThumbnailGridAdapter.PageClickListener, ThumbnailBarView {
    private InternalPdfDocument document;
    private PdfThumbnailBar.OnPageChangedListener onPageChangedListener;
    private int thumbnailHeight;
    private int thumbnailWidth;
    private Paint selectedBorderPaint;
    /**
     * Page to highlight once an adapter exists; handed to the ThumbnailGridAdapter constructor and
     * set by onPageChanged (when there is no adapter) and by onRestoreInstanceState.
     */
    private Integer pendingPage;
    /**
     * Layout manager scroll state from onRestoreInstanceState, applied and cleared by the next
     * onPageChanged.
     */
    private Parcelable pendingLayoutState;
    private RecyclerView recyclerView;
    private ScrollableThumbnailBarLayoutManager layoutManager;
    private ThumbnailBarStyle thumbnailSettings;
    private ThumbnailGridAdapter adapter;
    /**
     * Emits the current adapter, or a holder with null after clearAdapter, so the combined
     * subscriber always targets the adapter in use.
     */
    private BehaviorProcessor<ValueHolder<ThumbnailGridAdapter>> adapterProcessor;
    private int backgroundColor;
    private Paint borderPaint;
    private int borderStrokeWidth;
    /**
     * Highlighted page; in dual-page mode the first page of the highlighted spread. -1 until a
     * document is set.
     */
    private int currentPage = -1;
    private BehaviorProcessor<List<DrawableProvider>> drawableProviders;
    private boolean firstPageCover = false;
    private ViewerConfiguration configuration = null;
    private int itemSpacing = 0;
    private int verticalPadding = 0;
    /**
     * Together with lastSelectedPage, makes onPageChanged ignore, once, the page change that
     * follows a tap on that same page.
     */
    private boolean suppressPageChange = false;
    private int lastSelectedPage = -1;
    private boolean useDualPage = false;
    /**
     * Pages changed within the current 100 ms batch and the delayed runnables that will flush
     * them; see refreshPendingPages.
     */
    private Set<Integer> pendingUpdatePages = new HashSet();
    private List<Runnable> pendingRunnables = new ArrayList();
    /**
     * Pairs the latest adapter holder with the latest provider list for combineLatest.
     */
    private BiFunction<ValueHolder<ThumbnailGridAdapter>, List<DrawableProvider>, Pair<ValueHolder<ThumbnailGridAdapter>, List<DrawableProvider>>> getCombiner() {
        return Pair::new;
    }

    /**
     * Run by whichever posted runnable fires first: notifies each collected page once, then
     * removes every queued runnable. Example: updates for pages 3, 3 and 5 within 100 ms give the
     * set {3, 5} and three posts; the first post notifies pages 3 and 5, and the remaining posts
     * are cancelled.
     */
    private void refreshPendingPages() {
        for (Integer num : this.pendingUpdatePages) {
            notifyItemChangedAt(num.intValue());
        }
        this.pendingUpdatePages.clear();
        for (Runnable runnable : this.pendingRunnables) {
            removeCallbacks(runnable);
        }
        this.pendingRunnables.clear();
    }

    private Consumer<Pair<ValueHolder<ThumbnailGridAdapter>, List<DrawableProvider>>> createPageSubscriber() {
        return pair -> notifyPagesUpdated(pair);
    }

    /**
     * With a null adapter the providers are skipped; combineLatest keeps the last list and
     * delivers it again when the next adapter is published.
     */
    private static void notifyPagesUpdated(Pair<ValueHolder<ThumbnailGridAdapter>, List<DrawableProvider>> pair) throws Exception {
        ValueHolder<ThumbnailGridAdapter> adapterHolder = pair.first;
        List<DrawableProvider> list = pair.second;
        if (adapterHolder.value != null) {
            adapterHolder.value.setDrawableProviders(list);
        }
    }

    /**
     * The adapter is null before a document is set up and after clearAdapter.
     */
    private void notifyItemChangedAt(int i) {
        ThumbnailGridAdapter thumbnailGridAdapter = this.adapter;
        if (thumbnailGridAdapter != null) {
            thumbnailGridAdapter.notifyItemChanged(i);
        }
    }

    public ScrollableThumbnailBar(@NonNull Context context) {
        super(context, null, R.attr.pspdf__scrollableThumbnailBarStyle);
        this.backgroundColor = 0;
        // Both processors must exist before initViews subscribes to them.
        this.drawableProviders = BehaviorProcessor.create();
        this.adapterProcessor = BehaviorProcessor.create();
        initViews(context);
    }

    private void initViews(Context context) {
        setId(R.id.pspdf__static_thumbnail_bar);
        // Sizes below are in dp scaled by density; e.g. at density 2 the border is 2 px, the
        // selected border 16 px, and spacing and vertical padding 8 px.
        float f = context.getResources().getDisplayMetrics().density;
        this.borderPaint = new Paint();
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(f * 1.0f);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        this.selectedBorderPaint = new Paint();
        this.selectedBorderPaint.setStyle(Paint.Style.STROKE);
        this.selectedBorderPaint.setStrokeWidth(f * 4.0f * 2.0f);
        this.selectedBorderPaint.setAntiAlias(true);
        this.selectedBorderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        this.itemSpacing = (int) (f * 4.0f);
        this.verticalPadding = this.itemSpacing;
        setClipToPadding(false);
        this.recyclerView = new RecyclerView(getContext());
        this.layoutManager = new ScrollableThumbnailBarLayoutManager(getContext());
        this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Selected-border stroke, reserved on both sides of every thumbnail in height and
        // item-width sums.
        this.borderStrokeWidth = (int) this.selectedBorderPaint.getStrokeWidth();
        this.thumbnailSettings = new ThumbnailBarStyle(getContext());
        updateThumbnailSizes();
        // combineLatest emits only after both processors have emitted at least once, then on each
        // later emission from either one.
        Flowable.combineLatest(this.adapterProcessor, this.drawableProviders, getCombiner()).subscribe(createPageSubscriber());
    }

    /**
     * Applies thumbnailSettings to paints and sizes, then rebuilds the adapter (nothing happens
     * without a document) and redraws. With usePageAspectRatio, the narrowest page ratio is used:
     * pages of 600x800 (0.75) and 800x600 (1.33) at height 100 give width 75, which is written
     * back to the settings so getThumbnailWidth reports it.
     */
    private void updateThumbnailSizes() {
        setBackgroundColor(0);
        this.borderPaint.setColor(this.thumbnailSettings.borderColor);
        this.selectedBorderPaint.setColor(this.thumbnailSettings.selectedBorderColor);
        this.thumbnailWidth = this.thumbnailSettings.thumbnailWidth;
        this.thumbnailHeight = this.thumbnailSettings.thumbnailHeight;
        if (this.thumbnailSettings.usePageAspectRatio && this.document != null) {
            float f = Float.MAX_VALUE;
            for (int i = 0; i < this.document.getPageCount(); i++) {
                Size pageSize = this.document.getPageSize(i);
                f = Math.min(f, pageSize.width / pageSize.height);
            }
            this.thumbnailWidth = (int) (this.thumbnailHeight * f);
            this.thumbnailSettings.thumbnailWidth = this.thumbnailWidth;
        }
        setupAdapter(this.configuration);
        invalidate();
    }

    /**
     * Replaces any previous adapter. RIGHT_EDGE binding reverses the layout so the first page sits
     * at the right. The RecyclerView becomes the only child, with wrap-content width and
     * match-parent height.
     */
    private void setupAdapter(ViewerConfiguration viewerConfiguration) {
        if (this.document == null) {
            return;
        }
        clearAdapter();
        this.adapter = new ThumbnailGridAdapter(getContext(), this.document, this.itemSpacing, this.borderPaint, this.selectedBorderPaint, viewerConfiguration, this, this.thumbnailSettings, this.pendingPage);
        this.recyclerView.setAdapter(this.adapter);
        if (this.document.getPageBinding() == PageBinding.RIGHT_EDGE) {
            this.layoutManager.setReverseLayout(true);
        } else {
            this.layoutManager.setReverseLayout(false);
        }
        this.adapterProcessor.onNext(new ValueHolder<>(this.adapter));
        addViewInLayout(this.recyclerView, 0, new ViewGroup.LayoutParams(-2, -1), false);
        requestLayout();
    }

    /**
     * Detaches the RecyclerView and publishes a null adapter, so providers are no longer pushed to
     * the dropped adapter.
     */
    private void clearAdapter() {
        removeAllViewsInLayout();
        this.recyclerView.setAdapter(null);
        this.adapter = null;
        this.adapterProcessor.onNext(new ValueHolder<>(null));
    }

    /**
     * Rebuilds the adapter on a real size change, but only once a document and configuration are
     * set and both sizes are positive.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (this.document != null && this.configuration != null && w > 0 && h > 0) {
            if (oldw != w || oldh != h) {
                setupAdapter(this.configuration);
            }
        }
    }

    @Override
    public PSPDFKitViews.ViewType getPSPDFViewType() {
        return PSPDFKitViews.ViewType.VIEW_THUMBNAIL_BAR;
    }

    /**
     * Children are measured with the parent's specs. Height is fixed to the thumbnail height plus
     * padding and selected-border stroke on both sides; e.g. 100 + 2*8 + 2*16 = 148 px at density
     * 2.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec((this.verticalPadding * 2) + this.thumbnailHeight + (this.borderStrokeWidth * 2), MeasureSpec.EXACTLY));
    }

    /**
     * Centres each child horizontally and insets it by verticalPadding at top and bottom. Example:
     * width 1000 and child width 600 give childLeft 200 and right edge 800.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (this.document == null) {
            return;
        }
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            int childLeft = (width - childAt.getMeasuredWidth()) / 2;
            childAt.layout(childLeft, this.verticalPadding, width - childLeft, height - this.verticalPadding);
        }
    }

    @Override
    public void setDrawableProviders(List<DrawableProvider> list) {
        this.drawableProviders.onNext(list);
    }

    @Override
    public DocumentListener getDocumentListener() {
        return this;
    }

    /**
     * Ignores taps while there is no document, no child, or the list is animating. In dual-page
     * mode, any index greater than zero that isBoundaryIndex rejects is moved to the page before
     * it. The view's own onPageChanged runs first, to scroll and highlight, before suppression is
     * switched on and the listener is told.
     */
    @Override
    public void onPageClick(View view, int i) {
        if (this.document != null && getChildCount() != 0 && !this.recyclerView.isAnimating()) {
            if (this.useDualPage && !FrameworkUtilsKt.isBoundaryIndex(i, this.firstPageCover) && i > 0) {
                i--;
            }
            if (i != this.currentPage && this.lastSelectedPage != i) {
                this.lastSelectedPage = i;
                if (this.onPageChangedListener != null) {
                    this.suppressPageChange = false;
                    onPageChanged(this.document, i);
                    this.suppressPageChange = true;
                    this.onPageChangedListener.onPageChanged(this, i);
                }
            }
        }
    }

    /**
     * Batches updates: each call queues the page and posts a flush 100 ms later.
     */
    @Override
    public void onPageUpdated(PdfDocument pdfDocument, int i) {
        this.pendingUpdatePages.add(Integer.valueOf(i));
        Runnable runnable = () -> refreshPendingPages();
        this.pendingRunnables.add(runnable);
        postDelayed(runnable, 100L);
    }

    /**
     * The first call after a state restore only applies that state. After a tap, calls are dropped
     * until the tapped page arrives. Dual-page mapping: with a cover, page 4 maps to 3 and page 3
     * stays 3; without one, page 5 maps to 4, and pages 0 and 1 both map to 0.
     */
    @Override
    public void onPageChanged(PdfDocument pdfDocument, int i) {
        if (restorePendingState()) {
            return;
        }
        if (this.suppressPageChange) {
            if (this.lastSelectedPage == i) {
                this.suppressPageChange = false;
                this.lastSelectedPage = -1;
            }
            return;
        }
        if (this.useDualPage) {
            if (i == 0) {
                this.currentPage = 0;
            } else if (i == 1 && !this.firstPageCover) {
                this.currentPage = 0;
            } else {
                // A spread starts on an odd page with a cover page and on an even page without one.
                boolean isOdd = i % 2 != 0;
                if (isOdd ^ !this.firstPageCover) {
                    this.currentPage = i;
                } else {
                    this.currentPage = i - 1;
                }
            }
        } else {
            this.currentPage = i;
        }
        // Full slot width per thumbnail; e.g. 75 + 2*8 + 2*16 = 123 px.
        int itemWidth = this.thumbnailWidth + (this.itemSpacing * 2) + (this.borderStrokeWidth * 2);
        this.layoutManager.scrollToCenter(this.currentPage, itemWidth, this.recyclerView, this.useDualPage);
        ThumbnailGridAdapter thumbnailGridAdapter = this.adapter;
        if (thumbnailGridAdapter != null) {
            thumbnailGridAdapter.setCurrentPage(this.currentPage);
        } else {
            // Kept until the next adapter is built, which receives it in its constructor.
            this.pendingPage = Integer.valueOf(this.currentPage);
        }
    }

    /**
     * Returns true only when layout state was pending. It restores the scroll position and, if the
     * pending page is not fully visible, centres it; pendingPage itself is left set.
     */
    private boolean restorePendingState() {
        if (this.pendingLayoutState != null) {
            this.recyclerView.getLayoutManager().onRestoreInstanceState(this.pendingLayoutState);
            this.pendingLayoutState = null;
            Integer num = this.pendingPage;
            if (num != null) {
                this.currentPage = num.intValue();
                int findLastCompletelyVisibleItemPosition = this.layoutManager.findLastCompletelyVisibleItemPosition();
                int findFirstCompletelyVisibleItemPosition = this.layoutManager.findFirstCompletelyVisibleItemPosition();
                if (findLastCompletelyVisibleItemPosition < this.currentPage || findFirstCompletelyVisibleItemPosition > this.currentPage) {
                    int itemWidth = this.thumbnailWidth + (this.itemSpacing * 2) + (this.borderStrokeWidth * 2);
                    this.layoutManager.scrollToCenter(this.pendingPage.intValue(), itemWidth, this.recyclerView, this.useDualPage);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void addOnVisibilityChangedListener(ViewVisibilityListener viewVisibilityListener) {
    }

    @Override
    public void removeOnVisibilityChangedListener(ViewVisibilityListener viewVisibilityListener) {
    }

    @Override
    public boolean isDisplayed() {
        return false;
    }

    @Override
    public void hide() {
    }

    @Override
    public void show() {
    }

    /**
     * Below Lollipop, super receives a copy, so its changes to the insets do not reach the
     * caller's Rect.
     */
    @Override
    @Deprecated
    protected boolean fitSystemWindows(Rect rect) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            rect = new Rect(rect);
        }
        super.fitSystemWindows(rect);
        return false;
    }

    /**
     * Cached so getBackgroundColor can return it without reading the background drawable.
     */
    @Override
    public void setBackgroundColor(int i) {
        this.backgroundColor = i;
        super.setBackgroundColor(i);
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public boolean isBackgroundTransparent() {
        // Colour value 0 means fully transparent black.
        return ((ColorDrawable) getBackground()).getColor() == 0;
    }

    /**
     * Zero when no adapter exists.
     */
    public int getItemCount() {
        ThumbnailGridAdapter thumbnailGridAdapter = this.adapter;
        if (thumbnailGridAdapter == null) {
            return 0;
        }
        return thumbnailGridAdapter.getItemCount();
    }

    /**
     * Zero when no adapter exists, the same as page 0.
     */
    public int getSelectedPage() {
        ThumbnailGridAdapter thumbnailGridAdapter = this.adapter;
        if (thumbnailGridAdapter == null) {
            return 0;
        }
        return thumbnailGridAdapter.getCurrentPage();
    }

    /**
     * Does nothing while the view is GONE, so the document is not stored. Before the first layout,
     * sizing and adapter setup wait for one global layout; the listener removes itself, so it runs
     * once.
     */
    @Override
    public void setDocument(@NonNull PdfDocument pdfDocument, @NonNull final ViewerConfiguration viewerConfiguration) {
        Preconditions.checkNotNull(pdfDocument, "document");
        Preconditions.checkNotNull(viewerConfiguration, "configuration");
        if (getVisibility() == View.GONE) {
            return;
        }
        this.document = (InternalPdfDocument) pdfDocument;
        this.currentPage = 0;
        this.firstPageCover = viewerConfiguration.isFirstPageShown();
        this.useDualPage = DeviceUtils.shouldShowDoublePages(getContext(), pdfDocument, viewerConfiguration);
        this.configuration = viewerConfiguration;
        removeAllViews();
        if (getWidth() > 0 && getHeight() > 0) {
            updateThumbnailSizes();
            setupAdapter(viewerConfiguration);
            return;
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ScrollableThumbnailBar.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ScrollableThumbnailBar.this.updateThumbnailSizes();
                ScrollableThumbnailBar.this.setupAdapter(viewerConfiguration);
            }
        });
    }

    /**
     * Only detaches the document and child views; later size changes and layouts skip work while
     * document is null.
     */
    @Override
    public void clearDocument() {
        this.document = null;
        removeAllViews();
    }

    @Nullable
    PdfThumbnailBar.OnPageChangedListener getOnPageChangedListener() {
        return this.onPageChangedListener;
    }

    @Override
    public int getThumbnailBorderColor() {
        return this.thumbnailSettings.borderColor;
    }

    /**
     * The colour and size setters store into thumbnailSettings, push the value to the current
     * adapter if there is one, and then rebuild through updateThumbnailSizes, which reads the same
     * settings.
     */
    @Override
    public void setThumbnailBorderColor(@ColorInt int i) {
        this.thumbnailSettings.borderColor = i;
        ThumbnailGridAdapter thumbnailGridAdapter = this.adapter;
        if (thumbnailGridAdapter != null) {
            thumbnailGridAdapter.setNormalColor(i);
        }
        updateThumbnailSizes();
    }

    @Override
    public int getSelectedThumbnailBorderColor() {
        return this.thumbnailSettings.selectedBorderColor;
    }

    @Override
    public void setSelectedThumbnailBorderColor(@ColorInt int i) {
        this.thumbnailSettings.selectedBorderColor = i;
        ThumbnailGridAdapter thumbnailGridAdapter = this.adapter;
        if (thumbnailGridAdapter != null) {
            thumbnailGridAdapter.setSelectedColor(i);
        }
        updateThumbnailSizes();
    }

    @Override
    public void setThumbnailWidth(@Px int i) {
        this.thumbnailSettings.thumbnailWidth = i;
        ThumbnailGridAdapter thumbnailGridAdapter = this.adapter;
        if (thumbnailGridAdapter != null) {
            thumbnailGridAdapter.setThumbnailWidth(i);
        }
        updateThumbnailSizes();
    }

    @Override
    public int getThumbnailWidth() {
        return this.thumbnailSettings.thumbnailWidth;
    }

    @Override
    public void setThumbnailHeight(@Px int i) {
        this.thumbnailSettings.thumbnailHeight = i;
        ThumbnailGridAdapter thumbnailGridAdapter = this.adapter;
        if (thumbnailGridAdapter != null) {
            thumbnailGridAdapter.setThumbnailHeight(i);
        }
        updateThumbnailSizes();
    }

    public int getThumbnailHeight() {
        return this.thumbnailSettings.thumbnailHeight;
    }

    /**
     * Takes effect through the rebuild in updateThumbnailSizes.
     */
    @Override
    public void setUsePageAspectRatio(boolean z) {
        this.thumbnailSettings.usePageAspectRatio = z;
        updateThumbnailSizes();
    }

    /**
     * Passed only to the current adapter, if one exists.
     */
    @Override
    public void setRedactionAnnotationPreviewEnabled(boolean z) {
        ThumbnailGridAdapter thumbnailGridAdapter = this.adapter;
        if (thumbnailGridAdapter != null) {
            thumbnailGridAdapter.setHighlighted(z);
        }
    }

    @Override
    public void setOnPageChangedListener(@Nullable PdfThumbnailBar.OnPageChangedListener onPageChangedListener) {
        this.onPageChangedListener = onPageChangedListener;
    }

    /**
     * selectedPage stays 0 when no adapter exists.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(onSaveInstanceState);
        ThumbnailGridAdapter thumbnailGridAdapter = this.adapter;
        if (thumbnailGridAdapter != null) {
            savedState.selectedPage = thumbnailGridAdapter.getCurrentPage();
        }
        RecyclerView recyclerView = this.recyclerView;
        if (!(recyclerView == null || recyclerView.getLayoutManager() == null)) {
            savedState.layoutManagerState = this.recyclerView.getLayoutManager().onSaveInstanceState();
        }
        return savedState;
    }

    /**
     * Nothing is applied here; the values wait for the next onPageChanged.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.pendingPage = Integer.valueOf(savedState.selectedPage);
        this.pendingLayoutState = savedState.layoutManagerState;
    }

    /**
     * Parcel order is selected page, then layout manager state; the Parcel constructor reads them
     * in that same order.
     */
    static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int i) {
                return new SavedState[i];
            }
        };
        Parcelable layoutManagerState;
        int selectedPage;

        SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        SavedState(Parcel parcel) {
            super(parcel);
            this.selectedPage = parcel.readInt();
            // Reads with the class loader of RecyclerView.LayoutManager.
            this.layoutManagerState = parcel.readParcelable(RecyclerView.LayoutManager.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            super.writeToParcel(parcel, i);
            parcel.writeInt(this.selectedPage);
            parcel.writeParcelable(this.layoutManagerState, i);
        }
    }
}
