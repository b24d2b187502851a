/*
 * Keeps session fields in a private preferences file and delegates token storage to an Auth0
 * credentials manager: SecureCredentialsManager on Lollipop and later, CredentialsManager below.
 * createAuthentication builds that manager, and saveCredentials, isConfigured, getExpiresIn,
 * fetchCredentials and clearCredentials all depend on it having run. Setters queue edits on the
 * PreferencesStore's shared editor and record keys in changedKeys; edit, clearCredentials and
 * refreshAccessToken flush them in one apply. Callback-based manager reads are turned into
 * blocking calls by waiting on a lock. refreshAccessToken caches a changed access token and posts
 * an analytics event through apiClient.
 */
package com.calrizo.calrizo.data.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.storage.CredentialsManager;
import com.auth0.android.authentication.storage.CredentialsManagerException;
import com.auth0.android.authentication.storage.SecureCredentialsManager;
import com.auth0.android.authentication.storage.SharedPreferencesStorage;
import com.auth0.android.callback.BaseCallback;
import com.auth0.android.result.Credentials;
import com.google.firebase.iid.FirebaseInstanceId;
import com.calrizo.calrizo.api.CalriZoApi;
import com.calrizo.calrizo.settings.PreferencesStore;
import com.calrizo.calrizo.settings.SettingsTransaction;
import com.calrizo.calrizo.network.models.analytics.AnalyticsEventRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

/**
 * Acts as both the store and its editor, so edit passes this object to the transaction.
 */
public class SharedCredentialsStore implements CredentialsStore, CredentialsStore.CredentialsStoreEditor{

    private final Context context;

    /**
     * Keys touched since the last flush; PreferencesStore clears the set only later, on the main
     * thread, after listeners have been told.
     */
    private final Set<String> changedKeys = new HashSet<>();
    private final PreferencesStore preferences;

    /**
     * Assigned only by createAuthentication on API 21 and above, so it is null until that has run.
     */
    private SecureCredentialsManager credentialsManager;

    /**
     * Used instead of credentialsManager below API 21; also assigned only by createAuthentication.
     */
    private CredentialsManager legacyManager;

    /**
     * Set by CredentialsStoreInjector after construction; used here only to post the analytics
     * event in refreshAccessToken.
     */
    CalriZoApi apiClient;


    /**
     * Opens the credentials preferences file in private mode; the Auth0 managers are not built
     * here but in createAuthentication.
     */
    SharedCredentialsStore(Context context) {
        this.context = context;


        SharedPreferences prefs = context.getSharedPreferences(
                "calrizo_credentials.prefs",
                Context.MODE_PRIVATE
        );
        preferences = new PreferencesStore(prefs);
    }

    /**
     * Queues the token on the shared editor without flushing; null removes the key, so
     * getAccessToken then falls back to the empty string.
     */
    private void storeAccessToken(String newAccessToken){
        SharedPreferences.Editor pref = preferences.getEditor();
        changedKeys.add("access_token");
        if (newAccessToken == null) {
            pref.remove("access_token");
        } else {
            pref.putString("access_token", newAccessToken);

        }
    }

    /**
     * Saves through the manager that matches the API level; a CredentialsManagerException is not
     * caught here and reaches saveCredentials.
     */
    private void persistCredentials(Credentials credentials){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            credentialsManager.saveCredentials(credentials);
        } else {
            legacyManager.saveCredentials(credentials);
        }
    }


    /**
     * Clears only the manager's stored credentials; unlike clearCredentials it leaves the
     * preference fields untouched.
     */
    private void clearStoredCredentials() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            credentialsManager.clearCredentials();
        } else {
            legacyManager.clearCredentials();
        }
    }


    /**
     * Blocks the caller until the manager's callback fires and returns the credentials it
     * delivered. If the first read fails it asks the manager once more with the same callback; if
     * both reads fail the result stays null and nothing is thrown.
     */
    private Credentials fetchCredentials(){
        final Object lock = new Object();

        // One-element arrays let the anonymous callback write values that this waiting thread
        // reads, since captured locals must be effectively final.
        final boolean[] resultReady = {false};
        final boolean[] forceRefresh = {false};

        final Credentials[] result = {null};

        final BaseCallback<Credentials, CredentialsManagerException> callback = new BaseCallback<Credentials, CredentialsManagerException>() {
            @Override
            public void onSuccess(Credentials credentials) {
                // The result is written before the flag is set under the lock, so the waiter sees
                // it once it reacquires the lock and finds resultReady true.
                result[0] = credentials;
                synchronized (lock) {
                    resultReady[0] = true;
                    lock.notifyAll();
                }
            }

            @Override
            public void onFailure(CredentialsManagerException error) {
                Timber.e(error, "Error getting expires in!");
                // Marks the attempt as failed so the waiting thread retries once after it wakes.
                forceRefresh[0] = true;
                synchronized (lock) {
                    resultReady[0] = true;
                    lock.notifyAll();
                }

            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            credentialsManager.getCredentials(callback);
        } else {
            legacyManager.getCredentials(callback);
        }

        // Looping on the flag absorbs spurious wakeups; an interrupt is only printed and the wait
        // resumes, so the method never returns before the callback fires.
        synchronized (lock) {
            while (!resultReady[0]) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // retry once after a failed attempt
        if (forceRefresh[0]) {
            // Resets the flag so the second wait blocks until the retry's callback has fired.
            resultReady[0] = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                credentialsManager.getCredentials(callback);
            } else {
                legacyManager.getCredentials(callback);
            }

            synchronized (lock) {
                while (!resultReady[0]) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            forceRefresh[0] = false;
        }

        // Null when both attempts failed.
        return result[0];
    }

    /**
     * If the first save throws, wipes the stored credentials and saves again; a failure on the
     * second attempt propagates to the caller.
     */
    @Override
    public void saveCredentials(Credentials credentials) {
        try {
            persistCredentials(credentials);
        } catch (CredentialsManagerException e) {
            clearStoredCredentials();
            persistCredentials(credentials);
        }
    }

    @Override
    public String getEdmanUrl() {
        // Null when the URL was never set or was removed.
        return preferences.getPreferences().getString("edman_url", null);
    }

    @Override
    public String getConnectionName() {
        return preferences.getPreferences().getString("connection_name", null);
    }

    /**
     * True only when the manager reports valid credentials and both client id and realm id are
     * non-empty; the manager for this API level must already exist.
     */
    @Override
    public boolean isConfigured() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return credentialsManager.hasValidCredentials() && !TextUtils.isEmpty(getClientId()) && !TextUtils.isEmpty(getRealmId());
        } else {
            return legacyManager.hasValidCredentials() && !TextUtils.isEmpty(getClientId()) && !TextUtils.isEmpty(getRealmId());
        }
    }


    /**
     * Blocking read like fetchCredentials but with no retry. Returns the expiry as epoch
     * milliseconds in a string, e.g. an expiry one second after the epoch gives "1000";
     * credentials without an expiry give "-1", and a failed read gives null.
     */
    @Override
    public String getExpiresIn() {
        final Object lock = new Object();
        final boolean[] resultReady = {false};
        final String[] expiresIn = {null};

        final BaseCallback<Credentials, CredentialsManagerException> callback = new BaseCallback<Credentials, CredentialsManagerException>() {
            @Override
            public void onSuccess(Credentials credentials) {
                Date expiresAt = credentials.getExpiresAt();
                String resultValue = String.valueOf(expiresAt != null ? expiresAt.getTime() : -1);
                expiresIn[0] = resultValue;
                synchronized (lock) {
                    resultReady[0] = true;
                    lock.notifyAll();
                }
            }

            @Override
            public void onFailure(CredentialsManagerException error) {
                Timber.e(error, "Error getting expires in!");
                synchronized (lock) {
                    resultReady[0] = true;
                    lock.notifyAll();
                }

            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            credentialsManager.getCredentials(callback);
        } else {
            legacyManager.getCredentials(callback);
        }

        synchronized (lock) {
            while (!resultReady[0]) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        return expiresIn[0];
    }

    /**
     * Fetches credentials and, when their access token is non-empty and differs from the cached
     * one, stores it, flushes and fires an analytics event. Returns the fetched token whether or
     * not it changed, or "" when no credentials were obtained.
     */
    @Override
    public String refreshAccessToken() {
        // Starting from "" makes a null fetch return the empty string instead of null.
        String newAccessToken = "";
        Credentials credentials = fetchCredentials();

        if (credentials != null){
            newAccessToken = credentials.getAccessToken();
        }

        String oldAccessToken = getAccessToken();

        // getAccessToken defaults to "", so oldAccessToken is non-null here; an unchanged token
        // writes nothing and sends no event.
        if (!TextUtils.isEmpty(newAccessToken) && !oldAccessToken.equals(newAccessToken)) {
            try {
                // Holds the calling thread for three seconds before writing; an interrupt is
                // logged and the write still happens.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Timber.e(e, "Cant sleep right now!");
            }


            // getEditor returns the same pending editor each time, so storeAccessToken and the
            // flush below work on one edit.
            preferences.getEditor();
            storeAccessToken(newAccessToken);
            // Writes the token together with any other keys still pending in changedKeys, then
            // notifies listeners on the main thread.
            preferences.flushChanges(changedKeys);

            //Analytics event
            String refreshToken = "refresh_token";
            // newAccessToken is assigned twice and so is not effectively final; the lambda needs
            // this copy.
            String tokenForRequest = newAccessToken;

            // Builds an event named "user_login" with the current time and posts it on the io
            // scheduler; the subscription is not kept, success is ignored and errors are only
            // logged, so this method returns without waiting.
            Single
                    .just(refreshToken)
                    .map( key -> new AnalyticsEventRequest("user_login", "android", System.currentTimeMillis(), key))
                    .flatMapCompletable((it) -> apiClient.postAnalyticsEvent(tokenForRequest, it))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
            }, it -> {
                Timber.e(it, "Analytics error");
            });
        }

        return newAccessToken;
    }

    /**
     * Returns "" when no token has been cached.
     */
    public String getAccessToken(){
        return preferences.getPreferences().getString("access_token", "");
    }

    /**
     * Clears the manager's credentials, then removes realm id, user id and connection name and
     * flushes; client id and edman URL are kept. Any exception, such as a manager that was never
     * built, is logged and skips the remaining steps, so the preference fields then stay as they
     * were.
     */
    @Override
    public void clearCredentials() {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                credentialsManager.clearCredentials();
            } else {
                legacyManager.clearCredentials();
            }

            setRealmId(null);
            setUserId(null);
            setConnectionName(null);
            preferences.flushChanges(changedKeys);
        } catch (Exception e) {
            Timber.d( "Credentials manager not initialized");
        }
    }

    /**
     * Builds the manager first, from the client id that is still stored, so clearCredentials has
     * one to clear; only then removes the client id. If no client id is stored,
     * createAuthentication builds nothing and clearCredentials may log instead of clearing. The
     * Firebase instance id is deleted off the calling thread, and an IOException is only printed.
     */
    @Override
    public void logout() {
        createAuthentication(); // create auth0 and credentials manager
        edit( editor ->{
            editor.setClientId(null);
        });

        this.clearCredentials();

        AsyncTask.execute(() -> {
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * -1 is the missing-key default, and any negative stored value also maps to null; e.g. a
     * stored 7 gives 7, an absent key gives null.
     */
    public Integer getUserId(){
        int userId = preferences.getPreferences().getInt("user_id", -1);
        return userId < 0 ? null : userId;
    }


    /**
     * Defaults to "" rather than null; createAuthentication and isConfigured both test it with
     * TextUtils.isEmpty.
     */
    @Override
    public String getClientId() {
        return preferences.getPreferences().getString("client_id", "");
    }

    @Override
    public String getRealmId() {
        // Null when never set or cleared by clearCredentials.
        return preferences.getPreferences().getString("realm_id", null);
    }

    /**
     * Returns null and leaves both managers as they were when no client id is stored. Otherwise
     * builds an OIDC-conformant account and a new manager for this API level, each backed by
     * SharedPreferencesStorage, replacing any manager from an earlier call.
     */
    @Override
    public Auth0 createAuthentication() {
        String accountName = getClientId();

        if (TextUtils.isEmpty(accountName)) {
            Timber.d("Client id is empty");
            return null;
        }

        Auth0 account = new Auth0(
                accountName,
                "auth-tenant.example"
        );
        account.setOIDCConformant(true);
        AuthenticationAPIClient authentication = new AuthenticationAPIClient(account);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            credentialsManager = new SecureCredentialsManager(context, authentication, new SharedPreferencesStorage(context));
        } else {
            legacyManager = new CredentialsManager(authentication, new SharedPreferencesStorage(context));
        }

        return account;
    }

    /**
     * Opens the shared editor, lets the transaction call the setters on this object, then flushes
     * every queued key in one apply; setters called outside edit stay pending until the next
     * flush.
     */
    @Override
    public void edit(SettingsTransaction<CredentialsStoreEditor> action) {
        preferences.getEditor();
        action.apply(this);
        preferences.flushChanges(changedKeys);
    }

    @Override
    public void setRealmId(String realmId) {
        // Queues the change without writing; null removes the key, so getRealmId returns null
        // again.
        SharedPreferences.Editor editor = preferences.getEditor();
        changedKeys.add("realm_id");
        if (realmId == null) {
            editor.remove("realm_id");
        } else {
            editor.putString("realm_id", realmId);
        }

    }

    @Override
    public void setConnectionName(String connectionName) {
        // Null removes the key, so getConnectionName returns null.
        SharedPreferences.Editor editor = preferences.getEditor();
        changedKeys.add("connection_name");
        if (connectionName == null) {
            editor.remove("connection_name");
        } else {
            editor.putString("connection_name", connectionName);
        }
    }

    @Override
    public void setEdmanUrl(String edmanUrl) {
        // Null removes the key, so getEdmanUrl returns null.
        SharedPreferences.Editor editor = preferences.getEditor();
        changedKeys.add("edman_url");
        if (edmanUrl == null) {
            editor.remove("edman_url");
        } else {
            editor.putString("edman_url", edmanUrl);
        }

    }

    @Override
    public void setUserId(Integer userId) {
        // Null removes the key, which getUserId reads back as -1 and reports as null.
        SharedPreferences.Editor editor = preferences.getEditor();
        changedKeys.add("user_id");
        if (userId == null){
            editor.remove("user_id");
        } else {
            editor.putInt("user_id", userId);
        }
    }

    @Override
    public void setClientId(String clientId) {
        // Null removes the key, after which getClientId returns "" and createAuthentication builds
        // nothing.
        SharedPreferences.Editor editor = preferences.getEditor();
        changedKeys.add("client_id");
        if (clientId == null){
            editor.remove("client_id");
        } else {
            editor.putString("client_id", clientId);
        }

    }
}
