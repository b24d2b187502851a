/*
 * Keeps a popup callback together with its PopupWindow in two final fields, and serves as a
 * listener for signer clicks.
 */
package com.pspdfkit.framework.ui.dialog.signatures;

import android.widget.PopupWindow;

class PopupWindowHolder implements SignerListView.OnSignerClickedListener {
    final PopupCallback callback;
    final PopupWindow window;

    PopupWindowHolder(PopupCallback callback, PopupWindow window) {
        this.callback = callback;
        this.window = window;
    }
}
