/*
 * Holds an arbitrary object for its owner in memory, kept across configuration changes by instance
 * retention. The optional FragmentState gets the saved-state bundle in onSaveInstanceState and
 * gets it back in onCreate. The value itself never goes into the bundle.
 */
package com.pspdfkit.framework;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A headless fragment, retained across configuration changes, that holds a value for its owner
 * (see {@link FragmentStateHolder}) and hands the instance state to the owner's {@link FragmentState}.
 */
public class StateHolderFragment extends Fragment {

    @Nullable private Object value;
    /**
     * Must be set before onCreate runs, or a saved bundle reaches no one.
     */
    @Nullable private FragmentState fragmentState;

    public StateHolderFragment() {
        // Retained, so the held value survives a configuration change.
        setRetainInstance(true);
    }

    @Nullable
    public Object getValue() {
        return value;
    }

    public void setValue(@Nullable Object value) {
        this.value = value;
    }

    public void setFragmentState(@Nullable FragmentState fragmentState) {
        this.fragmentState = fragmentState;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment's onCreate is not called again after a configuration change, so this
        // restore only happens when the fragment is recreated with a saved bundle. On a first
        // creation the bundle is null.
        if (fragmentState != null && savedInstanceState != null) {
            fragmentState.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragmentState != null) {
            fragmentState.onSaveInstanceState(outState);
        }
    }
}
