/*
 * Assigns an ElearningTypeFragment's presenter field by casting the given object to
 * ElearningSectionPresenter.
 */
package com.calrizo.calrizo.ui.module.content.elearningtype;

public final class ElearningTypeFragmentPresenterInjector {
    public static void injectPresenter(ElearningTypeFragment instance, Object presenter) {
        instance.presenter = (ElearningSectionPresenter) presenter;
    }
}
