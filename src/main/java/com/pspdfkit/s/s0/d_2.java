package com.pspdfkit.s.s0;

import android.content.Context;

import com.pspdfkit.framework.f6;
import com.pspdfkit.framework.utilities.n;
import com.pspdfkit.annotations.v;
import com.pspdfkit.ui.r4.b_2;
import com.pspdfkit.v.q;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides at most one highlight drawable, only for the page that holds the current link
 * annotation.
 */
public class d_2 extends com.pspdfkit.ui.r4.c_2 {
    private c_2 d;
    private final f6 c;

    public d_2(Context context) {
        n.a(context, "context");
        this.c = new f6(context);
    }

    @Override
    public List<? extends b_2> b(Context context, q document, int pageIndex) {
        List<b_2> output = new ArrayList<>(1);
        // Re-applies the style each time so later changes to dimensions or colors are picked up.
        if (d != null && d.c().K() == pageIndex) {
            d.e(c);
            output.add(d);
        }
        return output;
    }

    /**
     * Passing null clears the highlight; a new drawable restarts the animation.
     */
    public void j(v linkAnnotation) {
        if (linkAnnotation == null) {
            d = null;
        } else {
            d = new c_2(linkAnnotation);
        }
        f();
    }
}
