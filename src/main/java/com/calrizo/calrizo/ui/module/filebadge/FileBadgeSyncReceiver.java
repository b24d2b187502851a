/*
 * Bridges file badge sync broadcasts to registered module views and starts sync requests.
 * subscribe registers this receiver for the actions from SyncFileBadgeActions. onPageChanged
 * starts a sync request tagged with a fixed filter string. onReceive forwards start, end and
 * failure broadcasts that carry the same filter to every listener in the shared set. cancel
 * unregisters the registration that subscribe created, so subscribe must run first.
 */
package com.calrizo.calrizo.ui.module.filebadge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.background.synchronize.filebadgesync.SyncFileBadgeActions;
import com.calrizo.calrizo.intents.IntentHelper;
import com.calrizo.calrizo.intents.ReceiverRegistration;
import com.calrizo.calrizo.intents.ServiceIntentBuilder;
import com.calrizo.calrizo.ui.module.ModuleMvpView;
import com.calrizo.calrizo.ui.module.ModulePresenter;
import com.calrizo.calrizo.util.CollectionUtils;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class FileBadgeSyncReceiver extends BroadcastReceiver implements ModulePresenter {

    private final IntentHelper bus;
    private final Set<ModuleMvpView> listeners = new HashSet<>();
    private ReceiverRegistration subscription;
    /**
     * Correlation tag sent with each request; onReceive ignores replies whose answer filter
     * differs from it.
     */
    private String filter = "com.calrizo.calrizo.SYNC_FILES_BADGE_FILTER_CON";

    FileBadgeSyncReceiver(IntentHelper bus) {
        this.bus = bus;
    }

    /**
     * Reports only failures tagged for file badge sync; the throwable extra is cast, so a
     * non-Throwable value throws ClassCastException and a missing one passes null to showError.
     */
    private void notifyFailure(Bundle bundle) {
        String failureTag = bundle.getString("co.infinum.calrizo.EXTRA_FAILURE_TAG");
        if ("SYNCHRONIZE_FILE_BADGE".equals(failureTag)) {
            CollectionUtils.forEachElement(listeners, l -> l.showError((Throwable) bundle.getSerializable("EXTRA_THROWABLE")));
        }
    }

    private Set<String> loadIds() {
        Set<String> ids = new HashSet<>();
        SyncFileBadgeActions idsFilter = new SyncFileBadgeActions();
        ids.addAll(idsFilter.getActions());
        return ids;
    }

    @Override
    public void onPageChanged(int moduleId) {
        String action = "com.calrizo.calrizo.ACTION_SYNC_BADGE_LIST";
        ServiceIntentBuilder builder = bus.createIntentBuilder(action);
        builder.putString("co.infinum.calrizo.REQUEST_EXTRA_FILTER", filter);
        builder.putInt("com.calrizo.calrizo.EXTRA_MODULE_ID", moduleId);
        builder.start();
    }

    @Override
    public void cancel() {
        bus.unregister(subscription);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        String receivedFilter = intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER");

        // A missing answer filter becomes the text null so the equals call below cannot throw, and
        // that text never matches the fixed filter.
        receivedFilter = receivedFilter == null ? "null" : intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER");

        if (receivedFilter.equals(filter)) {
            if ("com.calrizo.calrizo.ACTION_START_FILE_BADGE_SYNC".equals(action)) {
                CollectionUtils.forEachElement(listeners, ModuleMvpView::showLoading);
            } else if ("com.calrizo.calrizo.ACTION_END_FILE_BADGE_SYNC".equals(action)) {
                CollectionUtils.forEachElement(listeners, ModuleMvpView::onLoaded);
            } else if ("co.infinum.calrizo.ACTION_FAILED".equals(action)) {
                // requireNonNull throws if a failure broadcast arrives without extras.
                notifyFailure(Objects.requireNonNull(intent.getExtras()));
            }
        }
    }

    @Override
    public void addListener(ModuleMvpView listener) {
        listeners.add(listener);
    }

    @Override
    public void subscribe() {
        // The registration obtains its action set through loadIds, and this receiver then becomes
        // its target.
        subscription = bus.createReceiverRegistration(() -> loadIds());
        subscription.register(this);
    }

    @Override
    public void removeListener(ModuleMvpView listener) {
        listeners.remove(listener);
    }
}
