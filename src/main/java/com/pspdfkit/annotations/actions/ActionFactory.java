/*
 * Lets code outside this package build hide, embedded go-to and import-data actions, whose
 * constructors are package-private, and read a hide action's stored object references. All calls
 * go through the one shared Factory instance, and each create method passes its arguments straight
 * to the matching constructor.
 */
package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.framework.PdfObjectRef;
import com.pspdfkit.framework.utilities.Preconditions;

import java.util.List;

/**
 * Helper class to create different actions.
 */
public final class ActionFactory {

    public static final Factory factory = new Factory();

    public static final class Factory {

        /**
         * Private, so the public static field holds the only instance.
         */
        private Factory() {}

        public HideAction createHide(@NonNull List<PdfObjectRef> annotationReferences, boolean shouldHide, @Nullable List<? extends Action> subActions) {
            Preconditions.checkNotNull(annotationReferences, "annotationReferences");

            // The raw List cast lets a list of any Action subtype be passed on as List<Action>. A
            // null list is kept as is, and Action.getSubActions then returns an empty list.
            return new HideAction(annotationReferences, shouldHide, (List) subActions);
        }

        public GoToEmbeddedAction createGoToEmbedded(@NonNull String pdfPath, int pageIndex, boolean newWindow, @Nullable List<? extends Action> subActions) {
            return new GoToEmbeddedAction(pdfPath, pageIndex, newWindow, (List) subActions);
        }

        public RenditionAction createRendition(
            @NonNull RenditionAction.RenditionActionType renditionActionType,
            int annotationNumber,
            @Nullable String javascriptAction,
            @Nullable List<? extends Action> subActions
        ) {
            Preconditions.checkNotNull(renditionActionType, "renditionActionType");

            return new RenditionAction(renditionActionType, annotationNumber, javascriptAction, (List) subActions);
        }

        public ImportDataAction createImportData(@Nullable List<? extends Action> subActions) {
            return new ImportDataAction((List) subActions);
        }

        public List<PdfObjectRef> getHideAnnotationReferences(@NonNull HideAction hideAction) {
            Preconditions.checkNotNull(hideAction, "hideAction");

            // Returns the action's own targets list rather than a copy, so changing it changes the
            // action.
            return hideAction.targets;
        }

        public RichMediaExecuteAction createAction(
            @NonNull RichMediaExecuteAction.RichMediaExecuteActionType actionType,
            int annotationNumber,
            @Nullable List<? extends Action> subActions
        ) {
            Preconditions.checkNotNull(actionType, "actionType");

            return new RichMediaExecuteAction(actionType, annotationNumber, (List) subActions);
        }
    }
}
