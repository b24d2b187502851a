/*
 * Adapts document info groups for a list, keeping every group in items and the shown subset in
 * visibleItems. Every state change (setItems, startEditing, stopEditing, setStyle) goes through
 * notifyDataSetChanged, which rebuilds visibleItems before the list redraws. While not editing,
 * groups whose item values are all empty are hidden, and empty items inside shown groups are
 * skipped. getView inflates a fresh group view, picks the group icon from the style by group type,
 * and adds one row per item. Text rows write edits back into their item through ItemTextWatcher;
 * the page binding row gets two selectable binding views that are visible only while editing.
 */
package com.pspdfkit.framework.ui.documentinfo;

import com.pspdfkit.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pspdfkit.document.PageBinding;
import com.pspdfkit.framework.EditableItemSource;
import com.pspdfkit.framework.OutlineViewStyle;
import com.pspdfkit.framework.utilities.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DocumentInfoAdapter extends ArrayAdapter<DocumentInfoGroup> implements EditableItemSource {

    /**
     * Controls whether rows are enabled, whether empty items and groups are hidden, and whether
     * page binding choices are shown.
     */
    private boolean editable = false;

    /**
     * Full set of groups as last passed to setItems; only notifyDataSetChanged derives
     * visibleItems from it.
     */
    private List<DocumentInfoGroup> items = new ArrayList<>();

    /**
     * Groups actually shown; getCount, getItem and getView all index into this list, not items.
     */
    private List<DocumentInfoGroup> visibleItems = new ArrayList<>();

    private OutlineViewStyle style;

    public DocumentInfoAdapter(@NonNull Context context) {
        super(context, 0);
        style = new OutlineViewStyle(context);
    }

    @Override
    public boolean isEditable() {
        return editable;
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public DocumentInfoGroup getItem(int position) {
        return visibleItems.get(position);
    }

    @NonNull
    @Override
    public List<DocumentInfoGroup> getItems() {
        // A new list holding the same group objects, so values edited through the rows show up in
        // what callers get back.
        return new ArrayList<>(items);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // convertView is never reused; each call inflates a new group view, so listeners from an
        // earlier binding never carry over.
        final View view = LayoutInflater.from(getContext())
                                        .inflate(R.layout.pspdf__document_info_group, parent, false);

        final DocumentInfoGroup item = visibleItems.get(position);
        if (items.isEmpty() || item == null) {
            return view;
        }

        final DocumentInfoGroup.GroupType type = item.getType();
        // Overwrites the group's own icon resource with the style's icon for its type; CONTENT and
        // any type other than SIZE or CHANGES get the content icon.
        if (type == DocumentInfoGroup.GroupType.SIZE) {
            item.setIconRes(style.documentInfoSizeIcon);
        } else if (type == DocumentInfoGroup.GroupType.CHANGES) {
            item.setIconRes(style.documentInfoChangesIcon);
        } else {
            item.setIconRes(style.documentInfoContentIcon);
        }

        final TextView groupTitleView = view.findViewById(R.id.pspdf__document_info_group_title);
        if (groupTitleView != null) {
            groupTitleView.setText(item.getTitle());
            groupTitleView.setTextColor(style.documentInfoGroupTitleTextColor);
        }

        final ImageView iconView = view.findViewById(R.id.pspdf__document_info_group_icon);
        if (iconView != null) {
            iconView.setImageDrawable(
                    ViewUtils.tintDrawable(ContextCompat.getDrawable(getContext(), item.getIconRes()),
                            style.documentInfoGroupIconColor));
        }

        final LinearLayout contentLayout = view.findViewById(R.id.pspdf__document_info_group_content_layout);
        for (DocumentInfoItem infoItem : item.getItems()) {
            // While not editing, items with an empty value get no row; while editing, every item
            // gets one.
            if (!editable && infoItem.isEmpty()) {
                continue;
            }
            View itemView;
            if (infoItem instanceof PageBindingItem) {
                itemView = createPageBindingRow(parent, (PageBindingItem) infoItem);
            } else {
                itemView = LayoutInflater.from(getContext())
                                         .inflate(R.layout.pspdf__document_info_item, parent, false);
                final EditText contentView = itemView.findViewById(R.id.pspdf__document_info_item_label);
                contentView.setEnabled(editable && infoItem.isEditable());
                // The watcher is added before setText, so the initial setText already runs it and
                // writes the same text back into the item through setValue.
                contentView.addTextChangedListener(new ItemTextWatcher(this, infoItem));
                contentView.setText(infoItem.getValue());

                contentView.setTextColor(style.documentInfoItemValueTextColor);
                // Editable items hint the not-set string, read-only ones hint a dash.
                contentView.setHint(infoItem.isEditable()
                        ? getContext().getString(R.string.pspdf__document_info_not_set) : "-");
                contentView.setHintTextColor(style.documentInfoItemValueHintTextColor);
            }

            final TextView titleView = itemView.findViewById(R.id.pspdf__document_info_item_title);

            titleView.setText(infoItem.getTitle());
            titleView.setTextColor(style.documentInfoItemTitleTextColor);

            contentLayout.addView(itemView);
        }
        return view;
    }

    /**
     * The label always shows the localized binding name; the two binding views can be clicked only
     * when the adapter is editable, and are hidden otherwise.
     */
    private View createPageBindingRow(ViewGroup parent, PageBindingItem itemData) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.pspdf__document_info_page_binding_item, parent, false);

        EditText label = view.findViewById(R.id.pspdf__document_info_item_label);
        label.setText(itemData.getValue());
        label.setTextColor(style.documentInfoItemValueTextColor);

        PageBindingView leftView = view.findViewById(R.id.pspdf__document_info_left_binding);
        leftView.setPageBinding(PageBinding.LEFT_EDGE);
        leftView.setColors(
                style.documentInfoItemValueHintTextColor,
                style.documentInfoItemValueTextColor,
                style.documentInfoGroupTitleTextColor);
        leftView.setSelected(itemData.getPageBinding() == PageBinding.LEFT_EDGE);
        leftView.setVisibility(editable ? View.VISIBLE : View.GONE);

        PageBindingView rightView = view.findViewById(R.id.pspdf__document_info_right_binding);
        rightView.setPageBinding(PageBinding.RIGHT_EDGE);
        rightView.setColors(
                style.documentInfoItemValueHintTextColor,
                style.documentInfoItemValueTextColor,
                style.documentInfoGroupTitleTextColor);
        rightView.setSelected(itemData.getPageBinding() == PageBinding.RIGHT_EDGE);
        rightView.setVisibility(editable ? View.VISIBLE : View.GONE);

        if (editable) {
            // Selecting a side updates the item, refreshes the label from the item's localized
            // value and keeps exactly one of the two views selected.
            leftView.setOnClickListener(view1 -> {
                itemData.setPageBinding(PageBinding.LEFT_EDGE);
                label.setText(itemData.getValue());
                leftView.setSelected(true);
                rightView.setSelected(false);
            });

            rightView.setOnClickListener(view12 -> {
                itemData.setPageBinding(PageBinding.RIGHT_EDGE);
                label.setText(itemData.getValue());
                leftView.setSelected(false);
                rightView.setSelected(true);
            });
        }

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilt from items each time, so a change in editable or in item values can show or hide
        // groups.
        visibleItems.clear();
        for (DocumentInfoGroup itemGroup : items) {
            if (!isGroupEmpty(itemGroup)) {
                visibleItems.add(itemGroup);
            }
        }
        // Called after visibleItems is rebuilt so the list reads the new count and items.
        super.notifyDataSetChanged();
    }

    @Override
    public void setItems(@NonNull List<DocumentInfoGroup> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void startEditing() {
        editable = true;
        notifyDataSetChanged();
    }

    @Override
    public void stopEditing() {
        editable = false;
        notifyDataSetChanged();
    }

    /** Set a {@link OutlineViewStyle} to apply to this {@link DocumentInfoAdapter}. */
    public void setStyle(@NonNull final OutlineViewStyle style) {
        this.style = style;
        notifyDataSetChanged();
    }

    private boolean isGroupEmpty(@NonNull DocumentInfoGroup itemGroup) {
        // Starts as !editable, so while editing every group counts as non-empty; otherwise the
        // group is empty only if every value is empty, e.g. values "" and "Bob" make it visible,
        // and a group with no items counts as empty.
        boolean empty = !editable;
        for (DocumentInfoItem item : itemGroup.getItems()) {
            empty &= TextUtils.isEmpty(item.getValue());
        }
        return empty;
    }
}
