/*
 * Binds the eight child views of QuizMainView to its fields by id and clears them again on unbind.
 * The constructor needs a view whose hierarchy already holds every id, and each binding can be
 * unbound once.
 */
package com.calrizo.calrizo.ui.module.content.quiztype.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class QuizMainView_ViewBinding implements Unbinder {
  private QuizMainView target;

  /**
   * Each findRequiredViewAsType throws an IllegalStateException naming the field when the id is
   * missing or the view has another type, so a layout lacking any of these ids fails at bind time.
   */
  public QuizMainView_ViewBinding(QuizMainView target, View source) {
    this.target = target;

    target.tvQuizCompleted = Utils.findRequiredViewAsType(source, R.id.tv_section_completed, "field 'tvQuizCompleted'", TextView.class);
    target.ivQuizCompleted = Utils.findRequiredViewAsType(source, R.id.iv_section_completed, "field 'ivQuizCompleted'", ImageView.class);
    target.tvQuizAssessments = Utils.findRequiredViewAsType(source, R.id.tv_additional_assessments, "field 'tvQuizAssessments'", TextView.class);
    target.attemptsLayout = Utils.findRequiredViewAsType(source, R.id.attempts_layout, "field 'attemptsLayout'", LinearLayout.class);
    target.tvNumberOfAttempts = Utils.findRequiredViewAsType(source, R.id.tv_number_of_attempts, "field 'tvNumberOfAttempts'", TextView.class);
    target.btnAssessment = Utils.findRequiredViewAsType(source, R.id.btn_assessment_link, "field 'btnAssessment'", Button.class);
    target.btnLaunchQuiz = Utils.findRequiredViewAsType(source, R.id.btn_launch_quiz, "field 'btnLaunchQuiz'", Button.class);
    target.btnViewReport = Utils.findRequiredViewAsType(source, R.id.btn_view_report, "field 'btnViewReport'", Button.class);
  }

  @Override
  public void unbind() {
    QuizMainView target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuizCompleted = null;
    target.ivQuizCompleted = null;
    target.tvQuizAssessments = null;
    target.attemptsLayout = null;
    target.tvNumberOfAttempts = null;
    target.btnAssessment = null;
    target.btnLaunchQuiz = null;
    target.btnViewReport = null;
  }
}
