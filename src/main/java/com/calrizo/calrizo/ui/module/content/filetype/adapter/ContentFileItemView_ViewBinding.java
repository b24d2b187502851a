/*
 * Connects the fields of a ContentFileItemView to child views of the given source view, and later
 * releases them. The constructor looks up every field by id: twelve are required, and four (the
 * extra column layouts and their texts) are optional. unbind clears the same sixteen fields and
 * works once per binding.
 */
package com.calrizo.calrizo.ui.module.content.filetype.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ContentFileItemView_ViewBinding implements Unbinder {
    /**
     * View whose fields are filled in. It becomes null after unbind, which marks this binding as
     * used up.
     */
    private ContentFileItemView target;

    public ContentFileItemView_ViewBinding(ContentFileItemView target, View source) {
        this.target = target;

        // A required lookup throws an exception naming the field if the id is absent or the view
        // has the wrong type.
        target.fileTypeIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileTypeIcon'", ImageView.class);
        target.fileTypeIconBackground = Utils.findRequiredViewAsType(source, R.id.file_icon_background_edit, "field 'fileTypeIconBackground'", ImageView.class);
        target.personalFileMarkIcon = Utils.findRequiredViewAsType(source, R.id.personal_file_mark, "field 'personalFileMarkIcon'", ImageView.class);
        target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
        target.fileDescription = Utils.findRequiredViewAsType(source, R.id.file_description, "field 'fileDescription'", TextView.class);
        target.fileBreadcrumbs = Utils.findRequiredViewAsType(source, R.id.file_breadcrumbs, "field 'fileBreadcrumbs'", TextView.class);
        target.fileMenu = Utils.findRequiredViewAsType(source, R.id.group_file_menu, "field 'fileMenu'", TextView.class);
        target.syncIcon = Utils.findRequiredViewAsType(source, R.id.badge_for_sync, "field 'syncIcon'", ImageView.class);
        target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
        target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", RelativeLayout.class);
        target.iconFront = Utils.findRequiredViewAsType(source, R.id.icon_front, "field 'iconFront'", RelativeLayout.class);
        target.fileDetailsLayout = Utils.findRequiredViewAsType(source, R.id.file_details_layout, "field 'fileDetailsLayout'", LinearLayout.class);
        // Optional lookups leave the field null when the layout lacks the id, which is why
        // ContentFileItemView null-checks these four fields before use.
        target.extraLayoutLEB = Utils.findOptionalViewAsType(source, R.id.extra_last_edited_by, "field 'extraLayoutLEB'", RelativeLayout.class);
        target.extraLayoutFS = Utils.findOptionalViewAsType(source, R.id.extra_file_size_layout, "field 'extraLayoutFS'", RelativeLayout.class);
        target.lastEditedBy = Utils.findOptionalViewAsType(source, R.id.last_edited_by, "field 'lastEditedBy'", TextView.class);
        target.fileSize = Utils.findOptionalViewAsType(source, R.id.file_item_size, "field 'fileSize'", TextView.class);
    }

    @Override
    public void unbind() {
        ContentFileItemView target = this.target;
        // A second unbind throws instead of nulling the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields, so the binding counts as cleared from
        // this point on.
        this.target = null;

        // After this, any call on the item view that reaches these fields fails with a
        // NullPointerException.
        target.fileTypeIcon = null;
        target.fileTypeIconBackground = null;
        target.personalFileMarkIcon = null;
        target.fileName = null;
        target.fileDescription = null;
        target.fileBreadcrumbs = null;
        target.fileMenu = null;
        target.syncIcon = null;
        target.cbSelect = null;
        target.iconBack = null;
        target.iconFront = null;
        target.fileDetailsLayout = null;
        target.extraLayoutLEB = null;
        target.extraLayoutFS = null;
        target.lastEditedBy = null;
        target.fileSize = null;
    }
}
