/*
 * Shows one e-learning section of a module: either a metrics card that launches the course, or an
 * explanatory empty state when the section is not published. The injected presenter drives the
 * screen through the ElearningSectionView callbacks showProgress, hideProgress, showLoading and
 * openCourse. When the hosting context implements ActionCallbacks, it receives refresh, progress
 * and sync requests through host. Pull-to-refresh, a return from the course screen with request
 * 501, and onViewCreated each restart the presenter. The host field and the activity's section
 * controller are set in onCreateView and reset to their EMPTY values in onDestroyView.
 */
package com.calrizo.calrizo.ui.module.content.elearningtype;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseModuleFragment;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.content.activity.ContentActivity;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewActivity;
import com.calrizo.calrizo.ui.module.elearning.views.MetricsData;
import com.calrizo.calrizo.ui.module.elearning.views.MetricsView;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.callbacks.ActionCallbacks;
import com.calrizo.calrizo.ui.module.listeners.noop.ModuleLifecycleListener;

import java.util.List;

public class ElearningTypeFragment extends BaseModuleFragment implements ElearningSectionView, ModuleLifecycleListener {
    public static final String FRAGMENT_TAG = ElearningTypeFragment.class.getName();

    /**
     * This field is assigned through ElearningTypeFragmentPresenterInjector. Every lifecycle and
     * click path below dereferences it without a null check.
     */
    ElearningSectionPresenter presenter;

    @BindView(R.id.swipe_content_text)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_elearning_metrics)
    MetricsView metricsView;
    @BindView(R.id.layout_metrics)
    NestedScrollView metricsLayout;
    @BindView(R.id.empty_sync_layout)
    RelativeLayout emptySyncLayout;
    @BindView(R.id.sync_button_empty)
    ImageView syncButtonEmpty;
    @BindView(R.id.file_badge_count)
    TextView fileBadgeCount;
    @BindView(R.id.empty)
    TextView empty;

    /**
     * It starts as ActionCallbacks.EMPTY, so calls made before onCreateView or after onDestroyView
     * need no null check. It is replaced by the context when that context implements
     * ActionCallbacks.
     */
    private ActionCallbacks host = ActionCallbacks.EMPTY;

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Reloads the section first, then asks the host to refresh as well.
            presenter.start();
            host.onRefresh();
        }
    };

    @Override
    protected int getModuleId() {
        return presenter.getModuleId();
    }

    /**
     * Each call queries the database again; the count is not cached.
     */
    private int getFileCount() {
        return RealmQueries.countPendingFiles(1, presenter.getModuleId());
    }

    /**
     * The null check on empty lets this run harmlessly after unbind has cleared the bound fields.
     * A published section shows the metrics and hides the empty text; otherwise the not-published
     * message replaces the metrics.
     */
    private void updateEmptyView() {
        if (empty != null) {
            emptySyncLayout.setVisibility(View.GONE);
            if (presenter.isSectionPublished()) {
                empty.setVisibility(View.GONE);
                metricsLayout.setVisibility(View.VISIBLE);
            } else {
                if (!presenter.isSectionPublished()) {
                    empty.setText(R.string.section_not_published_yet);
                } else {
                    if (getFileCount() == 0) {
                        empty.setText(R.string.files_not_published_yet);
                    } else if (getFileCount() > 0) {
                        empty.setText(R.string.files_available_for_sync);
                        emptySyncLayout.setVisibility(View.VISIBLE);
                        fileBadgeCount.setText(String.valueOf(getFileCount()));
                    } else {
                        empty.setText(R.string.folder_empty);
                    }
                }

                metricsLayout.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Reports the pending file count to the host once, when the view is set up.
     */
    private void setupView() {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        host.onProgress(getFileCount());
    }

    /**
     * The argument keys written here are read back by ElearningTypeFragmentModule (arg_module,
     * arg_section_id) and by onViewCreated (arg_menu_option), so they must stay in step.
     */
    public static ElearningTypeFragment newInstance(int resId, int sectionId, boolean canRefresh) {
        Bundle args = new Bundle();
        args.putInt("arg_module", resId);
        args.putInt("arg_section_id", sectionId);
        args.putBoolean("arg_menu_option", canRefresh);

        ElearningTypeFragment elearningTypeFragment = new ElearningTypeFragment();
        elearningTypeFragment.setArguments(args);

        return elearningTypeFragment;
    }

    @Override
    public void showLoading(final boolean loading) {
        // Posted so the refresh state changes after the layout pass and is safe from any thread.
        // The view may be unbound by the time it runs (the section replaced), as updateEmptyView allows for.
        swipeRefreshLayout.post(() -> {
            if (swipeRefreshLayout != null && loading != swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(loading);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_elearning_type;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // The component is built with a module that wraps this fragment, so the module record and
        // section id come from this fragment's arguments.
        appComponent.createElearningTypeComponent(new ElearningTypeFragmentModule(this))
                .inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> result) {
        // Registers the presenter as a task callback with the base fragment.
        result.add(presenter);
    }

    @OnClick(R.id.go_to_notes)
    void goToNotes() {
        // Opens ContentActivity for this same module and section, passing null as the last
        // argument.
        Intent intent = ContentActivity.createIntent(getContext(), presenter.getModuleId(), presenter.getSectionId(), null);
        startActivity(intent);
    }

    /**
     * Skips redundant setRefreshing calls. Unlike showLoading, this acts at once on the calling
     * thread and needs the view to still be bound.
     */
    public void startRefreshing() {
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    public void stopRefreshing() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void hideProgress() {
        stopRefreshing();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 501 matches the request code used when the course is launched in openCourse. The result
        // code is not checked, so any return from that screen reloads.
        if (requestCode == 501) {
            presenter.start();
            host.onRefresh();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        String title = presenter.getTitle();

        // Falls back to the generic content title when the presenter's title is null or empty.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.content);
        }
        // super.host is the base fragment's host, which is separate from this class's
        // ActionCallbacks field of the same name.
        super.host.setMainTitle(title);


        // This is only reached after setHasOptionsMenu(true), which onViewCreated calls only when
        // arg_menu_option is true.
        inflater.inflate(R.menu.menu_quiz_section, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registers as the activity's section controller only when hosted by
        // ModuleOverviewActivity; onDestroyView undoes this.
        if (getContext() instanceof ModuleOverviewActivity)
            ((ModuleOverviewActivity) getContext()).setSectionController(this);
        if (getContext() instanceof ActionCallbacks) {
            host = (ActionCallbacks) getContext();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (getContext() instanceof ModuleOverviewActivity)
            ((ModuleOverviewActivity) getContext()).setSectionController(ModuleLifecycleListener.EMPTY);
        // The host is reset before the superclass tears down the view.
        host = ActionCallbacks.EMPTY;
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The sync menu action and the empty-state sync tap both end in host.onReady.
        if (item.getItemId() == R.id.action_sync) {
            host.onReady();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.empty_sync_layout)
    void onSyncEmptyView() {
        host.onReady();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The steps run in this order: presenter.onRetry, then the refresh listener and progress
        // report, then the optional menu, then presenter.start. The activity refreshes its current
        // page last.
        presenter.onRetry();
        setupView();
        // Defaults to false when arguments are missing, so no options menu is shown.
        boolean canRefresh = false;
        if (getArguments() != null) {
            canRefresh = getArguments().getBoolean("arg_menu_option", false);
        }
        if (canRefresh) {
            setHasOptionsMenu(true);
        }

        presenter.start();
        if (getActivity() instanceof ModuleOverviewActivity) {
            ((ModuleOverviewActivity) getActivity()).refreshCurrentPage();
        }
    }

    @Override
    public void showProgress() {
        startRefreshing();
    }

    @Override
    public void openCourse(MetricsData metricsData) {
        metricsView.setMetrics(metricsData);
        metricsView.setLaunchListener(view -> {
            // A launch imports the course first and then starts the course screen with request
            // 501, which onActivityResult uses to reload.
            presenter.importCourse();

            startActivityForResult(ScormWebViewActivity.createIntent(getContext(), "url"), 501);
        });

        // The empty state is re-evaluated after every metrics update.
        updateEmptyView();
    }
}
