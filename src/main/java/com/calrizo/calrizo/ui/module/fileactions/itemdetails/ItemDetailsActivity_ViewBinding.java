/*
 * Binds the toolbar and details view of ItemDetailsActivity on top of the base activity's
 * bindings, and clears them on unbind.
 */
package com.calrizo.calrizo.ui.module.fileactions.itemdetails;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseActivity_ViewBinding;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.views.ItemDetailsView;

public class ItemDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ItemDetailsActivity target;

    public ItemDetailsActivity_ViewBinding(ItemDetailsActivity activity, View source) {
        super(activity, source);
        this.target = activity;
        // Both views are required; a missing id or wrong type fails at bind time.
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.itemDetailsView = Utils.findRequiredViewAsType(source, R.id.file_details_view, "field 'itemDetailsView'", ItemDetailsView.class);
    }

    @Override
    public void unbind() {
        ItemDetailsActivity target = this.target;
        // Unbinding twice throws; on the first call these fields are nulled before the base class
        // clears its own bindings.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.toolbar = null;
            target.itemDetailsView = null;
            super.unbind();
        }
    }
}
