/*
 * Returns the section lookup unchecked, so a null section is allowed through.
 */
package com.calrizo.calrizo.ui.module.content.filetype;

import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;


public final class ContentFileModule_ProvideSectionInfoFactory {


    public static SectionInfoDb provideSectionInfo(ContentFileModule instance) {
        return instance.provideSectionInfo();
    }
}
