package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.datastructures.TextRange;
import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.BaseDocument;
import com.pspdfkit.framework.jni.NativeAnnotation;

import java.util.Collections;
import java.util.List;

/**
 * A text markup annotation, like {@link UnderlineAnnotation} and {@link HighlightAnnotation}, whose
 * covered text can be read with {@link #getText()}.
 */
public abstract class TextMarkupWithTextAnnotation extends TextMarkupAnnotation {

    protected TextMarkupWithTextAnnotation(int pageIndex) {
        super(pageIndex);
    }

    @Override
    public void updateBounds(RectF oldPageSize, RectF newPageSize) {
        // Nothing to update.
    }

    /**
     * Integer.MIN_VALUE marks an annotation without a page; with no page or no quad rects no
     * ranges are looked up.
     */
    private List<TextRange> buildTextRanges(PdfDocument document) {
        int pageIndex = getPageIndex();
        List<RectF> rects = getQuadRects();

        // Return no text ranges without a page or without quad rects.
        if (getPageIndex() != Integer.MIN_VALUE && !rects.isEmpty()) {
            // The quad rects are passed straight to the document as the areas whose text is
            // collected.
            return ((BaseDocument) document).getTextRanges(pageIndex, rects, false);
        }

        return Collections.emptyList();
    }

    /**
     * Returns the text covered by the quad rects of this annotation. If the annotation isn't
     * attached, this method returns an empty string.
     *
     * @return the text covered by this annotation.
     */
    public String getText() {
        // Return no text if the annotation isn't attached.
        if (!isAttached()) {
            return "";
        }

        // The annotation is attached here, so its document is expected to be set.
        PdfDocument document = this.document;
        return ((BaseDocument) document).getText(buildTextRanges(document));
    }

    protected TextMarkupWithTextAnnotation(AnnotationData annotationData,
            NativeAnnotation nativeAnnotationData) {
        super(annotationData, nativeAnnotationData);
    }

    public TextMarkupWithTextAnnotation(AnnotationSource annotationSource) {
        super(annotationSource);
    }
}
