/*
 * Screen that shows a SCORM course in a web view fragment. The caller builds the intent with
 * createIntent, which stores the URL under "arg_url". injectComponent builds a ScormWebViewModule
 * around this activity, which reads that extra back and hands it to the presenter. onCreate then
 * places a ScormWebViewFragment for presenter.getUrl() into main_container. Both the presenter and
 * the toolbar must already be set when onCreate reaches them.
 */
package com.calrizo.calrizo.ui.module.elearning.coursewebview.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.BaseView;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.ScormWebViewFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * Hosts a single ScormWebViewFragment, which loads the course's launch link from LaunchLinkSource. The
 * result is always RESULT_OK with an empty intent.
 */
public class ScormWebViewActivity extends BaseActivity implements BaseView {

    /**
     * The "arg_url" key must match the key ScormWebViewModule.getUrl reads, or the presenter gets
     * an empty string.
     */
    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, ScormWebViewActivity.class);
        Bundle args = new Bundle();
        args.putString("arg_url", url);
        intent.putExtras(args);
        return intent;
    }

    /**
     * Package-private so the members injector can assign it; it stays null until injectComponent
     * has run.
     */
    @Inject
    ScormWebViewPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * replace swaps out whatever fragment main_container already holds. A failed commit is logged
     * and swallowed, so the screen stays without the fragment instead of crashing.
     */
    private void showFragment(String tag, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_container, fragment, tag);
        try {
            transaction.commit();
        } catch (Exception e) {
            timber.log.Timber.e(e, "Unable to commit %s", tag);
        }
    }

    /**
     * Only records the result; finishing the activity is left to the caller.
     */
    private void finishWithResult() {
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
    }

    @Override
    public void onBackPressed() {
        // Sets the result before super finishes the activity, so the caller receives it.
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);

        showFragment(ScormWebViewFragment.TAG,
                ScormWebViewFragment.newInstance(presenter.getUrl()));

        // Also recorded here so the result is already set if the activity closes by a path other
        // than back.
        finishWithResult();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // The module is given this activity so it can read the URL from the intent.
        appComponent.createCourseWebViewActivityComponent(new ScormWebViewModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> loadCallback) {
        // Registers the presenter as the screen's load callback; its retry and cancel do nothing.
        loadCallback.add(presenter);
    }

    @Override
    protected int getLayoutResId() {
        // The layout must contain R.id.toolbar, which the binding requires, and
        // R.id.main_container for the fragment.
        return R.layout.activity_quiz_web_view;
    }

    @Override
    protected int getModuleId() {
        return 0;
    }
}
