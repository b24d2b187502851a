/*
 * Hands an activity result for request code 999 to the callback given through setResultCallback,
 * then removes this fragment from its fragment manager. If the result arrives while the fragment
 * is not resumed, removal is put off: onActivityResult sets pendingResult and the next onResume
 * does the removal. The callback still runs right away in that case; only the removal waits.
 */
package com.pspdfkit.framework;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class ActivityResultFragment extends Fragment {

    /**
     * Called with requestCode, resultCode and data; may be null, in which case the result is
     * dropped but the fragment is still removed.
     */
    private kotlin.jvm.functions.Function3<? super Integer, ? super Integer, ? super Intent, kotlin.Unit> resultCallback;

    private boolean pendingResult;

    public final void setResultCallback(kotlin.jvm.functions.Function3<? super Integer, ? super Integer, ? super Intent, kotlin.Unit> resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored and leave the fragment attached.
        if (requestCode == 999) {
            kotlin.jvm.functions.Function3<? super Integer, ? super Integer, ? super Intent, kotlin.Unit> callback = this.resultCallback;
            if (callback != null) {
                kotlin.Unit invoke = callback.invoke(requestCode, resultCode, data);
            }
            // A transaction is not committed while paused; the flag makes onResume finish the
            // removal.
            if (!isResumed()) {
                pendingResult = true;
                return;
            }
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (transaction != null) {
                    transaction.remove(this);
                    if (transaction != null) {
                        // commitAllowingStateLoss does not throw if the host state has already
                        // been saved.
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before removing, so a later resume does not try to remove the fragment again.
        if (pendingResult) {
            pendingResult = false;
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (transaction != null) {
                    transaction.remove(this);
                    if (transaction != null) {
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        }
    }
}
