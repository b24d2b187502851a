/*
 * Picks the color palette for the AnnotationColorOptions' current annotation tool and stores it
 * under the AVAILABLE_COLORS key of that options' property store, returning what put returns. As a
 * zero-argument Kotlin function, the lookup runs on each invoke rather than at construction.
 */
package com.pspdfkit.framework;

import java.util.List;

import com.pspdfkit.framework.utilities.AnnotationUtils;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AvailableColorsProvider extends Lambda<TypedKeyStore> implements Function0<TypedKeyStore> {
    final AnnotationColorOptions options;

    AvailableColorsProvider(AnnotationColorOptions annotationColorOptions) {
        super(0);
        this.options = annotationColorOptions;
    }

    @Override
    public TypedKeyStore invoke() {
        List<Integer> list;
        // The four text-markup tools share one palette and the note tool has its own; any other
        // tool, a null tool included, falls back to the default list.
        if (this.options.getAnnotationTool() == AnnotationTool.HIGHLIGHT || this.options.getAnnotationTool() == AnnotationTool.SQUIGGLY || this.options.getAnnotationTool() == AnnotationTool.STRIKEOUT || this.options.getAnnotationTool() == AnnotationTool.UNDERLINE) {
            list = AnnotationUtils.TEXT_MARKUP_COLORS;
        } else if (this.options.getAnnotationTool() == AnnotationTool.NOTE) {
            list = AnnotationUtils.NOTE_COLORS;
        } else {
            list = AnnotationUtils.DEFAULT_COLORS;
        }
        TypedKeyStore store = options.getProperties();
        TypedKey typedKey = TypedKey.AVAILABLE_COLORS;
        return store.put(typedKey, list);
    }
}
