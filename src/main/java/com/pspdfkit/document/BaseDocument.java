/*
 * Wraps an opened NativeDocument. Page count, sizes, rotation, permissions, version and text are
 * read from it on each call, not cached. Annotation, bookmark, form, embedded-file, metadata, XMP
 * and JavaScript components are built on first request under the object's lock and then reused.
 * wasModified asks only the components already built, and save(String) copies the native
 * document's file through PDFBox.
 */
package com.pspdfkit.document;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.bookmarks.BookmarkProvider;
import com.pspdfkit.datastructures.TextRange;
import com.pspdfkit.document.files.EmbeddedFilesProvider;
import com.pspdfkit.document.metadata.DocumentPdfMetadata;
import com.pspdfkit.document.metadata.XmpMetadataProvider;
import com.pspdfkit.forms.PdfFormProvider;
import com.pspdfkit.framework.ComponentFactory;
import com.pspdfkit.framework.DocumentXmpMetadata;
import com.pspdfkit.framework.InternalPdfDocument;
import com.pspdfkit.framework.JavaScriptManager;
import com.pspdfkit.framework.JavaScriptProvider;
import com.pspdfkit.framework.jni.NativeDocument;
import com.pspdfkit.framework.jni.NativeDocumentPermissions;
import com.pspdfkit.framework.jni.NativePDFVersion;
import com.pspdfkit.framework.jni.NativeRectDescriptor;
import com.pspdfkit.framework.jni.NativeTextParser;
import com.pspdfkit.utils.Size;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * A document opened by {@link DocumentLoader}: its pages come from the engine's native document, and
 * its annotations, bookmarks, form, embedded files and metadata from the components the framework's
 * {@link ComponentFactory} builds for it.
 */
public class BaseDocument extends InternalPdfDocument {
    @NonNull private final NativeDocument nativeDocument;
    /**
     * An unmodifiable copy of the sources given; the first entry is the source that was opened.
     */
    @NonNull private final List<DocumentSource> documentSources;
    /**
     * This value is held only in this object; nothing shown passes it to the native document.
     */
    @NonNull private PageBinding pageBinding = PageBinding.LEFT_EDGE;

    private final ComponentFactory componentFactory = new ComponentFactory();
    /**
     * Each component field stays null until its getter first runs, and wasModified treats null as
     * never built.
     */
    @Nullable private AnnotationProvider annotationProvider;
    @Nullable private BookmarkProvider bookmarkProvider;
    @Nullable private PdfFormProvider formProvider;
    @Nullable private EmbeddedFilesProvider embeddedFilesProvider;
    @Nullable private DocumentPdfMetadata pdfMetadata;
    @Nullable private XmpMetadataProvider xmpMetadata;
    @Nullable private JavaScriptProvider javaScriptProvider;

    public BaseDocument(@NonNull NativeDocument nativeDocument, @NonNull List<DocumentSource> documentSources) {
        this.nativeDocument = nativeDocument;
        this.documentSources = Collections.unmodifiableList(new ArrayList<>(documentSources));
    }

    @NonNull
    public NativeDocument getNativeDocument() {
        return nativeDocument;
    }

    @NonNull
    @Override
    public String getUid() {
        return nativeDocument.getUid();
    }

    @Nullable
    @Override
    public String getTitle() {
        // Calling getTitle builds the metadata component if it does not exist yet.
        String title = getPdfMetadata().getTitle();
        if (title != null && !title.isEmpty()) {
            return title;
        }
        // Example: with an empty or missing title and the file path /cache/docs/report.pdf, the
        // title is report.pdf.
        return new File(nativeDocument.getFilePath()).getName();
    }

    @Override
    public int getPageCount() {
        return nativeDocument.getPageCount();
    }

    @NonNull
    @Override
    public Size getPageSize(int pageIndex) {
        // Width and height come from two separate native calls for the same page index.
        return new Size(nativeDocument.getPageWidth(pageIndex), nativeDocument.getPageHeight(pageIndex));
    }

    @Override
    public int getPageRotation(int pageIndex) {
        return nativeDocument.getPageRotation(pageIndex);
    }

    @NonNull
    @Override
    public PageBinding getPageBinding() {
        return pageBinding;
    }

    @Override
    public void setPageBinding(@NonNull PageBinding pageBinding) {
        this.pageBinding = pageBinding;
    }

    @NonNull
    @Override
    public DocumentSource getDocumentSource() {
        // DocumentLoader never passes an empty list, but a list built elsewhere with no entries
        // makes this throw IndexOutOfBoundsException.
        return documentSources.get(0);
    }

    @NonNull
    @Override
    public List<DocumentSource> getDocumentSources() {
        return documentSources;
    }

    /** Documents opened by {@link DocumentLoader} are PDF files, not images. */
    @Nullable
    @Override
    public DocumentSource getImageDocumentSource() {
        return null;
    }

    @NonNull
    @Override
    public synchronized AnnotationProvider getAnnotationProvider() {
        // The synchronized check-then-create means threads racing on the first call share one
        // provider instead of each building its own.
        if (annotationProvider == null) {
            annotationProvider = componentFactory.createAnnotationProvider(this);
        }
        return annotationProvider;
    }

    @NonNull
    @Override
    public synchronized BookmarkProvider getBookmarkProvider() {
        if (bookmarkProvider == null) {
            bookmarkProvider = componentFactory.createBookmarkManager(this);
        }
        return bookmarkProvider;
    }

    @NonNull
    @Override
    public synchronized PdfFormProvider getFormProvider() {
        if (formProvider == null) {
            formProvider = componentFactory.createFormProvider(this);
        }
        return formProvider;
    }

    @NonNull
    @Override
    public synchronized EmbeddedFilesProvider getEmbeddedFilesProvider() {
        if (embeddedFilesProvider == null) {
            embeddedFilesProvider = componentFactory.createEmbeddedFilesProvider(this);
        }
        return embeddedFilesProvider;
    }

    @NonNull
    @Override
    public synchronized DocumentPdfMetadata getPdfMetadata() {
        if (pdfMetadata == null) {
            pdfMetadata = componentFactory.createDocumentInfo(this);
        }
        return pdfMetadata;
    }

    @NonNull
    @Override
    public synchronized XmpMetadataProvider getXmpMetadata() {
        if (xmpMetadata == null) {
            xmpMetadata = new DocumentXmpMetadata(this, true);
        }
        return xmpMetadata;
    }

    @NonNull
    @Override
    public synchronized JavaScriptProvider getJavaScriptProvider() {
        if (javaScriptProvider == null) {
            javaScriptProvider = new JavaScriptManager(this);
        }
        return javaScriptProvider;
    }

    @NonNull
    @Override
    public EnumSet<DocumentPermission> getPermissions() {
        EnumSet<DocumentPermission> permissions = EnumSet.noneOf(DocumentPermission.class);
        for (NativeDocumentPermissions permission : nativeDocument.getPermissions()) {
            // Matches native permissions by enum constant name. A native name with no
            // DocumentPermission of the same name makes valueOf throw IllegalArgumentException.
            permissions.add(DocumentPermission.valueOf(permission.name()));
        }
        return permissions;
    }

    @Override
    public boolean hasPermission(@NonNull DocumentPermission permission) {
        // Rebuilds the whole set from the native document on every call.
        return getPermissions().contains(permission);
    }

    @NonNull
    @Override
    public PdfVersion getPdfVersion() {
        NativePDFVersion version = nativeDocument.getPdfVersion();
        return PdfVersion.of(version.getMajorVersion(), version.getMinorVersion());
    }

    @Nullable
    @Override
    public String getPassword() {
        // Only the first source's password is used, the same one DocumentLoader opened the file
        // with.
        return getDocumentSource().getPassword();
    }

    @NonNull
    @Override
    public String getPageText(int pageIndex) {
        return nativeDocument.getPage(pageIndex).getTextParser().text();
    }

    @NonNull
    @Override
    public List<RectF> getPageTextRects(int pageIndex, @NonNull RectF rect, boolean mergeIntermediate, boolean skipSpaceGlyphs) {
        // The native call takes skipSpaceGlyphs before mergeIntermediate, the reverse of this
        // method's parameter order. Its second argument is always true here.
        List<NativeRectDescriptor> descriptors = nativeDocument.getPage(pageIndex).getTextParser()
                .textRectsBoundedByRect(rect, true, skipSpaceGlyphs, mergeIntermediate);
        List<RectF> rects = new ArrayList<>(descriptors.size());
        for (NativeRectDescriptor descriptor : descriptors) {
            rects.add(descriptor.getRect());
        }
        return rects;
    }

    /** The runs of text lying in the given rects of the page, one per text rect found, in the order of the rects. */
    @NonNull
    public List<TextRange> getTextRanges(int pageIndex, @NonNull List<RectF> rects, boolean mergeIntermediate) {
        // The parser is fetched once and reused for every rect, and space glyphs are not skipped.
        // Each result holds exactly one rect, so a rect covering two text runs yields two
        // TextRanges. An empty rect list gives an empty list.
        NativeTextParser parser = nativeDocument.getPage(pageIndex).getTextParser();
        List<TextRange> ranges = new ArrayList<>();
        for (RectF rect : rects) {
            for (NativeRectDescriptor descriptor : parser.textRectsBoundedByRect(rect, true, false, mergeIntermediate)) {
                // Reads the text by the descriptor's own start and length, so the text matches the
                // range stored beside it.
                String text = parser.textForRange(descriptor.getRange().getStartPosition(), descriptor.getRange().getLength());
                ranges.add(TextRange.create(pageIndex, descriptor.getRange(), Collections.singletonList(descriptor.getRect()), text));
            }
        }
        return ranges;
    }

    /** The text of the ranges, joined in their order. */
    @NonNull
    public String getText(@NonNull List<TextRange> textRanges) {
        StringBuilder text = new StringBuilder();
        for (TextRange range : textRanges) {
            // No separator is added: ranges reading Hello and World give HelloWorld.
            text.append(range.getText());
        }
        return text.toString();
    }

    @Override
    public boolean wasModified() {
        // A provider that was never requested counts as unmodified, and metadata changes are not
        // checked.
        return (annotationProvider != null && annotationProvider.hasUnsavedChanges())
                || (bookmarkProvider != null && bookmarkProvider.hasUnsavedChanges())
                || (formProvider != null && formProvider.hasUnsavedChanges());
    }

    /**
     * The engine keeps the document's annotations, bookmarks and form values with the open document;
     * the file's own content is not rewritten, so there is nothing to write into it.
     */
    @Override
    public void save() throws IOException {
    }

    /** Writes the document's pages into a new PDF file at the path. */
    @Override
    public void save(@NonNull String path) throws IOException {
        // A null password is passed to PDFBox as an empty string.
        String password = getPassword();
        // Loads from the native document's file path. try-with-resources closes the PDDocument
        // even when saving throws.
        try (PDDocument document = PDDocument.load(new File(nativeDocument.getFilePath()), password != null ? password : "")) {
            // Passing false keeps the source file's encryption in the written copy.
            document.setAllSecurityToBeRemoved(false);
            document.save(new File(path));
        }
    }

    @NonNull
    @Override
    public Single<Boolean> saveIfModifiedAsync() {
        // fromCallable defers the work until subscription. It then runs the inherited
        // saveIfModified on getScheduler(5), and errors reach the subscriber.
        return Single.fromCallable(this::saveIfModified).subscribeOn(getScheduler(5));
    }

    @NonNull
    @Override
    public Completable saveAsync(@NonNull String path) {
        // Runs save(path) on the same scheduler, and an IOException reaches the subscriber as an
        // error.
        return Completable.fromAction(() -> save(path)).subscribeOn(getScheduler(5));
    }

    @Override
    public String toString() {
        // getPageCount makes a native call each time this string is built.
        return "BaseDocument{" + nativeDocument.getFilePath() + ", " + getPageCount() + " pages}";
    }
}
