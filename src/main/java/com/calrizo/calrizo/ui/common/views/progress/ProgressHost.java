/*
 * Marker type with no methods, implemented by ProgressView and passed to ProgressModule.
 */
package com.calrizo.calrizo.ui.common.views.progress;

public interface ProgressHost {
}
