/*
 * Shows one quiz section inside the module screen and passes user actions on to the host activity.
 * injectComponent builds the quiz component around this fragment to set presenter. onViewCreated
 * then starts the presenter's loading subscription, sets up swipe-to-refresh, enables the menu if
 * asked, and calls reload, which calls back into showLoading, showQuiz and hideRefreshing.
 * showQuiz fills QuizMainView from the presenter getters, attaches click listeners and lets
 * updateEmptyState choose between the quiz and an empty message. The host is held as
 * ActionCallbacks and as section controller only between onCreateView and onDestroyView.
 */
package com.calrizo.calrizo.ui.module.content.quiztype;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseModuleFragment;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.activity.QuizWebViewActivity;
import com.calrizo.calrizo.ui.module.content.quiztype.views.QuizMainView;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.callbacks.ActionCallbacks;
import com.calrizo.calrizo.ui.module.listeners.noop.ModuleLifecycleListener;
import com.calrizo.calrizo.ui.utils.DialogUtils;

import java.util.List;

public class QuizTypeFragment extends BaseModuleFragment implements QuizView, ModuleLifecycleListener {

    /**
     * The fully qualified class name, which differs from other fragment classes' names.
     */
    public static final String FRAGMENT_TAG = QuizTypeFragment.class.getName();

    @BindView(R.id.swipe_content_text)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_content_text)
    QuizMainView quizMainView;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.empty_sync_layout)
    RelativeLayout emptySyncLayout;
    @BindView(R.id.sync_button_empty)
    ImageView syncButtonEmpty;
    @BindView(R.id.file_badge_count)
    TextView fileBadgeCount;

    /**
     * Set through QuizTypeFragmentFieldInjector during injectComponent; every presenter call below
     * depends on it.
     */
    QuizPresenter presenter;

    /**
     * Starts as ActionCallbacks.EMPTY, becomes the context in onCreateView if that context
     * implements ActionCallbacks, and returns to EMPTY in onDestroyView.
     */
    private ActionCallbacks moduleHost = ActionCallbacks.EMPTY;

    /**
     * Pulling to refresh reloads the quiz here first and then asks the host to refresh as well.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.reload();
            moduleHost.onRefresh();
        }
    };

    /**
     * Returns RealmQueries.countPendingFiles for argument 1 and the presenter's module id, running
     * the query again on each call; updateEmptyState compares the result with 0 and shows it as
     * the badge count.
     */
    private int getPresenterModuleId() {
        return RealmQueries.countPendingFiles(1, presenter.getModuleId());
    }

    private void updateEmptyState(boolean isLoaded) {

        // empty is null before binding and after unbind, and then the whole update is skipped.
        if (empty != null) {
            // The sync layout is hidden first and is shown again only by the branch for a positive
            // count.
            emptySyncLayout.setVisibility(View.GONE);

            // When not loaded, a visible empty message is hidden; if the message is already
            // hidden, the call changes nothing.
            if (empty.getVisibility() == View.VISIBLE && !isLoaded) {
                empty.setVisibility(View.GONE);
            } else if (isLoaded) {
                // Unpublished sections hide the quiz and show the message; published sections show
                // the quiz and hide the message.
                if (!presenter.isPublished()) { // not published
                    if (!presenter.isPublished()) {
                        empty.setText(R.string.section_not_published_yet);
                    } else if (getPresenterModuleId() == 0) {
                        empty.setText(R.string.files_not_published_yet);
                    } else if (getPresenterModuleId() > 0) {
                        empty.setText(R.string.files_available_for_sync);
                        emptySyncLayout.setVisibility(View.VISIBLE);
                        fileBadgeCount.setText(String.valueOf(getPresenterModuleId()));
                    } else {
                        empty.setText(R.string.folder_empty);
                    }
                    quizMainView.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.GONE);
                    quizMainView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // Reports the pending count to the host once the refresh listener is set.
        moduleHost.onProgress(getPresenterModuleId());
    }

    /**
     * These keys must match those read by QuizTypeModule (arg_module, arg_section_id) and by
     * onViewCreated (arg_menu_option).
     */
    public static QuizTypeFragment newInstance(int moduleId, int sectionId, boolean showMenu) {

        QuizTypeFragment contentFragment = new QuizTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg_module", moduleId);
        bundle.putInt("arg_section_id", sectionId);
        bundle.putBoolean("arg_menu_option", showMenu);
        contentFragment.setArguments(bundle);

        return contentFragment;
    }

    @Override
    protected int getModuleId() {
        return presenter.getModuleId();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_quiz_type;
    }

    @Override
    protected void injectComponent(AppComponent component) {
        // Builds the quiz component around a QuizTypeModule that wraps this fragment, and
        // injection sets presenter.
        component.createQuizComponent(new QuizTypeModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> presenters) {
        // Registers the presenter with the base class as a TaskCallback.
        presenters.add(presenter);
    }

    @Override
    public void showLoading() {
        // Turns the spinner on only if it is off; hideRefreshing does the reverse check.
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
    public void showQuiz() {

        // Each presenter getter reads the section record again, so this call reflects the latest
        // stored state.
        quizMainView.showQuizState(presenter.isCompleted(), presenter.isRetryable(), presenter.isLinkHidden()
                , presenter.getAdditionalAssessments(), presenter.getAttempts());

        quizMainView.setAssessmentListener(view -> {
            String url = presenter.getQuizUrl();
            // getQuizUrl returns an empty string, not null, when there is no section record, so
            // that case still opens the dialog; only a null URL from the record shows the
            // empty-link toast.
            if (url != null) {
                DialogUtils.showCopyToClipboardDialog(requireContext(), getString(R.string.copy_assessment_link),
                        url, textToCopy -> {
                            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("url", textToCopy);

                            // A null clipboard service shows an error toast instead of copying.
                            if (clipboard != null) {
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(getContext(), getString(R.string.saved), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(), getString(R.string.error_clipboard), Toast.LENGTH_SHORT).show();
                            }
                        }
                ).show();
            } else {
                Toast.makeText(getContext(), R.string.assessment_link_empty, Toast.LENGTH_SHORT).show();
            }
        });
        // Launch and report both open QuizWebViewActivity with request code 500 and differ only in
        // the boolean flag; onActivityResult checks for that code.
        quizMainView.setQuizLaunchListener(view -> startActivityForResult(QuizWebViewActivity.newIntent(getContext(), presenter.getSectionId(),
                true), 500));
        quizMainView.setQuizReportListener(view -> startActivityForResult(QuizWebViewActivity.newIntent(getContext(), presenter.getSectionId(),
                false), 500));

        updateEmptyState(true);
    }

    @Override
    public void hideProgress() {
        hideRefreshing();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the quiz web view, whatever the result code, reloads the quiz and
        // refreshes the host.
        if (requestCode == 500) {
            presenter.reload();
            moduleHost.onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        String title = presenter.getTitle();
        // A null or empty title falls back to the generic content string.
        title = TextUtils.isEmpty(title) ? getString(R.string.content) : title;
        host.setMainTitle(title);
        inflater.inflate(R.menu.menu_quiz_section, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Registers this fragment as section controller; onDestroyView replaces it with
        // ModuleLifecycleListener.EMPTY so the activity no longer points at this destroyed view.
        if (getContext() instanceof ModuleOverviewActivity) {
            ((ModuleOverviewActivity) getContext()).setSectionController(this);
        }

        if (getContext() instanceof ActionCallbacks) {
            moduleHost = (ActionCallbacks) getContext();
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        if (getContext() instanceof ModuleOverviewActivity) {
            ((ModuleOverviewActivity) getContext()).setSectionController(ModuleLifecycleListener.EMPTY);
        }

        moduleHost = ActionCallbacks.EMPTY;
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The sync menu item and the empty-state sync layout both end in moduleHost.onReady.
        if (item.getItemId() == R.id.action_sync) {
            moduleHost.onReady();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.empty_sync_layout)
    void onSyncEmptyView() {
        moduleHost.onReady();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading subscription starts before the first reload, so later loading events also
        // trigger reloads.
        presenter.onRetry();
        initSwipeRefresh();

        Bundle bundle = getArguments();
        // The menu appears only when the argument was set to true; missing arguments mean no menu.
        boolean showMenuOption = bundle != null && bundle.getBoolean("arg_menu_option", false);
        if (showMenuOption) {
            setHasOptionsMenu(true);
        }

        // Draws the quiz once, then asks the activity to refresh its current page.
        presenter.reload();
        if (getActivity() instanceof ModuleOverviewActivity) {
            ((ModuleOverviewActivity) getActivity()).refreshCurrentPage();
        }
    }

    @Override
    public void showProgress() {
        showLoading();
    }
}
