/*
 * An empty FrameLayout: the one-argument constructor delegates with null attributes, so both code
 * and XML inflation, which uses the two-argument form, end in the same constructor.
 */
package com.pspdfkit.ui.redaction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The redaction controls of the PDF screen, shown while the document has redactions to apply (the view type VIEW_REDACTION).
 */
public class RedactionView extends FrameLayout {

    public RedactionView(@NonNull Context context) {
        this(context, null);
    }

    public RedactionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
