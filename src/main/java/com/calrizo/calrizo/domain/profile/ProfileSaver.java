package com.calrizo.calrizo.domain.profile;

import com.calrizo.calrizo.data.realmmodels.ProfileDb;

import io.realm.RealmQuery;
import io.realm.w;

/**
 * Save ProfileDb
 */
public class ProfileSaver implements ProfileSaveUseCase {

    @Override
    public ProfileDb execute(ProfileDb state) throws Throwable {
        return saveProfile(state);
    }

    /**
     * Upserts by id: an existing row is updated in place, or a new row is created with the given
     * id.
     */
    private ProfileDb saveProfile(ProfileDb profileDb) {
        try (w realm = w.D0(); ) {
            RealmQuery<ProfileDb> q = realm.L0(ProfileDb.class);
            q.l("id", profileDb.getId());
            ProfileDb fromDb = q.t();

            // Begins after the lookup, so the read takes place outside the write transaction.
            realm.e();
            ProfileDb copied = fromDb != null ? fromDb : realm.z0(ProfileDb.class, profileDb.getId());

            // Copy the fields of the provided object onto the queried one
            copied.setEmail(profileDb.getEmail());
            copied.setFirstName(profileDb.getFirstName());
            copied.setLastName(profileDb.getLastName());
            copied.setPhone(profileDb.getPhone());
            copied.setProfileUrl(profileDb.getProfileUrl());
            copied.setPermission(profileDb.getRealmPermission());
            copied.setUniqueId(profileDb.getUniqueId());
            copied.setSocialNetworksDbs(profileDb.getSocialNetworksDbs());


            realm.J0(copied);
            realm.l();

            // Copied out before the database closes so the result stays usable after return.
            return copied.isManaged() ? realm.o0(copied) : copied;
        }
    }

}
