/*
 * Shows a module's description, and its e-learning metrics when it has them, with swipe-to-refresh
 * driven by an injected OverviewPresenter. injectComponent passes an OverviewModule wrapping this
 * fragment to the component, and the presenter then supplies the module and responsibles that
 * bindModuleDetails draws. onAttach and onCreateView take the hosting activity as overview
 * controller, frame host and fullscreen listener when it implements those types; onDestroyView and
 * onDetach reset them to no-op placeholders. A swipe, a return from the e-learning screen with
 * request 501, and view creation each call presenter.onRefresh.
 */
package com.calrizo.calrizo.ui.module.overview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.activity.adapter.ActivityClickListener;
import com.calrizo.calrizo.ui.common.base.BaseModuleFragment;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewActivity;
import com.calrizo.calrizo.ui.module.elearning.views.MetricsData;
import com.calrizo.calrizo.ui.module.overview.views.ModuleDescriptionView;
import com.calrizo.calrizo.ui.responsible.ResponsibleActivity;
import com.calrizo.calrizo.ui.utils.FullscreenWebChromeClient.FullscreenListener;

import java.util.List;

public class OverviewFragment extends BaseModuleFragment implements OverviewView, ActivityClickListener, OverviewToggle {

    @BindView(R.id.module_description_view)
    ModuleDescriptionView moduleDescriptionView;
    @BindView(R.id.swipe_module_overview)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Assigned through OverviewFragmentInjector; onViewCreated and getModuleId use it directly, so
     * it must be set before either runs.
     */
    OverviewPresenter presenter;

    /**
     * Start as placeholders and return to them on detach or view destruction, so these fields are
     * never null.
     */
    private FrameLayoutHost host = FrameLayoutHost.NONE;
    private FullscreenListener optionsHost = FullscreenListener.NO_OP;

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.onRefresh();
        }
    };

    /**
     * Stores the module id under arg_module; OverviewModule.getModuleId reads it back and gives -1
     * when it is absent.
     */
    public static OverviewFragment newInstance(int moduleId) {
        final OverviewFragment fragment = new OverviewFragment();
        final Bundle args = new Bundle();
        args.putInt("arg_module", moduleId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Does nothing while moduleDescriptionView is null, before binding or after unbind. A click on
     * a responsible opens that responsible's screen for the current module. The e-learning button
     * first tells the presenter, then starts the web view with request code 501, so
     * onActivityResult refreshes on return.
     */
    private void bindModuleDetails() {
        if (moduleDescriptionView != null) {
            moduleDescriptionView.showModule(presenter.getModule(), presenter.getResponsibles(), responsible -> {
                startActivity(ResponsibleActivity.newIntent(getContext(), presenter.getModule().getId(), responsible));
            });
            // While host is NONE, the container passed is null.
            moduleDescriptionView.setFullscreenView(host.getContainer(), optionsHost);
            moduleDescriptionView.setElearningButtonListener(v -> {
                presenter.onElearningClicked();
                startActivityForResult(ScormWebViewActivity.createIntent(getContext(), "url"), 501);
            });
        }
    }

    /**
     * Metrics are set only for e-learning modules, built from the course import job id;
     * onDataRefreshed rebinds the details but does not set metrics.
     */
    private void refreshModuleView() {
        if (moduleDescriptionView != null) {
            bindModuleDetails();
            if (presenter.getModule().isELearning()) {
                moduleDescriptionView.setMetrics(new MetricsData(presenter.getModule().getCourseImportJobId()));
            }
        }
    }

    /**
     * Registered as the activity's overview controller in onAttach, this fragment always reports
     * itself as disabled.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onItemClick() {
        //nothing
    }

    @Override
    public void onDataRefreshed() {
        bindModuleDetails();
    }

    @Override
    public void setMetrics(MetricsData data) {
        moduleDescriptionView.setMetrics(data);
    }

    /**
     * Taken from the presenter's module rather than from the arguments, so the presenter must
     * already hold a module.
     */
    @Override
    protected int getModuleId() {
        return presenter.getModule().getId();
    }

    /**
     * Posted to the layout's queue so the change runs on the UI thread later; the spinner changes
     * only when its state differs from the requested one.
     */
    @Override
    public void setRefreshing(final Boolean visible) {
        swipeRefreshLayout.post(() -> {
            if (visible != swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(visible);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_overview;
    }

    @Override
    protected void injectComponent(AppComponent component) {
        component.createOverviewComponent(new OverviewModule(this)).onAttachFragment(this);
    }

    /**
     * Hands the presenter to the base class's list of task callbacks.
     */
    @Override
    protected void loadItems(List<TaskCallback> presenters) {
        presenters.add(presenter);
    }

    @Override
    public void showLoading() {
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Any result for request 501 refreshes the data, whatever its result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 501) {
            presenter.onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The context is cast to each interface it implements; otherwise the no-op defaults stay in
     * place.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ModuleOverviewActivity) {
            ((ModuleOverviewActivity) context).setOverviewController(this);
        }
        if (context instanceof FrameLayoutHost) {
            this.host = (FrameLayoutHost) context;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // super.host is the base fragment's host, separate from this class's frame host field.
        super.host.setMainTitle(getString(R.string.module_overview_title));

        getToolbar().setDisplayHomeAsUpEnabled(true);
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflated = super.onCreateView(inflater, container, savedInstanceState);
        // The fullscreen listener is taken from the context after the base class inflates the
        // view; onDestroyView drops it again.
        if (getContext() instanceof FullscreenListener) {
            optionsHost = (FullscreenListener) getContext();
        }
        return inflated;
    }

    @Override
    public void onDestroyView() {
        optionsHost = FullscreenListener.NO_OP;
        super.onDestroyView();
    }

    /**
     * Resets the activity's controller to the no-op and the frame host to NONE, so neither keeps a
     * reference to this fragment after detaching.
     */
    @Override
    public void onDetach() {
        if (getContext() instanceof ModuleOverviewActivity) {
            ((ModuleOverviewActivity) getContext()).setOverviewController(OverviewToggle.NO_OP);
        }
        host = FrameLayoutHost.NONE;
        super.onDetach();
    }

    /**
     * Calls onRetry, hooks up the swipe listener, draws whatever module the presenter already
     * holds, then asks for a refresh.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onRetry();
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        refreshModuleView();
        presenter.onRefresh();
    }
}
