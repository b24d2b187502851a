/*
 * Five enum constants; ordinal() runs from MEDIA_BOX at 0 to ART_BOX at 4.
 */
package com.pspdfkit.page;

/**
 * The boxes a PDF page defines: the media box (the whole sheet), the crop box (the part shown), and
 * the bleed, trim and art boxes.
 */
public enum PdfBounds {
    MEDIA_BOX,
    CROP_BOX,
    BLEED_BOX,
    TRIM_BOX,
    ART_BOX
}
