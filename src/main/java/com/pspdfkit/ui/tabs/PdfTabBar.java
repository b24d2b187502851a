/*
 * A FrameLayout subclass that has only constructors and adds no state or behaviour of its own.
 */
package com.pspdfkit.ui.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The bar of document tabs of the PDF screen.
 */
public class PdfTabBar extends FrameLayout {

    public PdfTabBar(@NonNull Context context) {
        // Delegates to the two-argument constructor with null attributes, the case for a bar built
        // in code.
        this(context, null);
    }

    public PdfTabBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
