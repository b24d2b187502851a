/*
 * Adds the list of note icon names offered for selection to a tool configuration.
 */
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A tool configuration with the note icons offered to pick from.
 */
public interface AnnotationNoteIconConfiguration extends AnnotationConfiguration {
    @NonNull
    List<String> getAvailableIconNames();
}
