/*
 * Section loading callbacks: showLoading at start, hideSectionProgress on finish or error.
 */
package com.calrizo.calrizo.ui.module.content.activity;

import com.calrizo.calrizo.ui.module.filemodelui.filemodelactivity.FileModelView;

public interface ContentActivityView extends FileModelView {

    void showLoading();

    void hideSectionProgress();
}
