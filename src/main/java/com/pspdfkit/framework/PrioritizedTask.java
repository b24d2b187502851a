/*
 * Wraps a fixed-size ThreadPoolExecutor around a priority queue and hands out RxJava schedulers
 * bound to one priority each. Every task a scheduler submits is wrapped in a PrioritizedRunnable
 * carrying that priority and the next number of the shared sequence, and the queue orders the
 * wrappers through their compareTo. The threads are named daemons, so the pool does not keep the
 * process alive.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * A named pool of background threads whose queued work runs by priority: among the waiting tasks
 * the one with the highest priority starts next, and tasks of equal priority run in the order they
 * came.
 */
public final class PrioritizedTask {

    private final ThreadPoolExecutor executor;

    /** Orders tasks of equal priority by arrival. */
    private final AtomicLong sequence = new AtomicLong();

    public PrioritizedTask(@NonNull String name, int threadCount) {
        // Core and maximum size are equal, so the pool never grows past threadCount, which must be
        // positive or the constructor throws IllegalArgumentException. Priority only orders queued
        // work: a task submitted while fewer than threadCount threads exist starts on a new thread
        // at once.
        this.executor = new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS,
            new PriorityBlockingQueue<Runnable>(), new NamedThreadFactory(name));
    }

    /** A scheduler whose work is queued on this pool with the given priority. */
    @NonNull
    public Scheduler getScheduler(final int priority) {
        // Every task, from any scheduler of this pool, takes the next sequence number, so arrival
        // order is kept across priorities. PriorityBlockingQueue needs Comparable elements, which
        // is why only wrapped runnables reach the executor.
        return Schedulers.from(command -> executor.execute(new PrioritizedRunnable(command, priority, sequence.getAndIncrement())));
    }

    /** Stops the threads once the work already queued is done; no new work is taken. */
    public void shutdown() {
        executor.shutdown();
    }

    private static final class PrioritizedRunnable implements Runnable, Comparable<PrioritizedRunnable> {
        private final Runnable runnable;
        private final int priority;
        private final long order;

        PrioritizedRunnable(Runnable runnable, int priority, long order) {
            this.runnable = runnable;
            this.priority = priority;
            this.order = order;
        }

        @Override
        public void run() {
            runnable.run();
        }

        @Override
        public int compareTo(PrioritizedRunnable other) {
            // Higher priority first, then the earlier task first.
            if (priority != other.priority) {
                // The queue takes the smallest element first, so returning -1 for the higher
                // priority puts priority 5 ahead of priority 1.
                return priority > other.priority ? -1 : 1;
            }
            // Equal priorities fall back to the sequence number, so tasks numbered 7 and 9 with
            // the same priority run 7 first.
            return Long.compare(order, other.order);
        }
    }

    private static final class NamedThreadFactory implements ThreadFactory {
        private final String name;
        private final AtomicInteger count = new AtomicInteger();

        NamedThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            // Threads are numbered from 1 in creation order, giving the pool name followed by -1,
            // -2 and so on.
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            // Daemon threads do not stop the JVM from exiting, even if shutdown is never called.
            thread.setDaemon(true);
            return thread;
        }
    }
}
