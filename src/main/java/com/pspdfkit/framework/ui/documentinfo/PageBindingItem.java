/*
 * Document info item for page binding that is always editable and keeps its own PageBinding.
 * getValue ignores the stored string and returns a localized label chosen from the binding, while
 * setPageBinding updates the binding and the stored base value together. isEmpty is true only for
 * an UNKNOWN binding, which decides whether the adapter hides the row outside editing.
 */
package com.pspdfkit.framework.ui.documentinfo;

import com.pspdfkit.R;
import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.document.PageBinding;
import com.pspdfkit.framework.utilities.LocalizationUtils;

public final class PageBindingItem extends DocumentInfoItem {

    @NonNull private final Context context;

    /**
     * The currently chosen binding.
     */
    @NonNull
    private PageBinding pageBinding;

    @NonNull
    public final PageBinding getPageBinding() {
        return pageBinding;
    }

    public final void setPageBinding(@NonNull PageBinding pageBinding) {
        this.pageBinding = pageBinding;
        setValue(pageBinding.toString());
    }

    @NonNull
    public String getValue() {
        // Left and right edges get their own labels; any other binding, including UNKNOWN, gets
        // the unknown label.
        if (pageBinding == PageBinding.LEFT_EDGE) {
            String label = LocalizationUtils.getString(context,
                    R.string.pspdf__page_binding_left_edge);
            return label;
        } else if (pageBinding == PageBinding.RIGHT_EDGE) {
            String label = LocalizationUtils.getString(context,
                    R.string.pspdf__page_binding_right_edge);
            return label;
        } else {
            String label = LocalizationUtils.getString(context,
                    R.string.pspdf__page_binding_unknown);
            return label;
        }
    }

    /**
     * Overrides the base check, so the non-empty toString value stored in the base never counts
     * here.
     */
    public boolean isEmpty() {
        return pageBinding == PageBinding.UNKNOWN;
    }

    public PageBindingItem(@NonNull Context context, @NonNull PageBinding currentPageBinding) {
        // The base value field, which writeToParcel writes, holds the binding's toString, while
        // getValue returns the localized label.
        super(
                InfoField.PAGE_BINDING,
                LocalizationUtils.getString(context, R.string.pspdf__page_binding),
                currentPageBinding.toString(),
                true
        );
        // getValue needs the context for its string lookups.
        this.context = context;
        this.pageBinding = currentPageBinding;
    }
}
