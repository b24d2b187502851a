/*
 * Resolves a tenant address to its login settings, then persists what the signed-in session needs.
 * fetchTenant looks the tenant up on a background thread, stores the client id and support email,
 * and keeps sub-domain, name, theme colour and edmanUrl in fields. saveFilePaths, applyTheme and
 * setCommunityStatus read those fields later, so the same instance has to serve both the lookup
 * and the post-login steps. Feature setters forward a status string to AppSettings, onRetry
 * chooses between configuration and a new login at start-up, and cancel disposes pending Rx work.
 */
package com.calrizo.calrizo.ui.tenant;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import co.infinum.stgallen.R;

import com.auth0.android.Auth0;
import com.auth0.android.result.Credentials;
import com.google.firebase.iid.FirebaseInstanceId;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.model.ErrorEvent;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.session.login.LoginRepository;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.base.conversations.ConversationsRepositoryImpl;
import com.calrizo.calrizo.d.k.tenant.TenantRepository;
import com.calrizo.calrizo.data.realmmodels.FilePathDb;
import com.calrizo.calrizo.network.exceptions.NoNetworkException;
import com.calrizo.calrizo.network.models.tenant.TenantModel;
import com.calrizo.calrizo.ui.utils.theme.ThemeColors;
import com.calrizo.calrizo.util.RealmConfigProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;

import java.io.IOException;

public class TenantPresenterImpl implements TenantPresenter {

    private final TenantMvpView view;

    private final TenantRepository tenantRepository;

    private final CredentialsStore credentialsStore;

    private final AppSettings settings;

    private final ConversationsRepositoryImpl conversationsRepository;

    private final LoginRepository loginRepository;
    private final NetworkStatus networkStatus;

    /**
     * Holds the analytics subscription from trackLogin so that cancel() can dispose it.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Tenant details captured by fetchTenant: subdomainName and tenantName go into the FilePathDb
     * record, themeColor into applyTheme and edmanUrl into setCommunityStatus. They stay at their
     * initial empty or null values until a lookup succeeds.
     */
    private String subdomainName = "";
    private String tenantName = "";
    private String themeColor = null;
    /**
     * True when onRetry finds no usable stored login; reset to false whenever a lookup starts.
     */
    private boolean loginRequired = false;
    private String edmanUrl = "";

    TenantPresenterImpl(
            TenantMvpView view,
            TenantRepository tenantRepository,
            CredentialsStore credentialsStore,
            AppSettings settings, ConversationsRepositoryImpl conversationsRepository,
            NetworkStatus networkStatus,
            LoginRepository loginRepository) {
        this.view = view;
        this.tenantRepository = tenantRepository;
        this.credentialsStore = credentialsStore;
        this.settings = settings;
        this.conversationsRepository = conversationsRepository;
        this.networkStatus = networkStatus;
        this.loginRepository = loginRepository;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    private void saveSupportEmail(String supportEmail) {
        settings.edit(it -> it.setSupportEmail(supportEmail));
    }

    @Override
    public void fetchTenant(String tenantAddress) {
        // The address "embauzh" is rewritten to "emba-uzh" before the lookup; every other address
        // is used as given.
        if (tenantAddress.equals("embauzh")) {
            tenantAddress = "emba-uzh";
        }
        // Cleared before any check, so even an offline attempt ends the login-required state and
        // drops the previous theme colour.
        loginRequired = false;
        themeColor = null;

        // A null networkStatus skips the connectivity check; when offline, the error is reported
        // and no lookup runs.
        if (networkStatus != null && !networkStatus.isConnected()) {
            view.onEvent(new ErrorEvent(new NoNetworkException(), R.string.tenant_error));
            return;
        }

        view.hideLoading();
        String finalTenantAddress = tenantAddress;
        // The repository call runs on AsyncTask's background executor, and the view callbacks
        // below are made from that thread.
        AsyncTask.execute(() -> {
            boolean isCockpit = false;
            String address = finalTenantAddress;
            try {
                // A "cockpit." prefix logs in through the cockpit connection
                if (address.startsWith("cockpit.")) {
                    // For example, "cockpit.demo" is looked up as "demo" and logs in with the
                    // "calrizo-cockpit" connection, while "demo" uses the tenant's own connection.
                    address = address.replaceFirst("cockpit.", "");
                    isCockpit = true;
                }
                TenantModel tenant = tenantRepository.execute(address);
                // Application id, tenant id and auth connection must all be present; if any is
                // missing, the tenant is treated as unknown and the tenant error is shown.
                if (tenant != null && tenant.getApplicationId() != null && tenant.getTenantId() != null && tenant.getAuthConnection() != null) {
                    // Stored as the client id before openLogin, so onRetry finds a non-empty
                    // client id on later launches.
                    credentialsStore.edit(it -> it.setClientId(tenant.getApplicationId()));
                    edmanUrl = tenant.getEdmanUrl();
                    saveSupportEmail(tenant.getSupportEmail());

                    String connection = isCockpit ? "calrizo-cockpit" : tenant.getAuthConnection();
                    subdomainName = address;
                    tenantName = tenant.getTenantName();
                    themeColor = tenant.getTenantThemeColor();
                    view.openLogin(tenant.getTenantId(), connection);
                } else {
                    view.showMessage(R.string.tenant_error);
                    view.hideProgress();
                }
            } catch (Throwable error) {
                view.onEvent(new ErrorEvent(error, R.string.tenant_error));
                timber.log.Timber.e(error, "Error fetching client id");
                view.hideProgress();
            }
        });
    }

    @Override
    public void setCopyrightStatus(String status) {
        settings.edit(it -> it.setCopyrightFeature(status));
    }

    @Override
    public void setParticipantTabStatus(String status) {
        settings.edit(it -> it.setParticipantTab(status));
    }

    @Override
    public void saveFilePaths(String tenantId, String email, String uniqueId) {
        // Opened from the default configuration, which saveSession points at the user's realm, and
        // closed by try-with-resources.
        try (Realm realm = Realm.getDefaultInstance()) {
            String id = email + "#" + tenantId;
            String userPath = Base64.encodeToString(id.getBytes(), Base64.NO_WRAP);
            // Looked up before the transaction opens. If no record exists, one is created with the
            // key as its primary key; otherwise the found record is updated in place.
            FilePathDb filePathDb = RealmQueries.getFilePathByUserId(id);

            realm.beginTransaction();
            if (filePathDb == null) {
                filePathDb = realm.createObject(FilePathDb.class, id);
            }

            filePathDb.setUserPath(userPath);
            filePathDb.setTenantPath(tenantId);
            filePathDb.setModulePath("Modules");
            filePathDb.setContentPath("Course Content");
            filePathDb.setSharedPath("Collaboration");
            filePathDb.setSubdomainName(subdomainName);
            filePathDb.setTenantFullName(tenantName);
            filePathDb.setUniqueId(uniqueId);

            realm.insertOrUpdate(filePathDb);
            realm.commitTransaction();
        }
    }

    @Override
    public void saveCredentials(Credentials credentials) {
        credentialsStore.saveCredentials(credentials);
        timber.log.Timber.d("credentials saved");
    }

    @Override
    public void clearCredentials() {
        credentialsStore.clearCredentials();
    }

    @Override
    public void trackLogin() {
        // Runs the analytics call on the IO scheduler and delivers on the main thread. Success
        // needs no action and errors are only logged, so login neither waits on it nor fails
        // because of it.
        disposables.add(
                loginRepository
                        .trackCredentialsLogin()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(() -> {

                        }, error -> timber.log.Timber.e(error, "Failed Sending Analytics"))
        );
    }

    @Override
    public void setGradebookStatus(String status) {
        settings.edit(it -> it.setGradebookActivity(status));
    }

    @Override
    public void setELearningStatus(String status) {
        settings.edit(it -> it.setELearningFeature(status));
    }

    @Override
    public void setChatStatus(String status) {
        settings.edit(it -> it.setChatFeature(status));
    }

    @Override
    public void cancel() {
        // A disposed CompositeDisposable also disposes anything added to it later, so trackLogin
        // calls after cancel do no work.
        disposables.dispose();
    }

    @Override
    public Auth0 createAuthentication() {
        return credentialsStore.createAuthentication();
    }

    @Override
    public void setCommunityStatus(String status) {
        // Only the exact status "active" keeps the edmanUrl from the last tenant lookup; any other
        // value, null included, stores an empty URL.
        if ("active".equals(status)) {
            credentialsStore.edit(it -> it.setEdmanUrl(edmanUrl));
        } else {
            credentialsStore.edit(it -> it.setEdmanUrl(""));
        }
    }

    @Override
    public boolean isLoginRequired() {
        return loginRequired;
    }

    @Override
    public void setCollaborationTabStatus(String status) {
        settings.edit(it -> it.setCollaborationTabFeature(status));
    }

    @Override
    public void applyTheme(Activity tenantActivity) {
        if (tenantActivity == null) return;

        // themeColor is null when no lookup has completed since fetchTenant last started;
        // ThemeColors decides how that maps to a theme.
        ThemeColors.saveClosestTheme(tenantActivity, themeColor);
    }

    @Override
    public void resetPushToken() {
        try {
            conversationsRepository.clearConversations();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Auto-init is turned on, and the current instance id is deleted on a background thread
        // because deleteInstanceId blocks on network I/O; an IOException is only printed.
        FirebaseInstanceId.getInstance().setFcmAutoInitEnabled(true);
        AsyncTask.execute(() -> {
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void saveSession(String tenantId, String email, int id, String connection) {
        String realmId = Base64.encodeToString((tenantId + email).getBytes(), Base64.NO_WRAP);
        credentialsStore.edit(it -> it.setRealmId(realmId));
        credentialsStore.edit(it -> it.setUserId(id));
        credentialsStore.edit(it -> it.setConnectionName(connection));
        // From here on the default Realm is the user's own, so later Realm.getDefaultInstance
        // calls, such as the one in saveFilePaths, use it.
        Realm.setDefaultConfiguration(
                RealmConfigProvider.buildRealmConfiguration(realmId)
        );
    }

    @Override
    public void clearConversations() {
        try {
            conversationsRepository.clearConversations();
        } catch (Throwable throwable) {
            timber.log.Timber.d(throwable);
        }
    }

    @Override
    public void setLanguage(String language) {
        settings.edit(it -> it.setLanguage(language));
    }

    @Override
    public void onRetry() {
        // With a stored client id and a configured store, the saved realm id becomes the default
        // Realm again and ConfigActivity follows. Otherwise loginRequired is set and the view may
        // start the branded login.
        if (!TextUtils.isEmpty(credentialsStore.getClientId())) {
            credentialsStore.createAuthentication();

            if (credentialsStore.isConfigured()) {
                Realm.setDefaultConfiguration(
                        RealmConfigProvider.buildRealmConfiguration(credentialsStore.getRealmId())
                );
                loginRequired = false;
                view.openConfig();
            } else {
                loginRequired = true;
                view.loginToDefaultTenant();
            }
        } else {
            loginRequired = true;
            view.loginToDefaultTenant();
        }
    }
}
