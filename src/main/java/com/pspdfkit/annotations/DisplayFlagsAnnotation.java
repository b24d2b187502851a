package com.pspdfkit.annotations;

import com.pspdfkit.annotations.actions.ActionFlags;
import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.jni.NativeAnnotation;

import java.util.EnumSet;

/**
 * Base class for resource annotations with display flags.
 */
public abstract class DisplayFlagsAnnotation extends ResourceAnnotation {
    private static final DisplayMode defaultMode = DisplayMode.USE_ANNOTATION_RECTANGLE;

    DisplayFlagsAnnotation(AnnotationData properties, String resource,
            NativeAnnotation nativeAnnotationData) {
        super(properties, resource, nativeAnnotationData);
    }

    /**
     * @return a copy of the flags that are set for this annotation.
     */
    public EnumSet<ActionFlags> getMediaOptions() {
        // Flags are kept under key 7001; a missing set is returned as an empty set.
        EnumSet flags = properties.get(7001, EnumSet.class);
        if (flags != null) {
            // Return a safe, non-shared copy.
            flags = EnumSet.copyOf(flags);
        } else {
            return EnumSet.noneOf(ActionFlags.class);
        }

        return flags;
    }

}
