/*
 * Tool configuration with separate switches for horizontal and vertical growth of a text box.
 */
package com.pspdfkit.annotations.configuration;

/**
 * A tool configuration for text annotations whose box grows with the text: sideways, downwards, or both.
 */
public interface ResizableTextProperties extends AnnotationConfiguration {
    boolean isHorizontalResizingEnabled();

    boolean isVerticalResizingEnabled();
}
