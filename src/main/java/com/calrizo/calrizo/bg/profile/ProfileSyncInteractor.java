/*
 * Fetches the user's profile through the use case, sends it to the view, saves it in Realm, then
 * signals completion. Any failure is printed and reported through the view's onError.
 */
package com.calrizo.calrizo.bg.profile;

import timber.log.Timber;
import com.calrizo.calrizo.data.realmmodels.ProfileDb;
import com.calrizo.calrizo.domain.profile.UserResponseUseCase;

import io.realm.Realm;
import io.realm.RealmQuery;

public class ProfileSyncInteractor implements ProfileInteractor {
    private final UserResponseUseCase useCase;
    private final ProfileView view;

    ProfileSyncInteractor(ProfileView view, UserResponseUseCase useCase) {
        this.view = view;
        this.useCase = useCase;
    }

    @Override
    public void execute() {
        try {
            ProfileDb profile = new ProfileDb(useCase.execute(null));
            // The profile is sent before saving, so receivers get it even if the save fails.
            view.onProfileLoaded(profile);
            // saveProfile reports its own failures via onError and returns normally, so
            // onProfileFetched still runs afterwards.
            saveProfile(profile);
            view.onProfileFetched();
            Timber.d(profile.toString());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            view.onError(throwable);
        }
    }

    private void saveProfile(final ProfileDb profile) {
        // try-with-resources closes the Realm instance even when an exception is thrown.
        try(Realm realm = Realm.getDefaultInstance()){
            RealmQuery query = realm.where(ProfileDb.class);
            query.equalTo("id", profile.getId());
            final ProfileDb profileDb = (ProfileDb) query.findFirst();
            realm.beginTransaction();
            // Updates the stored row with the same id if one exists; otherwise creates one with
            // that id as primary key, e.g. an absent id 7 yields a new row keyed 7.
            ProfileDb finalProfileDb = profileDb != null ? profileDb : realm.createObject(ProfileDb.class, profile.getId());
            finalProfileDb.setEmail(profile.getEmail());
            finalProfileDb.setFirstName(profile.getFirstName());
            finalProfileDb.setLastName(profile.getLastName());
            finalProfileDb.setPhone(profile.getPhone());
            finalProfileDb.setProfileUrl(profile.getProfileUrl());
            finalProfileDb.setPermission(profile.getRealmPermission());
            finalProfileDb.setUniqueId(profile.getUniqueId());
            finalProfileDb.setSocialNetworksDbs(profile.getSocialNetworksDbs());
            realm.insertOrUpdate(finalProfileDb);
            realm.commitTransaction();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            view.onError(throwable);
        }
    }

}
