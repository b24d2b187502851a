/*
 * Runs the auto-sync task on a java.util.Timer at a fixed one-minute rate while the service is
 * started. Each handled intent restarts the timer and runs one sync at once, so an intent at time
 * t gives syncs at t, t+60s, t+120s and so on. The runner ends the cycle through requestStop.
 */
package com.calrizo.calrizo.bg.synchronize.autosync;

import android.content.Context;
import android.content.Intent;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.sync.QueuedIntentService;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Service periodically running the automatic sync
 */
public class AutoSyncService extends QueuedIntentService implements AutoSyncHost {
    private int intervalMillis = 60_000;
    private Timer timer = new Timer();

    AutoSyncTask syncTask;

    public AutoSyncService() {
        super("AutoSyncService");
        CalriZoEduApp.getInstance().getAppComponent().createAutoSyncComponent(new AutoSyncServiceModule(this)).inject(this);
    }

    /**
     * A cancelled Timer accepts no new tasks, so a new one is created. Cancelling first keeps
     * repeated intents from stacking schedules.
     */
    private void restartTimer() {
        timer.cancel();
        timer = new Timer();
        scheduleTask(intervalMillis);
    }

    private void scheduleTask(int delay) {
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                AutoSyncService.this.syncTask.sync();
            }
        }, delay, intervalMillis);
    }

    @Override
    public void requestStop() {
        timer.cancel();
        stopSelf();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        restartTimer();
        syncTask.sync();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
