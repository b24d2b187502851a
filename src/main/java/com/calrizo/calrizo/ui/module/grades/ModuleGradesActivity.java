/*
 * Activity hosting a module's grades. newIntent puts the module id into the intent, and
 * injectComponent builds the presenter from ModuleGradesModule, which reads that id back. onCreate
 * sets up the toolbar with up navigation and places a GradesFragment for the same module. The
 * presenter only holds the id, and the fragment does the loading.
 */
package com.calrizo.calrizo.ui.module.grades;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesFragment;

import java.util.List;

/**
 * A module's grades, opened from the module's "more" tab.
 */
public class ModuleGradesActivity extends BaseActivity {

    ModuleGradesPresenter presenter;

    public static Intent newIntent(Context context, int moduleId) {
        // The extra key must match the one ModuleGradesModule reads, and a missing extra yields
        // module 0.
        return new Intent(context, ModuleGradesActivity.class).putExtra("arg_module", moduleId);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.createGradesComponent(new ModuleGradesModule(this)).injectActivity(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> subscriptions) {
        subscriptions.add(presenter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_module_grades;
    }

    @Override
    protected int getModuleId() {
        return presenter.getModuleId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.grades_title);
        }
        // On recreation the saved state brings the fragment back, so it is placed only on first
        // creation to avoid replacing it with a fresh one.
        if (savedInstanceState == null) {
            replaceFragment(GradesFragment.TAG, GradesFragment.newInstance(presenter.getModuleId()), R.id.fragment_container);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
