/*
 * Binds a fragment's document to positioned page views. initialize stores the collaborators; once
 * there is a document with pages and the view has a non-zero size, onLayout builds a PageLayout
 * that owns the scroll and zoom state. getPageRect derives each page's content rect from that
 * layout, and updatePageViews uses those rects to bind, rebind, reuse or release PageView
 * children; it runs after every layout, scroll change, animation frame and zoom. Touches reach the
 * layout through two gesture detectors, computeScroll advances its animations and reports the
 * settled page, and page views call back for renders, taps and actions. recycle undoes initialize.
 */
package com.pspdfkit.framework.views.document;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionTarget;
import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.annotations.actions.GoToAction;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.document.DocumentActionListener;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.framework.ActionExecutor;
import com.pspdfkit.framework.AnnotationCreationMode;
import com.pspdfkit.framework.AnnotationEventDispatcher;
import com.pspdfkit.framework.AnnotationHandler;
import com.pspdfkit.framework.AnnotationPreferencesManager;
import com.pspdfkit.framework.ContinuousPageScroller;
import com.pspdfkit.framework.ContinuousScrollHandler;
import com.pspdfkit.framework.RenditionActionExecutor;
import com.pspdfkit.framework.FormFieldActionExecutor;
import com.pspdfkit.framework.RichMediaExecuteActionExecutor;
import com.pspdfkit.framework.EmbeddedFileActionExecutor;
import com.pspdfkit.framework.FrameworkUtilsKt;
import com.pspdfkit.framework.GestureSettings;
import com.pspdfkit.framework.HideActionExecutor;
import com.pspdfkit.framework.HorizontalPageLayout;
import com.pspdfkit.framework.InternalPdfDocument;
import com.pspdfkit.framework.MediaStateSnapshot;
import com.pspdfkit.framework.PageLayout;
import com.pspdfkit.framework.PageMapper;
import com.pspdfkit.framework.PageMode;
import com.pspdfkit.framework.PageView;
import com.pspdfkit.framework.PagedScrollStrategy;
import com.pspdfkit.framework.PdfPageView;
import com.pspdfkit.framework.ServiceLocator;
import com.pspdfkit.framework.SignatureFormSigningHandler;
import com.pspdfkit.framework.TextSelectionMode;
import com.pspdfkit.framework.ViewStateTracker;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.listeners.DefaultDocumentListener;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.settings.page.Orientation;
import com.pspdfkit.settings.page.PageLayoutMode;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.audio.AudioModeManager;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The view that shows the opened document: it lays out one {@link PageView} per visible page through a
 * {@link PageLayout} chosen from the viewer configuration, scrolls and zooms the pages with the user's
 * gestures, keeps track of the current and visible pages, runs the document's actions and tells its
 * listeners about page changes, taps, renders and the first interaction.
 */
public class DocumentView extends ViewGroup implements PdfPageView.ViewCallbacks, PageView.PageGestureCallbacks {

    /** Told once every visible page has been rendered. */
    public interface OnVisiblePagesRenderedListener {
        /**
         * Called from onRender when the last page in pagesAwaitingRender is removed; it can fire
         * again each time newly bound pages all finish their first render.
         */
        void onVisiblePagesRendered();
    }

    /** Told when the user starts interacting with the document (first touch). */
    public interface OnDocumentInteractionListener {
        /**
         * Called from dispatchTouchEvent on every ACTION_DOWN, before the gesture detectors or the
         * children see the event.
         */
        void onDocumentInteraction();
    }

    /** Duration of animated scrolls and zooms, in milliseconds. */
    private static final int ANIMATION_DURATION = 250;

    /**
     * Set by initialize and cleared by recycle; it supplies the configuration, the document and
     * the starting page index.
     */
    @Nullable private PdfFragment fragment;
    /**
     * Taken from the fragment in initialize; onLayout, updatePageViews and isAnnotationSelectable
     * do nothing useful while it is null.
     */
    @Nullable private ViewerConfiguration configuration;
    /**
     * Cached cast of the fragment's document; getDocument fills it lazily when the fragment loads
     * one later, and clearDocument resets it.
     */
    @Nullable private InternalPdfDocument document;
    @Nullable private AnnotationEventDispatcher annotationEventDispatcher;
    @Nullable private SignatureFormSigningHandler signatureFormSigningHandler;
    @Nullable private AnnotationHandler annotationHandler;
    @Nullable private AudioModeManager audioModeManager;
    /**
     * Created in initialize; onLongPress hands it selectable annotations so that their editor
     * opens, and recycle drops it.
     */
    @Nullable private DocumentEditingListener editingListener;

    /** Told about taps on the document (selection of the tapped annotation). */
    @Nullable private PdfFragment documentListener;
    /** Told about the page the scrolling settles on. */
    @Nullable private PdfFragment documentScrollListener;
    @Nullable private OnVisiblePagesRenderedListener onVisiblePagesRenderedListener;
    @Nullable private OnDocumentInteractionListener onDocumentInteractionListener;

    /**
     * Created in onLayout once the view has a size and the document has pages; it is null before
     * that and after clearDocument, and most methods return early while it is null.
     */
    @Nullable private PageLayout pageLayout;
    /**
     * Set as a side effect of createPageLayout; getPageRect uses it to turn page indexes into slot
     * positions.
     */
    @Nullable private PageMapper pageMapper;
    /**
     * Size the current layout was built for; onLayout rebuilds the layout when the view's size
     * differs, and getPageRect centres pages within this size.
     */
    private int layoutWidth;
    private int layoutHeight;
    /** Gap between the two pages of a spread, as the spread layout keeps it. */
    private final int spreadGap;
    /**
     * Last page passed to the scroll listener. initialize seeds it with the fragment's clamped
     * page, so the first layout opens on that page and getPage can return it before any layout
     * exists.
     */
    private int lastReportedPage = -1;

    /** Page views bound to the visible pages, by page index. */
    @NonNull private final SparseArray<PageView> pageViews = new SparseArray<>();
    /** Page views no longer visible, kept for reuse. */
    @NonNull private final List<PageView> recycledPageViews = new ArrayList<>();
    /**
     * Snapshots for all pages; a page view gets only those matching its page index, when it is
     * bound or when the list is replaced.
     */
    @NonNull private List<MediaStateSnapshot> mediaContentStates = new ArrayList<>();
    /** Pages bound to a page view whose first rendering has not been drawn yet. */
    @NonNull private final Set<Integer> pagesAwaitingRender = new HashSet<>();

    /**
     * Shared by every page view as its action executor; its executors are registered in initialize
     * and emptied in recycle.
     */
    @NonNull private final DocumentActionResolver actionResolver = new DocumentActionResolver();
    /**
     * Registered on the fragment in initialize and removed in recycle.
     */
    @NonNull private final DocumentListener documentLoadListener = new DefaultDocumentListener() {
        @Override
        public void onDocumentLoaded(PdfDocument document) {
            // Posted, so the layout request runs from the view's message queue on the UI thread;
            // onLayout then finds the document through getDocument and builds the layout.
            post(DocumentView.this::requestLayout);
        }
    };

    @NonNull private final GestureDetector gestureDetector;
    @NonNull private final ScaleGestureDetector scaleGestureDetector;
    /**
     * With zooming off, pinch, double-tap and scrollToRect zooming stop. With scrolling off, drag
     * and fling stop, but scrollToRect and go-to actions still move the document.
     */
    private boolean zoomingEnabled = true;
    private boolean scrollingEnabled = true;
    /**
     * True while a drag moves the document; onScroll sets it, ACTION_UP or ACTION_CANCEL clears
     * it, and every change is forwarded to the page views.
     */
    private boolean scrolling = false;
    /** Whether the running gesture ended in a fling. */
    private boolean flung = false;
    /**
     * Result of the layout's last computeScroll call, kept for isAnimating.
     */
    private boolean animating = false;

    public DocumentView(Context context) {
        this(context, null);
    }

    public DocumentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both detectors are fed only by dispatchTouchEvent; their listeners below turn gestures
        // into calls on the page layout.
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
        // Converted once here; getPageRect puts this many pixels between the two pages of a
        // spread.
        spreadGap = ViewUtils.dpToPx(context, 8);
        // A ViewGroup skips onDraw by default; clearing this flag lets the view draw itself.
        setWillNotDraw(false);
    }

    /**
     * Hands the view what it needs to show the fragment's document. Runs on a background thread
     * (PdfViewContainer): only fields are set here; the pages are laid out once the view is measured.
     */
    public void initialize(@NonNull PdfFragment fragment,
                           @Nullable AnnotationEventDispatcher annotationEventDispatcher,
                           @Nullable SignatureFormSigningHandler signatureFormSigningHandler,
                           @NonNull AnnotationHandler annotationHandler,
                           @NonNull AudioModeManager audioModeManager) {
        this.fragment = fragment;
        this.configuration = fragment.getConfiguration();
        // May be null when the fragment has not loaded its document yet; getDocument picks it up
        // later.
        this.document = (InternalPdfDocument) fragment.getDocument();
        this.annotationEventDispatcher = annotationEventDispatcher;
        this.signatureFormSigningHandler = signatureFormSigningHandler;
        this.annotationHandler = annotationHandler;
        this.audioModeManager = audioModeManager;
        this.editingListener = new DocumentEditingListener(this, fragment, annotationEventDispatcher);
        // Fills the executor map; calling initialize again replaces each entry with a new executor
        // for the same type.
        actionResolver.register(fragment);
        // A document that loads after the view was created is laid out once it is there.
        fragment.addDocumentListener(documentLoadListener);
        if (document != null) {
            // Clamped into the document's page range, e.g. a saved index 12 on a 10-page document
            // becomes 9.
            lastReportedPage = FrameworkUtilsKt.clamp(fragment.getPageIndex(), 0, document.getPageCount() - 1);
        }
    }

    public void setDocumentListener(@Nullable PdfFragment documentListener) {
        this.documentListener = documentListener;
    }

    public void setDocumentScrollListener(@Nullable PdfFragment documentScrollListener) {
        this.documentScrollListener = documentScrollListener;
    }

    public void setOnVisiblePagesRenderedListener(@Nullable OnVisiblePagesRenderedListener listener) {
        this.onVisiblePagesRenderedListener = listener;
    }

    public void setOnDocumentInteractionListener(@Nullable OnDocumentInteractionListener listener) {
        this.onDocumentInteractionListener = listener;
    }

    /** The document shown, or null when none is loaded (yet or any more). */
    @Nullable
    public InternalPdfDocument getDocument() {
        // Fills the cache lazily, so a document loaded after initialize is seen. Once set, it is
        // kept until clearDocument, whatever the fragment holds later.
        if (document == null && fragment != null && fragment.getDocument() != null) {
            document = (InternalPdfDocument) fragment.getDocument();
        }
        return document;
    }

    /** The factory of the annotation views that the pages show over their rendering. */
    @Nullable
    public AnnotationHandler getAnnotationHandler() {
        return annotationHandler;
    }

    public int getPageCount() {
        final InternalPdfDocument document = getDocument();
        return document != null ? document.getPageCount() : 0;
    }

    /**
     * True only after onLayout has built a layout; a loaded document alone is not enough.
     */
    public boolean isDocumentLoaded() {
        return getDocument() != null && pageLayout != null;
    }

    public boolean isDetached() {
        return !ViewCompat.isAttachedToWindow(this);
    }

    public void setZoomingEnabled(boolean enabled) {
        zoomingEnabled = enabled;
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    /** The current page: the one the scrolling settled on. */
    public int getPage() {
        // Before the first layout and after clearDocument, the page seeded in initialize or last
        // reported by computeScroll is returned.
        if (pageLayout != null) {
            return pageLayout.getCurrentPage();
        }
        return lastReportedPage;
    }

    /** Zoom of the given page: the current page may be zoomed, the others are shown fitted. */
    public float getZoomScale(int pageIndex) {
        // Only valid indexes reach the scroller; the zoom is laid-out width over page size width,
        // e.g. 1200 px against a width of 600 gives 2.
        if (pageLayout instanceof ContinuousPageScroller && pageIndex >= 0 && pageIndex < getPageCount()) {
            // The continuous column is zoomed as a whole.
            return (float) ((ContinuousPageScroller) pageLayout).getPageWidth(pageIndex) / pageLayout.getPageSize(pageIndex).width;
        }
        if (pageLayout == null) {
            return 1f;
        }
        // The current page (and the page facing it in a spread) may be zoomed, the others are fitted.
        final int currentPage = pageLayout.getCurrentPage();
        // E.g. current page 4 facing page 5 at zoom 2: pages 4 and 5 report 2, page 6 reports 1.
        return pageIndex == currentPage || pageIndex == pageLayout.getFacingPageIndex(currentPage) ? pageLayout.getZoom() : 1f;
    }

    /**
     * -1 stands for no document or a page outside it; callers must tell it apart from a rotation
     * of 0.
     */
    public int getPageRotation(int pageIndex) {
        final InternalPdfDocument document = getDocument();
        if (document == null || pageIndex < 0 || pageIndex >= document.getPageCount()) {
            return -1;
        }
        return document.getPageRotation(pageIndex);
    }

    /** Whether a scale gesture is running. */
    public boolean isScaling() {
        return scaleGestureDetector.isInProgress();
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public boolean isAnimating() {
        return animating;
    }

    //region Pages

    /** The page view showing the given page, or null while that page is not visible. */
    @Nullable
    public PageView getPageView(int pageIndex) {
        // Only bound pages have entries; after updatePageViews releases a page, this returns null
        // for it.
        return pageViews.get(pageIndex);
    }

    /** The children of this view are the page views of the visible pages. */
    @Override
    public PageView getChildAt(int index) {
        // The cast holds because updatePageViews is the only place that adds children, and it adds
        // only page views.
        return (PageView) super.getChildAt(index);
    }

    /** The indexes of the visible pages, in ascending order. */
    @NonNull
    public List<Integer> getVisiblePages() {
        // Only pages bound to a page view are tested; their rects are in scrolled content
        // coordinates, so the viewport is offset by the scroll position.
        final List<Integer> visiblePages = new ArrayList<>();
        final RectF viewport = new RectF(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        final RectF pageRect = new RectF();
        for (int i = 0; i < pageViews.size(); i++) {
            final int pageIndex = pageViews.keyAt(i);
            if (getPageRect(pageIndex, pageRect, true) && RectF.intersects(pageRect, viewport)) {
                visiblePages.add(pageIndex);
            }
        }
        // SparseArray already yields keys in ascending order; the sort keeps the promised order
        // regardless.
        Collections.sort(visiblePages);
        return visiblePages;
    }

    /**
     * Writes the transformation from the page's PDF coordinates (origin bottom left) to this view's
     * coordinates into the matrix (a new one when null). Without zoom the page is taken as fitted.
     */
    @Nullable
    public Matrix getPageToViewMatrix(int pageIndex, @Nullable Matrix matrix, boolean withZoom) {
        final InternalPdfDocument document = getDocument();
        final RectF pageRect = new RectF();
        if (document == null || !getPageRect(pageIndex, pageRect, withZoom)) {
            return null;
        }
        if (matrix == null) {
            matrix = new Matrix();
        }
        final Size size = document.getPageSize(pageIndex);
        // Pixels per PDF unit, e.g. a page 600 wide drawn 1200 px wide gives 2.
        final float scale = pageRect.width() / size.width;
        // The negative y scale flips PDF's upward y axis into the view's downward one.
        matrix.setScale(scale, -scale);
        // After the flip, y = height lands at -height·scale, so adding top + height·scale puts the
        // page's top edge at the rect's top; the scroll is then subtracted to give view
        // coordinates. E.g. height 800, scale 2, top 100, no scroll: y 800 maps to 100 and y 0
        // maps to 1700.
        matrix.postTranslate(pageRect.left - getScrollX(), pageRect.top + size.height * scale - getScrollY());
        return matrix;
    }

    /**
     * Delegates unchanged to getPageToViewMatrix.
     */
    @Nullable
    public Matrix getPageMatrix(int pageIndex, @Nullable Matrix output, boolean withZoom) {
        return getPageToViewMatrix(pageIndex, output, withZoom);
    }

    /** Whether any part of the rect (PDF coordinates of the page) is on screen. */
    public boolean isRectVisibleOnPage(@NonNull RectF rect, int pageIndex) {
        // Uses the zoomed rect, so the answer follows the current zoom.
        final Matrix matrix = getPageToViewMatrix(pageIndex, null, true);
        if (matrix == null) {
            return false;
        }
        final RectF viewRect = new RectF(rect);
        matrix.mapRect(viewRect);
        // The y flip leaves top greater than bottom; without sorting, intersects would compare
        // inverted edges.
        viewRect.sort();
        // The matrix already subtracted the scroll, so the screen is the view's own bounds.
        return RectF.intersects(viewRect, new RectF(0, 0, getWidth(), getHeight()));
    }

    /**
     * Scrolls so that the rect (PDF coordinates of the page) is on screen; with zoom the page is
     * zoomed so that the rect fills the view.
     */
    public void scrollToRect(@NonNull RectF rect, int pageIndex, long duration, boolean zoomToRect) {
        if (pageLayout == null || pageIndex < 0 || pageIndex >= getPageCount()) {
            return;
        }
        // computeScroll runs at once, so the current page and the page views are updated before
        // the page's matrix is read.
        if (pageIndex != getPage()) {
            pageLayout.scrollToPage(pageIndex, duration > 0);
            computeScroll();
        }
        Matrix matrix = getPageToViewMatrix(pageIndex, null, true);
        if (matrix == null) {
            return;
        }
        RectF viewRect = new RectF(rect);
        matrix.mapRect(viewRect);
        viewRect.sort();
        // Zooming needs a non-empty rect. The factor is the tighter of the two fits, e.g. a
        // 200×100 rect in a 1000×800 view gives min(5, 8) = 5; it is multiplied onto the current
        // zoom, and setZoom clamps the result.
        if (zoomToRect && zoomingEnabled && viewRect.width() > 0 && viewRect.height() > 0) {
            final float factor = Math.min(getWidth() / viewRect.width(), getHeight() / viewRect.height());
            setZoom((int) viewRect.centerX(), (int) viewRect.centerY(), pageIndex, getZoomScale(pageIndex) * factor, duration);
            // The matrix is read again because the zoom has moved and resized the page.
            matrix = getPageToViewMatrix(pageIndex, null, true);
            if (matrix == null) {
                return;
            }
            viewRect = new RectF(rect);
            matrix.mapRect(viewRect);
            viewRect.sort();
        }
        // A rect off the left edge, or wider than the view, is aligned to the left edge; one off
        // the right is shifted just enough to show its right edge. E.g. in a view 1000 wide, a
        // rect from 900 to 1100 gives dx = 100. Vertical works the same way.
        int dx = 0;
        int dy = 0;
        if (viewRect.left < 0 || viewRect.width() > getWidth()) {
            dx = (int) viewRect.left;
        } else if (viewRect.right > getWidth()) {
            dx = (int) (viewRect.right - getWidth());
        }
        if (viewRect.top < 0 || viewRect.height() > getHeight()) {
            dy = (int) viewRect.top;
        } else if (viewRect.bottom > getHeight()) {
            dy = (int) (viewRect.bottom - getHeight());
        }
        // onScrollStart is called first, as onDown does for a drag; the shift is applied at once,
        // whatever the duration, and a frame is requested.
        if (dx != 0 || dy != 0) {
            pageLayout.onScrollStart();
            pageLayout.scrollBy(dx, dy);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * The page's rect in document (scrolled content) coordinates: its slot in the layout, the page
     * (or its spread) centred in the slot, sized by its zoom.
     */
    private boolean getPageRect(int pageIndex, @NonNull RectF outRect, boolean withZoom) {
        final PageLayout pageLayout = this.pageLayout;
        final PageMapper pageMapper = this.pageMapper;
        // Returns false without touching outRect for an invalid page, or before the layout and
        // mapper exist.
        if (pageLayout == null || pageMapper == null || pageIndex < 0 || pageIndex >= getPageCount()) {
            return false;
        }
        if (pageLayout instanceof ContinuousPageScroller) {
            // This layout keeps the scroll position itself and places the pages in view coordinates.
            final ContinuousPageScroller scroller = (ContinuousPageScroller) pageLayout;
            final float left = scroller.getPageLeft(pageIndex);
            final float top = scroller.getPageTop(pageIndex);
            // Without zoom, the page keeps its position but takes its unzoomed layout size.
            if (withZoom) {
                outRect.set(left, top, left + scroller.getPageWidth(pageIndex), top + scroller.getPageHeight(pageIndex));
            } else {
                final Size size = pageLayout.getPageSize(pageIndex);
                outRect.set(left, top, left + size.width, top + size.height);
            }
            return true;
        }
        // Slots are indexed by scroll position, which the page mapper derives from the page index.
        final int scrollIndex = pageMapper.toScrollPosition(pageIndex);
        final Size size = pageLayout.getPageSize(pageIndex);
        // Only pages that getZoomScale reports as zoomed are scaled; the rest keep their layout
        // size.
        final float pageZoom = withZoom ? getZoomScale(pageIndex) : 1f;
        final float width = size.width * pageZoom;
        final float height = size.height * pageZoom;
        // Each page (or spread) has a view-sized slot at the layout's offset along its scroll direction.
        final float slotX;
        final float slotY;
        // ContinuousScrollHandler stacks slots vertically from getPageStart; the other layouts
        // give both offsets themselves.
        if (pageLayout instanceof ContinuousScrollHandler) {
            slotX = 0;
            slotY = ((ContinuousScrollHandler) pageLayout).getPageStart(scrollIndex);
        } else {
            slotX = pageLayout.getPageOffsetX(scrollIndex);
            slotY = pageLayout.getPageOffsetY(scrollIndex);
        }
        // A spread puts the page with the lower scroll position on the left.
        float groupWidth = width;
        float groupHeight = height;
        float offsetInGroup = 0;
        final int facingPage = pageLayout.getFacingPageIndex(pageIndex);
        // A facing index outside the document means the page stands alone in its slot.
        if (facingPage >= 0 && facingPage < getPageCount()) {
            final Size facingSize = pageLayout.getPageSize(facingPage);
            final float facingWidth = facingSize.width * pageZoom;
            // E.g. pages 500 and 400 wide at zoom 1 with a 24 px gap form a group 924 wide; when
            // the 400-wide page has the lower scroll position, the 500-wide page starts 424 into
            // the group.
            groupWidth = width + spreadGap + facingWidth;
            // The group is as tall as the taller page; the shorter page is centred vertically in
            // it below.
            groupHeight = Math.max(height, facingSize.height * pageZoom);
            if (pageMapper.toScrollPosition(facingPage) < scrollIndex) {
                offsetInGroup = facingWidth + spreadGap;
            }
        }
        // Centred in its slot; a zoomed page larger than the view is placed at the layout's pan offset.
        final boolean zoomed = pageZoom != 1f;
        // E.g. at zoom 1, a group 924 wide in a layout 1080 wide starts 78 px into its slot. A
        // zoomed group wider than the layout starts at the layout's pan offset, and a zoomed group
        // that still fits is centred.
        final float groupLeft = slotX + (zoomed && groupWidth > layoutWidth ? pageLayout.getCurrentPageX() : (layoutWidth - groupWidth) / 2);
        final float groupTop = slotY + (zoomed && groupHeight > layoutHeight ? pageLayout.getCurrentPageY() : (layoutHeight - groupHeight) / 2);
        final float left = groupLeft + offsetInGroup;
        final float top = groupTop + (groupHeight - height) / 2;
        outRect.set(left, top, left + width, top + height);
        return true;
    }

    /** Chooses the page layout from the configuration: spreads, vertical continuous or paged, horizontal. */
    @NonNull
    private PageLayout createPageLayout(@NonNull InternalPdfDocument document, @NonNull ViewerConfiguration configuration, int width, int height) {
        // The minimum is capped at 1, and a non-positive setting means 1, e.g. 0.5 stays 0.5, 2
        // becomes 1 and 0 becomes 1.
        final float minZoom = configuration.getMinZoomScale() > 0 ? Math.min(configuration.getMinZoomScale(), 1f) : 1f;
        // The maximum is at least 1, e.g. 0.8 becomes 1.
        final float maxZoom = Math.max(configuration.getMaxZoomScale(), 1f);
        final int pageSpacing = configuration.getPageSpacing();
        final boolean firstPageSingle = configuration.isFirstPageShown();
        // Stored in the field here, so getPageRect always uses the mapper of the latest layout.
        pageMapper = PageMapper.instance.create(document, configuration, false);
        final com.pspdfkit.settings.page.PageLayout spreads = configuration.getScrollMode();
        // Spreads need at least two pages: DOUBLE always uses them, and AUTO uses them only in
        // landscape.
        final boolean doublePages = document.getPageCount() > 1
                && (spreads == com.pspdfkit.settings.page.PageLayout.DOUBLE
                || (spreads == com.pspdfkit.settings.page.PageLayout.AUTO
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE));
        // Spreads take precedence over orientation, and any orientation other than vertical gets
        // the horizontal layout.
        if (doublePages) {
            return new PagedScrollStrategy(this, width, height, 1f, minZoom, maxZoom, pageSpacing,
                    true, firstPageSingle, true, pageMapper);
        } else if (configuration.getOrientation() == Orientation.VERTICAL) {
            if (configuration.getPageMode() == PageLayoutMode.CONTINUOUS) {
                return new ContinuousPageScroller(this, width, height, 1f, minZoom, maxZoom, pageSpacing, firstPageSingle, pageMapper);
            }
            return new ContinuousScrollHandler(this, width, height, 1f, minZoom, maxZoom, pageSpacing, firstPageSingle, pageMapper);
        }
        return new HorizontalPageLayout(this, width, height, 1f, minZoom, maxZoom, pageSpacing, firstPageSingle, pageMapper);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes whatever size the parent offers; the document plays no part in measuring.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final int height = b - t;
        final InternalPdfDocument document = getDocument();
        // Nothing is laid out until a document with pages, a configuration and a non-zero size are
        // all present; documentLoadListener requests another layout once the document arrives.
        if (document == null || configuration == null || width <= 0 || height <= 0 || document.getPageCount() == 0) {
            return;
        }
        // Rebuilt on the first layout and on every size change, e.g. after rotation; only the
        // current page carries over, not the old layout's zoom or pan.
        if (pageLayout == null || width != layoutWidth || height != layoutHeight) {
            // Before the first layout, the page from initialize is used, with -1 becoming 0.
            final int page = pageLayout != null ? pageLayout.getCurrentPage() : Math.max(lastReportedPage, 0);
            layoutWidth = width;
            layoutHeight = height;
            pageLayout = createPageLayout(document, configuration, width, height);
            pageLayout.scrollToPage(page, false);
            // This is the layout's own computeScroll, not the view's, so no page change reaches
            // the scroll listener from here.
            pageLayout.computeScroll();
        }
        updatePageViews();
    }

    /** Binds a page view to each visible page, recycles those of pages that left the screen, and lays them out. */
    private void updatePageViews() {
        final InternalPdfDocument document = getDocument();
        final ViewerConfiguration configuration = this.configuration;
        if (pageLayout == null || document == null || configuration == null) {
            return;
        }
        // Page rects are in content coordinates, so the viewport is the view's bounds shifted by
        // the scroll.
        final RectF viewport = new RectF(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        final RectF pageRect = new RectF();
        final int pageCount = document.getPageCount();
        // Every page of the document is tested, bound or not; this runs on each layout, scroll
        // change, computeScroll frame and zoom.
        for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
            final boolean visible = getPageRect(pageIndex, pageRect, true) && RectF.intersects(pageRect, viewport);
            PageView pageView = pageViews.get(pageIndex);
            // A page that left the viewport gives up its view for reuse.
            if (!visible) {
                if (pageView != null) {
                    releasePageView(pageIndex, pageView);
                }
                continue;
            }
            // Render scale in pixels per PDF unit, e.g. a rect 900 wide on a page 600 wide gives
            // 1.5.
            final float scale = pageRect.width() / document.getPageSize(pageIndex).width;
            if (pageView == null) {
                pageView = obtainPageView(document, configuration);
                pageViews.put(pageIndex, pageView);
                pageView.bind(new PageView.PageRenderState(document, pageIndex, scale, getZoomScale(pageIndex),
                        CommonUtils.createRenderOptions(configuration, document)));
                pageView.getMediaPlayer().setPendingStates(getMediaContentStates(pageIndex));
                // Added without requesting another layout, since this already runs during layout
                // or scroll handling.
                addViewInLayout(pageView, -1, generateDefaultLayoutParams(), true);
                // Tracked until onRender reports its first rendering, for the
                // visible-pages-rendered callback.
                pagesAwaitingRender.add(pageIndex);
                pageView.updateRender(null);
            } else if (Math.abs(pageView.getState().getScale() - scale) > 0.0001f && !isScaling()) {
                // The page was zoomed: it is bound again at its new scale.
                pageView.bind(new PageView.PageRenderState(document, pageIndex, scale, getZoomScale(pageIndex),
                        CommonUtils.createRenderOptions(configuration, document)));
                // The new scale is drawn after rebinding. During a pinch no rebinding happens;
                // onScaleEnd runs this method again to catch up, and the 0.0001 tolerance ignores
                // float noise.
                pageView.refreshRendering();
            }
            // Sizes are rounded once, and the right and bottom edges are the rounded left and top
            // plus the measured size, so the child is exactly as large as measured.
            pageView.measure(MeasureSpec.makeMeasureSpec(Math.round(pageRect.width()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.round(pageRect.height()), MeasureSpec.EXACTLY));
            pageView.layout(Math.round(pageRect.left), Math.round(pageRect.top),
                    Math.round(pageRect.left) + pageView.getMeasuredWidth(), Math.round(pageRect.top) + pageView.getMeasuredHeight());
        }
    }

    @NonNull
    private PageView obtainPageView(@NonNull InternalPdfDocument document, @NonNull ViewerConfiguration configuration) {
        // Reuses the most recently released view, taken from the end of the list so nothing
        // shifts.
        if (!recycledPageViews.isEmpty()) {
            return recycledPageViews.remove(recycledPageViews.size() - 1);
        }
        // The settings need the page view they belong to, which exists only after construction, so
        // the link is set afterwards.
        final PageGestureSettings gestureSettings = new PageGestureSettings();
        final PageView pageView = new PageView(this, document, configuration, actionResolver, gestureSettings, this);
        gestureSettings.pageView = pageView;
        return pageView;
    }

    private void releasePageView(int pageIndex, @NonNull PageView pageView) {
        // The map entry and pending render are dropped first, so a late onRender for this page no
        // longer counts. The view then leaves the hierarchy without a layout request and is
        // recycled for reuse.
        pageViews.remove(pageIndex);
        pagesAwaitingRender.remove(pageIndex);
        removeViewInLayout(pageView);
        pageView.recycle();
        recycledPageViews.add(pageView);
    }

    /**
     * Every change of this view's scroll position rebinds the page views.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updatePageViews();
    }

    @Override
    public void computeScroll() {
        if (pageLayout == null) {
            return;
        }
        // Called by the framework while drawing; the layout advances its scroll or zoom, and its
        // answer is kept as the animating flag.
        animating = pageLayout.computeScroll();
        final int page = pageLayout.getCurrentPage();
        // The scroll listener hears only about changes to valid pages; lastReportedPage is updated
        // even for an out-of-range page, so that page is not compared again.
        if (page != lastReportedPage) {
            lastReportedPage = page;
            if (documentScrollListener != null && page >= 0 && page < getPageCount()) {
                documentScrollListener.setPageIndex(page);
            }
        }
        updatePageViews();
    }

    private void setZoom(int focusX, int focusY, int pageIndex, float newZoom, long duration) {
        if (pageLayout == null) {
            return;
        }
        // Same limits as createPageLayout, e.g. with min 0.5 and max 4, a pinch to 5 stops at 4
        // and one to 0.3 stops at 0.5.
        final float maxZoom = Math.max(configuration != null ? configuration.getMaxZoomScale() : 1f, 1f);
        final float minZoom = configuration != null && configuration.getMinZoomScale() > 0 ? Math.min(configuration.getMinZoomScale(), 1f) : 1f;
        newZoom = FrameworkUtilsKt.clamp(newZoom, minZoom, maxZoom);
        // Pinch passes a duration of 0 for an immediate change; double tap passes
        // ANIMATION_DURATION.
        pageLayout.zoomTo(focusX, focusY, pageIndex, newZoom, duration);
        // Page views are positioned at once; rebinding at the new scale waits until no scale
        // gesture is running.
        updatePageViews();
        invalidate();
    }

    //endregion

    //region Annotations, selection and modes

    /** An annotation changed (e.g. its flags): its page is rendered again and the listeners told. */
    public void updateAnnotation(@NonNull Annotation annotation) {
        // Only a visible page has a view to update; the fragment is told either way.
        final PageView pageView = getPageView(annotation.getPageIndex());
        if (pageView != null) {
            pageView.getPageEditor().updateAnnotation(annotation);
            pageView.notifyAnnotationsUpdated();
        }
        if (fragment != null) {
            fragment.notifyAnnotationHasChanged(annotation);
        }
    }

    /** The annotation editor was closed on the annotation: its page shows the result. */
    public void onAnnotationEdited(@NonNull Annotation annotation) {
        final PageView pageView = getPageView(annotation.getPageIndex());
        if (pageView != null) {
            pageView.getPageEditor().refresh();
        }
        if (fragment != null) {
            fragment.notifyAnnotationHasChanged(annotation);
        }
    }

    @NonNull
    public List<Annotation> getSelectedAnnotations() {
        // Collected only from visible pages, in ascending page order.
        final List<Annotation> selected = new ArrayList<>();
        for (int i = 0; i < pageViews.size(); i++) {
            selected.addAll(pageViews.valueAt(i).getPageEditor().getSelectedAnnotations());
        }
        return selected;
    }

    @Nullable
    public FormElement getSelectedFormElement() {
        // The first visible page, by page index, that has a selected form element decides.
        for (int i = 0; i < pageViews.size(); i++) {
            final FormElement formElement = pageViews.valueAt(i).getFormEditor().getSelectedFormElement();
            if (formElement != null) {
                return formElement;
            }
        }
        return null;
    }

    /** The creation mode running on one of the pages, if any. */
    @Nullable
    private AnnotationCreationMode getActiveCreationMode() {
        // Looks only at visible pages; the first one in a creation mode decides, which also blocks
        // document gestures in dispatchTouchEvent.
        for (int i = 0; i < pageViews.size(); i++) {
            final PageMode mode = pageViews.valueAt(i).getPdfView().getCurrentMode();
            if (mode instanceof AnnotationCreationMode) {
                return (AnnotationCreationMode) mode;
            }
        }
        return null;
    }

    public boolean isAnnotationCreationActive() {
        return getActiveCreationMode() != null;
    }

    @Nullable
    public AnnotationTool getActiveAnnotationTool() {
        final AnnotationCreationMode mode = getActiveCreationMode();
        return mode != null ? mode.getAnnotationType() : null;
    }

    @Nullable
    public CreatorListener getActiveAnnotationToolVariant() {
        final AnnotationCreationMode mode = getActiveCreationMode();
        return mode != null ? mode.getToolType() : null;
    }

    @Nullable
    public AnnotationPreferencesManager getAnnotationPreferences() {
        return fragment != null ? fragment.getAnnotationPreferences() : null;
    }

    /** The text selected on one of the pages, if any. */
    @Nullable
    public TextSelection getTextSelection() {
        // The first visible page in text selection mode decides.
        for (int i = 0; i < pageViews.size(); i++) {
            final PageMode mode = pageViews.valueAt(i).getPdfView().getCurrentMode();
            if (mode instanceof TextSelectionMode) {
                return ((TextSelectionMode) mode).getSelection();
            }
        }
        return null;
    }

    /** Page, zoom and scroll position, to show the document the same way again. */
    @Nullable
    public ViewStateTracker.ViewState getViewState() {
        // Null until the first layout; the zoom is that of the current page, and the scroll is
        // this view's own position.
        if (!isDocumentLoaded()) {
            return null;
        }
        return new ViewStateTracker.ViewState(getPage(), getZoomScale(getPage()), getScrollX(), getScrollY());
    }

    //endregion

    //region Media

    public void setMediaContentStates(@NonNull List<MediaStateSnapshot> mediaContentStates) {
        // Copied, so later changes to the caller's list do not reach the view; visible pages get
        // their share at once, and the others when they are bound.
        this.mediaContentStates = new ArrayList<>(mediaContentStates);
        for (int i = 0; i < pageViews.size(); i++) {
            pageViews.valueAt(i).getMediaPlayer().setPendingStates(getMediaContentStates(pageViews.keyAt(i)));
        }
    }

    @NonNull
    public List<MediaStateSnapshot> getMediaContentStates() {
        // Returns a copy, so callers cannot change the stored list.
        return new ArrayList<>(mediaContentStates);
    }

    @NonNull
    private List<MediaStateSnapshot> getMediaContentStates(int pageIndex) {
        // Filters by page index, e.g. snapshots for pages 2, 3 and 2 give page 2 two entries.
        final List<MediaStateSnapshot> states = new ArrayList<>();
        for (MediaStateSnapshot state : mediaContentStates) {
            if (state.getPageIndex() == pageIndex) {
                states.add(state);
            }
        }
        return states;
    }

    //endregion

    //region Page callbacks

    @Override
    public void onRender(PdfPageView pdfPageView, PdfPageView.RenderQuality quality) {
        // Renders of detached views, or renders when nothing is awaited, are ignored, so the
        // listener fires once per batch of newly bound pages.
        final PageView pageView = pdfPageView.getParentView();
        if (pageView == null || !pageView.isAttached() || pagesAwaitingRender.isEmpty()) {
            return;
        }
        // Any render quality counts; the first render of any kind removes the page.
        pagesAwaitingRender.remove(pageView.getState().getPageIndex());
        final OnVisiblePagesRenderedListener listener = onVisiblePagesRenderedListener;
        if (pagesAwaitingRender.isEmpty() && listener != null) {
            listener.onVisiblePagesRendered();
        }
    }

    @Override
    public boolean onTap(@NonNull PdfPageView view, @Nullable MotionEvent event, @Nullable PointF pagePoint, @Nullable Annotation annotation) {
        // A selectable annotation under the tap is selected first. Otherwise the page editor may
        // consume the tap, which clears the fragment's selected annotation.
        final PageView pageView = view.getParentView();
        if (annotation != null && isAnnotationSelectable(annotation)) {
            pageView.getPageEditor().addAnnotations(true, annotation);
            if (documentListener != null) {
                documentListener.setSelectedAnnotation(annotation);
            }
            return true;
        }
        if (event != null && pageView.getPageEditor().handleTap(event)) {
            if (documentListener != null) {
                documentListener.setSelectedAnnotation(null);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onLongPress(@NonNull PdfPageView view, @Nullable MotionEvent event, @Nullable PointF pagePoint, @Nullable Annotation annotation) {
        // A long press on an editable annotation opens its editor.
        if (annotation != null && editingListener != null && isAnnotationSelectable(annotation)) {
            editingListener.onAnnotationEditRequested(annotation, true);
            return true;
        }
        return false;
    }

    //endregion

    //region Touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Fires before any gesture handling.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && onDocumentInteractionListener != null) {
            onDocumentInteractionListener.onDocumentInteraction();
        }
        // Pages in a creation mode draw with the finger: the document does not move then.
        if (pageLayout != null && !isAnnotationCreationActive()) {
            // The scale detector sees each event before the gesture detector, so onScroll and
            // onFling can check isScaling for the same event.
            if (zoomingEnabled) {
                scaleGestureDetector.onTouchEvent(event);
            }
            gestureDetector.onTouchEvent(event);
        }
        final int action = event.getActionMasked();
        // The gesture detector has no callback for the end of a drag, so the end is handled here.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A paged layout left between two pages without a fling settles on the page at the centre.
            if (scrolling && !flung && pageLayout != null && !(pageLayout instanceof ContinuousPageScroller)) {
                // Scrolls, animated, to the page that getPageIndexAt finds at the current scroll
                // position.
                pageLayout.scrollToPage(pageLayout.getPageIndexAt(getScrollX(), getScrollY()), true);
            }
            setScrolling(false);
            flung = false;
        }
        // The children always get the event too, and the view claims every event so that it
        // receives the rest of the gesture.
        super.dispatchTouchEvent(event);
        return true;
    }

    private final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return pageLayout != null && pageLayout.onScrollStart();
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Drags are ignored during a pinch, so the two gestures do not both move the document.
            if (pageLayout == null || !scrollingEnabled || isScaling()) {
                return false;
            }
            setScrolling(true);
            // The distances are the previous minus the current finger position, already in scroll
            // direction; the cast drops fractions, e.g. 2.7 px moves 2.
            final boolean scrolled = pageLayout.scrollBy((int) distanceX, (int) distanceY);
            ViewCompat.postInvalidateOnAnimation(DocumentView.this);
            return scrolled;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (pageLayout == null || !scrollingEnabled || isScaling()) {
                return false;
            }
            // The layouts take the scroll velocity, opposite to the finger's.
            flung = pageLayout.fling((int) -velocityX, (int) -velocityY);
            ViewCompat.postInvalidateOnAnimation(DocumentView.this);
            // flung keeps dispatchTouchEvent from snapping a paged layout that the fling already
            // moves.
            return flung;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (pageLayout == null || !zoomingEnabled || configuration == null || !configuration.isDoubleTapZoomEnabled()) {
                return false;
            }
            // Double tap zooms in, or back to the fitted page when zoomed in.
            final float maxZoom = Math.max(configuration.getMaxZoomScale(), 1f);
            // E.g. at zoom 1 with max 4, it zooms to 2.5 when the default zoom is not above 1 and
            // to 3 when the default is 3. At any zoom above 1 it returns to 1, and the target
            // never exceeds the maximum.
            final float newZoom = getZoomScale(getPage()) > 1f ? 1f : Math.min(configuration.getDefaultZoomScale() > 1f ? configuration.getDefaultZoomScale() : 2.5f, maxZoom);
            setZoom((int) e.getX(), (int) e.getY(), getPage(), newZoom, ANIMATION_DURATION);
            // The bound pages render again after the zoom.
            refreshVisiblePages();
            return true;
        }
    }

    private final class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (pageLayout == null) {
                return false;
            }
            // Each step multiplies the current zoom by the step's factor without animation, e.g.
            // zoom 2 with factor 1.1 gives 2.2 before clamping.
            setZoom((int) detector.getFocusX(), (int) detector.getFocusY(), getPage(), getZoomScale(getPage()) * detector.getScaleFactor(), 0);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // The pages are rendered again at their final scale, once the detector no longer reports scaling.
            post(() -> {
                updatePageViews();
                refreshVisiblePages();
            });
        }
    }

    /** The pages are told when the document starts and stops moving (tiles, link areas, drawables). */
    private void setScrolling(boolean scrolling) {
        // Only changes are forwarded, so repeated onScroll calls do not notify the pages again.
        if (this.scrolling == scrolling) {
            return;
        }
        this.scrolling = scrolling;
        for (int i = 0; i < pageViews.size(); i++) {
            pageViews.valueAt(i).getPdfPageView().setScrolling(scrolling);
        }
    }

    private void refreshVisiblePages() {
        // Asks every bound page to render again at its current binding.
        for (int i = 0; i < pageViews.size(); i++) {
            pageViews.valueAt(i).refreshRendering();
        }
    }

    //endregion

    //region Release

    /** Recycles the page views. */
    public void releaseResources() {
        // Bound and spare views are both recycled and every list emptied; the layout and document
        // stay, so the next updatePageViews creates new page views.
        for (int i = 0; i < pageViews.size(); i++) {
            pageViews.valueAt(i).recycle();
        }
        pageViews.clear();
        pagesAwaitingRender.clear();
        for (PageView pageView : recycledPageViews) {
            pageView.recycle();
        }
        recycledPageViews.clear();
        // Removes the children without a layout request.
        removeAllViewsInLayout();
    }

    /** Forgets the document and its layout. */
    public void clearDocument() {
        // With pageLayout null, isDocumentLoaded is false, and the next onLayout with a document
        // builds a new layout; releaseResources handles the page views.
        document = null;
        pageLayout = null;
        pageMapper = null;
        mediaContentStates = new ArrayList<>();
    }

    /** Drops the listeners and the fragment, so that the view holds nothing of them any more. */
    public void recycle() {
        documentListener = null;
        documentScrollListener = null;
        onVisiblePagesRenderedListener = null;
        onDocumentInteractionListener = null;
        editingListener = null;
        // Empties the executors too, so until initialize registers them again only go-to actions
        // still do anything here.
        actionResolver.clear();
        if (fragment != null) {
            // Removed before the field is cleared, because the field is the only reference to that
            // fragment.
            fragment.removeDocumentListener(documentLoadListener);
        }
        fragment = null;
    }

    //endregion

    /**
     * Runs the document's actions for the page views: each action type goes to its executor (media,
     * hide, form, embedded file); a go-to action shows its page. Listeners may take an action first.
     */
    private final class DocumentActionResolver implements com.pspdfkit.annotations.actions.ActionExecutor {
        /**
         * One executor per action type; reset and submit each get their own
         * FormFieldActionExecutor.
         */
        @NonNull private final EnumMap<ActionType, ActionExecutor> executors = new EnumMap<>(ActionType.class);
        /**
         * A copy-on-write list, so a listener may add or remove listeners while executeAction
         * iterates.
         */
        @NonNull private final List<DocumentActionListener> listeners = new CopyOnWriteArrayList<>();

        void register(@NonNull PdfFragment fragment) {
            executors.put(ActionType.RENDITION, new RenditionActionExecutor(DocumentView.this));
            executors.put(ActionType.HIDE, new HideActionExecutor(DocumentView.this));
            executors.put(ActionType.RESET_FORM, new FormFieldActionExecutor(DocumentView.this));
            executors.put(ActionType.SUBMIT_FORM, new FormFieldActionExecutor(DocumentView.this));
            executors.put(ActionType.RICH_MEDIA_EXECUTE, new RichMediaExecuteActionExecutor(DocumentView.this));
            executors.put(ActionType.GOTO_EMBEDDED, new EmbeddedFileActionExecutor(fragment));
        }

        void clear() {
            executors.clear();
            listeners.clear();
        }

        @Override
        public void executeAction(@NonNull Action action) {
            executeAction(action, null);
        }

        @Override
        public void executeAction(@NonNull Action action, @Nullable ActionTarget target) {
            // The first listener that returns true consumes the action; later listeners and the
            // executors never see it.
            for (DocumentActionListener listener : listeners) {
                if (listener.onExecuteAction(action)) {
                    return;
                }
            }
            final ActionExecutor executor = executors.get(action.getType());
            // When there is no executor or it declines, only go-to actions get further handling;
            // other types end here.
            if (executor != null && executor.executeAction(action, target)) {
                return;
            }
            if (action instanceof GoToAction) {
                final int pageIndex = ((GoToAction) action).getPageIndex();
                if (pageLayout != null && pageIndex >= 0 && pageIndex < getPageCount()) {
                    // A valid target page is scrolled to with animation, and the action is also
                    // handed to the fragment.
                    pageLayout.scrollToPage(pageIndex, true);
                }
                if (fragment != null) {
                    fragment.executeAction(action);
                }
            }
        }

        @Override
        public void addDocumentActionListener(@NonNull DocumentActionListener listener) {
            // Duplicates are ignored, so each listener is asked once per action.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void removeDocumentActionListener(@NonNull DocumentActionListener listener) {
            listeners.remove(listener);
        }
    }

    /** Whether the licence and the configuration allow selecting and editing the annotation's type. */
    private boolean isAnnotationSelectable(@NonNull Annotation annotation) {
        final ViewerConfiguration configuration = this.configuration;
        // Needs a configuration and both licence checks passing, so nothing is selectable before
        // initialize.
        return configuration != null
                && ServiceLocator.getFeatureLicenseChecker().canAnnotate(configuration)
                && ServiceLocator.getFeatureLicenseChecker().canUseAnnotationType(configuration, annotation.getAnnotationType());
    }

    /**
     * Which annotations the gestures of one page view may hit and select: the annotations of the page
     * it shows under the finger, topmost first.
     */
    private final class PageGestureSettings implements GestureSettings {
        /**
         * Set by obtainPageView right after construction and kept when the view is recycled and
         * bound to another page.
         */
        @Nullable PageView pageView;

        @NonNull
        @Override
        public List<Annotation> findAnnotations(@NonNull MotionEvent event, @NonNull Matrix pdfToViewMatrix) {
            final InternalPdfDocument document = getDocument();
            final List<Annotation> found = new ArrayList<>();
            if (document == null || pageView == null || !pageView.isAttached()) {
                return found;
            }
            final PointF point = new PointF(event.getX(), event.getY());
            // The touch point is mapped back into PDF coordinates through the inverse of the
            // page's matrix.
            TransformUtils.inverseTransformPoint(point, pdfToViewMatrix);
            // The page index comes from the view's current binding, so a reused view searches the
            // page it now shows.
            final List<Annotation> annotations = document.getAnnotationProvider().getAnnotations(pageView.getState().getPageIndex());
            // Walks from the end of the provider's list, so later annotations come first.
            for (int i = annotations.size() - 1; i >= 0; i--) {
                final RectF box = new RectF(annotations.get(i).getBoundingBox());
                // Bounding boxes in PDF coordinates may have top and bottom swapped; sorting makes
                // contains work.
                box.sort();
                if (box.contains(point.x, point.y)) {
                    found.add(annotations.get(i));
                }
            }
            return found;
        }

        @Override
        public boolean isAnnotationSelectable(@NonNull Annotation annotation) {
            // Same licence and configuration check that onTap and onLongPress use.
            return DocumentView.this.isAnnotationSelectable(annotation);
        }
    }
}
