/*
 * FrameLayout base whose constructor passes a theme attribute on as the default style, so the
 * view's styled values come from the style that the theme assigns to it.
 */
package com.pspdfkit.framework.views.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the framework's views that take their look from a theme attribute: the attribute is
 * passed on as the default style, so the view's styled attributes are read from the theme's style.
 */
public class StyledView extends FrameLayout {

    /**
     * defStyleAttr names the theme attribute whose style supplies default values.
     */
    public StyledView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
