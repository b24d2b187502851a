/*
 * An empty `FrameLayout` whose only behaviour is that of its parent class. Both constructors end
 * in the parent's constructor with the same context and attributes.
 */
package com.pspdfkit.ui.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The bar shown while a form field is edited (the view type VIEW_FORM_EDITING_BAR).
 */
public class FormEditingBar extends FrameLayout {

    public FormEditingBar(@NonNull Context context) {
        // Code-created instances go through the attribute constructor with no attributes.
        this(context, null);
    }

    public FormEditingBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
