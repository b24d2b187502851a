/*
 * An empty FrameLayout whose constructors both reach FrameLayout(context, attrs), the one-argument
 * form passing null attributes, so it works from code or XML.
 */
package com.pspdfkit.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The search view of the PDF screen (the view type VIEW_SEARCH).
 */
public class PdfSearchView extends FrameLayout {

    public PdfSearchView(@NonNull Context context) {
        this(context, null);
    }

    public PdfSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
