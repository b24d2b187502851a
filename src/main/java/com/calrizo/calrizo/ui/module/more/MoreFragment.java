/*
 * Screen for one module's extra sections: grades, participants, the shared folder and a manual
 * sync trigger. The module id travels in the fragment arguments set by newInstance.
 * injectComponent wraps this fragment in a MoreFragmentModule, which fills presenter. Taps go to
 * the attached NavigationListener or to the presenter. The presenter calls back through
 * ModuleFragmentView to set grades visibility and show the sync-busy notice.
 */
package com.calrizo.calrizo.ui.module.more;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseFileFragment;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

import java.util.List;

public class MoreFragment extends BaseFileFragment implements ModuleFragmentView {


    @BindView(R.id.go_to_shared_folder)
    RelativeLayout collaborationLayout;

    @BindView(R.id.go_to_grades)
    RelativeLayout gradesLayout;

    /**
     * Starts as the no-op EMPTY and returns to it on detach, so taps never reach a null or
     * detached host.
     */
    private NavigationListener listener = NavigationListener.EMPTY;
    /**
     * Package-private so MoreFragmentInjections can assign it; onViewCreated and onResume need it
     * already set.
     */
    ModulePresenter presenter;

    @BindView(R.id.go_to_participants)
    RelativeLayout participantsLayout;

    @BindView(R.id.tv_sync)
    TextView tvSync;

    /**
     * Reads both visibilities from the presenter and applies them; participantsLayout and
     * collaborationLayout must already be bound.
     */
    private void updateVisibility() {

        int pVisibility = presenter.getParticipantsVisibility();
        int sVisibility = presenter.getCollaborationVisibility();

        participantsLayout.setVisibility(pVisibility);
        collaborationLayout.setVisibility(sVisibility);

    }

    public static MoreFragment newInstance(int moduleId) {
        MoreFragment fragment = new MoreFragment();
        Bundle args = new Bundle();
        // Same key that getModuleId and MoreFragmentModule read.
        args.putInt("arg_module", moduleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setGradesVisibility(int visibility) {
        // The grades lookup finishes asynchronously and unbind sets gradesLayout to null, so a
        // result that arrives late is dropped.
        if (gradesLayout != null) {
            gradesLayout.setVisibility(visibility);
        }

    }

    @Override
    protected int getModuleId() {
        Bundle bundle = getArguments();
        // Falls back to 0 when the arguments or the key are missing.
        return bundle != null ? bundle.getInt("arg_module", 0) : 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_more;
    }

    @Override
    protected void injectComponent(AppComponent component) {
        component.createMoreComponent(new MoreFragmentModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> list) {
        list.add(presenter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only a host that implements NavigationListener receives navigation; otherwise taps stay
        // no-ops.
        if (context instanceof NavigationListener) {
            this.listener = (NavigationListener) context;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        host.setMainTitle(getString(R.string.more));
        getToolbar().setDisplayHomeAsUpEnabled(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {

        this.listener = NavigationListener.EMPTY;
        super.onDetach();
    }

    @OnClick
    void onGradesRequest() {
        listener.onGradesRequested();
    }

    @OnClick
    void onParticipants() {
        listener.onParticipantsRequested();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes grades visibility on every resume.
        presenter.loadData();
    }

    @OnClick
    void onSharedFolder() {
        listener.onSharedFolderRequested();
    }

    @OnClick
    void onSync() {
        presenter.sync();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the retry registration before applying tab visibility.
        presenter.onRetry();
        updateVisibility();
    }

    @Override
    public void showSyncInProgress() {
        Toast.makeText(getContext(), getString(R.string.sync_in_progress_message), Toast.LENGTH_LONG)
                .show();
    }
}
