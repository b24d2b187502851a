/*
 * Refreshes storage by starting LoadModulesService with an extra that names this screen's filter,
 * then listens through LocalBroadcastManager for the service's end or failure broadcast. One
 * receiver is registered on the first load and removed in cancel. Only broadcasts whose answer
 * filter equals FILTER reach the view, which then reads storage again. The user id is read from
 * the credentials store on every call.
 */
package com.calrizo.calrizo.ui.modulelist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calrizo.calrizo.background.modules.LoadModulesService;
import com.calrizo.calrizo.data.session.CredentialsStore;

import javax.inject.Inject;

/**
 * Starts the module loading service and waits for its end or failure broadcast, which carry this
 * screen's filter.
 */
public class ModuleListPresenterImpl implements ModuleListPresenter {
    /**
     * Sent with the request and expected back in the answer, so broadcasts about other screens'
     * loads are ignored.
     */
    static final String FILTER = "modules";

    private final ModuleListView view;
    private final CredentialsStore session;
    /**
     * Null before the first load and again after cancel; register checks it so the receiver is
     * never registered twice.
     */
    private BroadcastReceiver receiver;

    @Inject
    public ModuleListPresenterImpl(ModuleListView view, CredentialsStore session) {
        this.view = view;
        this.session = session;
    }

    @Override
    public int getUserId() {
        Integer userId = session.getUserId();
        // -1 stands for no stored user id.
        return userId != null ? userId : -1;
    }

    @Override
    public void loadModules() {
        Context context = view.getContext();
        // Without a context, neither the receiver nor the service can be reached, so nothing
        // starts.
        if (context == null) {
            return;
        }
        // Registered before the service starts, so an early answer is not missed.
        register(context);
        Intent intent = new Intent(context, LoadModulesService.class);
        intent.putExtra("co.infinum.calrizo.REQUEST_EXTRA_FILTER", FILTER);
        context.startService(intent);
    }

    private void register(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both the end and the failure action carry the answer filter, so either one ends
                // the load for the view.
                if (FILTER.equals(intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER"))) {
                    view.onLoadFinished();
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.calrizo.calrizo.ACTION_END_LOAD_MODULES");
        filter.addAction("co.infinum.calrizo.ACTION_FAILED");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    @Override
    public void onRetry() {
        loadModules();
    }

    @Override
    public void cancel() {
        Context context = view.getContext();
        if (receiver != null && context != null) {
            // Unregistering needs a context; without one, the reference is still dropped, so the
            // next load registers a fresh receiver.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
        receiver = null;
    }
}
