package com.pspdfkit.framework;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry;
import com.pspdfkit.ui.inspector.Inspector;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

import java.util.List;

/**
 * Base of the controllers that build the property inspectors for an annotation tool: it holds the context, the
 * user's remembered values per tool and the configuration saying which properties each tool supports.
 */
public abstract class AnnotationInspectorBase {
    @NonNull private final Context context;
    @NonNull private final AnnotationPreferencesManager preferences;
    @NonNull private final AnnotationConfigurationRegistry configuration;

    protected AnnotationInspectorBase(@NonNull Context context, @NonNull AnnotationPreferencesManager preferences,
                                      @NonNull AnnotationConfigurationRegistry configuration) {
        this.context = context;
        this.preferences = preferences;
        this.configuration = configuration;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public AnnotationPreferencesManager getPreferences() {
        return preferences;
    }

    @NonNull
    public AnnotationConfigurationRegistry getConfiguration() {
        return configuration;
    }

    /** Whether the tool has at least one property to inspect. */
    public abstract boolean hasInspectors(@NonNull AnnotationTool annotationTool, @NonNull CreatorListener creatorListener);

    /** The inspectors of the tool's supported properties. */
    @NonNull
    public abstract List<Inspector> buildInspectors(@NonNull AnnotationTool annotationTool, @NonNull CreatorListener creatorListener);
}
