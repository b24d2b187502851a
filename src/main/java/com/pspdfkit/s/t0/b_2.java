package com.pspdfkit.s.t0;

import com.pspdfkit.framework.utilities.n;

import java.util.Date;
import java.util.Objects;

/**
 * Represents an annotation author.
 */
public final class b_2 {
    private final String a;
    private final c_2 b;
    private final Date c;

    /**
     * Creates a new annotation author object.
     *
     * @param name  name of the annotation author
     * @param state annotation state this annotation author will be associated with
     * @param date  date of the state change, may be {@code null}
     */
    public b_2(final String name, final c_2 state, final Date date) {
        // The state must be non-null; the name may be null.
        n.a(state, "authorState");
        this.a = name;
        this.b = state;
        if (date != null) {
            // Copied because Date is mutable, so outside changes cannot affect this author.
            this.c = new Date(date.getTime());
        } else {
            this.c = null;
        }
    }

    public String a() {
        return a;
    }

    public c_2 b() {
        return b;
    }

    public Date c() {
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
        if (!(o instanceof b_2)) {
            return false;
        }
        final b_2 that = (b_2)o;
        // States are enum constants, so comparing them by identity is enough.
        return Objects.equals(this.a, that.a) && this.b == that.b && Objects.equals(this.c, that.c);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }
}
