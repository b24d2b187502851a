package com.pspdfkit.annotations.configuration;

/**
 * The configuration of the free text tools.
 */
public interface FreeTextConfiguration extends ResizableTextProperties, ColorProperty, FillColorProperty, TextSizeProperty,
        FontProperty, AlphaProperty {
}
