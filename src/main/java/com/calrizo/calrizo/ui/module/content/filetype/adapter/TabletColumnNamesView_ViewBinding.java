/*
 * Connects the three column fields of a TabletColumnNamesView to views found in the source, and
 * clears them on unbind. All three lookups are required, so a layout missing any of these ids
 * fails at bind time with an exception naming the field.
 */
package com.calrizo.calrizo.ui.module.content.filetype.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class TabletColumnNamesView_ViewBinding implements Unbinder {
    private TabletColumnNamesView target;

    public TabletColumnNamesView_ViewBinding(TabletColumnNamesView target, View source) {
        this.target = target;

        target.cFileName = Utils.findRequiredViewAsType(source, R.id.column_file_name, "field 'cFileName'", LinearLayout.class);
        target.cFileEditedBy = Utils.findRequiredViewAsType(source, R.id.column_edited_by, "field 'cFileEditedBy'", RelativeLayout.class);
        target.cFileSize = Utils.findRequiredViewAsType(source, R.id.column_file_size, "field 'cFileSize'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TabletColumnNamesView target = this.target;
        // Calling unbind twice throws, because the first call sets target to null before it clears
        // the fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cFileName = null;
        target.cFileEditedBy = null;
        target.cFileSize = null;
    }
}
