/*
 * Extends FileView with one call that sets the screen's main title text.
 */
package com.calrizo.calrizo.ui.module.filemodelui.filemodelactivity;

import com.calrizo.calrizo.ui.common.base.FileView;

/**
 * A screen that shows one module's files under the module's name.
 */
public interface FileModelView extends FileView {

    void setMainTitle(String title);
}
