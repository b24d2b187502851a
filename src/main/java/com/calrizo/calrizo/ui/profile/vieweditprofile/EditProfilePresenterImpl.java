/*
 * Uploads a picked profile picture and stores the returned user as the profile.
 * uploadProfilePicture wraps the image and context in a ProfileImage. uploadProfile then
 * subscribes to an Observable that calls ProfileImageUseCase and then ProfileSaveUseCase on the io
 * scheduler. Results and errors reach the view on the main thread. Each subscription is kept in
 * one CompositeDisposable, and cancel clears it, so uploads still in flight stop calling back into
 * the view.
 */
package com.calrizo.calrizo.ui.profile.vieweditprofile;

import android.content.Context;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ProfileDb;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.domain.profile.ProfileImage;
import com.calrizo.calrizo.domain.profile.ProfileImageUseCase;
import com.calrizo.calrizo.domain.profile.ProfileSaveUseCase;
import com.calrizo.calrizo.network.models.UserResponse;

import com.esafirm.imagepicker.model.Image;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

public class EditProfilePresenterImpl implements EditProfilePresenter {
    private final ProfileImageUseCase userService;
    private final ProfileSaveUseCase profileMapper;
    private final EditProfileMvpView view;
    /**
     * clear disposes the held subscriptions but leaves the container usable for later uploads.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Inject
    EditProfilePresenterImpl(final EditProfileMvpView view,
                             CredentialsStore credentialsStore,
                             ProfileImageUseCase userService,
                             ProfileSaveUseCase profileMapper) {
        this.view = view;
        this.userService = userService;
        this.profileMapper = profileMapper;
    }

    private void uploadProfile(ProfileImage profileImage) {
        // Work runs on the io scheduler and results are observed on the main thread, so the view callbacks
        // in subscribe run on the main thread.
        Disposable singleParticipantDisposable = createUploadObservable(profileImage)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.hideLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(failureDetails -> view.showMessage(R.string.error))
                .subscribe(profile -> {
                            view.onProfileUploaded(profile);
                            view.hideProgress();
                        },
                        e -> {
                            // By the time this runs, doOnError has already shown the error
                            // message. Supplying this consumer also keeps RxJava from passing the
                            // error to its global handler.
                            view.hideProgress();
                        });
        // Kept so that cancel can stop this upload.
        disposables.add(singleParticipantDisposable);
    }

    private Observable<ProfileDb> createUploadObservable(ProfileImage profileImage) {
        // Emits one saved ProfileDb and completes, or signals one error. A null response is turned
        // into a Throwable, so it takes the same log-and-error path as a thrown exception.
        return Observable.create(emitter -> {
            try {

                UserResponse updatedUser = userService.execute(profileImage);
                if (updatedUser != null) {
                    // The response is wrapped in ProfileDb and passed through ProfileSaveUseCase,
                    // and its result is what the view receives.
                    emitter.onNext(profileMapper.execute(new ProfileDb(updatedUser)));
                } else {
                    throw new Throwable("Failed completing section");
                }
            } catch (Throwable e) {
                timber.log.Timber.e(e, "Error completing section");
                // tryOnError delivers the error only when the subscriber is still attached and
                // then marks the emitter disposed. As a result, the check below skips onComplete
                // after any failure.
                emitter.tryOnError(e);
            }
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        });
    }

    @Override
    public void uploadProfilePicture(Context context, Image file) {
        // The context is null when the fragment was detached before the user confirmed. In that
        // case only an error message is shown.
        if (context != null) {
           // The upload name comes from Image.getName() and the file from its path.
           ProfileImage profileImage = new ProfileImage(
                    file.getName(), new File(file.getPath()));
            profileImage.setContext(context);
            uploadProfile(profileImage);
        } else {
            view.showMessage(R.string.error);
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void cancel() {
        disposables.clear();
    }
}
