/*
 * Screen that shows one section's text file, or an explanation and a sync prompt when the section
 * has no file. Dagger supplies the presenter through ContentTextModule in injectComponent.
 * onViewCreated then wires the swipe listener and runs presenter.refresh, which calls back
 * showRefreshing, showContent and hideRefreshing in turn. showContent loads the text and lets
 * updateEmptyState pick between the text view and the message. Host callbacks are taken from the
 * context in onCreateView and reset to no-op defaults in onDestroyView, so the three listener
 * fields are never null.
 */
package com.calrizo.calrizo.ui.module.content.textcontent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseModuleFragment;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.content.textcontent.views.ContentTextView;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.callbacks.ActionCallbacks;
import com.calrizo.calrizo.ui.module.listeners.noop.ModuleLifecycleListener;
import com.calrizo.calrizo.ui.module.overview.FrameLayoutHost;
import com.calrizo.calrizo.ui.utils.FullscreenWebChromeClient.FullscreenListener;
import com.calrizo.calrizo.util.FileUtils;

import java.util.List;

import javax.inject.Inject;

public class ContentTextFragment extends BaseModuleFragment implements ContentTextMvpView, ModuleLifecycleListener {

    public static final String TAG = ContentTextFragment.class.getName();

    @Inject
    ContentTextPresenter presenter;
    @BindView(R.id.swipe_content_text)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_content_text)
    ContentTextView contentTextView;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.empty_sync_layout)
    RelativeLayout emptySyncLayout;
    @BindView(R.id.sync_button_empty)
    ImageView syncButtonEmpty;
    @BindView(R.id.file_badge_count)
    TextView fileBadgeCount;

    /**
     * These start as no-op objects, so calls made before onCreateView or after onDestroyView reach
     * no activity.
     */
    private ActionCallbacks fileListener = ActionCallbacks.EMPTY;
    private FrameLayoutHost moduleListener = FrameLayoutHost.NONE;
    private FullscreenListener navigationListener = FullscreenListener.NO_OP;

    /**
     * A swipe reloads the text and then tells the host activity to refresh its files.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.refresh();
            fileListener.onRefresh();
        }
    };

    /**
     * Queries on every call, so updateEmptyState may run it up to three times in one pass.
     */
    private int getFileCount() {
        return RealmQueries.countPendingFiles(1, presenter.getModuleId());
    }

    /**
     * Stores the arguments that ContentTextModule reads back: arg_module and arg_section_id become
     * the presenter's module and section. A null folder is stored as a null id.
     */
    public static ContentTextFragment newInstance(int moduleId, int sectionId, FileModel folder, boolean showMenuOption) {
        ContentTextFragment fragment = new ContentTextFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg_module", moduleId);
        bundle.putInt("arg_section_id", sectionId);
        bundle.putString("arg_folder", folder == null ? null : folder.getId());
        bundle.putBoolean("arg_menu_option", showMenuOption);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getModuleId() {
        return presenter.getModuleId();
    }

    @Override
    protected void injectComponent(AppComponent component) {
        component.createTextContentComponent(new ContentTextModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> presenters) {
        presenters.add(presenter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_content_text;
    }

    @Override
    public void showRefreshing() {
        // Changes the spinner only when it is in the other state, so repeated calls do nothing.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideRefreshing() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showContent() {
        // updateEmptyState then decides, from a fresh getFile result, whether the text view or the
        // empty message is visible.
        contentTextView.setItem(FileUtils.readTextFile(presenter.getFile() != null ? presenter.getFile().getAbsoluteFilePath() : ""));
        updateEmptyState(true);
    }

    @Override
    public void hideLoading() {
        hideRefreshing();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Falls back to the generic content string when the presenter's title is null or empty.
        String title = presenter.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.content);
        }
        host.setMainTitle(title);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        // The menu is enabled only when newInstance was given showMenuOption true; missing
        // arguments count as false.
        boolean showMenuOption = bundle != null && bundle.getBoolean("arg_menu_option", false);
        if (showMenuOption) {
            setHasOptionsMenu(true);
        }

        // Registers this fragment as the activity's section controller; onDestroyView undoes this
        // by passing ModuleLifecycleListener.EMPTY.
        if (getContext() instanceof ModuleOverviewActivity) {
            ((ModuleOverviewActivity) getContext()).setSectionController(this);
        }

        if (getContext() instanceof ActionCallbacks) {
            fileListener = (ActionCallbacks) getContext();
        }

        if (getContext() instanceof FrameLayoutHost) {
            moduleListener = (FrameLayoutHost) getContext();
        }

        if (getContext() instanceof FullscreenListener) {
            navigationListener = (FullscreenListener) getContext();
        }

        return  view;
    }

    @Override
    public void onDestroyView() {
        if (getContext() instanceof ModuleOverviewActivity) {
            ((ModuleOverviewActivity) getContext()).setSectionController(ModuleLifecycleListener.EMPTY);
        }

        // Restoring the defaults drops the references to the activity, so a late refresh or click
        // reaches no-op objects.
        fileListener = ActionCallbacks.EMPTY;
        moduleListener = FrameLayoutHost.NONE;
        navigationListener = FullscreenListener.NO_OP;
        super.onDestroyView();
    }

    @OnClick(R.id.empty_sync_layout)
    void onSyncEmptyView() {
        fileListener.onReady();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews relies on moduleListener from onCreateView. refresh then loads the text
        // synchronously, and only afterwards is the activity asked to refresh its current page.
        presenter.onRetry();
        setupViews();
        presenter.refresh();
        if (getActivity() instanceof ModuleOverviewActivity) {
            ((ModuleOverviewActivity) getActivity()).refreshCurrentPage();
        }
    }

    public void showLoading() {
        showRefreshing();
    }

    /**
     * The null check skips the update once the views are unbound. The sync prompt is hidden first
     * and is shown again only in the pending-files branch.
     */
    private void updateEmptyState(boolean isLoaded) {
        if (empty != null) {
            emptySyncLayout.setVisibility(View.GONE);
            if (empty.getVisibility() == View.VISIBLE && !isLoaded) {
                empty.setVisibility(View.GONE);
            }
            else if (isLoaded) {
                // Worked case: no file, a published section and three pending files give the
                // files_available_for_sync text, show the sync prompt and set the badge to 3.
                if (presenter.getFile() == null) {
                    // An unpublished section takes priority over any pending-file count.
                    if (!presenter.isSectionPublished()) {
                        empty.setText(R.string.section_not_published_yet);
                    } else if (getFileCount() == 0) {
                        empty.setText(R.string.files_not_published_yet);
                    }
                    else if (getFileCount() > 0) {
                        empty.setText(R.string.files_available_for_sync);
                        emptySyncLayout.setVisibility(View.VISIBLE);
                        fileBadgeCount.setText(String.valueOf(getFileCount()));
                    }
                    else {
                        empty.setText(R.string.folder_empty);
                    }
                    contentTextView.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
                else {
                    // A file exists, so the text view replaces the message.
                    empty.setVisibility(View.GONE);
                    contentTextView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setupViews() {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // Reports the pending count to the host activity each time the view is set up.
        fileListener.onProgress(getFileCount());
        // Gives the text view the host's container for its full-screen layout.
        contentTextView.setFullScreenLayout(moduleListener.getContainer());
    }

}
