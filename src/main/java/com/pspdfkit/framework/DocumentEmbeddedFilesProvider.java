/*
 * Lists a document's embedded files by asking the document's annotation provider for all file
 * annotations and keeping the embedded file of each one that has one. The lookup by name filters
 * that same list, so both methods return nothing unless files from annotations are requested.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.FileAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.files.EmbeddedFile;
import com.pspdfkit.document.files.EmbeddedFilesProvider;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The files embedded in a document. The native engine lists no files of the document's own file list, so the
 * files are the ones attached to its file annotations, when those are asked for.
 */
public final class DocumentEmbeddedFilesProvider implements EmbeddedFilesProvider {
    @NonNull private final PdfDocument document;

    public DocumentEmbeddedFilesProvider(@NonNull PdfDocument document) {
        this.document = document;
    }

    @NonNull
    @Override
    public Single<List<EmbeddedFile>> getEmbeddedFilesAsync(boolean listFilesFromAnnotations) {
        // With annotations not requested the result is an empty list at once, and a name lookup
        // built on it completes empty.
        if (!listFilesFromAnnotations) {
            return Single.just(Collections.<EmbeddedFile>emptyList());
        }
        // Each annotation maps to zero or one file through embeddedFileOf, so annotations without
        // a file drop out, and toList keeps the order the annotation provider emits.
        return document.getAnnotationProvider()
                .getAllAnnotationsOfTypeAsync(EnumSet.of(AnnotationType.FILE))
                .flatMap(this::embeddedFileOf)
                .toList();
    }

    @NonNull
    @Override
    public Maybe<EmbeddedFile> getEmbeddedFileWithFileNameAsync(@NonNull String fileName, boolean listFilesFromAnnotations) {
        // Matches the exact, case-sensitive file name and completes with the first match, so with
        // duplicate names the earliest file in annotation order wins; no match completes empty.
        return getEmbeddedFilesAsync(listFilesFromAnnotations)
                .flattenAsObservable(files -> files)
                .filter(file -> fileName.equals(file.getFileName()))
                .firstElement();
    }

    @NonNull
    private Observable<EmbeddedFile> embeddedFileOf(@NonNull Annotation annotation) {
        // The instanceof check also turns a null annotation into no file.
        EmbeddedFile file = annotation instanceof FileAnnotation ? ((FileAnnotation) annotation).getEmbeddedFile() : null;
        return file != null ? Observable.just(file) : Observable.<EmbeddedFile>empty();
    }
}
