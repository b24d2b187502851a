/*
 * Styles are compared only by name. equals and hashCode both use the name string, so two styles
 * built separately with the same name count as one style in sets and maps.
 */
package com.pspdfkit.annotations.style;

import androidx.annotation.NonNull;

/**
 * A named style that annotations can take; the document's style manager applies it to the
 * annotations that carry it.
 */
public final class AnnotationStyle {
    @NonNull private final String name;

    public AnnotationStyle(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof AnnotationStyle && name.equals(((AnnotationStyle) o).name));
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "AnnotationStyle{" + name + "}";
    }
}
