/*
 * Shared base for the app's activities. It applies the stored language and theme, puts saved
 * intent extras back after recreation, injects dependencies and binds the layout. It routes
 * progress, error, toast and dialog calls onto the UI thread through a ProgressViewWrapper
 * delegate. onCreate calls injectComponent, then loadItems, then setContentView and
 * ButterKnife.bind, so bound views are still null while subclasses inject and load. A local
 * broadcast receiver shows or hides the status banner from network state. onDestroy undoes the
 * receiver registration, error listener and subscriptions that onCreate set up.
 */
package com.calrizo.calrizo.ui.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.api.error.ErrorDispatcher;
import com.calrizo.calrizo.api.error.ErrorView;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.model.DeleteEvent;
import com.calrizo.calrizo.model.ErrorEvent;
import com.calrizo.calrizo.model.UploadProgress;
import com.calrizo.calrizo.domain.repository.analytics.ProfileRepository;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.settings.SharedAppSettings;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.presentation.progress.view.ProgressViewWrapper;
import com.calrizo.calrizo.ui.common.views.progress.ProgressView;
import com.calrizo.calrizo.ui.common.views.statusmessage.StatusMessageView;
import com.calrizo.calrizo.ui.tenant.TenantActivity;
import com.calrizo.calrizo.ui.utils.AnalyticsTracker;
import com.calrizo.calrizo.ui.utils.LocaleContextWrapper;
import com.calrizo.calrizo.ui.utils.theme.ThemeColors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity implements BaseView, ProgressView.CancelListener, ErrorView {
    /**
     * onCreate registers this activity with the dispatcher and onDestroy removes it; onEvent hands
     * ErrorEvents to it, and BaseFragment forwards its errors here too.
     */
    private ErrorDispatcher eventBus = new ErrorDispatcher();
    /**
     * Holds the no-op NONE until BaseFragment sets itself in onCreateView; BaseFragment resets it
     * to NONE in onDestroyView.
     */
    protected ViewListener listener = ViewListener.NONE;
    private NetworkStateReceiver networkReceiver;
    private SubscriptionHolder subscriptions;
    /**
     * localeFor and currentLanguage replace this with a new SharedAppSettings on each call.
     * attachBaseContext runs localeFor before onCreate, so the field is non-null from then on.
     */
    AppSettings preferences;
    CredentialsStore sessionManager;
    ProfileRepository repository;
    /**
     * Set in onPause and not cleared in this class, so after the first pause every onResume hides
     * the progress.
     */
    boolean paused = false;

    /**
     * Assigned at the end of onCreate; each UI-thread forwarding method dereferences it, so they
     * must not be called before onCreate finishes.
     */
    private ContentView viewDelegate;

    @BindView(R.id.status_message_view)
    StatusMessageView statusMessageView;

    /**
     * Called from every onResume; analytics failures are logged and swallowed so resuming
     * continues.
     */
    private void trackScreenView() {
        try {
            AnalyticsTracker.trackActivity(getApplication(), this, getModuleId());
        } catch (Exception e) {
            Timber.e(e, "Couldn't send analytics event");
        }
    }

    /**
     * Any exception from unregistering is logged and ignored, so onDestroy still reaches
     * super.onDestroy.
     */
    private void unregisterNetworkReceiver() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(networkReceiver);
        } catch (Exception e1) {
            Timber.e(e1, "Probably not registered");
        }
    }

    /**
     * Stores the module id under "arg_module"; for example, createModuleArgs(7) gives a bundle
     * whose getInt("arg_module") returns 7.
     */
    public static Bundle createModuleArgs(int moduleId) {
        Bundle args = new Bundle();
        args.putInt("arg_module", moduleId);
        return args;
    }

    /**
     * Posted with runOnUiThread; skipped when the layout has no status message view.
     */
    private void hideNetworkBanner() {
        runOnUiThread(() -> {
            if (statusMessageView != null) {
                statusMessageView.setVisibility(View.GONE);
            }
        });
    }

    protected abstract void injectComponent(AppComponent appComponent);

    protected abstract void loadItems(List<TaskCallback> subscriptions);

    protected abstract int getLayoutResId();

    protected abstract int getModuleId();

    /**
     * commit throws if it runs after state has been saved. That exception is logged with the
     * fragment label instead of crashing, and the replacement then does not happen.
     */
    protected void replaceFragment(String fragLabel, Fragment frag, int resId) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(resId, frag, fragLabel);
        try {
            fragmentTransaction.commit();
        } catch (Exception e1) {
            Timber.e(e1, "Unable to commit %s", fragLabel);
        }
    }

    @Override
    public void hideProgress() {
        runOnUiThread(() -> viewDelegate.hideProgress());
    }

    /**
     * onCreate calls this before setContentView so the theme applies to the inflated views.
     */
    public void applyTheme() {
        int themeId = ThemeColors.getDefaultTheme(this);
        setTheme(themeId);
    }

    /**
     * Stores the new language, then fetches the profile for it on the io scheduler. When the fetch
     * terminates, doFinally hides progress and recreates the activity on the main thread.
     * Recreation runs attachBaseContext again, which applies the new locale.
     */
    public void changeLanguage(String lang) {
        preferences.edit(settings -> settings.setLanguage(lang));

        LocaleContextWrapper localeContextWrapper = new LocaleContextWrapper(this);
        localeContextWrapper.wrapContext(localeFor(this));
        repository.fetchProfile(lang)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(ignore -> hideLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                            hideProgress();
                            recreate();
                        }
                ).subscribe();
    }

    @Override
    public void showError(String error) {
        runOnUiThread(() -> viewDelegate.showError(error));
    }

    @Override
    public void showNotice(UploadProgress progress) {
        runOnUiThread(() -> viewDelegate.showNotice(progress));
    }

    @Override
    public void showToast(String text) {
        runOnUiThread(() -> viewDelegate.showToast(text));
    }

    @Override
    public void onUnauthorized() {
        // Clears the session and shows a short notice. Every activity except TenantActivity then
        // opens TenantActivity and finishes itself; TenantActivity itself stays where it is.
        sessionManager.logout();
        Toast.makeText(this, getString(R.string.unauthorized_error_message), Toast.LENGTH_SHORT).show();
        if (!(this instanceof TenantActivity)) {
            startActivity(TenantActivity.getStartIntent(this));
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the stored locale is applied to the base context before
        // resources load; this is also where preferences is first assigned, through localeFor.
        super.attachBaseContext(new LocaleContextWrapper(newBase).wrapContext(localeFor(newBase)));
    }

    @Override
    public void showMessageRes(int messageRes) {
        // Resolves the string and sends it through showError, so it is displayed as an error
        // rather than a toast.
        runOnUiThread(() -> showError(getString(messageRes)));
    }

    @Override
    public void onNoNetwork() {
        // Shows the banner when the layout has one, otherwise falls back to a short toast.
        runOnUiThread(() -> {
            if (statusMessageView != null) {
                statusMessageView.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(this, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> viewDelegate.hideLoading());
    }

    @Override
    public void handleProgressIntent(ProgressView.CancelListener listener, Intent intent) {
        runOnUiThread(() -> viewDelegate.handleProgressIntent(listener, intent));
    }

    @Override
    public void onEvent(ErrorEvent event) {
        eventBus.handleError(event);
    }

    /**
     * Maps the stored tag to a language code: "en-GB" gives "en", "de-DE" gives "de", "fr-FR"
     * gives "fr". Any other value, null included, falls back to "de". It also replaces preferences
     * with a SharedAppSettings built on the given context.
     */
    public String localeFor(Context baseContext) {
        preferences = new SharedAppSettings(baseContext);
        String lang = preferences.getLanguage();
        if ("en-GB".equals(lang)) {
            return Locale.UK.getLanguage();
        } else if ("de-DE".equals(lang)) {
            return Locale.GERMAN.getLanguage();
        } else if ("fr-FR".equals(lang)) {
            return Locale.FRENCH.getLanguage();
        }
        return Locale.GERMAN.getLanguage();
    }

    /**
     * Returns the raw stored tag, for example "de-DE", not the short code that localeFor derives.
     */
    public String currentLanguage() {
        preferences = new SharedAppSettings(this);
        return preferences.getLanguage();
    }

    /**
     * A show-message (toast) method that automatically looks up localized strings from
     * the given resource number.
     */
    @Override
    public void showMessage(int resId) {
        runOnUiThread(() -> Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show());
    }

    public void setListener(ViewListener listener) {
        this.listener = listener;
    }

    /**
     * Called by the system when the device configuration changes while your activity is running.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleContextWrapper localeContextWrapper = new LocaleContextWrapper(this);
        localeContextWrapper.wrapContext(localeFor(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 25 and below the locale is also wrapped here, in addition to attachBaseContext.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            LocaleContextWrapper localeContextWrapper = new LocaleContextWrapper(this);
            localeContextWrapper.wrapContext(localeFor(this));
        }

        applyTheme();

        // When the system recreates the activity and the intent has lost its extras, the extras
        // that onSaveInstanceState stored under "arg_base_bundle" are put back before subclasses
        // read them in injection or loading.
        if (savedInstanceState != null && getIntent().getExtras() == null) {
            Bundle bundle = savedInstanceState.getBundle("arg_base_bundle");
            Timber.d("Need to load data");
            if (bundle != null) {
                Timber.d("Loading data");
                getIntent().putExtras(bundle);
            }
        }

        // Created before loadItems so subclasses can add callbacks to its list; onDestroy clears
        // it.
        subscriptions = new SubscriptionHolder();
        // Injection comes before loadItems so the loaded items can use injected fields.
        injectComponent(CalriZoEduApp.getInstance().getAppComponent());
        loadItems(subscriptions.getItems());

        setContentView(getLayoutResId());
        ButterKnife.bind(this);

        networkReceiver = new NetworkStateReceiver(this);
        // Only local broadcasts with this exact action reach the receiver;
        // unregisterNetworkReceiver removes it in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(networkReceiver, new IntentFilter("com.calrizo.calrizo.UPDATE_NETWORK_STATE_ACTION"));

        eventBus.addListener(this);

        // Assigned last; the forwarding methods, including the hideProgress in onDestroy, depend
        // on it being set.
        viewDelegate = new ProgressViewWrapper(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only an action_search item whose action view is a SearchView gets configured; other
        // menus pass through unchanged.
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        if (searchMenuItem != null && searchMenuItem.getActionView() instanceof SearchView) {
            SearchView searchView = (SearchView) searchMenuItem.getActionView();
            SearchViewHelper.configure(searchView);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Progress is hidden first, while viewDelegate is still usable. The dispatcher listener,
        // subscriptions and receiver from onCreate are then released before super.onDestroy.
        hideProgress();
        eventBus.removeListener(this);
        subscriptions.clear();
        unregisterNetworkReceiver();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Repeats the restore from onCreate; it has an effect only if the intent still has no
        // extras at this point.
        if (savedInstanceState != null && getIntent().getExtras() == null) {
            Bundle bundle = savedInstanceState.getBundle("arg_base_bundle");
            Timber.d("Need to load data");
            if (bundle != null) {
                Timber.d("Loading data");
                getIntent().putExtras(bundle);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            hideProgress();
        }
        trackScreenView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the current intent extras into the saved state so onCreate or
        // onRestoreInstanceState can put them back.
        if(getIntent() != null && getIntent().getExtras() != null) {
            Timber.d("Saving instance state");
            outState.putBundle("arg_base_bundle", getIntent().getExtras());
        }
    }

    @Override
    public void showErrorMessage(int messageRes) {
        // A value of -1 shows nothing; any other value is treated as a string resource and shown
        // as a toast through showMessage.
        if(messageRes == -1) {
            return;
        }
        this.showMessage(messageRes);
    }

    /**
     * Listens for the local network-state broadcast and ignores intents without the IS_CONNECTED
     * extra. When connected it hides the banner; otherwise it calls onNoNetwork, which shows the
     * banner or a toast.
     */
    static class NetworkStateReceiver extends BroadcastReceiver {

        private BaseActivity activity;

        NetworkStateReceiver(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null && intent.hasExtra("com.calrizo.calrizo.IS_CONNECTED")) {
                // The false default is never used, because hasExtra was checked just above.
                boolean isConnected = intent.getBooleanExtra("com.calrizo.calrizo.IS_CONNECTED", false);

                if(this.activity != null) {
                    if (isConnected) {
                        this.activity.hideNetworkBanner();
                    } else {
                        this.activity.onNoNetwork();
                    }
                }
            }
        }
    }

    @Override
    public void showErrorRes(int message) {
        // Resolves the resource and shows it as a toast through the delegate, unlike showError,
        // which uses the delegate's error display.
        runOnUiThread(() -> viewDelegate.showToast(getString(message)));
    }

    @Override
    public void showDialog(DeleteEvent event) {
        runOnUiThread(() -> viewDelegate.showDialog(event));
    }

    @Override
    public void onCancel(Intent intent) {

    }
}
