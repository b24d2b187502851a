/*
 * Value identifying either a form element by field name or an annotation by object and generation
 * number; equality and hashing use the object number and field name only, so refs differing only
 * in generation number are equal.
 */
package com.pspdfkit.framework;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reference to a PDF object.
 */
public final class PdfObjectRef {

    /**
     * PDF object number.
     */
    private final int objectNumber;
    /**
     * PDF object generation number.
     */
    private final int generationNumber;

    /**
     * Form element field name.
     */
    private final String fieldName;

    public PdfObjectRef(String fieldName, int objectNumber, int generationNumber) {
        this.objectNumber = objectNumber;
        this.fieldName = fieldName;
        this.generationNumber = generationNumber;
    }

    public final String getFieldName() {
        return fieldName;
    }

    public final int getGenerationNumber() {
        return generationNumber;
    }

    public final int getObjectNumber() {
        return objectNumber;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once; otherwise another PdfObjectRef must match object
        // number and field name.
        if (this != other) {
            if (other instanceof PdfObjectRef) {
                if (this.objectNumber != ((PdfObjectRef) other).objectNumber) {
                    return false;
                }

                // Null-safe comparison: two null field names count as equal.
                if (!Intrinsics.areEqual(this.fieldName, ((PdfObjectRef) other).fieldName)) {
                    return false;
                }

            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Example: object number 5 with no field name hashes to 5 * 31 + 0 = 155.
        int result = this.objectNumber * 31;
        String name = this.fieldName;
        return result + (name != null ? name.hashCode() : 0);
    }

    /*
     * Depending if fieldName is specified it's a FormElement or an Annotation
     */
    @Override
    public String toString() {
        return this.fieldName != null ? "FormElement(fieldName=" + this.fieldName + ')' : "Annotation(objectNumber=" + this.objectNumber + ",generationNumber=" + this.generationNumber + ')';
    }

}
