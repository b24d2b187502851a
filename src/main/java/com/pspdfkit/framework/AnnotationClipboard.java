/*
 * Holds one clipboard item at a time. Copy and cut replace it with a detached copy of the
 * annotation, canPaste may swap it for what the system clipboard holds, and each paste adds a
 * fresh copy of its annotation to the document. setDocument must come before cut or paste, which
 * fail otherwise. Cut and paste run on the io scheduler, copy on the subscriber's thread.
 */
package com.pspdfkit.framework;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.settings.ViewerConfiguration;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the copied annotation (a detached copy) and offers it to the system clipboard; pastes a new copy of it onto
 * a page of the document. Cuts and pastes are told to the edit dispatcher, so they can be undone.
 */
public class AnnotationClipboard {
    @NonNull private final ViewerConfiguration configuration;
    @NonNull private final AnnotationEventDispatcher eventDispatcher;
    /**
     * getSystemService may return null, so every use of the system clipboard is guarded.
     */
    @Nullable private final ClipboardManager systemClipboard;
    @Nullable private InternalPdfDocument document;
    /**
     * The current item; null until the first copy or a usable system clip.
     */
    @Nullable private ClipboardItem item;

    public AnnotationClipboard(@NonNull Context context, @NonNull ViewerConfiguration configuration,
                               @NonNull AnnotationEventDispatcher eventDispatcher) {
        this.configuration = configuration;
        this.eventDispatcher = eventDispatcher;
        this.systemClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void setDocument(@Nullable InternalPdfDocument document) {
        this.document = document;
    }

    @NonNull
    public Completable copyAnnotation(@NonNull Annotation annotation) {
        return Completable.fromAction(() -> copy(annotation));
    }

    @NonNull
    public Completable cutAnnotation(@NonNull Annotation annotation) {
        return Completable.fromAction(() -> {
            copy(annotation);
            // The copy is made before the document check, so a cut without a document still fills
            // the clipboard and then fails.
            InternalPdfDocument document = requireDocument();
            // The change is captured before the removal, while the annotation still holds its page and id.
            AnnotationChange change = AnnotationChange.createRemove(annotation);
            document.getAnnotationProvider().removeAnnotationFromPage(annotation);
            // Dispatched after the removal succeeds; a failure in removeAnnotationFromPage skips
            // the dispatch.
            eventDispatcher.dispatch(change);
        }).subscribeOn(Schedulers.io());
    }

    /** Whether there is an annotation to paste: the one copied here or one the system clipboard holds. */
    public boolean canPaste() {
        if (systemClipboard != null && systemClipboard.hasPrimaryClip()) {
            ClipData clipData = systemClipboard.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                // The current item is passed along, and a non-null result replaces it, so the
                // check also changes what a later paste inserts.
                ClipboardItem fromClipboard = ClipboardItem.fromClipData(clipData, item);
                if (fromClipboard != null) {
                    item = fromClipboard;
                }
            }
        }
        // Needs a document as well as an item holding an annotation; a system clip alone is not
        // enough.
        return document != null && item != null && item.hasAnnotation();
    }

    @NonNull
    public Maybe<Annotation> pasteAnnotation(int pageIndex) {
        return paste(pageIndex, null);
    }

    @NonNull
    public Maybe<Annotation> pasteAnnotationAt(int pageIndex, @NonNull PointF point) {
        return paste(pageIndex, point);
    }

    private void copy(@NonNull Annotation annotation) {
        Annotation copy = annotation.getAccessor().getCopy();
        if (copy == null) {
            // Thrown inside fromAction, so subscribers get it as onError, and the clipboard keeps
            // its previous item.
            throw new IllegalStateException("Annotations of type " + annotation.getAnnotationType() + " can't be copied.");
        }
        if (item != null) {
            item.clear();
        }
        item = ClipboardItem.fromAnnotation(copy);
        if (systemClipboard != null) {
            // Offers the copy to the system clipboard when the item kind supports it (images).
            item.canPaste(systemClipboard);
        }
    }

    @NonNull
    private Maybe<Annotation> paste(int pageIndex, @Nullable PointF center) {
        return Maybe.fromCallable(() -> {
            InternalPdfDocument document = requireDocument();
            Annotation source = item != null ? item.getAnnotation() : null;
            if (source == null) {
                // Returning null from Maybe.fromCallable completes empty, so an empty clipboard
                // gives no annotation and no error.
                return null;
            }
            // Each paste adds a new copy, so the same clipboard content can be pasted several times.
            Annotation pasted = source.getAccessor().getCopy();
            if (pasted == null) {
                return null;
            }
            // The page is set on the copy before it is added, so the paste lands on the requested
            // page whatever the source's page.
            pasted.getAccessor().setPageIndex(pageIndex);
            if (center != null) {
                RectF boundingBox = pasted.getBoundingBox();
                // Moves the box so its centre lands on the point without changing its size. For
                // example, a box from (100,200) to (200,260) has centre (150,230); pasting at
                // (400,500) shifts it by (250,270) to (350,470)-(450,530).
                boundingBox.offset(center.x - boundingBox.centerX(), center.y - boundingBox.centerY());
                pasted.setBoundingBox(boundingBox);
            }
            document.getAnnotationProvider().addAnnotationToPage(pasted);
            // Dispatched only after the add, with the pasted copy, so the change names the
            // annotation now in the document.
            eventDispatcher.dispatch(AnnotationChange.createAdd(pasted));
            return pasted;
        }).subscribeOn(Schedulers.io());
    }

    @NonNull
    private InternalPdfDocument requireDocument() {
        // Called inside the deferred bodies, so this exception reaches subscribers as onError.
        if (document == null) {
            throw new IllegalStateException("The clipboard has no document.");
        }
        return document;
    }
}
