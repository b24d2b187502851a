package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.framework.utilities.Preconditions;

import java.util.Objects;

/**
 * The targets an action might be executed on.
 */
public final class ActionTarget {

    @Nullable
    private final Annotation annotation;
    @Nullable
    private final FormElement formElement;

    /**
     * Creates instance with an annotation target.
     *
     * @param annotation the annotation being the action target.
     */
    public ActionTarget(@NonNull Annotation annotation) {
        Preconditions.checkNotNull(annotation, "annotation");

        this.annotation = annotation;
        this.formElement = null;
    }

    /**
     * Creates instance with a form element as a target.
     *
     * @param formElement the form element being the action target.
     */
    public ActionTarget(@NonNull FormElement formElement) {
        Preconditions.checkNotNull(formElement, "formElement");

        this.formElement = formElement;
        this.annotation = null;
    }

    /**
     * @return the annotation of this target instance.
     */
    @Nullable
    public Annotation getAnnotation() {
        return annotation;
    }

    /**
     * @return the form field of this target instance.
     */
    @Nullable
    public FormElement getFormElement() {
        return formElement;
    }

    /**
     * @return the index of the page that the target is on.
     */
    public int getPageIndex() {
        // An annotation target wins; a form element target reports the page of its widget
        // annotation.
        if (annotation != null) {
            return annotation.getPageIndex();
        }
        if (formElement != null) {
            return formElement.getAnnotation().getPageIndex();
        }

        // The instance is constructed only with an annotation or a form element.
        return Integer.MIN_VALUE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionTarget)) {
            return false;
        }
        ActionTarget that = (ActionTarget) o;
        // At most one of the two fields is set, so this compares the one target kind each side
        // holds.
        return Objects.equals(annotation, that.annotation) &&
                Objects.equals(formElement, that.formElement);
    }

    @Override
    public int hashCode() {
        return Objects.hash(annotation, formElement);
    }
}
