/*
 * Turns a uri, a data provider or a list of sources into a BaseDocument. The first source is
 * resolved to a local file, then opened natively with that source's password. Local file uris are
 * used in place, while content uris and data providers are copied into a cache directory,
 * overwriting any earlier copy with the same name. The async variants wrap the blocking open on
 * the io scheduler.
 */
package com.pspdfkit.document;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.framework.jni.NativeDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Opens PDF documents from file uris, content uris or data providers. A source that is not a local
 * file is first copied into the app's cache, since the engine reads documents from files.
 */
public final class DocumentLoader {
    private DocumentLoader() {
    }

    @NonNull
    @WorkerThread
    public static PdfDocument openDocument(@NonNull Context context, @NonNull Uri documentUri) throws IOException {
        return openDocument(context, new DocumentSource(documentUri));
    }

    @NonNull
    @WorkerThread
    public static PdfDocument openDocument(@NonNull Context context, @NonNull DocumentSource source) throws IOException {
        return openDocument(context, Collections.singletonList(source));
    }

    /**
     * Opens the first source as the document. The engine reads one file per document, so further
     * sources are kept with the document but not appended.
     */
    @NonNull
    @WorkerThread
    public static PdfDocument openDocument(@NonNull Context context, @NonNull List<DocumentSource> sources) throws IOException {
        // Fails before any file work, with an IllegalArgumentException rather than the declared
        // IOException.
        if (sources.isEmpty()) {
            throw new IllegalArgumentException("No document source given.");
        }
        DocumentSource source = sources.get(0);
        File file = toFile(context, source);
        NativeDocument nativeDocument = NativeDocument.open(file.getAbsolutePath(), source.getPassword());
        return new BaseDocument(nativeDocument, sources);
    }

    @NonNull
    public static Single<PdfDocument> openDocumentAsync(@NonNull Context context, @NonNull Uri documentUri) {
        return openDocumentAsync(context, new DocumentSource(documentUri));
    }

    @NonNull
    public static Single<PdfDocument> openDocumentAsync(@NonNull Context context, @NonNull DocumentSource source) {
        return openDocumentAsync(context, Collections.singletonList(source));
    }

    @NonNull
    public static Single<PdfDocument> openDocumentAsync(@NonNull final Context context, @NonNull final List<DocumentSource> sources) {
        // fromCallable starts nothing until subscription. An IOException or
        // IllegalArgumentException then reaches the subscriber as an error.
        return Single.fromCallable(() -> openDocument(context, sources)).subscribeOn(Schedulers.io());
    }

    @NonNull
    private static File toFile(@NonNull Context context, @NonNull DocumentSource source) throws IOException {
        Uri uri = source.getFileUri();
        if (uri != null) {
            // A uri with no scheme is treated like a file uri, and its path is used as is with no
            // copy.
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                return new File(uri.getPath());
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                // ContentResolver.openInputStream can return null, which becomes an IOException
                // here.
                if (in == null) {
                    throw new IOException("Can't open " + uri);
                }
                // The cache name is the hex hash of the uri string, so opening the same uri again
                // rewrites the same file.
                return copyToCache(context, Integer.toHexString(uri.toString().hashCode()), in);
            }
        }
        DataProvider provider = source.getDataProvider();
        if (provider == null) {
            throw new IOException("The document source has neither a uri nor a data provider.");
        }
        // Named from the hash of the provider's uid, so the same provider always maps to the same
        // cache file.
        File file = new File(new File(context.getCacheDir(), "pspdf-documents"), "provider-" + provider.getUid().hashCode() + ".pdf");
        if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
            throw new IOException("Can't create " + file.getParent());
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // A negative size means the size is unknown: 65536-byte chunks are read until the
            // provider returns NO_DATA or an empty chunk. With a known size, each read asks for at
            // most the remainder. For example, size 100000 reads 65536 bytes at offset 0, then
            // 34464 bytes at 65536, then stops at 100000.
            long size = provider.getSize();
            long offset = 0;
            while (size < 0 || offset < size) {
                byte[] chunk = provider.read(size < 0 ? 65536 : Math.min(65536, size - offset), offset);
                if (chunk == DataProvider.NO_DATA || chunk.length == 0) {
                    break;
                }
                out.write(chunk);
                offset += chunk.length;
            }
        }
        return file;
    }

    @NonNull
    private static File copyToCache(@NonNull Context context, @NonNull String name, @NonNull InputStream in) throws IOException {
        File dir = new File(context.getCacheDir(), "pspdf-documents");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can't create " + dir);
        }
        File file = new File(dir, "content-" + name + ".pdf");
        // FileOutputStream truncates an existing file, so an older, longer copy leaves no trailing
        // bytes.
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[65536];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }
}
