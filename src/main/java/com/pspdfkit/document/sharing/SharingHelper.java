/*
 * Entry points that share one piece of content each. Each method reads the controller's context
 * and prepares a file in the sharing folder as a Single. It hands that Single to the controller as
 * a DefaultDocumentSharingController, which subscribes and shares the uri once the file is
 * written. Nothing happens when no context is attached.
 */
package com.pspdfkit.document.sharing;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.document.files.EmbeddedFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Shares an embedded file, an image or the audio of a sound annotation through a sharing controller
 * (a {@link DefaultDocumentSharingController}).
 */
public final class SharingHelper {
    private SharingHelper() {
    }

    public static void shareEmbeddedFile(@NonNull EmbeddedFile file, @NonNull DocumentSharingController controller) {
        Context context = controller.getContext();
        // Nothing is written until the controller subscribes to the prepared Single.
        if (context != null) {
            ((DefaultDocumentSharingController) controller).shareFile(SharingUtils.prepareEmbeddedFileForSharing(context, file));
        }
    }

    public static void shareBitmap(@NonNull Bitmap bitmap, @NonNull DocumentSharingController controller) {
        Context context = controller.getContext();
        if (context != null) {
            ((DefaultDocumentSharingController) controller).shareFile(SharingUtils.saveBitmapForSharing(context, bitmap));
        }
    }

    /** Shares the annotation's audio as raw sample data. */
    public static void shareSoundAnnotation(@NonNull final SoundAnnotation annotation, @NonNull DocumentSharingController controller) {
        final Context context = controller.getContext();
        final byte[] audio = annotation.getAudioData();
        // The call does nothing when there is no context or no audio data.
        if (context == null || audio == null) {
            return;
        }
        ((DefaultDocumentSharingController) controller).shareFile(Single.fromCallable(() -> {
            // The millisecond time keeps file names distinct between shares; the bytes are written
            // exactly as they are, with no audio container around them.
            File target = new File(DocumentSharingProvider.getSharedFileDirectory(context), "sound-" + System.currentTimeMillis() + ".raw");
            try (OutputStream out = new FileOutputStream(target)) {
                out.write(audio);
            }
            return DocumentSharingProvider.getUriForFile(context, target);
        }).subscribeOn(Schedulers.io()));
    }
}
