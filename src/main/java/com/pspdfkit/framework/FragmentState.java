/*
 * Two callbacks for saving and restoring instance state through a Bundle: outState is written on
 * save and savedInstanceState is read back on restore.
 */
package com.pspdfkit.framework;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * The owner's side of a {@link StateHolderFragment}: it writes its instance state into the
 * fragment's saved bundle and reads it back when the fragment is created again.
 */
public interface FragmentState {
    void onSaveInstanceState(@NonNull Bundle outState);

    void onRestoreInstanceState(@NonNull Bundle savedInstanceState);
}
