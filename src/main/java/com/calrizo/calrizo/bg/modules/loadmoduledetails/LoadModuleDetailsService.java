/*
 * Handles queued requests to load the details of one module. onHandleIntent reads the reply filter
 * and module id, broadcasts a start action, then either reports a missing id as an error or hands
 * the id to the injected ModuleDetailsLoader. The loader answers through onLoadComplete or
 * onError, whose broadcasts carry the same answerFilter, so that field must be set before the load
 * begins.
 */
package com.calrizo.calrizo.bg.modules.loadmoduledetails;

import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.sync.LocalBroadcaster;
import com.calrizo.calrizo.sync.QueuedIntentService;

import javax.inject.Inject;

public class LoadModuleDetailsService extends QueuedIntentService implements ModuleDetailsView {

    /**
     * Reply filter of the request being handled; it is copied into every broadcast and overwritten
     * at the start of each onHandleIntent.
     */
    private String answerFilter;

    @Inject
    LocalBroadcaster broadcaster;
    @Inject
    ModuleDetailsLoader moduleDetailsLoader;

    public LoadModuleDetailsService() {
        super("LoadModulesService");
        // Injection runs in the constructor, so broadcaster and moduleDetailsLoader are set before
        // any intent arrives.
        CalriZoEduApp.getInstance().getAppComponent().createLoadModuleDetailsComponent(new LoadModuleDetailsModule(this)).injectService(this);
    }

    @Override
    public void onLoadComplete() {
        Intent i = new Intent(LoadModuleDetailsFilter.ACTION_END_LOAD_MODULE_DETAILS);
        i.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter);
        broadcaster.broadcast(i);
    }

    @Override
    public void onError(Throwable t) {
        Intent i = new Intent("co.infinum.calrizo.ACTION_FAILED");
        i.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_THROWABLE", t);
        bundle.putString("co.infinum.calrizo.EXTRA_FAILURE_TAG", "LOAD_MODULE_DETAILS");
        i.putExtras(bundle);
        broadcaster.broadcast(i);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent falls back to module_details, while an intent without the extra gives null
        // through getStringExtra.
        answerFilter = intent != null ? intent.getStringExtra("co.infinum.calrizo.REQUEST_EXTRA_FILTER") : "module_details";
        int moduleId = intent != null ? intent.getIntExtra("com.calrizo.calrizo.EXTRA_MODULE_PARAM", -1) : -1;

        Intent startIntent = new Intent(LoadModuleDetailsFilter.ACTION_START_LOAD_MODULE_DETAILS);
        startIntent.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter);
        broadcaster.broadcast(startIntent);

        // -1 is the default that getIntExtra returns when no module id was sent.
        if (moduleId == -1) {
            onError(new Throwable("Module id not provided"));
        } else {
            moduleDetailsLoader.loadModuleDetails(moduleId);
        }
    }
}
