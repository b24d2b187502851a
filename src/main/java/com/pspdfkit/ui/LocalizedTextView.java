/*
 * Adds no behaviour to AppCompatTextView. Its three constructors only forward the context,
 * attributes and default style attribute, which covers creation in code and inflation from layouts
 * with or without a style.
 */
package com.pspdfkit.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The SDK's text view: its texts come from the SDK's string resources, which follow the locale
 * the resources are loaded for.
 */
public class LocalizedTextView extends AppCompatTextView {

    public LocalizedTextView(@NonNull Context context) {
        super(context);
    }

    public LocalizedTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalizedTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
