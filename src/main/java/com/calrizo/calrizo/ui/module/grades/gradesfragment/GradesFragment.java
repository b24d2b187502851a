/*
 * Fragment showing a module's grade book. The module id travels in its arguments to
 * GradesFragmentModule, which builds the presenter, and onViewCreated starts loading through
 * onRetry. The presenter calls showGrades with each grade book it gets. Each time, showGrades
 * rewrites the title, the unit rows, the final grade and the empty notice.
 */
package com.calrizo.calrizo.ui.module.grades.gradesfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseFragment;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.views.GradeBookViewModel;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.views.GradeItemView;

import java.util.List;

/**
 * A module's grade book: its rule as the title, one line per graded unit with its grade, and the final grade.
 */
public class GradesFragment extends BaseFragment {

    public static final String TAG = GradesFragment.class.getSimpleName();

    GradesPresenter presenter;

    public static GradesFragment newInstance(int moduleId) {
        final GradesFragment fragment = new GradesFragment();
        final Bundle args = new Bundle();
        args.putInt("arg_module", moduleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.createGradesFragmentComponent(new GradesFragmentModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> subscriptions) {
        subscriptions.add(presenter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_grades;
    }

    @Override
    protected int getModuleId() {
        // This is 0 when there are no arguments or no id, the same default GradesFragmentModule
        // uses.
        return getArguments() != null ? getArguments().getInt("arg_module", 0) : 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the view exists, since showGrades needs it.
        presenter.onRetry();
    }

    public void showGrades(GradeBookViewModel gradeBook) {
        // Results can arrive after the view is gone, and they are then dropped.
        if (getView() == null) {
            return;
        }
        ((TextView) getView().findViewById(R.id.grades_title)).setText(gradeBook.getTitle());
        final LinearLayout list = getView().findViewById(R.id.grades_list);
        // Rows from the previous grade book are cleared first, so a later emission replaces them
        // instead of appending to them.
        list.removeAllViews();
        for (GradeItemView grade : gradeBook.getGrades()) {
            final TextView row = new TextView(getContext());
            // A unit with no grade shows only its name. For example, name Exam with value 5.5
            // gives "Exam: 5.5".
            row.setText(TextUtils.isEmpty(grade.getValue()) ? grade.getName() : grade.getName() + ": " + grade.getValue());
            list.addView(row);
        }
        final TextView finalGrade = getView().findViewById(R.id.grades_final);
        finalGrade.setText(getString(R.string.final_grade, gradeBook.getFinalGrade()));
        // The final grade line is hidden when there is no final grade, though its text is still
        // set.
        finalGrade.setVisibility(TextUtils.isEmpty(gradeBook.getFinalGrade()) ? View.GONE : View.VISIBLE);
        // The empty notice depends on the unit list alone, so a book with only a final grade still
        // shows it.
        getView().findViewById(R.id.grades_empty).setVisibility(gradeBook.getGrades().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
