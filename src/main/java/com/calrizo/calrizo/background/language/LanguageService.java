/*
 * Handles language changes in the background. Each intent carries a language code and a reply
 * filter. The code is checked and handed to the injected LanguageSetter, which calls back the
 * start, end and error methods here, and each callback becomes a local broadcast tagged with the
 * filter. Injection happens in onCreate, so broadcaster and setter are usable only after the
 * service is created.
 */
package com.calrizo.calrizo.background.language;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.sync.LocalBroadcaster;
import com.calrizo.calrizo.sync.QueuedIntentService;

import javax.inject.Inject;

public class LanguageService extends QueuedIntentService implements LanguageView {

    @Inject LocalBroadcaster broadcaster;
    @Inject LanguageSetter setter;
    /**
     * Reply filter of the intent being handled, read by every callback, so it must be set before
     * setLanguage or onError runs.
     */
    private String filter;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onSetLanguageStart() {
        Intent i = new Intent("com.calrizo.calrizo.ACTION_START_SET_LANGUAGE");
        i.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", filter);
        broadcaster.broadcast(i);
    }

    @Override
    public void onError(Throwable t) {
        Intent i = new Intent("co.infinum.calrizo.ACTION_FAILED");
        i.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", filter);

        Bundle extras = new Bundle();

        // The failure tag lets receivers of the shared failure action tell this error apart from
        // other failures.
        extras.putSerializable("EXTRA_THROWABLE", t);
        extras.putString("co.infinum.calrizo.EXTRA_FAILURE_TAG", "SET_LANGUAGE");
        i.putExtras(extras);

        broadcaster.broadcast(i);
    }

    @Override
    public void onSetLanguageEnd() {
        Intent i = new Intent("com.calrizo.calrizo.ACTION_END_SET_LANGUAGE");
        i.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", filter);
        broadcaster.broadcast(i);
    }

    public LanguageService() {
        super("LanguageService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CalriZoEduApp.getInstance()
            .getAppComponent()
            .createLanguageComponent(new LanguageServiceModule(this))
            .injectMembers(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // With no intent the filter falls back to "profile", while an intent lacking the extra
        // gives null.
        filter = intent != null ? intent.getStringExtra("co.infinum.calrizo.REQUEST_EXTRA_FILTER") : "profile";

        // Both the literal string "null" and an absent extra (a real null) count as missing
        // here and are reported as an error instead of reaching setLanguage.
        String param = "null";
        if (intent != null) {
            param = intent.getStringExtra("com.calrizo.calrizo.EXTRA_LANGUAGE_INFO");
        }
        if(param != null && !"null".equals(param)) {
            setter.setLanguage(param);
        } else {
            onError(new Throwable("Language can't be null"));
        }
    }
}
