/*
 * Editor dialog for a note annotation whose view is a NoteEditorPopup driven by a
 * NoteEditorController wrapping a NoteEditorPresenter. restoreAnnotation is called from
 * onAnnotationSet, onAttach and onStart, so the controller is built on the first call that finds
 * no controller and both annotation and context present; restorePresenter then attaches it to the
 * popup. The presenter's view state travels through presenterState: captured in onStop or
 * onSaveInstanceState, written to and read from the bundle, and cleared once handed to attach.
 * onStop releases and drops the controller, so onStart builds a new one.
 */
package com.pspdfkit.framework;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

public class NoteEditorFragment extends AnnotationEditorDialog implements NoteEditorPopup.OnDismissViewListener, NoteEditorPopup.StatusBarColorCallback {
    private NoteEditorPopup notePopup;
    private NoteEditorController presenter;
    private ViewState presenterState;
    private Annotation annotation;


    // initialization logic
    private void restoreAnnotation() {
        // Only builds when no controller exists yet, so repeated lifecycle calls don't replace a
        // live one.
        if (this.presenter == null && this.annotation != null) {
            NoteEditorPresenter presenter;
            // The view's active tool variant wins; the annotation's own variant is the fallback
            // when there is no view or no active variant.
            CreatorListener variant = pdfView != null? pdfView.getActiveAnnotationToolVariant(): null;
            if (variant == null) {
                variant = this.annotation.getAccessor().getVariant();
            }

            Context context = this.getContext();
            Annotation note = this.annotation;
            // Context is null before attach, in which case the later onAttach call retries.
            if (note != null && context != null) {
                presenter = new NoteEditorPresenter(context,
                        note, variant, this.getConfiguration(),
                        this.getAnnotationPreferences(),
                        this.getDocument().getAnnotationProvider(),
                        this.inspector,
                        this.getAnnotationConfiguration());
                this.presenter = new NoteEditorController(presenter);
                this.restorePresenter();
            }
        }
    }

    private void restorePresenter() {
        // Attaching only an unattached controller to an existing popup keeps the saved state from
        // being applied twice.
        if (this.presenter != null && !this.presenter.isAttached()) {
            if (this.notePopup != null) {
                this.presenter.attach(this.notePopup, this.presenterState);
                this.presenterState = null;
            }
        }
    }

    @Override
    protected void onAnnotationSet(Annotation annotation) {
        this.annotation = annotation;
        this.restoreAnnotation();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.restoreAnnotation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.notePopup = new NoteEditorPopup(this.getContext());
        this.notePopup.setOnDismissViewListener(this);
        this.notePopup.setStatusBarColorCallback(this);
        this.notePopup.setFragmentManager(this.requireFragmentManager());
        if (savedInstanceState != null) {
            Parcelable parcelable = savedInstanceState.getParcelable("NoteEditorFragment.PresenterState");
            if (parcelable instanceof NotePresenterState) {
                this.presenterState = (ViewState)((NotePresenterState)parcelable);
            }
        }

        return this.notePopup;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Context context = this.getContext();
        Dialog dialog = this.getDialog();
        if (context != null && dialog != null && dialog.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
        }

        // A state already captured in onStop is kept; otherwise a fresh snapshot is taken from the
        // attached controller.
        if (this.presenterState == null && this.presenter != null && this.presenter.isAttached()) {
            this.presenterState = this.presenter.getState();
        }

        ViewState state = this.presenterState;
        if (state instanceof NotePresenterState) {
            outState.putParcelable("NoteEditorFragment.PresenterState", (NotePresenterState)state);
            // Cleared after saving only while a presenter exists; otherwise kept for onStart to restore.
            if (this.presenter != null) {
                this.presenterState = null;
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reattaches a controller that survived, then builds a new one if onStop released it.
        this.restorePresenter();
        this.restoreAnnotation();
    }

    @Override
    public void onStop() {
        super.onStop();
        // State is taken before release so the controller built in the next onStart resumes from
        // it.
        if (this.presenter != null && this.presenter.isAttached()) {
            this.presenterState = this.presenter.getState();
            this.presenter.release();
            this.presenter = null;
        }

    }
}
