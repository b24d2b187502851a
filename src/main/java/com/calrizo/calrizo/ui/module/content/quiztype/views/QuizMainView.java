/*
 * Card view that shows a quiz's completion status, its assessment and attempt counts, and three
 * buttons whose visibility and text follow that status. The caller sets the state through
 * showQuizState and wires clicks through the three listener setters. The child views are filled in
 * by the matching binding class, so binding must happen before either kind of call. getViewLayout
 * supplies the layout resource to BaseCardView.
 */
package com.calrizo.calrizo.ui.module.content.quiztype.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseCardView;

import java.util.Locale;

public class QuizMainView extends BaseCardView {

    @BindView(R.id.tv_section_completed)
    TextView tvQuizCompleted;
    @BindView(R.id.iv_section_completed)
    ImageView ivQuizCompleted;
    @BindView(R.id.tv_additional_assessments)
    TextView tvQuizAssessments;
    @BindView(R.id.attempts_layout)
    LinearLayout attemptsLayout;
    @BindView(R.id.tv_number_of_attempts)
    TextView tvNumberOfAttempts;
    @BindView(R.id.btn_assessment_link)
    Button btnAssessment;
    @BindView(R.id.btn_launch_quiz)
    Button btnLaunchQuiz;
    @BindView(R.id.btn_view_report)
    Button btnViewReport;

    public QuizMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Worked cases: completed with attempts shows the report button and a launch button reading
     * retry. Completed without attempts hides the launch button. Not completed hides the report
     * button and shows launch with the launch_quiz text.
     */
    public void showQuizState(boolean isCompleted, boolean hasAttempts, boolean isLinkHidden,
                              int additionalAssessment, int numberOfAttempts) {

        attemptsLayout.setVisibility(hasAttempts ? VISIBLE : GONE);
        //Hide Report button if needed
        btnViewReport.setVisibility(isCompleted ? VISIBLE : GONE);
        btnLaunchQuiz.setVisibility(isCompleted && !hasAttempts ? GONE : VISIBLE);
        //Set launch button texts
        btnLaunchQuiz.setText(isCompleted && hasAttempts ? R.string.retry : R.string.launch_quiz);
        //Set status of Quiz
        tvQuizCompleted.setText(isCompleted ? R.string.quiz_completed : R.string.quiz_not_completed);
        ivQuizCompleted.setImageResource(isCompleted ? R.drawable.ic_complete_on : R.drawable.ic_complete_off);
        // Counts are formatted with the device locale, so the digits follow that locale's
        // numbering.
        tvQuizAssessments.setText(String.format(Locale.getDefault(), "%d", additionalAssessment));
        tvNumberOfAttempts.setText(String.format(Locale.getDefault(), "%d", numberOfAttempts));
        btnAssessment.setVisibility(isLinkHidden ? GONE : VISIBLE);
    }

    public void setAssessmentListener(OnClickListener listener) {
        btnAssessment.setOnClickListener(listener);
    }

    public void setQuizLaunchListener(OnClickListener listener) {
        btnLaunchQuiz.setOnClickListener(listener);
    }

    public void setQuizReportListener(OnClickListener listener) {
        btnViewReport.setOnClickListener(listener);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_quiz_type_main;
    }

}
