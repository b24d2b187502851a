/*
 * Handles one runtime-permission request result and reports a single granted or not-granted answer
 * to a listener, then removes itself from its fragment manager. A result with this fragment's
 * request code counts as granted only when every entry is granted. On denial, if the platform says
 * a rationale may be shown, the listener gets false straight away. Otherwise a dialog offers to
 * open the app settings, and its button and cancel listeners receive this fragment. Removal waits
 * for onResume when the result arrives while the fragment is not resumed, using the popOnResume
 * flag.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final public class PermissionFragment extends Fragment {
    /**
     * Results carrying any other request code are passed on to the superclass untouched.
     */
    static final private int PERMISSIONS_REQUEST_CODE = 9041;

    public String[] requestedPermissions;

    /**
     * String resource for the settings dialog message; it must be set before a denial without
     * rationale, because getString on an unset id of 0 throws Resources.NotFoundException.
     */
    private int messageResId;
    private Function1<? super Boolean, Unit> resultListener;

    // Set when a result arrives while the fragment is not resumed; the fragment
    // then removes itself the next time it is resumed.
    private boolean popOnResume;

    /**
     * Persisted through onSaveInstanceState under "hasPendingRequest" and restored in onCreate, so
     * the flag survives recreation of the fragment.
     */
    private boolean pendingRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pendingRequest = savedInstanceState != null ? savedInstanceState.getBoolean("hasPendingRequest", false) : false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // Starting from a length match rejects a result with fewer grant entries than
            // permissions; two empty arrays pass the check and count as granted.
            boolean allPermissionsGranted = grantResults.length == permissions.length;
            for (int result : grantResults) {
                if (!(result == PackageManager.PERMISSION_GRANTED)) {
                    allPermissionsGranted = false;
                    break;
                }
            }

            if (allPermissionsGranted) {
                finishWithResult(true);
            } else {
                // Only the first requested permission decides whether a rationale may be shown.
                boolean shouldShowRationale = shouldShowRequestPermissionRationale(kotlin.collections.ArraysKt.first(permissions));
                if (shouldShowRationale) {
                    finishWithResult(false);
                } else {
                    // No rationale may be shown, so offer to open the app settings instead.
                    Context context = getContext();
                    // A detached fragment has no context, so no dialog is shown and no result is
                    // sent from this branch.
                    if (context != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(context.getString(messageResId));
                        builder.setNegativeButton(context.getString(R.string.pspdf__cancel), DismissClickListener.INSTANCE);
                        builder.setPositiveButton(context.getString(R.string.pspdf__open_settings), new OpenSettingsClickListener(this, context));
                        builder.setCancelable(true);
                        builder.setOnCancelListener(new PermissionDialogCancelListener(this));
                        builder.show();
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (popOnResume) {
            popOnResume = false;

            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (fragmentTransaction != null) {
                    fragmentTransaction.remove(PermissionFragment.this);
                    if (fragmentTransaction != null) {
                        // commitAllowingStateLoss lets removal go through even if the host's state
                        // has already been saved.
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("hasPendingRequest", pendingRequest);
    }

    public final boolean getPendingRequest() {
        return pendingRequest;
    }

    public final void setResultListener(Function1<? super Boolean, Unit> resultListener) {
        this.resultListener = resultListener;
    }

    public final void setMessageResId(int msgId) {
        messageResId = msgId;
    }

    /**
     * Notifies the listener before removal, so the listener runs while the fragment is still
     * attached.
     */
    private void finishWithResult(boolean granted) {
        Function1<? super Boolean, Unit> resultListener = this.resultListener;
        if (resultListener != null) {
            resultListener.invoke(granted);
        }

        // Transactions are only committed while resumed; otherwise removal is deferred to onResume
        // through popOnResume.
        if (isResumed()) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (fragmentTransaction != null) {
                    fragmentTransaction.remove(PermissionFragment.this);
                    if (fragmentTransaction != null) {
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            }
        } else {
            popOnResume = true;
        }
    }

    /**
     * Static entry point that lets other classes end the flow through the same path as
     * finishWithResult, including listener call and removal.
     */
    public static final void forwardResult(PermissionFragment obj, boolean granted) {
        obj.finishWithResult(granted);
    }
}
