/*
 * Prepares content for sharing. Each prepare method returns a lazy Single that, when subscribed,
 * writes a file into the provider's sharing folder on an I/O thread and emits its content uri.
 * shareText skips files and goes straight to the system chooser.
 */
package com.pspdfkit.document.sharing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.document.files.EmbeddedFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Writes content to be shared into the sharing folder and offers text to other apps.
 */
public final class SharingUtils {
    private SharingUtils() {
    }

    /** A sound annotation can be shared when it holds audio. */
    public static boolean isShareable(@NonNull SoundAnnotation annotation) {
        byte[] audio = annotation.getAudioData();
        // An empty array counts as having no audio.
        return audio != null && audio.length > 0;
    }

    /** Writes the embedded file into the sharing folder; emits its content uri. */
    @NonNull
    public static Single<Uri> prepareEmbeddedFileForSharing(@NonNull final Context context, @NonNull final EmbeddedFile file) {
        return Single.fromCallable(() -> {
            // Only the last name part of the embedded file's name is kept, so a name containing
            // folders still lands directly in the sharing folder. An existing file of the same
            // name is replaced.
            File target = new File(DocumentSharingProvider.getSharedFileDirectory(context), new File(file.getFileName()).getName());
            try (OutputStream out = new FileOutputStream(target)) {
                out.write(file.getFileData());
            }
            return DocumentSharingProvider.getUriForFile(context, target);
        }).subscribeOn(Schedulers.io());
    }

    /** Writes the bitmap as a PNG into the sharing folder; emits its content uri. */
    @NonNull
    public static Single<Uri> saveBitmapForSharing(@NonNull final Context context, @NonNull final Bitmap bitmap) {
        return Single.fromCallable(() -> {
            // The time stamp keeps successive images from colliding; PNG is lossless and ignores
            // the quality of 100.
            File target = new File(DocumentSharingProvider.getSharedFileDirectory(context), "image-" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return DocumentSharingProvider.getUriForFile(context, target);
        }).subscribeOn(Schedulers.io());
    }

    /** Offers the text to the apps that receive text, through the system chooser. */
    public static void shareText(@NonNull Context context, @NonNull String text) {
        Intent chooser = Intent.createChooser(ShareIntentFactory.createTextShareIntent(text), null);
        // The new-task flag is needed because the context may not be an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
