/*
 * Declares PageTapHandler as an AnnotationProvider with no added members.
 */
package com.pspdfkit.x.tap;

import com.pspdfkit.annotations.AnnotationProvider;

public interface PageTapHandler extends AnnotationProvider {}
