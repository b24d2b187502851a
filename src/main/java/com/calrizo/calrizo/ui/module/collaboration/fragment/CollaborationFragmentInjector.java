/*
 * One inject call per fragment instance, made before its presenter is read.
 */
package com.calrizo.calrizo.ui.module.collaboration.fragment;

/**
 * Fills the collaboration fragment's presenter.
 */
public interface CollaborationFragmentInjector {

    void inject(CollaborationFragment fragment);
}
