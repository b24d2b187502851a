/*
 * Loads modules in the background. Each handled intent broadcasts a start action tagged with the
 * caller's filter, then starts the injected presenter. The presenter's callbacks land back here
 * and become end or failure broadcasts carrying the same filter. Unlike LanguageService, injection
 * runs in the constructor, so the fields are set before onCreate.
 */
package com.calrizo.calrizo.background.modules;

import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.sync.LocalBroadcaster;
import com.calrizo.calrizo.sync.QueuedIntentService;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;

import java.util.ArrayList;

import javax.inject.Inject;

public class LoadModulesService extends QueuedIntentService implements LoadModulesListener {

    @Inject
    LocalBroadcaster broadcaster;
    @Inject
    LoadModulesPresenter presenter;
    private String filter;

    /**
     * The user id is not broadcast, so this callback does nothing.
     */
    @Override
    public void onUserIdLoaded(Integer userId) {
    }

    @Override
    public void onError(Throwable t) {
        Intent i = new Intent("co.infinum.calrizo.ACTION_FAILED");
        i.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", filter);

        Bundle extras = new Bundle();

        extras.putSerializable("EXTRA_THROWABLE", t);
        // The failure tag lets receivers of the shared failure action tell a module-loading error
        // apart from others.
        extras.putString("co.infinum.calrizo.EXTRA_FAILURE_TAG", "LOAD_MODULES");
        i.putExtras(extras);

        broadcaster.broadcast(i);
    }

    @Override
    public void onModulesLoaded(ModuleUserWrapper modules) {
        Intent i = new Intent("com.calrizo.calrizo.ACTION_END_LOAD_MODULES");
        // The module list is copied into an ArrayList, a concrete type the intent's extras accept.
        i.putExtra("com.calrizo.calrizo.EXTRA_QUERY_PARAMS", new ArrayList<>(modules.getModuleUsers()));
        i.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", filter);
        broadcaster.broadcast(i);
    }

    public LoadModulesService() {
        super("LoadModulesService");
        CalriZoEduApp.getInstance().getAppComponent()
                .createModulesComponent(new LoadModulesModule(this))
                .injectMembers(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without an intent the filter defaults to "modules", while a missing extra yields null.
        filter = intent != null ? intent.getStringExtra("co.infinum.calrizo.REQUEST_EXTRA_FILTER") : "modules";
        Intent i = new Intent("com.calrizo.calrizo.ACTION_START_LOAD_MODULES");
        i.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", filter);
        broadcaster.broadcast(i);
        presenter.start();
    }

}
