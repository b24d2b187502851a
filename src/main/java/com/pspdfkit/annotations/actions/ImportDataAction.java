/*
 * Action of type IMPORT_DATA that carries nothing but its sub-actions; ActionFactory creates it
 * because its constructor is package-private.
 */
package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * An action that imports data.
 */
public final class ImportDataAction extends Action {

    ImportDataAction(@Nullable List<Action> subActions) {
        super(subActions);
    }

    @NonNull
    @Override
    public ActionType getType() {
        return ActionType.IMPORT_DATA;
    }
}
