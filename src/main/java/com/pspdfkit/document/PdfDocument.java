/*
 * Declares the operations on one open document. Page queries take a page index and return sizes,
 * rotation, text and text rects. The other features are handed out as separate provider objects
 * for annotations, bookmarks, forms, embedded files, info and XMP metadata, and JavaScript. Saving
 * comes in blocking forms that throw IOException and in RxJava forms, where a failure arrives as
 * the error of the Single or Completable.
 */
package com.pspdfkit.document;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.bookmarks.BookmarkProvider;
import com.pspdfkit.document.files.EmbeddedFilesProvider;
import com.pspdfkit.document.metadata.DocumentPdfMetadata;
import com.pspdfkit.document.metadata.XmpMetadataProvider;
import com.pspdfkit.forms.PdfFormProvider;
import com.pspdfkit.framework.JavaScriptProvider;
import com.pspdfkit.utils.Size;

import java.io.IOException;
import java.util.EnumSet;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * An open PDF document: its pages and their sizes, its annotations, bookmarks, form and metadata,
 * and saving.
 */
public interface PdfDocument {
    /** Identifies the document's content; stable across openings of the same source. */
    @NonNull
    String getUid();

    /** The document's title from its metadata, else the file name. */
    @Nullable
    String getTitle();

    int getPageCount();

    /** The page's size in PDF points, rotation applied. */
    @NonNull
    Size getPageSize(int pageIndex);

    /** The page's rotation in degrees: 0, 90, 180 or 270. */
    int getPageRotation(int pageIndex);

    /**
     * UNKNOWN is a possible result, so callers that lay out pages by binding need a fallback for
     * it.
     */
    @NonNull
    PageBinding getPageBinding();

    void setPageBinding(@NonNull PageBinding pageBinding);

    @NonNull
    DocumentSource getDocumentSource();

    /**
     * All sources the document is made of, as a list; getDocumentSource returns a single one.
     */
    @NonNull
    List<DocumentSource> getDocumentSources();

    /** The source of the image this document was made from, or null when it was opened from a PDF. */
    @Nullable
    DocumentSource getImageDocumentSource();

    @NonNull
    AnnotationProvider getAnnotationProvider();

    @NonNull
    BookmarkProvider getBookmarkProvider();

    @NonNull
    PdfFormProvider getFormProvider();

    @NonNull
    EmbeddedFilesProvider getEmbeddedFilesProvider();

    @NonNull
    DocumentPdfMetadata getPdfMetadata();

    @NonNull
    XmpMetadataProvider getXmpMetadata();

    /** Runs the document's JavaScript (form and link scripts). */
    @NonNull
    JavaScriptProvider getJavaScriptProvider();

    /**
     * The permissions as an EnumSet; hasPermission asks about a single one.
     */
    @NonNull
    EnumSet<DocumentPermission> getPermissions();

    boolean hasPermission(@NonNull DocumentPermission permission);

    @NonNull
    PdfVersion getPdfVersion();

    /**
     * Nullable, so callers must handle a document that has no password.
     */
    @Nullable
    String getPassword();

    /** The text of the page, empty when the page has none. */
    @NonNull
    String getPageText(int pageIndex);

    /** The rects of the text lying in the given rect of the page. */
    @NonNull
    List<RectF> getPageTextRects(int pageIndex, @NonNull RectF rect, boolean mergeIntermediate, boolean skipSpaceGlyphs);

    /**
     * Whether the document has changes that are not yet saved.
     */
    boolean wasModified();

    /** Saves the document's changes into its own file. */
    void save() throws IOException;

    /** Writes the document into another file. */
    void save(@NonNull String path) throws IOException;

    /** Saves the changes when there are any; emits whether anything was saved. */
    @NonNull
    Single<Boolean> saveIfModifiedAsync();

    /**
     * Asynchronous form of save(String): completes with no value, and a write failure arrives as
     * the Completable's error.
     */
    @NonNull
    Completable saveAsync(@NonNull String path);
}
