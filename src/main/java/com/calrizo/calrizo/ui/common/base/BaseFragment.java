/*
 * Fragment base that parallels BaseActivity. onCreate restores arguments from saved state, injects
 * dependencies and loads items. onCreateView inflates the layout, binds views and registers this
 * fragment as the host BaseActivity's ViewListener. Display calls go to a ContentView delegate,
 * which does nothing until onAttach takes a BaseView host. onDestroyView clears subscriptions,
 * hides progress, resets the host's listener to NONE and restores the empty delegate before
 * unbinding views. Errors are forwarded to the host activity's onEvent.
 */
package com.calrizo.calrizo.ui.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.model.DeleteEvent;
import com.calrizo.calrizo.model.ErrorEvent;
import com.calrizo.calrizo.model.UploadProgress;
import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.SectionItem;
import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.SelectionListener;
import com.calrizo.calrizo.ui.common.views.progress.ProgressView;
import com.calrizo.calrizo.ui.utils.AnalyticsTracker;

import java.util.List;

import timber.log.Timber;

public abstract class BaseFragment extends Fragment implements BaseView, ProgressView.CancelListener, SelectionListener, ViewListener {
    /**
     * Do-nothing delegate used before attach and after the view is destroyed, so display calls at
     * those times are dropped instead of reaching the host.
     */
    private static final ContentView EMPTY_DELEGATE = new ContentView() {
        @Override
        public void hideProgress() {
        }

        @Override
        public void showError(String error) {
        }

        @Override
        public void showNotice(UploadProgress progress) {
        }

        @Override
        public void showToast(String text) {
        }

        @Override
        public void showMessageRes(int resId) {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void handleProgressIntent(ProgressView.CancelListener listener, Intent intent) {
        }

        @Override
        public void showErrorRes(int message) {
        }

        @Override
        public void showDialog(DeleteEvent deleteEvent) {

        }
    };
    /**
     * Filled by loadItems only from onCreate, but cleared in every onDestroyView.
     */
    private final SubscriptionHolder subscriptions = new SubscriptionHolder();
    protected Unbinder unbinder;
    private ContentView delegate = EMPTY_DELEGATE;

    /**
     * Makes this fragment the host BaseActivity's listener; called from onCreateView, and hosts of
     * other types are left alone.
     */
    private void detachFromActivity() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setListener(this);
        }
    }

    private void refreshIfResumed() {
        if (isScreenResumed()) {
            trackScreenView();
        }
    }

    protected abstract void injectComponent(AppComponent appComponent);

    protected abstract void loadItems(List<TaskCallback> subscriptions);

    protected abstract int getLayoutResId();

    protected abstract int getModuleId();

    /**
     * Resets the host BaseActivity's listener to NONE; called from onDestroyView.
     */
    private void attachToActivity() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setListener(NONE);
        }
    }

    @Override
    public void hideProgress() {
        delegate.hideProgress();
    }

    @Override
    public void showError(String error) {
        delegate.showError(error);
    }

    @Override
    public void showNotice(UploadProgress progress) {
        delegate.showNotice(progress);
    }

    @Override
    public void onNetworkLost() {
    }

    /**
     * Returns null when detached or when the host has no support action bar; the host must be an
     * AppCompatActivity for the cast.
     */
    protected ActionBar getToolbar() {
        if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            return ((AppCompatActivity) getActivity()).getSupportActionBar();
        }

        return null;
    }

    @Override
    public void showToast(String text) {
        delegate.showToast(text);
    }

    @Override
    public void showMessageRes(int resId) {
        delegate.showMessageRes(resId);
    }

    @Override
    public void onData(Object data) {

    }

    /**
     * True only when this fragment's lifecycle is in the RESUMED state.
     */
    protected boolean isScreenResumed() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    @Override
    public void hideLoading() {
        delegate.hideLoading();
    }

    @Override
    public void handleProgressIntent(ProgressView.CancelListener listener, Intent intent) {
        delegate.handleProgressIntent(listener, intent);
    }

    @Override
    public void onEvent(ErrorEvent event) {
        // Errors go to the host's ErrorDispatcher through BaseActivity.onEvent; under any other
        // host they are dropped.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }
    }

    public void trackScreenView() {
        try {
            AnalyticsTracker.trackFragment(CalriZoEduApp.getInstance(), getActivity(), this, getModuleId());
        } catch (Exception e) {
            Timber.e(e, "Couldn't send analytics event");
        }
    }

    @Override
    public void showMessage(int resId) {
        // requireActivity throws if the fragment is not attached.
        requireActivity().runOnUiThread(() -> Toast.makeText(getContext(), getString(resId), Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onSheetItemAction(SectionItem item, int actionId) {

    }

    @Override
    public void onItemSelected(SectionItem item, int position) {

    }

    /**
     * Subclasses can replace the host delegate, but onDestroyView still resets it to the empty
     * one.
     */
    protected void setDelegate(ContentView delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that implements BaseView, such as BaseActivity, becomes the delegate; any other
        // host leaves the empty delegate in place.
        if (context instanceof BaseView) {
            this.delegate = (ContentView) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When recreated without arguments, the bundle saved under "arg_base_bundle" becomes the
        // arguments; if nothing was saved, the arguments stay null.
        if (savedInstanceState != null && getArguments() == null) {
            Timber.d("Need to load data");
            Bundle bundle = savedInstanceState.getBundle("arg_base_bundle");

            setArguments(bundle);
        }

        // Injection precedes loadItems so loaded items can use injected fields.
        injectComponent(CalriZoEduApp.getInstance().getAppComponent());
        loadItems(subscriptions.getItems());
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        if (searchMenuItem != null && searchMenuItem.getActionView() instanceof SearchView) {
            SearchView searchView = (SearchView) searchMenuItem.getActionView();
            SearchViewHelper.configure(searchView);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutResId(), container, false);
        // Kept so onDestroyView can release the bindings; unbinding twice throws.
        unbinder = ButterKnife.bind(this, v);
        detachFromActivity();
        return v;

    }

    @Override
    public void onDestroyView() {
        // Order matters: progress is hidden while the delegate is still the host, the delegate is
        // then reset, and views are unbound last.
        subscriptions.clear();
        hideProgress();
        attachToActivity();
        delegate = EMPTY_DELEGATE;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfResumed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(getArguments() != null) {
            Timber.d("Saving instance state");
            outState.putBundle("arg_base_bundle", getArguments());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Hides every item of the given menu while the search view is attached to the window, and
     * shows them all when it detaches. Items that were hidden before the search therefore become
     * visible afterwards.
     */
    protected void hideMenuItemsWhileSearching(SearchView searchView, Menu menu) {
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    item.setVisible(false);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    item.setVisible(true);
                }
            }
        });
    }

    @Override
    public void showErrorRes(int message) {
        delegate.showErrorRes(message);
    }

    @Override
    public void showDialog(DeleteEvent deleteEvent) {
        delegate.showDialog(deleteEvent);
    }

    @Override
    public void onCancel(Intent intent) {

    }
}
