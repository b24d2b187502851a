/*
 * Runs each start request's intent on a background HandlerThread and stops the service once the
 * latest request is done. onCreate builds the workers. onStart picks the worker with the fewest
 * unfinished messages and posts the intent to it, using the start id as the message's what. On the
 * worker thread, the handler calls onHandleIntent, drops the message from that worker's pending
 * list and calls stopSelf with the id. onDestroy quits every worker's looper, and subclasses
 * supply only onHandleIntent.
 */
package com.calrizo.calrizo.sync;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class QueuedIntentService extends Service {

    private interface MessageCallback {
        void onMessageDone(Message msg);
    }

    /**
     * Owns one HandlerThread and tracks its queued but unfinished messages; that count is what
     * makes workers comparable by load.
     */
    private final class Worker implements MessageCallback, Comparable<Worker> {
        private volatile WorkerHandler handler;
        private volatile Looper looper;

        /**
         * getLooper blocks until the new thread has prepared its looper, so the handler can be
         * built right after start.
         */
        Worker(String name, int id) {
            HandlerThread thread = new HandlerThread("IntentService[" + name + " " + id + "]");
            thread.start();
            looper = thread.getLooper();
            handler = new WorkerHandler(looper, this);
        }

        /**
         * Written from the service's main thread in enqueue and from the worker thread in
         * onMessageDone, so the list is synchronized.
         */
        private List<Message> pending = Collections.synchronizedList(new LinkedList<Message>());

        @Override
        public void onMessageDone(Message msg) {
            pending.remove(msg);
        }

        /**
         * With pending counts of 2 and 0, the second worker sorts first.
         */
        @Override
        public int compareTo(Worker another) {
            return Integer.compare(pending.size(), another.pending.size());
        }

        Message obtainMessage() {
            return handler.obtainMessage();
        }

        /**
         * The message is recorded as pending before it is sent, so the worker thread can't finish
         * and try to remove it before it has been added.
         */
        void enqueue(Message msg) {
            pending.add(msg);
            handler.sendMessage(msg);
        }
    }

    private static final class WorkerQueue {
        private volatile List<Worker> workers;

        WorkerQueue(int initialCapacity) {
            workers = new ArrayList<>(initialCapacity);
        }

        void addWorker(Worker worker) {
            workers.add(worker);
        }

        /**
         * Collections.min keeps the first of equal workers, so with pending counts 0, 0 and 1 the
         * first worker is chosen; it throws if no worker has been added yet.
         */
        Worker findLeastBusy() {
            return Collections.min(workers);
        }

        /**
         * quitSafely lets messages that are already due run before each looper stops, so work
         * posted with sendMessage still completes.
         */
        void stopAll() {
            for (int i = 0, length = workers.size(); i < length; i++) {
                Worker worker = workers.get(i);

                worker.looper.quitSafely();
            }
        }
    }

    /**
     * Inner rather than static, so it can call the service's onHandleIntent and stopSelf from the
     * worker thread.
     */
    private final class WorkerHandler extends Handler {
        private final MessageCallback callback;

        WorkerHandler(Looper looper, MessageCallback callback) {
            super(looper);
            this.callback = callback;
        }

        /**
         * stopSelf is called with the message's start id after every message, so the service
         * stops only once the most recent start request has been handled.
         */
        @Override
        public void handleMessage(Message msg) {
            onHandleIntent((Intent) msg.obj);
            callback.onMessageDone(msg);
            stopSelf(msg.what);
        }
    }

    private boolean redeliver;
    private final String name;
    private final int workerCount;
    private WorkerQueue queue;

    /**
     * Uses a single worker, so intents are handled one at a time, in the order they arrive.
     */
    public QueuedIntentService(String name) {
        this(name, 1);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Worker numbers start at 0 and appear only in the thread name.
        for (int i = 0; i < workerCount; i++) {
            queue.addWorker(new Worker(name, i));
        }
    }

    @Override
    public void onDestroy() {
        queue.stopAll();
    }

    @Override
    @Deprecated
    public void onStart(Intent intent, int startId) {
        Worker worker = queue.findLeastBusy();

        Message msg = worker.obtainMessage();
        msg.what = startId;
        msg.obj = intent;

        worker.enqueue(msg);
    }

    /**
     * Returns START_REDELIVER_INTENT only when redeliver is set; otherwise START_NOT_STICKY, so
     * the system won't recreate a killed service unless new start requests arrive.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        return redeliver ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    /**
     * Does the actual work for the service.
     *
     * @param intent The intent describing the work to be done.
     */
    protected abstract void onHandleIntent(Intent intent);

    /**
     * Sizes the worker list to workerCount; the workers themselves are created in onCreate.
     */
    @Deprecated
    private QueuedIntentService(String name, int workerCount) {
        this.name = name;
        this.workerCount = workerCount;
        this.queue = new WorkerQueue(workerCount);
    }
}
