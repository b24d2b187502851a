/*
 * Data callback for section views that can also request a section by id.
 */
package com.calrizo.calrizo.ui.module.content.activity;

import com.calrizo.calrizo.ui.common.base.DataCallback;

public interface ContentSectionManager extends DataCallback<ContentSectionView> {

    void requestSection(int section);
}
