/*
 * A FrameLayout with no behaviour of its own; both constructors pass straight through to the frame
 * layout.
 */
package com.pspdfkit.ui.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The audio inspector of the PDF screen, shown while a sound annotation plays or records (the view type VIEW_AUDIO).
 */
public class AudioView extends FrameLayout {

    public AudioView(@NonNull Context context) {
        // The one-argument constructor delegates with null attributes.
        this(context, null);
    }

    public AudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
