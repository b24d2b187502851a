/*
 * Extends the form manager contract with add and remove methods for deselection listeners, and
 * redeclares the inherited registration methods for editing mode changes, clicks, selection,
 * updates and view updates.
 */
package com.pspdfkit.framework;

import com.pspdfkit.ui.editing.manager.FormManager;
import com.pspdfkit.ui.editing.manager.FormManager.FormElementEditingListener;

public interface FormElementListeners extends FormManager {

    void addOnFormElementDeselectedListener(FormManager.OnFormElementDeselectedListener listener);

    @Override
    void addOnFormElementEditingModeChangeListener(FormElementEditingListener listener);

    @Override
    void addOnFormElementClickedListener(OnFormElementClickedListener listener);

    @Override
    void addOnFormElementSelectedListener(OnFormElementSelectedListener listener);

    @Override
    void addOnFormElementUpdatedListener(OnFormElementUpdatedListener listener);

    @Override
    void addOnFormElementViewUpdatedListener(OnFormElementViewUpdatedListener listener);

    /**
     * Takes the listener given to addOnFormElementDeselectedListener, the only listener type here
     * that the form manager contract does not already declare.
     */
    void removeOnFormElementDeselectedListener(FormManager.OnFormElementDeselectedListener listener);

    @Override
    void removeOnFormElementEditingModeChangeListener(FormElementEditingListener listener);

    @Override
    void removeOnFormElementClickedListener(OnFormElementClickedListener listener);

    @Override
    void removeOnFormElementSelectedListener(OnFormElementSelectedListener listener);

    @Override
    void removeOnFormElementUpdatedListener(OnFormElementUpdatedListener listener);

    @Override
    void removeOnFormElementViewUpdatedListener(OnFormElementViewUpdatedListener listener);
}
