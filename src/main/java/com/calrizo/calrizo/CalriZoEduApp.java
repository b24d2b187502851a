package com.calrizo.calrizo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import co.infinum.stgallen.R;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.di.AppComponentImpl;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.util.RealmConfigProvider;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;

import timber.log.Timber;

/**
 * Application entry point that builds the dependency graph, starts analytics and crash reporting,
 * and exposes itself through a static instance for code without a Context.
 */
public class CalriZoEduApp extends MultiDexApplication implements HasAndroidInjector {

    private static CalriZoEduApp instance;
	private static GoogleAnalytics analyticsTracker;
	private static Tracker globalTracker;
    private AppComponent appComponent;

    DispatchingAndroidInjector<Object> androidInjector;
    CredentialsStore serviceComponent;

    public static FirebaseAnalytics analytics;

    /**
     * Order matters: instance and appComponent are set first so services created afterwards can
     * reach the graph through getInstance().
     */
    private void initSdks() {
        instance = this;
        appComponent = AppComponentImpl.create();
        // Fills androidInjector and serviceComponent on this object; restoreSession relies on
        // serviceComponent being set.
        appComponent.injectApp(this);
        Timber.plant(new Timber.DebugTree());
        analyticsTracker = GoogleAnalytics.getInstance(this);
        analytics = FirebaseAnalytics.getInstance(this);
        // Realm must be initialised before any default configuration is set or any Realm instance
        // is opened.
        Realm.init(this);
        createNotificationChannel();
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        if (!TextUtils.isEmpty("YOUR_APPCENTER_APP_SECRET")) {
            AppCenter.start(this, "YOUR_APPCENTER_APP_SECRET", Analytics.class, Crashes.class);
        }
        FirebaseCrashlytics.getInstance().setCustomKey("version", "Production");
        // Without a global handler, RxJava errors that reach no subscriber are rethrown and crash
        // the process; here they are only logged.
        RxJavaPlugins.setErrorHandler(throwable -> Timber.e(throwable, "RxJava error"));
    }

    /**
     * Notification channels exist only from API 26 (O); older versions skip this entirely.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name); //strings.xml
            String description = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT; //Set the importance level
            // The channel id "emba_channel" must match the id used when posting notifications, or
            // they will not show on API 26 and above.
            NotificationChannel channel = new NotificationChannel("emba_channel", name, importance);
            channel.setDescription(description);
            NotificationManager nm = getSystemService(NotificationManager.class);
            // Register the channel with the system
            if (nm == null) return;
            nm.createNotificationChannel(channel);
        }
    }

    /**
     * Returns null until onCreate has run initSdks.
     */
    public static CalriZoEduApp getInstance() {
        return instance;
    }

    /**
     * Only runs when a client id is stored; the default Realm configuration is switched to the
     * session's realm id only after authentication reports it is configured.
     */
    private void restoreSession() {
        if (!TextUtils.isEmpty(serviceComponent.getClientId())) {
            serviceComponent.createAuthentication();

            if (serviceComponent.isConfigured()) {
                Realm.setDefaultConfiguration(RealmConfigProvider.buildRealmConfiguration(serviceComponent.getRealmId()));
            }
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    /**
     * The next getAppComponent call builds a fresh component and re-injects this object.
     */
    public void clearComponent() {
        appComponent = null;
    }

    /**
     * Every call re-injects this object and calls restoreSession again, even when the component
     * already exists.
     */
    public AppComponent getAppComponent() {
        appComponent = appComponent == null
                ? AppComponentImpl.create()
                : appComponent;

        appComponent.injectApp(this);
        restoreSession();

        return appComponent;
    }

    /**
     * Gets the default {@link Tracker}
     *
     * @return Tracker
     */
    public synchronized Tracker getTracker() {
        if (analyticsTracker == null) {
            return null;
        }

        if (globalTracker == null) {
            globalTracker = analyticsTracker.newTracker(R.xml.global_tracker);
        }

        return globalTracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initSdks();
    }

}
