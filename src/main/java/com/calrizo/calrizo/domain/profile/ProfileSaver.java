/*
 * Saves a ProfileDb into the default Realm by copying its fields onto the stored row with the same
 * id, or onto a new row, and returns a detached copy.
 */
package com.calrizo.calrizo.domain.profile;

import com.calrizo.calrizo.data.realmmodels.ProfileDb;

import io.realm.RealmQuery;
import io.realm.Realm;

/**
 * Save ProfileDb
 */
public class ProfileSaver implements ProfileSaveUseCase {

    @Override
    public ProfileDb execute(ProfileDb state) throws Throwable {
        // state must be non-null; there is no null guard here as there is in ModuleDbSaver.
        return saveProfile(state);
    }

    private ProfileDb saveProfile(ProfileDb profileDb) {
        try (Realm realm = Realm.getDefaultInstance(); ) {
            RealmQuery<ProfileDb> q = realm.where(ProfileDb.class);
            // Looking up by id first lets an existing row be updated in place instead of replaced.
            q.equalTo("id", profileDb.getId());
            ProfileDb fromDb = q.findFirst();

            realm.beginTransaction();
            // With no match, a new managed row is created with the given id as its primary key.
            ProfileDb copied = fromDb != null ? fromDb : realm.createObject(ProfileDb.class, profileDb.getId());

            // Copy the fields of the provided object onto the queried one
            copied.setEmail(profileDb.getEmail());
            copied.setFirstName(profileDb.getFirstName());
            copied.setLastName(profileDb.getLastName());
            copied.setPhone(profileDb.getPhone());
            copied.setProfileUrl(profileDb.getProfileUrl());
            copied.setPermission(profileDb.getRealmPermission());
            copied.setUniqueId(profileDb.getUniqueId());
            copied.setSocialNetworksDbs(profileDb.getSocialNetworksDbs());


            // copied is managed at this point, so this rewrites the row it already backs.
            realm.insertOrUpdate(copied);
            realm.commitTransaction();

            // A detached copy is returned because the Realm closes when the try block ends.
            return copied.isManaged() ? realm.copyFromRealm(copied) : copied;
        }
    }

}
