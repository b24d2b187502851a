/*
 * Plain enum of three constants with no fields or methods of its own.
 */
package com.pspdfkit.settings.annotation;

/**
 * Whether annotation replies can be read and written, only read, or not at all.
 */
public enum AnnotationReplyFeature {
    ENABLED,
    READ_ONLY,
    DISABLED
}
