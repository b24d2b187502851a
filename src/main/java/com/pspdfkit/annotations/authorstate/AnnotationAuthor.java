package com.pspdfkit.annotations.authorstate;

import com.pspdfkit.framework.utilities.Preconditions;

import java.util.Date;
import java.util.Objects;

/**
 * Represents an annotation author.
 */
public final class AnnotationAuthor {
    private final String a;
    private final AnnotationState b;
    private final Date c;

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
        this.a = name;
        this.b = state;
        if (date != null) {
            // Copied because Date is mutable, so outside changes cannot affect this author.
            this.c = new Date(date.getTime());
        } else {
            this.c = null;
        }
    }

    public String getName() {
        return a;
    }

    public AnnotationState getState() {
        return b;
    }

    public Date getDate() {
        if (c != null) {
            // Defensive copy of the date
            return new Date(c.getTime());
        }
        return null;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnnotationAuthor)) {
            return false;
        }
        final AnnotationAuthor that = (AnnotationAuthor)o;
        // States are enum constants, so comparing them by identity is enough.
        return Objects.equals(this.a, that.a) && this.b == that.b && Objects.equals(this.c, that.c);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }
}
