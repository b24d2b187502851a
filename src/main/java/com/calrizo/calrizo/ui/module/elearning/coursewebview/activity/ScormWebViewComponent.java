/*
 * Declares the entry point that fills ScormWebViewActivity's injected fields.
 */
package com.calrizo.calrizo.ui.module.elearning.coursewebview.activity;

public interface ScormWebViewComponent {
    void inject(ScormWebViewActivity scormWebViewActivity);
}
