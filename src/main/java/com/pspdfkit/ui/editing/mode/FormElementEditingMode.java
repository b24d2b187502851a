package com.pspdfkit.ui.editing.mode;

/**
 * The form editing mode: active while the user fills in a form element. Its listeners are the
 * {@link com.pspdfkit.ui.editing.manager.FormManager.FormElementEditingListener}s.
 */
public interface FormElementEditingMode {
}
