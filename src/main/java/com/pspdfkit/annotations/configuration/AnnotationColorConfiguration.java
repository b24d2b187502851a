/*
 * Adds a default colour and a list of offered colours, as int values, to a tool configuration.
 */
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A tool configuration with a default colour and the colours offered to pick from.
 */
public interface AnnotationColorConfiguration extends ColorProperty {
    int getDefaultColor();

    @NonNull
    List<Integer> getAvailableColors();
}
