package com.pspdfkit.framework;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.net.Uri;
import android.text.TextUtils;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.QuadrilateralAnnotation;
import com.pspdfkit.annotations.StampAnnotation;

/**
 * Item used to represent data stored in the clipboard.
 */
public class ClipboardItem {

    private Annotation annotation = null;

    ClipboardItem() {

    }

    /**
     * Create a new clipboard item from the contents.
     *
     * @param clipData Clipboard data that was provided by the clipboard.
     * @return Clipboard item that matches the type of the data.
     */
    public static ClipboardItem fromClipData(ClipData clipData, ClipboardItem old) {
        // Images are checked before plain text; only the first clip item is read.
        if (clipData.getDescription().hasMimeType("image/*")) {
            Uri uri = clipData.getItemAt(0).getUri();
            if (uri == null) {
                return null;
            }
            // Keeps the old image item when it points to the same URI, so the same image is not
            // loaded again.
            if(old instanceof UriClipboardImage && uri.equals(((UriClipboardImage)old).getUri())) {
                return old;
            } else {
                return new UriClipboardImage(uri);
            }
        }

        if (clipData.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            CharSequence text = clipData.getItemAt(0).getText();
            // Empty or null text yields no clipboard item.
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            // A text wrapper is updated in place instead of being recreated.
            if (old instanceof TextNoteWrapper) {
                ((TextNoteWrapper) old).setText(text.toString());
                return old;
            } else {
                return new TextNoteWrapper(text.toString());
            }
        }

        return null;
    }

    /**
     * Create a new clipboard item from an annotation.
     *
     * @param annotation Annotation for the clipboard.
     * @return Clipboard item that represents the annotation.
     */
    public static ClipboardItem fromAnnotation(Annotation annotation) {
        // Annotations still attached to a document are rejected with an IllegalStateException.
        if (annotation.isAttached()) {
            throw new IllegalStateException("Annotation must be detached from document before it can be added to clipboard!");
        }

        if (annotation instanceof QuadrilateralAnnotation) {
            return new TextNoteWrapper((QuadrilateralAnnotation) annotation);
        } else if (annotation instanceof StampAnnotation) {
            return new UriClipboardImage((StampAnnotation) annotation);
        } else {
            return new ClipboardItem(annotation);
        }
    }

    public void clear() {
        annotation = null;
    }

    private ClipboardItem(Annotation annotation) {
        this.annotation = annotation;
    }

    public boolean hasAnnotation() {
        return annotation != null;
    }

    public Annotation getAnnotation() {
        return annotation;
    }

    protected void setAnnotation(Annotation annotation) {
        this.annotation = annotation;
    }

    public boolean canPaste(ClipboardManager clipboardManager) {
        // The base item never reports paste support.
        return false;
    }
}
