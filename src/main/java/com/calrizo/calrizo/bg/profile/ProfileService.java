/*
 * Turns each profile request intent into a start broadcast, a run of the injected interactor, and
 * broadcasts relaying the interactor's ProfileView callbacks: loaded profile info, end, or a
 * failure tagged GET_PROFILE. Each broadcast carries the answer filter of the current request.
 * onCreate injects the broadcaster and interactor, and both stay null until then.
 */
package com.calrizo.calrizo.bg.profile;

import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.sync.LocalBroadcaster;
import com.calrizo.calrizo.sync.QueuedIntentService;
import com.calrizo.calrizo.data.realmmodels.ProfileDb;

/**
 * Fetches the user profile in the background and broadcasts the start, the loaded profile and the end.
 */
public class ProfileService extends QueuedIntentService
        implements ProfileView {

    /**
     * Package-private so ProfileServiceSetters can assign it during injection.
     */
    LocalBroadcaster broadcaster;
    ProfileInteractor interactor;

    /**
     * Set for each handled intent and read by every callback, so all broadcasts of one request
     * share the same filter.
     */
    private String answerFilter;

    public ProfileService() {
        super(ProfileService.class.getSimpleName());
    }

    @Override
    public void onProfileFetched() {
        Intent end = new Intent("com.calrizo.calrizo.ACTION_END_GET_PROFILE");
        end.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter);
        broadcaster.broadcast(end);

    }

    @Override public void onCreate() {
        super.onCreate();
        CalriZoEduApp.getInstance()
                .getAppComponent()
                .createProfileComponent(new ProfileServiceModule(this))
                .inject(this);
    }

    /**
     * Called if there is an exception in one of the use cases
     *
     * @param throwable given exception
     */
    @Override public void onError(Throwable throwable) {
        Intent intentBroadcast = new Intent("co.infinum.calrizo.ACTION_FAILED");
        intentBroadcast.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter);

        Bundle data = new Bundle();
        data.putSerializable("EXTRA_THROWABLE", throwable);
        // This tag tells this failure apart from the upload service's, which uses the same failed
        // action.
        data.putString("co.infinum.calrizo.EXTRA_FAILURE_TAG", "GET_PROFILE");
        intentBroadcast.putExtras(data);

        broadcaster.broadcast(intentBroadcast);
    }

    @Override public void onProfileLoaded(ProfileDb profileDb) {
        Intent intent = new Intent("com.calrizo.calrizo.ACTION_SEND_PROFILE_INFO");
        intent.putExtra("com.calrizo.calrizo.EXTRA_PROFILE_INFO", profileDb);
        intent.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter);
        broadcaster.broadcast(intent);
    }

    @Override protected void onHandleIntent(Intent intent) {
        // A missing filter extra yields null here; only a null intent falls back to "profile".
        answerFilter = intent != null ? intent.getStringExtra("co.infinum.calrizo.REQUEST_EXTRA_FILTER") : "profile";
        Intent start = new Intent("com.calrizo.calrizo.ACTION_START_GET_PROFILE");
        start.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter);
        // Sent before execute so receivers see START ahead of the profile info and end events.
        broadcaster.broadcast(start);
        interactor.execute();
    }
}
