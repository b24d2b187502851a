/*
 * Maps between page indices and scroll positions. The factory picks the mapper from the document's
 * page binding and the viewer's scroll orientation. Right-edge binding gets a reversing mapper for
 * horizontal scrolling, and for vertical scrolling only when rightToLeftVertical is requested.
 * Every other combination gets the default mapper.
 */
package com.pspdfkit.framework;

import com.pspdfkit.document.PageBinding;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.settings.page.Orientation;

import kotlin.jvm.internal.Intrinsics;

public interface PageMapper {
    Factory instance = Factory.instance;

    public static final class Factory {
        static final Factory instance = new Factory();

        private Factory() {
        }

        public final PageMapper create(PdfDocument pdfDocument, ViewerConfiguration viewerConfiguration, boolean rightToLeftVertical) {
            Intrinsics.checkParameterIsNotNull(pdfDocument, "document");
            Intrinsics.checkParameterIsNotNull(viewerConfiguration, "configuration");
            if (pdfDocument.getPageBinding() == PageBinding.RIGHT_EDGE && viewerConfiguration.getOrientation() == Orientation.HORIZONTAL) {
                return new RightEdgeHorizontalPageMapper(pdfDocument.getPageCount());
            }
            // Reached when the pair is not right-edge plus horizontal. For example, right-edge,
            // vertical and a false flag falls through to DefaultPageMapper.
            if (pdfDocument.getPageBinding() != PageBinding.RIGHT_EDGE || viewerConfiguration.getOrientation() != Orientation.VERTICAL || !rightToLeftVertical) {
                return new DefaultPageMapper();
            }
            return new RightEdgeVerticalPageMapper(pdfDocument.getPageCount(), viewerConfiguration.getPageSpacing());
        }
    }

    int toPageIndex(int position);

    int toScrollPosition(int pageIndex);
}
