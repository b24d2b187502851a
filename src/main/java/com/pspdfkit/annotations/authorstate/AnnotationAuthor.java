/*
 * Value object that pairs an author name with a review state and an optional change date. The
 * mutable Date is copied both on the way in and on the way out. That keeps equals and hashCode
 * stable over the object's life, since both compare all three fields by value.
 */
package com.pspdfkit.annotations.authorstate;

import com.pspdfkit.framework.utilities.Preconditions;

import java.util.Date;
import java.util.Objects;

/**
 * Represents an annotation author.
 */
public final class AnnotationAuthor {
    /**
     * May be null; equals and hashCode handle it through Objects.
     */
    private final String name;
    private final AnnotationState state;
    /**
     * A private copy, or null when no date was given.
     */
    private final Date date;

    /**
     * Creates a new annotation author object.
     *
     * @param name  name of the annotation author
     * @param state annotation state this annotation author will be associated with
     * @param date  date of the state change, may be {@code null}
     */
    public AnnotationAuthor(final String name, final AnnotationState state, final Date date) {
        // The state must be non-null; the name may be null.
        Preconditions.checkNotNull(state, "authorState");
        this.name = name;
        this.state = state;
        if (date != null) {
            // Copied because Date is mutable, so outside changes cannot affect this author.
            this.date = new Date(date.getTime());
        } else {
            this.date = null;
        }
    }

    public String getName() {
        return name;
    }

    public AnnotationState getState() {
        return state;
    }

    public Date getDate() {
        if (date != null) {
            // Defensive copy of the date
            return new Date(date.getTime());
        }
        return null;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so instanceof cannot admit a subclass with different equality rules.
        if (!(o instanceof AnnotationAuthor)) {
            return false;
        }
        final AnnotationAuthor that = (AnnotationAuthor)o;
        // States are enum constants, so comparing them by identity is enough.
        return Objects.equals(this.name, that.name) && this.state == that.state && Objects.equals(this.date, that.date);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, and Date hashes by its time value, so equal authors hash
        // alike.
        return Objects.hash(name, state, date);
    }
}
