/*
 * File provider for shared content. Files are written into a folder under the cache directory and
 * exposed as content uris under the package-based authority. They are deleted by name once no
 * longer needed. Every method is static and derives its paths from the context it is given.
 */
package com.pspdfkit.document.sharing;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Serves the files the SDK writes for sharing to other apps. Its authority is the app's package
 * name followed by ".pdf.share"; the files live in the cache folder "pspdf-shared".
 */
public class DocumentSharingProvider extends FileProvider {
    private static final String SHARED_DIR = "pspdf-shared";

    @NonNull
    public static String getAuthority(@NonNull Context context) {
        return context.getPackageName() + ".pdf.share";
    }

    /** The folder that shared files are written to. */
    @NonNull
    public static File getSharedFileDirectory(@NonNull Context context) {
        File dir = new File(context.getCacheDir(), SHARED_DIR);
        if (!dir.isDirectory()) {
            // Created on first use, so every writer can call this just before writing.
            dir.mkdirs();
        }
        return dir;
    }

    @NonNull
    public static Uri getUriForFile(@NonNull Context context, @NonNull File file) {
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }

    /** Deletes the shared file behind the uri; returns whether it was deleted. */
    public static boolean deleteFile(@NonNull Context context, @NonNull Uri uri) {
        String name = uri.getLastPathSegment();
        // Only the uri's last segment is used, so the file is looked up directly inside the
        // sharing folder; a uri without segments gives false.
        return name != null && new File(getSharedFileDirectory(context), name).delete();
    }
}
