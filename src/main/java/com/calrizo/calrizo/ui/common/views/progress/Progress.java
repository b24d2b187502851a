/*
 * Marker type with no methods that ProgressModule provides and ProgressView holds.
 */
package com.calrizo.calrizo.ui.common.views.progress;

public interface Progress {
}
