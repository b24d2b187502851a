/*
 * The callback the presenter uses to hand the view the language tag it has just stored.
 */
package com.calrizo.calrizo.ui.profile.settings;

import com.calrizo.calrizo.ui.common.base.BaseView;

public interface SettingsMvpView extends BaseView {

    void onLanguageChanged(String token);
}
