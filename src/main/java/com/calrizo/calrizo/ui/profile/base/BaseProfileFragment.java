/*
 * Base for full-screen pages in a host activity. A subclass supplies a title and, optionally, a
 * menu resource. The base asks for an options menu only when that resource is not 0, inflates it,
 * and writes the title to the host's action bar once the view exists. setProgressView makes the
 * given ContentView the delegate that shows progress and errors.
 */
package com.calrizo.calrizo.ui.profile.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.MenuRes;
import androidx.appcompat.app.ActionBar;

import com.calrizo.calrizo.ui.common.base.BaseFragment;
import com.calrizo.calrizo.ui.common.base.ContentView;

/**
 * Base of the profile's pages and of the other full-screen pages shown in a host activity: the
 * page names its title, which goes to the host's action bar, and may bring an options menu.
 * Progress and errors go to the host, or to the view given with setProgressView.
 */
public abstract class BaseProfileFragment extends BaseFragment {

    /**
     * Read once in onViewCreated, so it may depend on arguments but not on state set after the
     * view exists.
     */
    protected abstract String getTitle();

    /**
     * The page's options menu, or 0 for none.
     */
    @MenuRes
    protected int getOptionsMenuRes() {
        return 0;
    }

    /**
     * Profile pages belong to no module.
     */
    @Override
    protected int getModuleId() {
        return 0;
    }

    protected void setProgressView(ContentView progressView) {
        // The ContentView becomes the base class's delegate for progress and error display.
        setDelegate(progressView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu resource is checked once, here; a subclass that brings a menu later must call
        // setHasOptionsMenu itself.
        setHasOptionsMenu(getOptionsMenuRes() != 0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getOptionsMenuRes() != 0) {
            // With 0 nothing is inflated, and only the host's items remain.
            inflater.inflate(getOptionsMenuRes(), menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no action bar, the title is not shown.
        ActionBar actionBar = getToolbar();
        if (actionBar != null) {
            actionBar.setTitle(getTitle());
        }
    }
}
