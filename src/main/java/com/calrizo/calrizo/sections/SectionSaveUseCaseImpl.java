/*
 * Upserts a section into the default Realm by id, copying each field from the input. The published
 * flag is kept true once either the stored or the incoming copy has it. The result is an unmanaged
 * copy of the saved row.
 */
package com.calrizo.calrizo.sections;

import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;

import io.realm.RealmQuery;
import io.realm.Realm;

public class SectionSaveUseCaseImpl implements SectionSaveUseCase {

    SectionSaveUseCaseImpl() { }

    private SectionInfoDb saveToRealm(SectionInfoDb sectionInfo) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<SectionInfoDb> query = realm.where(SectionInfoDb.class);
            query.equalTo("id", sectionInfo.getId());
            SectionInfoDb stored = query.findFirst();
            // A transaction is begun only when none is running on this instance. The commit below
            // runs in either case.
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            boolean published = sectionInfo.isPublished();
            // A new row takes the input id as its key and the incoming published value. Otherwise
            // the stored and incoming flags combine: false and false gives false, true and false
            // gives true, false and true gives true.
            if (stored == null) {
                stored = realm.createObject(SectionInfoDb.class, sectionInfo.getId());
            } else if (stored.isPublished() || published) {
                // a section that was published before stays published
                published = true;
            } else {
                published = false;
            }
            stored.setName(sectionInfo.getName());
            stored.setSort(sectionInfo.getSort());
            stored.setType(sectionInfo.getType());
            stored.setModuleId(sectionInfo.getModuleId());
            stored.setAccessible(sectionInfo.isAccessible());
            stored.setCompleted(sectionInfo.isCompleted());
            stored.setCourseImportJobId(sectionInfo.getCourseImportJobId());
            stored.setRetryable(sectionInfo.getRetryable());
            stored.setLinkHidden(sectionInfo.getLinkHidden());
            stored.setPublished(published);
            realm.copyToRealmOrUpdate(stored);
            realm.commitTransaction();
            // copyFromRealm detaches the result, so it stays readable after the finally block
            // closes the instance.
            return realm.copyFromRealm(stored);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    @Override
    public SectionInfoDb execute(SectionInfoDb input) throws Throwable {
        return saveToRealm(input);
    }
}
