/*
 * RxJava Consumer for a hide action. It takes a List of annotations, clears INVISIBLE and NOVIEW
 * on each one, then sets or clears HIDDEN according to the action's hide setting. It writes the
 * flags back and passes each annotation to the executor's document view to update.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationFlag;
import com.pspdfkit.annotations.actions.HideAction;

import java.util.EnumSet;
import java.util.List;

final class AnnotationFlagUpdater<T> implements io.reactivex.functions.Consumer {

    final HideActionExecutor annotationStore;
    final HideAction settings;

    AnnotationFlagUpdater(HideActionExecutor annotationStore, HideAction settings) {
        this.annotationStore = annotationStore;
        this.settings = settings;
    }

    @Override
    public void accept(Object o) {
        // The raw input is cast unchecked, so anything that is not a List of annotations fails
        // here with a ClassCastException.
        for (Annotation annotation : (List<Annotation>) o) {
            final EnumSet<AnnotationFlag> flags = annotation.getFlags();
            flags.remove(AnnotationFlag.INVISIBLE);
            flags.remove(AnnotationFlag.NOVIEW);

            if (settings.isHide()) {
                flags.add(AnnotationFlag.HIDDEN);
            } else {
                flags.remove(AnnotationFlag.HIDDEN);
            }

            // The changed set is written back before the view update, so the view sees the new
            // flags.
            annotation.setFlags(flags);

            HideActionExecutor.getDocumentView(annotationStore).updateAnnotation(annotation);
        }
    }
}
