/*
 * Hosts the content module screen: a toolbar with a fixed title and one ContentFileFragment in the
 * fragment container. injectComponent fills sectionPresenter through the activity component, and
 * onCreate uses that presenter right after super.onCreate, so injection must be done by then.
 * onCreate then calls onRetry, sets up the toolbar and shows the fragment built from the
 * presenter's module and section id. Loading signals from the presenter go to the current
 * ModuleFileListener. The new-document, new-folder, camera and gallery actions go to the fragment
 * tagged FileModelFragment.TAG, but only when it is a ContentFileFragment.
 */
package com.calrizo.calrizo.ui.module.content.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.module.ModuleListener;
import com.calrizo.calrizo.ui.module.content.filetype.ContentFileFragment;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelactivity.FileModelWrapperActivity;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelactivity.ModulePresenter;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelFragment;
import com.calrizo.calrizo.ui.module.listeners.noop.ModuleFileListener;

import java.util.List;

public class ContentActivity extends FileModelWrapperActivity implements ContentActivityView, ModuleListener {

    /**
     * Written directly by ContentActivityInjector, which is why the field is package-visible.
     * createPresenter also returns it cast to ModulePresenter.
     */
    ContentSectionPresenter sectionPresenter;
    /**
     * Starts as EMPTY so loading callbacks have a listener before setSectionType is called.
     */
    private ModuleFileListener sectionType = ModuleFileListener.EMPTY;

    /**
     * The section and folder ids are stored under arg_section_id and arg_folder next to the module
     * args. ContentActivityModule reads them back under those keys, falling back to -1 or null.
     */
    public static Intent createIntent(Context context, int moduleId, int sectionId, String folderId) {
        Intent intent = new Intent(context, ContentActivity.class);

        Bundle args = FileModelWrapperActivity.createModuleArgs(moduleId);
        args.putInt("arg_section_id", sectionId);
        args.putString("arg_folder", folderId);
        intent.putExtras(args);

        return intent;
    }

    @Override
    protected ModulePresenter createPresenter() {
        // The cast throws ClassCastException unless the injected presenter is a ModulePresenter.
        // ContentSection, which ContentActivityModule binds, extends ModulePresenter.
        return (ModulePresenter) sectionPresenter;
    }

    /**
     * Replaces the EMPTY listener, so later showLoading and hideSectionProgress calls reach the
     * new one.
     */
    public void setSectionType(ModuleFileListener sectionType) {
        this.sectionType = sectionType;
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // The title and the up button are set only when an action bar exists after
        // setSupportActionBar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            tvMainTitle.setText(getString(R.string.content));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void showFragment(String name, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.fragment_container, fragment, name);

        // If the commit throws, for example once state has been saved, the error is logged and the
        // fragment is not shown, instead of the screen crashing.
        try {
            transaction.commit();
        } catch (Exception e) {
            timber.log.Timber.e(e, "Unable to commit %s", name);
        }
    }

    @Override
    public void setEditMode(boolean edit) {
        //Empty
    }

    @Override
    public void showProgress() {
        // Empty
    }

    @Override
    public void hideModuleProgress() {
        // Empty
    }

    @Override
    public void showLoading() {
        // Loading start is forwarded to the section listener's showProgress.
        sectionType.showProgress();
    }

    @Override
    public void hideSectionProgress() {
        // Loading end is forwarded to the section listener's hideProgress.
        sectionType.hideProgress();
    }

    @Override
    protected int getModuleType() {
        return 1;
    }


    @Override
    public void setMainTitle(String message) {
        tvMainTitle.setText(message);
    }

    /**
     * The name is ignored and the content string is always shown.
     */
    @Override
    public void showTitle(String name) {
        tvMainTitle.setText(R.string.content);
    }

    @Override
    protected int getModuleId() {
        // Depends on sectionPresenter having been injected before this is called.
        return sectionPresenter.getModule().getId();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shared_folder;
    }


    @Override
    protected void injectComponent(AppComponent rc) {
        rc.createActivityComponent(new ContentActivityModule(this)).injectMembers(this);
    }

    @Override
    public void onRecents(FileModel file) {
    }

    @Override
    protected void loadItems(List<TaskCallback> items) {
        // Adds the section presenter to the base activity's list of task callbacks.
        items.add(sectionPresenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onRetry registers the presenter with its manager and calls onComplete before any
        // fragment is shown.
        sectionPresenter.onRetry();
        setupToolbar();
        // replace removes whatever the container held and adds the new fragment under
        // FileModelFragment.TAG, the tag that the new-item actions and getCurrentFragment look up.
        showFragment(FileModelFragment.TAG, ContentFileFragment.newInstance(sectionPresenter.getModule(), sectionPresenter.getSectionId(), null, true));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNewDocument() {
        // Each new-item action looks up the fragment by tag. It does nothing when there is no
        // fragment or when the fragment is not a ContentFileFragment.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FileModelFragment.TAG);

        if (fragment instanceof ContentFileFragment) {
            ((ContentFileFragment) fragment).showPdfProcessor();
        }
    }

    @Override
    public void onNewFolder() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FileModelFragment.TAG);

        if (fragment instanceof ContentFileFragment) {
            ((ContentFileFragment) fragment).promptCreateFolder();
        }
    }

    @Override
    public void onNewFromCamera() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FileModelFragment.TAG);

        if (fragment instanceof ContentFileFragment) {
            ((ContentFileFragment) fragment).startPicker();
        }
    }

    @Override
    public void onNewFromGallery() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FileModelFragment.TAG);

        if (fragment instanceof ContentFileFragment) {
            ((ContentFileFragment) fragment).stopPicker();
        }
    }

    @Override
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag(FileModelFragment.TAG);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onProgress(int presentage) {
        super.onProgress(presentage);
    }


}
