/*
 * Shows one file's details in a vertical layout inflated from view_item_details. The constructor
 * looks up every row once, and setFileDetails fills them from a FileModel each time it is called.
 * Dates show in the device's date and time formats joined by a space, and missing values become
 * empty text.
 */
package com.calrizo.calrizo.ui.module.fileactions.itemdetails.views;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import java.util.Date;

/**
 * The details of one file or folder: name, type, who created and last edited it and when, and,
 * where the copyright feature is on, whether it may be distributed.
 */
public class ItemDetailsView extends LinearLayout {

    private TextView name;
    private TextView type;
    private TextView createdBy;
    private TextView createdAt;
    private TextView editedBy;
    private TextView modifiedAt;
    private TextView distribution;

    public ItemDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical so the inflated rows stack; the layout is attached directly to this view.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_item_details, this, true);
        name = findViewById(R.id.item_details_name);
        type = findViewById(R.id.item_details_type);
        createdBy = findViewById(R.id.item_details_created_by);
        createdAt = findViewById(R.id.item_details_created_at);
        editedBy = findViewById(R.id.item_details_edited_by);
        modifiedAt = findViewById(R.id.item_details_modified_at);
        distribution = findViewById(R.id.item_details_distribution);
    }

    private String formatDate(Date date) {
        // A null date gives empty text instead of reaching the formatter; otherwise the locale's
        // date, one space, then the locale's time.
        return date == null ? "" : DateFormat.getDateFormat(getContext()).format(date) + " "
                + DateFormat.getTimeFormat(getContext()).format(date);
    }

    /**
     * The distribution row shows only when the file's distribution can be edited.
     */
    public void setFileDetails(FileModel file, boolean editable) {
        // A null file leaves every row as it was, including text from an earlier call.
        if (file == null) {
            return;
        }
        name.setText(file.getName());
        // Folders show a fixed localized label instead of their type string.
        type.setText(file.isFolder() ? getContext().getString(R.string.item_details_folder) : file.getType());
        // With no creator record the row shows empty text instead of throwing.
        createdBy.setText(file.getCreatedBy() == null ? "" : file.getCreatedBy().getName());
        createdAt.setText(formatDate(file.getCreatedAt()));
        editedBy.setText(file.getLastEditedByName());
        modifiedAt.setText(formatDate(file.getModifiedAt()));
        // The text is set even when the row is then hidden, so it is ready if a later call shows
        // it.
        distribution.setText(file.isAllowDistribution()
                ? R.string.item_details_distribution_allowed : R.string.item_details_distribution_restricted);
        // GONE rather than INVISIBLE, so the hidden row takes no space.
        distribution.setVisibility(editable ? View.VISIBLE : View.GONE);
    }
}
