/*
 * Ensures that a fragment manager holds exactly one headless ActivityResultFragment under a fixed
 * tag and points its result callback at the caller's function. An existing fragment is reused and
 * its callback replaced. A new one is added and committed synchronously.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class FilePickerFragmentInstaller {
    @SuppressLint({"CommitTransaction"})
    public final Fragment attachFilePickerFragment(FragmentManager fragmentManager, Function3<? super Integer, ? super Integer, ? super Intent, Unit> callback) {
        Fragment fragment = fragmentManager.findFragmentByTag("com.pspdfkit.framework.document.editor.DefaultFilePickerHandler.FRAGMENT_TAG");
        // Reuse the fragment if one is already registered under the tag.
        ActivityResultFragment activityResultFragment = (ActivityResultFragment) (fragment == null ? new ActivityResultFragment() : fragment);
        activityResultFragment.setResultCallback(callback);
        if (!activityResultFragment.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(activityResultFragment, "com.pspdfkit.framework.document.editor.DefaultFilePickerHandler.FRAGMENT_TAG");
            // The synchronous commit means the fragment is already attached when it is returned.
            // Allowing state loss lets this run after the host has saved its state.
            transaction.commitNowAllowingStateLoss();
        }
        return activityResultFragment;
    }
}
