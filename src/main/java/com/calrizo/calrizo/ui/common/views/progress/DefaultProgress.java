/*
 * Empty Progress implementation whose constructor takes a ProgressHost but does not keep it.
 */
package com.calrizo.calrizo.ui.common.views.progress;

public class DefaultProgress implements Progress {

    DefaultProgress(ProgressHost view) {}
}
