/*
 * Declares a FrameLayout with two callback interfaces, one for clicks on outline elements and one
 * for clicks on annotations. Each callback gets the view itself along with the clicked item, so
 * one listener can tell several views apart. The constructors only pass through to FrameLayout.
 */
package com.pspdfkit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.OutlineElement;

/**
 * The view that lists a document's outline, bookmarks and annotations, and tells its listeners
 * which entry was clicked.
 */
public class PdfOutlineView extends FrameLayout {

    /** Told when an outline element is clicked. */
    public interface OnOutlineElementClickListener {
        void onOutlineElementClick(@NonNull PdfOutlineView outline, @NonNull OutlineElement outlineElement);
    }

    /** Told when an annotation of the annotation list is clicked. */
    public interface OnOutlineAnnotationClickListener {
        void onOutlineAnnotationClick(@NonNull PdfOutlineView outline, @NonNull Annotation annotation);
    }

    public PdfOutlineView(@NonNull Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form, so the view can be declared in XML.
     */
    public PdfOutlineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
