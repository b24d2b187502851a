/*
 * Callback contract through which a section row reports a tap, handing over that row's section
 * record.
 */
package com.calrizo.calrizo.ui.module.content.contentsectionlist.adapter;

import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;

public interface SectionClickListener {
    void onSectionClick(SectionInfoDb sectionInfoDb);
}
