package com.calrizo.calrizo.ui.module.fileactions.itemdetails;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseActivity_ViewBinding;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.views.ItemDetailsView;

public class ItemDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ItemDetailsActivity activity3;

    /**
     * Base bindings are set up first, then this activity's own required views.
     */
    public ItemDetailsActivity_ViewBinding(ItemDetailsActivity activity, View source) {
        super(activity, source);
        this.activity3 = activity;
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.itemDetailsView = Utils.findRequiredViewAsType(source, R.id.file_details_view, "field 'itemDetailsView'", ItemDetailsView.class);
    }

    @Override
    public void unbind() {
        ItemDetailsActivity activity3 = this.activity3;
        if (activity3 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity3 = null;
            activity3.toolbar = null;
            activity3.itemDetailsView = null;
            super.unbind();
        }
    }
}
