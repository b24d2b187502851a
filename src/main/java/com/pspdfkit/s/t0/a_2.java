package com.pspdfkit.s.t0;

import java.util.List;
import java.util.Map;

/**
 * Groups annotation users by their state, together with the author's own state.
 */
public final class a_2 {
    private final Map<c_2, List<String>> a;
    private final c_2 b;

    public a_2(final Map<c_2, List<String>> usersByState, final c_2 authorState) {
        this.a = usersByState;
        this.b = authorState;
    }

    public c_2 a() {
        return b;
    }

    public Map<c_2, List<String>> b() {
        return a;
    }
}
