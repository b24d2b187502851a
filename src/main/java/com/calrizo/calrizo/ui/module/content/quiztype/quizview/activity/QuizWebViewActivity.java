/*
 * Looks up the quiz section by the id in the launch intent, shows its quiz URL in a
 * ScormWebViewFragment inside main_container, and titles the screen from the launch flag. When the
 * section or its URL is missing, only a toast is shown. The result is set to RESULT_OK on every
 * creation, whether or not a page was shown.
 */
package com.calrizo.calrizo.ui.module.content.quiztype.quizview.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.ScormWebViewFragment;

import java.util.List;

import timber.log.Timber;

/**
 * Opens a quiz section's quiz page, to take the quiz (launch) or to see its report, and reports
 * RESULT_OK so the section reloads afterwards.
 */
public class QuizWebViewActivity extends BaseActivity {

    /**
     * Both values go into one extras bundle. getSectionId and onCreate read them back by these
     * keys.
     */
    public static Intent newIntent(Context context, int sectionId, boolean launch) {
        Intent intent = new Intent(context, QuizWebViewActivity.class);
        Bundle args = new Bundle();
        args.putInt("arg_section_id", sectionId);
        args.putBoolean("arg_launch", launch);
        intent.putExtras(args);
        return intent;
    }

    private int getSectionId() {
        // -1 when the intent has no extras or no section id. Both onCreate and getModuleId look up
        // the section with this value.
        return getIntent().getExtras() == null ? -1 : getIntent().getExtras().getInt("arg_section_id", -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The defaults differ: no extras at all gives false and the completed title, while extras
        // without the key give true and the launch title.
        boolean launch = getIntent().getExtras() != null && getIntent().getExtras().getBoolean("arg_launch", true);
        setTitle(launch ? R.string.launch_quiz : R.string.quiz_completed);

        SectionInfoDb section = RealmQueries.getSectionInfoById(getSectionId());
        String url = section == null ? null : section.getQuizUrl();
        // A null section, a null URL and an empty URL all end here, leaving the container empty.
        if (url == null || url.isEmpty()) {
            Toast.makeText(this, R.string.assessment_link_empty, Toast.LENGTH_SHORT).show();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_container, ScormWebViewFragment.newInstance(url), ScormWebViewFragment.TAG);
            // A failed commit is logged rather than thrown, so the activity stays open without the
            // page.
            try {
                transaction.commit();
            } catch (Exception e) {
                Timber.e(e, "Unable to commit %s", ScormWebViewFragment.TAG);
            }
        }
        setResult(Activity.RESULT_OK, new Intent());
    }

    /**
     * Nothing is injected and no tasks are registered; the section is read straight from
     * RealmQueries instead.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {
    }

    @Override
    protected void loadItems(List<TaskCallback> subscriptions) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quiz_web_view;
    }

    @Override
    protected int getModuleId() {
        SectionInfoDb section = RealmQueries.getSectionInfoById(getSectionId());
        // 0 when the section is not stored.
        return section == null ? 0 : section.getModuleId();
    }
}
