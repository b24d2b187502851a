/*
 * Relays profile and language broadcasts to every registered ProfileView. onComplete registers
 * this receiver for the union of three action sets and keeps the registration, which cancel later
 * hands back to the IntentHelper. finish starts a get-profile request tagged with the profile
 * filter. onReceive sorts answers by their answer-filter extra into a profile branch and a
 * language branch, and within each branch picks a listener callback by action. Failure broadcasts
 * additionally carry a tag that decides whether listeners get showLoadError or showFailure.
 */
package com.calrizo.calrizo.ui.profile.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.background.language.LanguageActionFilter;
import com.calrizo.calrizo.bg.profile.ProfileActions;
import com.calrizo.calrizo.bg.profilepicture.UploadPictureActions;
import com.calrizo.calrizo.ui.profile.ProfileRouter;
import com.calrizo.calrizo.ui.profile.ProfileView;
import com.calrizo.calrizo.util.CollectionUtils;
import com.calrizo.calrizo.intents.IntentHelper;
import com.calrizo.calrizo.intents.ReceiverRegistration;
import com.calrizo.calrizo.intents.ServiceIntentBuilder;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class ProfileReceiver
        extends BroadcastReceiver
        implements ProfileRouter {
    /**
     * HashSet, so adding the same view twice keeps one entry and each listener is called once per
     * event.
     */
    private final Set<ProfileView> listeners = new HashSet<>();
    private final IntentHelper manager;
    /**
     * Assigned only in onComplete; cancel passes whatever is here to unregister, so onComplete is
     * expected to run first.
     */
    private ReceiverRegistration subscription;
    /**
     * Compared with the answer-filter extra in onReceive; finish also sends this value as the
     * request filter.
     */
    private String profileFilter = "profile";
    private String languageFilter = "language";

    ProfileReceiver(IntentHelper manager) {
        this.manager = manager;
    }

    /**
     * Acts only when the failure tag equals "SET_LANGUAGE"; the throwable is read from the
     * serializable extra and cast, and each listener receives it through showFailure.
     */
    private void handleSetLanguageFailure(Bundle bundle) {
        if ("SET_LANGUAGE".equals(bundle.getString("co.infinum.calrizo.EXTRA_FAILURE_TAG"))) {
            CollectionUtils.forEachElement(listeners, v -> v.showFailure((Throwable) bundle.getSerializable("EXTRA_THROWABLE")));
        }
    }

    /**
     * Same pattern as the language handler, but it matches the "GET_PROFILE" tag and calls
     * showLoadError.
     */
    private void handleGetProfileFailure(Bundle bundle) {
        if ("GET_PROFILE".equals(bundle.getString("co.infinum.calrizo.EXTRA_FAILURE_TAG"))) {
            CollectionUtils.forEachElement(listeners, v -> v.showLoadError((Throwable) bundle.getSerializable("EXTRA_THROWABLE")));
        }
    }

    /**
     * Builds a fresh union of action names on each call; overlapping names across the three sets
     * collapse to one entry because of the HashSet.
     */
    private Set<String> collectFieldNames() {
        Set<String> fields = new HashSet<>();
        fields.addAll(new ProfileActions().getActions());
        fields.addAll(new UploadPictureActions().getActions());
        fields.addAll(new LanguageActionFilter().getActions());

        return fields;
    }

    @Override
    public void handleIntent(Intent intent) {

        // Only these two actions are handled; each stops the service for the intent before
        // notifying listeners, and any other action is ignored.
        if ("com.calrizo.calrizo.ACTION_GET_PROFILE".equals(intent.getAction())) {
            manager.stopService(intent);
            CollectionUtils.forEachElement(listeners, ProfileView::onReloadRequested); // GET_PROFILE
        } else if ("com.calrizo.calrizo.ACTION_UPLOAD_PROFILE_IMAGE".equals(intent.getAction())) {
            manager.stopService(intent);
            CollectionUtils.forEachElement(listeners, ProfileView::onRefreshRequested); // UPLOAD PROFILE IMAGE
        }
    }

    @Override
    public void cancel() {
        manager.unregister(subscription);
    }

    @Override
    public void finish() {
        // The request carries the profile filter, which is the value onReceive matches to choose
        // the profile branch.
        ServiceIntentBuilder builder = manager.createIntentBuilder("com.calrizo.calrizo.ACTION_GET_PROFILE");
        builder.putString("co.infinum.calrizo.REQUEST_EXTRA_FILTER", profileFilter);

        builder.start();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Answers are routed by the filter the request was sent with
        String answerFilter = intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER") == null ? "null" : intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER");
        if (answerFilter.equals(profileFilter)) {
            // Example: action START_GET_PROFILE with filter "profile" makes every listener run
            // showRefreshing.
            if ("com.calrizo.calrizo.ACTION_START_GET_PROFILE".equals(action)) {
                CollectionUtils.forEachElement(listeners, ProfileView::showRefreshing);
            } else if ("com.calrizo.calrizo.ACTION_END_GET_PROFILE".equals(action)) {
                CollectionUtils.forEachElement(listeners, ProfileView::onRetryFromError);
            } else if ("co.infinum.calrizo.ACTION_FAILED".equals(action)) {
                // A failure broadcast with no extras throws NullPointerException here rather than
                // reaching the handler.
                handleGetProfileFailure(Objects.requireNonNull(intent.getExtras()));
            }

        } else if (answerFilter.equals(languageFilter)) {
            if ("com.calrizo.calrizo.ACTION_START_SET_LANGUAGE".equals(action)) {
                // In the language branch, START notifies onNavigateBack and END notifies onLoaded.
                CollectionUtils.forEachElement(listeners, ProfileView::onNavigateBack);
            } else if ("com.calrizo.calrizo.ACTION_END_SET_LANGUAGE".equals(action)) {
                CollectionUtils.forEachElement(listeners, ProfileView::onLoaded);
            } else if ("co.infinum.calrizo.ACTION_FAILED".equals(action)) {
                handleSetLanguageFailure(Objects.requireNonNull(intent.getExtras()));
            }
        }
    }

    @Override
    public void onItemAdded(ProfileView listener) {
        listeners.add(listener);
    }


    @Override
    public void onComplete() {
         // collectFieldNames is passed as a method reference, not as an already computed set.
         ReceiverRegistration registration = manager.createReceiverRegistration(this::collectFieldNames);

        // The registration is stored only after register returns, so if register throws,
        // subscription keeps its previous value.
        registration.register(this);

        subscription = registration;
    }

    @Override
    public void onItemChanged(ProfileView listener) {
        // Removes the listener; a view that was never added leaves the set unchanged.
        listeners.remove(listener);
    }
}
