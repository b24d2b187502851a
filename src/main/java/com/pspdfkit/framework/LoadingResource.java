/*
 * Holds a resource's loading state and the listeners that hear about it. A subclass drives the
 * state through setState, which stores the new state first and then calls each listener for
 * LOADING, FAILED and LOADED, while UNAVAILABLE changes nothing for listeners. getState and
 * isLoaded read the last stored state.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.instant.exceptions.InstantException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An annotation resource that has to be loaded before it can be shown (an Instant asset that is
 * downloaded from the server). Views showing it listen for the loading to start, fail or finish.
 */
public abstract class LoadingResource extends ToolStateBase {

    /** Where the loading stands; views show the error marker for UNAVAILABLE and FAILED. */
    public enum LoadingState {
        UNAVAILABLE,
        LOADING,
        FAILED,
        LOADED
    }

    public interface LoadingListener {
        void onLoadingStarted(@NonNull LoadingResource loadingResource);

        void onLoadingFailed(@NonNull LoadingResource loadingResource, @NonNull InstantException e);

        void onLoadingFinished(@NonNull LoadingResource loadingResource);
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners, itself included, while setState
     * iterates; the loop runs over the list as it was when it started.
     */
    private final List<LoadingListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Every resource starts as UNAVAILABLE until a subclass moves it on.
     */
    @NonNull private LoadingState state = LoadingState.UNAVAILABLE;

    @NonNull
    public LoadingState getState() {
        return state;
    }

    public boolean isLoaded() {
        return state == LoadingState.LOADED;
    }

    public void addListener(@NonNull LoadingListener listener) {
        // Adding the same listener twice has no effect, so each listener hears each change once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull LoadingListener listener) {
        listeners.remove(listener);
    }

    /**
     * Moves the resource to the given state and tells the listeners; a failure carries the error
     * that caused it.
     */
    protected void setState(@NonNull LoadingState state, @Nullable InstantException error) {
        // Stored before notifying, so a listener that calls getState or isLoaded sees the new
        // state.
        this.state = state;
        for (LoadingListener listener : listeners) {
            switch (state) {
                case LOADING:
                    listener.onLoadingStarted(this);
                    break;
                case FAILED:
                    // A FAILED state without an error is stored but reported to no one, since
                    // onLoadingFailed needs an error.
                    if (error != null) {
                        listener.onLoadingFailed(this, error);
                    }
                    break;
                case LOADED:
                    listener.onLoadingFinished(this);
                    break;
                // UNAVAILABLE is stored without telling listeners.
                default:
                    break;
            }
        }
    }
}
