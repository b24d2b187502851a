/*
 * Drives tenant selection and sign-in. The user enters a tenant sub-domain, or the branded layout
 * uses a fixed one, and the presenter resolves it and calls back openLogin, which starts the Auth0
 * web login. On success the activity loads the user profile and has the presenter store language,
 * credentials, session, file paths and theme. It then loads the feature list, records the feature
 * flags and moves on to ConfigActivity. A failed profile load keeps the user on this screen, while
 * a failed feature load still proceeds to configuration.
 */
package com.calrizo.calrizo.ui.tenant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.Auth0;
import com.auth0.android.provider.AuthCallback;
import com.auth0.android.provider.WebAuthProvider;
import com.auth0.android.result.Credentials;
import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.api.CalriZoApi;
import com.calrizo.calrizo.model.ErrorEvent;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.network.exceptions.HttpErrorException;
import com.calrizo.calrizo.network.models.FeatureResponse;
import com.calrizo.calrizo.network.models.UserResponse;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.config.ConfigActivity;
import com.calrizo.calrizo.ui.tenant.views.TenantView;
import com.calrizo.calrizo.ui.tenant.views.TenantViewBranded;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TenantActivity extends BaseActivity implements TenantMvpView {

    /**
     * Package-private so TenantActivityFieldSetter can assign it from outside; onCreate calls
     * presenter.onRetry, so the presenter has to be set by then.
     */
    TenantPresenter presenter;

    CalriZoApi api;

    /**
     * Bound as optional, so either tenant view may be null depending on the layout; every use
     * checks for null and visibility first.
     */
    @BindView(R.id.tenant_view)
    TenantView tenantView;

    @BindView(R.id.tenant_view_branded)
    TenantViewBranded tenantViewBranded;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, TenantActivity.class);
    }

    /**
     * Loads the signed-in user with the new access token and, on a successful response with a
     * body, persists the session before requesting features. The tenant id and connection come
     * from the tenant lookup and are stored together with the user's email and id.
     */
    private void fetchUserProfile(final Credentials credentials,
                                  String tenantId, String connection) {
        api
                .getCurrentUser(credentials.getAccessToken())
                .enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                        // A failure with no response at all reports a connection error and leaves
                        // the user here; the progress indicator is hidden only while the activity
                        // is still alive.
                        timber.log.Timber.e(" Failure to sign in! Probably network connection");
                        onEvent(new ErrorEvent(t, R.string.user_info_connection_error));
                        if (!isFinishing()) {
                            hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                        // Both a 2xx status and a body are required; a successful but empty reply
                        // falls into the error branch just like a non-2xx code.
                        if (response.isSuccessful() && response.body() != null) {
                            final UserResponse userResponse = response.body();
                            presenter.setLanguage(userResponse.getLanguage());
                            presenter.saveCredentials(credentials);
                            // saveSession switches the default Realm configuration to the per-user
                            // realm, and saveFilePaths opens Realm.getDefaultInstance(), so this
                            // order writes the file-path record into that user's realm; swapping
                            // the two would write it to the previous default.
                            presenter.saveSession(tenantId, Objects.requireNonNull(userResponse).getEmail(),
                                    userResponse.getId(), connection);
                            presenter.saveFilePaths(tenantId, userResponse.getEmail(),
                                    userResponse.getUniqueId());
                            presenter.applyTheme(TenantActivity.this);
                            presenter.trackLogin();
                            presenter.resetPushToken();
                            presenter.clearConversations();
                            // Features are requested only after all session data is stored,
                            // reusing the same access token.
                            fetchFeatures(credentials);
                        } else {
                            timber.log.Timber.e("%s Failure to sign in!", response.code());

                            // The status code is wrapped in an HttpErrorException so the event
                            // carries it; a 401 reply, for example, becomes
                            // HttpErrorException(401, 0, "get_user_profile", ...).
                            onEvent(new ErrorEvent(new HttpErrorException(response.code(),
                                    0, "get_user_profile", new Throwable("http error")),
                                    R.string.user_info_error));

                            if (!isFinishing()) {
                                hideProgress();
                            }
                        }
                    }
                });
    }

    /**
     * Reads the tenant's feature list and copies the known flags into settings through the
     * presenter. A network failure, an error status or a success all end the same way: the
     * authenticated toast, ConfigActivity and finish. So the features only affect the stored
     * flags, not whether sign-in proceeds.
     */
    private void fetchFeatures(final Credentials credentials) {
        api
                .getFeatures(credentials.getAccessToken())
                .enqueue(new Callback<List<FeatureResponse>>() {
                    @Override
                    public void onFailure(Call<List<FeatureResponse>> call, Throwable t) {
                        timber.log.Timber.e(" Failure to sign in! Probably network connection");
                        if (!isFinishing()) {
                            runOnUiThread(() -> {
                                Toast.makeText(TenantActivity.this, getString(R.string.authenticated),
                                        Toast.LENGTH_LONG)
                                        .show();
                                openConfig();
                                finish();
                            });
                        }
                    }

                    @Override
                    public void onResponse(Call<List<FeatureResponse>> call,
                                  Response<List<FeatureResponse>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            timber.log.Timber.e("%s Failure to sign in!", response.code());
                            if (!isFinishing()) {
                                runOnUiThread(() -> {
                                    Toast.makeText(TenantActivity.this, getString(R.string.authenticated),
                                            Toast.LENGTH_LONG)
                                            .show();
                                    openConfig();
                                    finish();
                                });
                            }
                        } else {
                            // Each entry is compared with seven fixed names and unknown names are
                            // ignored. If a name repeats, each occurrence calls its setter in list
                            // order, so the later value is written last.
                            for (FeatureResponse featureResponse : response.body()) {
                                if ("participant_tab".equals(featureResponse.getName())) {
                                    presenter.setParticipantTabStatus(featureResponse.getStatus());
                                }

                                if ("community".equals(featureResponse.getName())) {
                                    presenter.setCommunityStatus(featureResponse.getStatus());
                                }

                                if ("gradebook".equals(featureResponse.getName())) {
                                    presenter.setGradebookStatus(featureResponse.getStatus());
                                }

                                if ("e_learning".equals(featureResponse.getName())) {
                                    presenter.setELearningStatus(featureResponse.getStatus());
                                }

                                if ("copyright".equals(featureResponse.getName())) {
                                    presenter.setCopyrightStatus(featureResponse.getStatus());
                                }

                                if ("chat".equals(featureResponse.getName())) {
                                    presenter.setChatStatus(featureResponse.getStatus());
                                }

                                if ("collaboration_tab".equals(featureResponse.getName())) {
                                    presenter.setCollaborationTabStatus(featureResponse.getStatus());
                                }
                            }

                            // Skipped once the activity is finishing, so no toast or navigation
                            // comes from a screen that is closing.
                            if (!isFinishing()) {
                                runOnUiThread(() -> {
                                    Toast.makeText(TenantActivity.this, getString(R.string.authenticated),
                                            Toast.LENGTH_LONG)
                                            .show();

                                    openConfig();
                                    finish();
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Wires the Next button of whichever tenant view is present and visible, checking the plain
     * view first; if neither qualifies, no listener is set.
     */
    private void setupTenantViews() {
        if (tenantView != null && tenantView.getVisibility() == View.VISIBLE) {

            tenantView.setOnNextClickListener((view) -> {
                // An empty sub-domain is rejected here with a toast, so fetchTenant never gets an
                // empty string from this button.
                if (tenantView.getTenantAddress().isEmpty()) {
                    Toast.makeText(this, "Please enter tenant sub-domain.",
                            Toast.LENGTH_SHORT).show();
                } else {
                    presenter.fetchTenant(tenantView.getTenantAddress());
                }
            });
        } else if (tenantViewBranded != null && tenantViewBranded.getVisibility() == View.VISIBLE) {
            // The branded view always looks up the fixed tenant "emba".
            tenantViewBranded.setOnNextClickListener((view) -> presenter.fetchTenant("emba"));
        }
    }

    /**
     * Starts the Auth0 hosted login for the resolved tenant. Stored credentials are cleared before
     * the browser flow, so a cancelled or failed login leaves none behind.
     */
    private void loginWithAuth0(final String tenantId, final String connection) {
        hideLoading();
        Auth0 auth = presenter.createAuthentication();
        presenter.clearCredentials();

        Map<String, Object> parameters = new HashMap<>();
        // prompt=login is the OpenID Connect parameter that asks the server to show the login form
        // even when a session already exists.
        parameters.put("prompt", "login");

        WebAuthProvider.Builder authenticationBuilder = WebAuthProvider.login(auth);
        // offline_access in the scope asks for a refresh token along with the access and ID
        // tokens.
        authenticationBuilder.withScope("openid profile email read offline_access");
        authenticationBuilder.withConnection(connection);
        authenticationBuilder.withConnectionScope("openid profile email read offline_access");
        authenticationBuilder.withParameters(parameters);
        // The scheme is used to build the callback URI through which the browser returns the
        // result to the app.
        authenticationBuilder.withScheme("calrizo");
        // The audience selects the API the issued access token is valid for; that token is later
        // sent to getCurrentUser and getFeatures.
        authenticationBuilder.withAudience("https://audience.example/api/");

        authenticationBuilder.start(this, new AuthCallback() {
            @Override
            public void onFailure(android.app.Dialog dialog) {
                // The library supplies a ready-made dialog for this kind of failure, and it is
                // shown as is.
                dialog.show();
            }

            @Override
            public void onFailure(AuthenticationException error) {
                timber.log.Timber.e(error, "Failure to sign in!");
                showMessage(R.string.authentication_error);

                if (!isFinishing()) {
                    hideProgress();
                }
            }

            @Override
            public void onSuccess(final Credentials credentials) {
                // The profile request starts on the UI thread and only if the activity is not
                // finishing; otherwise the received credentials are never saved.
                if (!isFinishing()) {
                runOnUiThread(() -> {
                    hideLoading();
                    timber.log.Timber.d("credentials received");
                    fetchUserProfile(credentials, tenantId, connection);
                });
            }
            }
        });
    }

    @Override
    public void openConfig() {
        // Posted with runOnUiThread, so it can be called from any thread.
        runOnUiThread(() -> {
            final Intent intent = ConfigActivity.getStartIntent(this);
            // Extras from the intent that launched this screen are forwarded to ConfigActivity;
            // without extras a bare intent is started.
            if (getIntent() != null && getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
            finish();
        });
    }

    @Override
    public void openLogin(String tenantId, String connection) {
        // Resets the app-wide component and obtains it again before the tenant login starts.
        CalriZoEduApp.getInstance().clearComponent();
        CalriZoEduApp.getInstance().getAppComponent();

        loginWithAuth0(tenantId, connection);
    }

    @Override
    public void loginToDefaultTenant() {
        // Acts only on the branded layout, where the tenant is fixed to "emba"; on the plain
        // layout the user must type a sub-domain, so nothing happens.
        if (tenantViewBranded != null && tenantViewBranded.getVisibility() == View.VISIBLE) {
            presenter.fetchTenant("emba");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onRetry decides where to go first: with stored, configured credentials it opens
        // ConfigActivity, otherwise it marks login as required and may start the branded login.
        // setupTenantViews runs afterwards, so the listeners are wired even when navigation has
        // already been requested.
        presenter.onRetry();
        setupTenantViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the branded auto-login while the presenter reports that login is required.
        // fetchTenant clears that flag when it starts, so a later resume starts no new lookup
        // unless onRetry sets the flag again.
        if (tenantViewBranded != null && tenantViewBranded.getVisibility() == View.VISIBLE && presenter.isLoginRequired()) {
            loginToDefaultTenant();
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the tenant subcomponent from a module holding this activity as the TenantMvpView,
        // then injects the activity's fields.
        final TenantActivityInjector component = appComponent.createTenantComponent(new TenantModule(this));
        component.inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> tasks) {
        // The presenter is added as a TaskCallback: cancel disposes its Rx work and onRetry
        // repeats the start-up decision.
        tasks.add(presenter);
    }

    @Override
    protected int getModuleId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tenant;
    }
}
