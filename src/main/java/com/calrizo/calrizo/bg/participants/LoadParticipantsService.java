/*
 * Handles queued requests to load the participants of one module. onHandleIntent records the reply
 * filter, broadcasts a start action and passes the module id to the injected ParticipantsLoader.
 * The loader calls back through onLoadComplete or onError, which broadcast the end or failure
 * action tagged with the stored answerFilter, so that field must be set before loading begins.
 */
package com.calrizo.calrizo.bg.participants;

import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.sync.LocalBroadcaster;
import com.calrizo.calrizo.sync.QueuedIntentService;
import com.calrizo.calrizo.data.realmmodels.Participant;

import java.util.List;

import javax.inject.Inject;

public class LoadParticipantsService extends QueuedIntentService implements ParticipantsView {

    /**
     * Reply filter of the current request; it is overwritten at the start of each onHandleIntent
     * and copied into every broadcast.
     */
    private String answerFilter;

    @Inject
    LocalBroadcaster broadcaster;
    @Inject ParticipantsLoader participantsLoader;

    public LoadParticipantsService() {
        super("LoadParticipantsService");
        // Injection happens in the constructor, so broadcaster and participantsLoader are ready
        // before any intent is handled.
        CalriZoEduApp.getInstance().getAppComponent().createParticipantsSyncComponent(new LoadParticipantsModule(this)).injectService(this);
    }

    @Override
    public void onLoadComplete() {
        Intent i = new Intent(LoadParticipantsFilter.ACTION_END_LOAD_PARTICIPANTS);
        i.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter);
        broadcaster.broadcast(i);
    }

    @Override
    public void onError(Throwable t) {
        Intent i = new Intent("co.infinum.calrizo.ACTION_FAILED");
        i.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_THROWABLE", t);
        bundle.putString("co.infinum.calrizo.EXTRA_FAILURE_TAG", "LOAD_PARTICIPANTS");
        i.putExtras(bundle);
        broadcaster.broadcast(i);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent falls back to participants; an intent without the extra yields null from
        // getStringExtra.
        answerFilter = intent != null ? intent.getStringExtra("co.infinum.calrizo.REQUEST_EXTRA_FILTER") : "participants";
        // getIntExtra returns -1 when the module id extra is absent.
        int idParam = intent != null ? intent.getIntExtra("com.calrizo.calrizo.EXTRA_MODULE_ID", -1) : -1;


        Intent startIntent = new Intent(LoadParticipantsFilter.ACTION_START_LOAD_PARTICIPANTS);
        startIntent.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter);
        broadcaster.broadcast(startIntent);

        // The loader runs only when an id other than the -1 default arrived.
        if (idParam != -1) {
            participantsLoader.loadParticipants(idParam);
        }
    }

    @Override
    public void onParticipantsLoaded(List<Participant> participants) {

    }

}
