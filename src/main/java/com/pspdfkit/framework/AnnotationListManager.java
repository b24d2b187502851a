/*
 * Keeps the annotation list shown by an AnnotationListAdapter in step with a document.
 * loadAnnotations loads pages in the background, filters annotations and maps them to list items,
 * then on the main thread appends each page's non-empty result to both items and the adapter. The
 * listener hears of every change, with a flag that is true while a load subscription is held.
 * Deleting and reordering need setAnnotationEditor to have been called, and without a document
 * they change nothing. moveItem rearranges the local order in items and, in parallel, fetches the
 * target's z-index and hands it to ZIndexResultHandler.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.framework.utilities.AnnotationUtils;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public final class AnnotationListManager {
    private final AnnotationListAdapter adapter;
    private ViewerConfiguration annotationEditor;
    private EnumSet<AnnotationType> annotationTypes;
    private PdfDocument document;
    private boolean enabled;
    private final Listener listener;
    private final List<AnnotationListItem> items;
    /**
     * Handle of the running load. It is null when idle, and the loading flag passed to the
     * listener is derived from it.
     */
    private Disposable subscription;

    public interface Listener {
        void onItemsChanged(List<? extends AnnotationListItem> items, boolean isLoading);
    }

    public AnnotationListManager(EnumSet<AnnotationType> listedAnnotationTypes, AnnotationListAdapter adapter, Listener listener) {
        this.annotationTypes = listedAnnotationTypes;
        this.adapter = adapter;
        this.listener = listener;
        // Enabled by default. ListItemMapper copies the flag into each item it builds, so a change
        // affects only items from later loads.
        this.enabled = true;
        this.items = new ArrayList();
    }

    public EnumSet<AnnotationType> getAnnotationTypes() {
        return this.annotationTypes;
    }

    public void setAnnotationTypes(EnumSet<AnnotationType> enumSet) {
        this.annotationTypes = enumSet;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDocument(PdfDocument pdfDocument) {
        this.document = pdfDocument;
    }

    public void setAnnotationEditor(ViewerConfiguration viewerConfiguration) {
        this.annotationEditor = viewerConfiguration;
    }

    // Deletes every item that the current configuration allows to delete.
    public void updateAdapter() {
        int size = this.items.size();
        // Walks backwards so that removing an item does not shift the indexes still to be visited.
        for (int i = size - 1; i >= 0; i--) {
            deleteItem(this.items.get(i));
        }
        this.adapter.setItems(this.items);
        this.listener.onItemsChanged(this.items, this.subscription != null);
    }

    public void cancelLoading() {
        FrameworkUtilsKt.disposeQuietly(this.subscription);
        this.subscription = null;
        this.listener.onItemsChanged(this.items, false);
    }

    /**
     * Static entry point that lets PageAnnotationLoader reach the private per-page loader.
     */
    public static Single<List<AnnotationListItem>> loadPageAnnotations(AnnotationListManager manager, PdfDocument pdfDocument, int pageIndex) {
        return manager.loadPageItems(pdfDocument, pageIndex);
    }

    private Single<List<AnnotationListItem>> loadPageItems(PdfDocument pdfDocument, int pageIndex) {
        // Flattens each page's annotation list, keeps annotations whose type is in annotationTypes
        // and that are visible, maps each to a list item, and collects the results back into one
        // list per page.
        Single<List<AnnotationListItem>> pageItems = pdfDocument.getAnnotationProvider().getAnnotationsAsync(pageIndex).flatMap(AnnotationsFlattener.INSTANCE).filter(new AnnotationTypeFilter()).map(new ListItemMapper()).toList();
        return pageItems;
    }

    public void loadAnnotations() {
        PdfDocument pdfDocument = this.document;
        if (pdfDocument != null) {
            FrameworkUtilsKt.disposeQuietly(this.subscription);
            this.subscription = null;
            // Drops the running load and earlier results first, so a reload never mixes old and
            // new items.
            this.items.clear();
            this.adapter.clearItems();
            this.adapter.setProgressVisible(true);
            this.listener.onItemsChanged(CollectionsKt.emptyList(), true);
            // Loading is capped at 2000 pages: for a 2500-page document, pages 0 through 1999 load
            // and a warning is logged.
            if (pdfDocument.getPageCount() > 2000) {
                PdfLog.w("PSPDFKit", "Only loading annotations from first 2000 pages into annotation list.", new Object[0]);
            }
            // Pages are fetched on the io scheduler and delivered on the main thread.
            // flatMapSingle does not keep page order, so items follow the order in which pages
            // finish.
            this.subscription = Observable.range(0, Math.min(pdfDocument.getPageCount(), 2000)).flatMapSingle(new PageAnnotationLoader(pdfDocument, this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(new LoadingFinishedAction()).filter(NonEmptyListFilter.INSTANCE).subscribe(new PageItemsConsumer());
        }
    }

    private void deleteItem(AnnotationListItem item) {
        ViewerConfiguration viewerConfiguration = this.annotationEditor;
        // Leaves alone any item the configuration marks as undeletable, and every item when no
        // configuration is set.
        if (viewerConfiguration != null && item.isDeletable(viewerConfiguration)) {
            // Plain annotation items are removed from the document and from items, but only when a
            // document is set.
            if (item instanceof AnnotationListItem.AnnotationItem && !(item instanceof AnnotationListItem.WidgetListItem)) {
                AnnotationListItem.AnnotationItem annotationItem = (AnnotationListItem.AnnotationItem) item;
                PdfDocument pdfDocument = this.document;
                if (pdfDocument != null) {
                    // The removal runs asynchronously and its result is ignored, while the item
                    // leaves items at once.
                    pdfDocument.getAnnotationProvider().removeAnnotationFromPageAsync(annotationItem.getAnnotation()).subscribe();
                    this.items.remove(annotationItem);
                }
                return;
            }
            // Widget items stay in items; only their form field is reset.
            if (item instanceof AnnotationListItem.WidgetListItem) {
                ((AnnotationListItem.WidgetListItem) item).getFormElement().getFormField().reset();
            }
        }
    }

    public void moveItem(AnnotationListItem annotation, AnnotationListItem destinationAnnotation, int steps) {
        ViewerConfiguration viewerConfiguration = this.annotationEditor;
        if (viewerConfiguration != null) {
            if (!annotation.isReorderable(viewerConfiguration)) {
                throw new IllegalStateException("Annotations can't be reordered.");
            }
            // Throws unless the item can be reordered under the configuration and is an annotation
            // or widget item.
            if (!(annotation instanceof AnnotationListItem.AnnotationItem) && !(annotation instanceof AnnotationListItem.WidgetListItem)) {
                throw new IllegalStateException("Only list items that are annotations can be swapped.");
            }
            PdfDocument pdfDocument = this.document;
            if (pdfDocument != null) {
                int fromIndex = this.items.indexOf(annotation);
                int toIndex = this.items.indexOf(destinationAnnotation);
                Annotation movedAnnotation = annotation.getAnnotation();
                // The z-index comes from the item steps positions after the destination: with the
                // destination at index 3 and steps 1, the annotation at index 4 supplies it. An
                // index past the end throws.
                Annotation targetAnnotation = this.items.get(toIndex + steps).getAnnotation();
                if (movedAnnotation != null && targetAnnotation != null) {
                    pdfDocument.getAnnotationProvider().getZIndexAsync(targetAnnotation).doOnSuccess(new ZIndexResultHandler<>(pdfDocument, movedAnnotation, this, annotation, destinationAnnotation, steps)).subscribe();
                }
                // Moves forward by adjacent swaps: from 1 to 4 the swaps are 1-2, 2-3 and 3-4,
                // leaving the item at index 4 and shifting the items in between up by one.
                if (fromIndex < toIndex) {
                    while (fromIndex < toIndex) {
                        Collections.swap(this.items, fromIndex, fromIndex + 1);
                        fromIndex++;
                    }
                    return;
                }
                // Moving backward also ends at the destination's index: from 5 to 2 the swaps are
                // 5-4, 4-3 and 3-2. Equal indexes move nothing.
                int i = toIndex + 1;
                if (fromIndex < i) {
                    return;
                }
                while (true) {
                    Collections.swap(this.items, fromIndex, fromIndex - 1);
                    if (fromIndex == i) {
                        return;
                    } else {
                        fromIndex--;
                    }
                }
            }
        }
    }

    public void removeItem(AnnotationListItem item) {
        deleteItem(item);
        // Pushes the whole list to the adapter again after a single deletion.
        this.adapter.setItems(this.items);
        this.listener.onItemsChanged(this.items, this.subscription != null);
    }

    final class AnnotationTypeFilter implements Predicate<Annotation> {
        AnnotationTypeFilter() {
        }

        @Override
        public final boolean test(Annotation annotation) {
            // Hidden annotations are dropped even when their type is listed.
            return AnnotationListManager.this.getAnnotationTypes().contains(annotation.getAnnotationType()) && AnnotationUtils.isVisible(annotation);
        }
    }

    final class ListItemMapper implements Function<Annotation, AnnotationListItem> {
        ListItemMapper() {
        }

        @Override
        public final AnnotationListItem apply(Annotation it) {
            AnnotationListItem annotationListItem;
            // A widget becomes a WidgetListItem only when it has a form element; otherwise it is
            // listed as a plain annotation item.
            if (it instanceof WidgetAnnotation) {
                FormElement formElement = ((WidgetAnnotation) it).getFormElement();
                if (formElement != null) {
                    annotationListItem = new AnnotationListItem.WidgetListItem(it, formElement, AnnotationListManager.this.isEnabled());
                } else {
                    annotationListItem = new AnnotationListItem.AnnotationItem(it, AnnotationListManager.this.isEnabled());
                }
            } else {
                annotationListItem = new AnnotationListItem.AnnotationItem(it, AnnotationListManager.this.isEnabled());
            }
            return annotationListItem;
        }
    }

    final class LoadingFinishedAction implements Action {
        LoadingFinishedAction() {
        }

        @Override
        public final void run() {
            // Runs when the load ends. It hides progress, reports the final items with loading
            // false, and clears subscription so that later calls report loading false.
            AnnotationListManager.this.adapter.setProgressVisible(false);
            AnnotationListManager.this.listener.onItemsChanged(AnnotationListManager.this.items, false);
            AnnotationListManager.this.subscription = null;
        }
    }

    final class PageItemsConsumer implements Consumer<List<? extends AnnotationListItem>> {
        PageItemsConsumer() {
        }

        @Override
        public void accept(List<? extends AnnotationListItem> list) {
            List<? extends AnnotationListItem> it = list;
            List allItems = AnnotationListManager.this.items;
            // Each page batch is appended to items and inserted into the adapter, so the two grow
            // together, and the listener is still told that loading is true.
            allItems.addAll(it);
            AnnotationListManager.this.adapter.insertItems(it);
            AnnotationListManager.this.listener.onItemsChanged(AnnotationListManager.this.items, true);
        }
    }
}
