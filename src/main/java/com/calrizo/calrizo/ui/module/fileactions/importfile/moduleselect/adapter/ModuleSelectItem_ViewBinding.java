/*
 * Binds and clears the icon and name fields of a ModuleSelectItem, looking both views up in source
 * by id.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ModuleSelectItem_ViewBinding implements Unbinder {
    private ModuleSelectItem target;

    public ModuleSelectItem_ViewBinding(ModuleSelectItem target, View source) {
        this.target = target;
        // Required lookups: a missing view or one of another type fails here rather than leaving
        // the field null.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'ivIcon'", ImageView.class);
        target.tvModuleName = Utils.findRequiredViewAsType(source, R.id.module_name, "field 'tvModuleName'", TextView.class);
    }

    @Override
    public void unbind() {
        ModuleSelectItem target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivIcon = null;
            target.tvModuleName = null;
        }
    }
}
