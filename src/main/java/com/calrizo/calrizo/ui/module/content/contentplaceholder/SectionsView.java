/*
 * Lists the screen operations the presenter calls beyond FileView: refresh the sections, show one
 * section and toggle loading.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder;

import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.ui.common.base.FileView;

public interface SectionsView extends FileView {
    void refreshSections();

    void showSection(SectionInfoDb section);

    void setLoading(boolean value);
}
