/*
 * One-shot callback registered by applyRotation: once the rendered view finishes rendering, it
 * zeroes the preview rotation, turns off bounding-box refreshing and unregisters itself.
 */
package com.pspdfkit.framework;

final class ResetOnRenderedListener implements RenderedAnnotationView.OnRenderedListener {
    final RenderedAnnotationView renderedView;
    final AnnotationView annotationView;

    @Override
    public final void onRendered() {
        ((RenderedAnnotationView) annotationView).setRotation(0);
        renderedView.setRefreshBoundingBoxAfterRendering(false);
        renderedView.setOnRenderedListener(null);
    }

    ResetOnRenderedListener(final RenderedAnnotationView renderedView, final AnnotationView annotationView) {
        this.renderedView = renderedView;
        this.annotationView = annotationView;
    }
}
