/*
 * Presenter behind the dashboard. start prepares authentication, fetches translations, stores
 * feature statuses and the support email in preferences, and registers the push token. Separately,
 * it loads the profile for the drawer header and keeps the chat badge count current. Results reach
 * the screen through TenantActivityFieldSetter. Only the profile and chat badge subscriptions are
 * kept in disposables, so cancel stops those while the other requests run to completion.
 */
package com.calrizo.calrizo.ui.dashboard;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import co.infinum.stgallen.R;

import com.google.firebase.iid.FirebaseInstanceId;
import com.calrizo.calrizo.api.CalriZoApi;
import com.calrizo.calrizo.data.realmmodels.ProfileDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.session.login.LoginRepository;
import com.calrizo.calrizo.translation.TranslationRepository;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.domain.profile.ProfileSaveUseCase;
import com.calrizo.calrizo.domain.profile.UserResponseUseCase;
import com.calrizo.calrizo.d.k.tenant.TenantRepository;
import com.calrizo.calrizo.intents.IntentHelper;
import com.calrizo.calrizo.intents.ServiceIntentBuilder;
import com.calrizo.calrizo.network.models.FeatureResponse;
import com.calrizo.calrizo.network.models.UserResponse;
import com.calrizo.calrizo.network.models.tenant.TenantModel;
import com.calrizo.calrizo.ui.dashboard.badge.BadgeManager;
import com.calrizo.calrizo.ui.dashboard.views.DashboardMenus;

import timber.log.Timber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardPresenterImpl implements DashboardPresenter {

    /**
     * Created once and never replaced. Once disposed by cancel, it disposes any subscription added
     * afterwards as soon as it is added.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final AppSettings userPrefs;
    private final UserResponseUseCase userApi;
    private final ProfileSaveUseCase profileMapper;
    private final CredentialsStore settings;
    private final TranslationRepository syncService;
    private final TenantRepository tenantRepository;
    private final LoginRepository pushRegistrar;
    private final IntentHelper broadcastManager;
    private final CalriZoApi featureApi;
    /**
     * Package-visible and not set by the constructor. start, onResume and configureMenu all
     * dereference it, so it must be assigned before any of them runs.
     */
    BadgeManager chatBadgeSource;
    private final TenantActivityFieldSetter view;


    DashboardPresenterImpl(TenantActivityFieldSetter view,
                           AppSettings userPrefs,
                           IntentHelper broadcastManager,
                           UserResponseUseCase userApi,
                           ProfileSaveUseCase profileMapper,
                           CredentialsStore settings,
                           TranslationRepository syncService,
                           TenantRepository tenantRepository,
                           LoginRepository pushRegistrar,
                           CalriZoApi featureApi) {
        this.view = view;
        this.userPrefs = userPrefs;
        this.broadcastManager = broadcastManager;
        this.userApi = userApi;
        this.profileMapper = profileMapper;
        this.settings = settings;
        this.syncService = syncService;
        this.tenantRepository = tenantRepository;
        this.pushRegistrar = pushRegistrar;
        this.featureApi = featureApi;
    }

    @Override
    public void cancel() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void refreshProfile() {
        loadProfile();
    }

    /**
     * Retrying loads everything again.
     */
    @Override
    public void onRetry() {
        // Runs start, then loadProfile, since start does not load the profile itself.
        start();
        loadProfile();
    }

    /**
     * Each of these setters writes one string into AppSettings through its edit callback.
     */
    private void setParticipantTabStatus(String status) {
        userPrefs.edit(prefs -> prefs.setParticipantTab(status));
    }

    private void setGradebookStatus(String status) {
        userPrefs.edit(prefs -> prefs.setGradebookActivity(status));
    }

    private void setCopyrightStatus(String status) {
        userPrefs.edit(prefs -> prefs.setCopyrightFeature(status));
    }

    private void setELearningStatus(String status) {
        userPrefs.edit(prefs -> prefs.setELearningFeature(status));
    }

    private void setChatStatus(String status) {
        userPrefs.edit(prefs -> prefs.setChatFeature(status));
    }

    private void setCollaborationStatus(String status) {
        userPrefs.edit(prefs -> prefs.setCollaborationTabFeature(status));
    }

    private void setSupportEmail(String email) {
        userPrefs.edit(prefs -> prefs.setSupportEmail(email));
    }

    /**
     * Asks Firebase for the instance id and sends its token to the device registration. A failed
     * lookup is only logged. The registration subscription is not kept, so cancel does not stop
     * it.
     */
    private void registerPushToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Timber.w(task.getException(), "getInstanceId failed");
                        return;
                    }
                    // A successful task with a null result throws here, inside the listener, and
                    // nothing is registered.
                    String token = Objects.requireNonNull(task.getResult()).getToken();
                    pushRegistrar.registerDevice(token)
                            .subscribeOn(Schedulers.io())
                            .subscribe();
                });
    }

    /**
     * Translations are fetched on the io scheduler. The subscription is not kept, so cancel does
     * not stop it.
     */
    private void syncData() {
        syncService.fetchTranslations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Refreshes the badge source, then follows its count. For example, a count of 3 shows the
     * badge view and sets the toggle badge to "3"; a count of 0 hides the view and sets "0". On
     * error, doOnError shows a generic message and the subscriber logs it.
     */
    private void loadChatBadge(View chatBadgeView) {
        chatBadgeSource.refresh();
        Disposable disposable = chatBadgeSource.observeChatBadgeCount()
                .subscribeOn(Schedulers.io())
                .doOnError(throwable -> view.showMessage(R.string.error))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(badgeCount -> {
                    chatBadgeView.setVisibility(badgeCount > 0 ? View.VISIBLE : View.GONE);
                    view.setChatBadge(badgeCount);
                }, throwable -> Timber.e(throwable, "Error loading chat badge"));
        disposables.add(disposable);
    }

    private void fetchSupportEmail() {
        // AsyncTask.execute runs this on AsyncTask's serial background executor, and
        // tenantRepository.execute returns its result directly. Any failure is caught and logged,
        // including a null from getFirstFilePath, which surfaces as a NullPointerException.
        AsyncTask.execute(() -> {
            try {
                String sub = RealmQueries.getFirstFilePath().getSubdomainName();
                TenantModel model = tenantRepository.execute(sub);
                // A null tenant leaves the stored support email unchanged.
                if (model == null) {
                    return;
                }
                setSupportEmail(model.getSupportEmail());
            } catch (Throwable e) {
                Timber.e(e, "Error fetching client id");
            }
        });
    }

    private void loadProfile() {
        // doOnSubscribe sits below subscribeOn, so hideLoading runs on the thread that calls
        // loadProfile, not on io. The profile is bound on the main thread.
        Disposable disposable = fetchProfile(RealmQueries.getCurrentProfile())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(__ -> {
                    view.hideLoading();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dbProfile -> {
                    view.showProfile(dbProfile);
                    view.hideProgress();
                }, throwable -> {
                    view.showMessage(R.string.error);
                    // hideProgress runs after both success and error.
                    view.hideProgress();
                });

        disposables.add(disposable);
    }

    private void loadFeatures(String authToken) {
        // Retrofit's enqueue runs the call in the background and delivers these callbacks on
        // Android's main thread. Only a successful response with a non-null body updates
        // preferences; failures are only logged.
        featureApi.getFeatures(authToken).enqueue(new Callback<List<FeatureResponse>>() {
            @Override
            public void onFailure(Call<List<FeatureResponse>> call, Throwable throwable) {
                Timber.e(" Failure to sign in! Probably network connection");
            }

            @Override
            public void onResponse(Call<List<FeatureResponse>> call, Response<List<FeatureResponse>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Each feature is matched by exact name. Names other than these six are
                    // ignored, and when a name repeats, the last entry wins.
                    for (FeatureResponse feature : response.body()) {
                        if ("participant_tab".equals(feature.getName())) {
                            setParticipantTabStatus(feature.getStatus());
                        }
                        if ("gradebook".equals(feature.getName())) {
                            setGradebookStatus(feature.getStatus());
                        }
                        if ("e_learning".equals(feature.getName())) {
                            setELearningStatus(feature.getStatus());
                        }
                        if ("copyright".equals(feature.getName())) {
                            setCopyrightStatus(feature.getStatus());
                        }
                        if ("chat".equals(feature.getName())) {
                            setChatStatus(feature.getStatus());
                        }
                        if ("collaboration_tab".equals(feature.getName())) {
                            setCollaborationStatus(feature.getStatus());
                        }
                    }
                }
            }
        });
    }

    private Observable<ProfileDb> fetchProfile(ProfileDb completed) {
        // Emits the given profile if one exists. Otherwise it calls the user use case
        // synchronously, wraps the response in a ProfileDb, saves it through profileMapper and
        // emits the result. Example: with no cached profile and a null response, the Throwable is
        // logged and passed to tryOnError.
        return Observable.create(emitter -> {
            try {
                if (completed != null) {
                    emitter.onNext(completed);
                } else {
                    UserResponse userResponse = userApi.execute(null);
                    if (userResponse == null) {
                        throw new Throwable("Failed completing section");
                    }
                    emitter.onNext(profileMapper.execute(new ProfileDb(userResponse)));
                }
            } catch (Throwable th) {
                Timber.e(th, "Error completing section");
                emitter.tryOnError(th);
            }

            // After an error the emitter is already disposed, so this check keeps a failed stream
            // from also completing.
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        });
    }

    @Override
    public void configureMenu(Menu menu) {
        // The extra menu items appear only when a non-empty URL is stored. The chat badge starts
        // only when preferences say chat is enabled, and that value is read before start has sent
        // its feature request.
        if (!TextUtils.isEmpty(settings.getEdmanUrl())) {
            DashboardMenus.showEdManItems(menu);
        }
        if (userPrefs.isChatEnabled()) {
            View chatBadgeView = DashboardMenus.chatBadgeView(menu);
            loadChatBadge(chatBadgeView);
        }
    }

    @Override
    public void start() {
        // The badge refresh and createAuthentication run first. loadFeatures then uses the token
        // returned by refreshAccessToken.
        chatBadgeSource.refresh();
        settings.createAuthentication();
        syncData();
        loadFeatures(settings.refreshAccessToken());
        fetchSupportEmail();
        registerPushToken();
    }

    @Override
    public void onResume() {
        // When auto sync is on, starts the auto-sync service with the instant-check flag set, then
        // refreshes the chat badge. This runs on every resume.
        if (userPrefs.isAutoSyncData()) {
            ServiceIntentBuilder intentBuilder = broadcastManager.createIntentBuilder("com.calrizo.calrizo.ACTION_AUTO_SYNC_FILE_LIST");
            intentBuilder.putBoolean("EXTRA_CHECK_SYNC_INSTANT", true);
            intentBuilder.start();
        }
        chatBadgeSource.refresh();
    }

}
