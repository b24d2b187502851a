/*
 * Uploads a profile image through the use case, stores the resulting profile in Realm, then tells
 * the view the upload is done. Any failure is printed and reported through onError; unlike the
 * profile fetch, no profile data goes to the view.
 */
package com.calrizo.calrizo.bg.profilepicture;

import timber.log.Timber;
import com.calrizo.calrizo.data.realmmodels.ProfileDb;
import com.calrizo.calrizo.domain.profile.ProfileImage;
import com.calrizo.calrizo.domain.profile.ProfileImageUseCase;

import io.realm.Realm;
import io.realm.RealmQuery;

public class UploadPictureSyncInteractor implements UploadPictureInteractor {
    private final UploadPictureView view;
    private final ProfileImageUseCase useCase;

    UploadPictureSyncInteractor(UploadPictureView view, ProfileImageUseCase useCase) {
        this.view = view;
        this.useCase = useCase;
    }

    @Override
    public void upload(ProfileImage image) {
        try {
            // The image gets the view's context, which is the service itself, before the use case
            // runs.
            image.setContext(view.getContext());

            // The use case's result is wrapped as a ProfileDb for saving.
            ProfileDb profile = new ProfileDb(useCase.execute(image));
            saveProfile(profile);
            // Runs even when saveProfile failed, because that method reports its own errors and
            // returns normally; a failed save thus yields both FAILED and END broadcasts.
            view.onUploadDone();
            Timber.d(profile.toString());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            view.onError(throwable);
        }
    }

    private void saveProfile(final ProfileDb profile) {
        try(Realm realm = Realm.getDefaultInstance()){
            RealmQuery query = realm.where(ProfileDb.class);
            query.equalTo("id", profile.getId());
            final ProfileDb profileDb = (ProfileDb) query.findFirst();
            realm.beginTransaction();
            // Reuses the row matching the profile's id or creates one keyed by it, then overwrites
            // every copied field.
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
