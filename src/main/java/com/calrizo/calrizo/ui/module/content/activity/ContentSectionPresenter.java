/*
 * Module provider that also exposes the section id this screen shows.
 */
package com.calrizo.calrizo.ui.module.content.activity;

import com.calrizo.calrizo.ui.module.filemodelui.filemodelactivity.ModuleProvider;

public interface ContentSectionPresenter extends ModuleProvider {

    int getSectionId();
}
