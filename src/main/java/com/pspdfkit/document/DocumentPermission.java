/*
 * Permission constants. BaseDocument.getPermissions maps native permissions onto them by constant
 * name, so the names must match.
 */
package com.pspdfkit.document;

/**
 * The permissions a PDF grants to a user without its owner password.
 */
public enum DocumentPermission {
    PRINTING,
    MODIFICATION,
    EXTRACT,
    ANNOTATIONS_AND_FORMS,
    FILL_FORMS,
    EXTRACT_ACCESSIBILITY,
    ASSEMBLE,
    PRINT_HIGH_QUALITY
}
