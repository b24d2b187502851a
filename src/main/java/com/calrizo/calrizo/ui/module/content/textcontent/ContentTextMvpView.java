/*
 * Callbacks the text presenter makes on its view during a refresh.
 */
package com.calrizo.calrizo.ui.module.content.textcontent;

import com.calrizo.calrizo.ui.common.base.BaseView;

public interface ContentTextMvpView extends BaseView {

    void showRefreshing();
    void hideRefreshing();

    void showContent();

}
