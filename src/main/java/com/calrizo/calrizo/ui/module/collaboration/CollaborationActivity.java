/*
 * Activity for a module's collaboration area that hosts one CollaborationFragment in
 * fragment_container. The base-class hooks take the layout, module type, presenter and injection
 * from here. onCreate starts the presenter's badge sync, sets up the toolbar and adds the fragment
 * built from the presenter's module and folder. The ModuleListener create actions go to the
 * fragment found under FileModelFragment.TAG and are dropped when there is none.
 */
package com.calrizo.calrizo.ui.module.collaboration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.module.ModuleListener;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationFragment;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelactivity.FileModelWrapperActivity;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelactivity.ModulePresenter;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelFragment;

import java.util.List;

/**
 * The module's collaboration area ("shared folder"): the collaboration file list in one fragment
 * container.
 */
public class CollaborationActivity extends FileModelWrapperActivity
        implements CollaborationActivityView, ModuleListener {

    /**
     * Set by CollaborationActivityMembersInjector. onCreate dereferences it right after
     * super.onCreate, so injection must be done by then.
     */
    CollaborationActivityPresenter presenter;

    /**
     * The module id goes under "arg_module", the folder to open (null for the root) under
     * "arg_folder"; CollaborationModule reads them back.
     */
    public static Intent createIntent(Context context, int moduleId, String folderId) {
        Intent intent = new Intent(context, CollaborationActivity.class);
        // The folder id goes into the same bundle as the module arguments, so both arrive as one
        // set of extras.
        Bundle args = BaseActivity.createModuleArgs(moduleId);
        args.putString("arg_folder", folderId);
        intent.putExtras(args);
        return intent;
    }

    private FileModelFragment getFileFragment() {
        Fragment fragment = getCurrentFragment();
        // Null when no fragment has that tag or it is another kind, and the create actions below
        // treat that as nothing to do.
        return fragment instanceof FileModelFragment ? (FileModelFragment) fragment : null;
    }

    @Override
    protected ModulePresenter createPresenter() {
        // The cast works because CollaborationModule supplies a
        // CollaborationActivityPresenterImpl, which extends ModulePresenter. A presenter of any
        // other class would throw ClassCastException here.
        return (ModulePresenter) presenter;
    }

    @Override
    protected int getModuleType() {
        return 2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shared_folder;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // A new CollaborationModule around this activity gives the component the intent extras and
        // this activity as the view; the fragment is injected separately through its own
        // component.
        appComponent.createCollaborationTabComponent(new CollaborationModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> items) {
        items.add(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the presenter to the badge sync and starts it before the list is built, so
        // hideLoading can later call startSync on this activity.
        presenter.onRetry();
        // The title is shown in tvMainTitle, so the action bar's own title is turned off and only
        // the up arrow is kept.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvMainTitle.setText(R.string.collaboration);
        // Added under FileModelFragment.TAG, the tag getCurrentFragment looks up; under any other
        // tag the create actions below would find no target.
        replaceFragment(FileModelFragment.TAG,
                CollaborationFragment.newInstance(presenter.getModule(), presenter.getFolder()),
                R.id.fragment_container);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up in the toolbar acts like the back button instead of opening a parent activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag(FileModelFragment.TAG);
    }

    @Override
    public void onNewFolder() {
        // Each create action reaches the list only when a FileModelFragment is attached under the
        // shared tag; otherwise the request is dropped silently.
        FileModelFragment fragment = getFileFragment();
        if (fragment != null) {
            fragment.promptCreateFolder();
        }
    }

    @Override
    public void onNewDocument() {
        FileModelFragment fragment = getFileFragment();
        if (fragment != null) {
            fragment.showPdfProcessor();
        }
    }

    @Override
    public void onNewFromCamera() {
        FileModelFragment fragment = getFileFragment();
        if (fragment != null) {
            fragment.startPicker();
        }
    }

    @Override
    public void onNewFromGallery() {
        FileModelFragment fragment = getFileFragment();
        if (fragment != null) {
            fragment.stopPicker();
        }
    }

    @Override
    public void showTitle(String title) {
        // A null title falls back to the collaboration label that onCreate also sets.
        tvMainTitle.setText(title != null ? title : getString(R.string.collaboration));
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideModuleProgress() {
    }

    @Override
    public void setEditMode(boolean enable) {
    }
}
