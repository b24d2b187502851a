/*
 * Holds a copied stamp image for the clipboard, either as a content Uri or as a StampAnnotation,
 * and converts between the two on demand. getAnnotation decodes the Uri into a stamp annotation
 * and caches it through setAnnotation. canPaste publishes an image/jpeg ClipData; when only an
 * annotation is held, it first saves the bitmap to a shareable file on a background scheduler.
 * clear cancels any pending save and deletes the file behind the Uri. Equality and hashing use
 * only the Uri, so two annotation-only items compare equal.
 */
package com.pspdfkit.framework;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.stamps.StampPickerItem;
import com.pspdfkit.document.sharing.DocumentSharingProvider;
import com.pspdfkit.document.sharing.SharingUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.FileNotFoundException;
import java.util.Objects;

/**
 * Used to temporarily save either Bitmap, URI, or {@link com.pspdfkit.annotations.StampAnnotation}, to clipboard
 * since {@link ClipData} can't be reused or hold {@link Annotation}.
 */
class UriClipboardImage extends ClipboardItem {

    /**
     * Null for an item built from an annotation until a background save completes, and set back to
     * null by clear.
     */
    private Uri uri;

    /**
     * Pending background save started by canPaste; it is disposed before each new save, before
     * direct publishing and in clear, so a stale save cannot overwrite a newer clip.
     */
    private Disposable subscription;

    UriClipboardImage(@NonNull Uri uri) {
        this.uri = uri;
    }

    UriClipboardImage(@NonNull StampAnnotation annotation) {
        setAnnotation(annotation);

    }

    private void disposeSubscription() {
        FrameworkUtilsKt.disposeQuietly(subscription);
        subscription = null;
    }

    @Nullable
    @Override
    public Annotation getAnnotation() {
        // A cached or constructor-supplied annotation takes precedence, so after one successful
        // decode the Uri is not read again.
        Annotation annotation = super.getAnnotation();
        if (annotation != null) {
            return annotation;
        }

        if (uri != null) {
            final Context context = ServiceLocator.getAppContext();
            if (context == null) {
                return null;
            }

            try {
                // If the Uri no longer opens or the decode yields null, the result stays null and
                // the next call tries again.
                final Bitmap bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
                if (bitmap != null) {
                    annotation = StampPickerItem.fromBitmap(bitmap).build().createStampAnnotation(0);
                    setAnnotation(annotation);
                }
            } catch (FileNotFoundException e) {
                // The URI is not available anymore.
            }
        }

        return annotation;
    }

    @Override
    public boolean hasAnnotation() {
        // Returns true for a Uri before it has been decoded, so getAnnotation may still return
        // null afterwards.
        return super.hasAnnotation() || uri != null;
    }

    @Override
    public boolean canPaste(@NonNull ClipboardManager clipboardManager) {
        // Decodes the Uri if needed; only stamp annotations can be pasted as clip data.
        final Annotation annotation = getAnnotation();
        if (annotation instanceof StampAnnotation) {
            if (uri != null) {
                disposeSubscription();
                // With a Uri at hand the clip is set synchronously.
                setClipData(clipboardManager, annotation, uri);
                return true;
            } else {
                //If only Bitmap is added, we need to add it to droppable sharing folder to
                //get URI for ClipData usage
                final Context context = ServiceLocator.getAppContext();
                if (context == null) {
                    return false;
                }

                final Bitmap bitmap = ((StampAnnotation) annotation).getBitmap();
                if (bitmap == null) {
                    return false;
                }
                disposeSubscription();
                // The bitmap is saved off the main thread and the clip is set on the main thread
                // once the file exists, so true is returned before the clipboard actually changes.
                subscription = SharingUtils.saveBitmapForSharing(context, bitmap)
                        .subscribeOn(ServiceLocator.getThreadHelper().getObserveScheduler(10))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(uri -> setUriAndCopy(clipboardManager, annotation, uri), throwable -> {
                            // Saving failed; the clipboard keeps its previous content.
                        });
                return true;
            }
        }
        return false;
    }

    @Override
    public void clear() {
        super.clear();
        // The pending save is cancelled before the file is deleted, so a late result cannot bring
        // back a deleted Uri.
        disposeSubscription();
        if (uri != null) {
            final Context context = ServiceLocator.getAppContext();
            if (context != null) {
                // The file is deleted only when a context is available, but the Uri is dropped in
                // either case.
                DocumentSharingProvider.deleteFile(context, uri);
            }
            uri = null;
        }
    }

    @Nullable
    public Uri getUri() {
        return uri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UriClipboardImage)) {
            return false;
        }
        UriClipboardImage that = (UriClipboardImage) o;
        // Only the Uri is compared; the annotation plays no part.
        return Objects.equals(uri, that.uri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri);
    }

    private void setClipData(@NonNull ClipboardManager clipboardManager, Annotation annotation, Uri uri) {
        // The MIME type is always image/jpeg, and the clip label is the annotation's name.
        ClipData clip = new ClipData(annotation.getName(), new String[]{"image/jpeg"}, new ClipData.Item(uri));
        clipboardManager.setPrimaryClip(clip);
    }

    /**
     * Stores the saved file's Uri so later canPaste calls publish it directly and clear can delete
     * the file.
     */
    private void setUriAndCopy(@NonNull ClipboardManager clipboardManager, Annotation annotation, Uri uri) throws Exception {
        this.uri = uri;
        setClipData(clipboardManager, annotation, this.uri);
    }

}
