/*
 * Presenter for the grades fragment. onRetry subscribes to the repository's grade books for the
 * module, translates each one and pushes it to the fragment's showGrades on the main thread. The
 * subscription is kept in a CompositeDisposable, which cancel clears.
 */
package com.calrizo.calrizo.ui.module.grades.gradesfragment;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.grades.repository.GradesRepository;
import com.calrizo.calrizo.translation.TranslationRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the stored grade book first and then the server's, each translated, as the repository
 * emits them.
 */
public class GradesViewModel implements GradesPresenter {
    private final GradesFragment view;
    private final int moduleId;
    private final GradesRepository repository;
    private final TranslationRepository translations;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public GradesViewModel(GradesFragment view, int moduleId, GradesRepository repository, TranslationRepository translations) {
        this.view = view;
        this.moduleId = moduleId;
        this.repository = repository;
        this.translations = translations;
    }

    @Override
    public void onRetry() {
        // Repository and translation work run on the io scheduler. An error shows a generic
        // message and ends this subscription.
        disposables.add(repository.observeGrades(moduleId)
                .map(translations::translateGrades)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showGrades, throwable -> view.showMessage(R.string.error)));
    }

    @Override
    public void cancel() {
        // clear disposes the subscriptions but keeps the container usable, so onRetry can
        // subscribe again afterwards.
        disposables.clear();
    }
}
