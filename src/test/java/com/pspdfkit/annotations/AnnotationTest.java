package com.pspdfkit.annotations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnnotationTest {

    /** Two annotations that differ only in their UUIDs are equal, so they hash the same and a set finds one by the other. */
    @Test
    public void annotationsEqualButForTheirUuidsHashTheSame() {
        SquareAnnotation first = new SquareAnnotation(0, new RectF(10, 10, 50, 40));
        SquareAnnotation second = new SquareAnnotation(0, new RectF(10, 10, 50, 40));
        second.setName(first.getName());
        Set<Annotation> set = new HashSet<>();
        set.add(first);

        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        assertTrue(set.contains(second));
    }
}
