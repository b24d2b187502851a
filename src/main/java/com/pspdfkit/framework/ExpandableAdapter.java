/*
 * Keeps two structures in step: items, the rows on show, and hiddenItems, the rows taken out under
 * each collapsed group. toggleItem checks whether a row has an entry in hiddenItems. If it does,
 * the saved rows go back in after it; if not, the run of following rows that are its descendants
 * is cut out. Each change updates the row's visible child count and sends RecyclerView the exact
 * change and range notifications. Subclasses fill the rows with addItems or addItemsWithChildren
 * and open groups again with restoreItems.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A list adapter over a tree shown as a flat list of rows: a collapsed group keeps the rows of its
 * descendants aside, and toggling it puts them back under it (or takes them out again).
 */
public abstract class ExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** One row of the tree; its visible child count is the number of rows shown under it (0 = collapsed). */
    public interface ListItem {
        boolean isExpanded();

        @NonNull
        List<? extends ListItem> getChildren();

        void setVisibleChildCount(int visibleChildCount);
    }

    /** The rows shown, in display order. */
    @NonNull private final List<ListItem> items = new ArrayList<>();
    /** For each collapsed group, the rows of its descendants, in display order. */
    @NonNull private final Map<ListItem, List<ListItem>> hiddenItems = new HashMap<>();

    @NonNull
    public ListItem getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the shown rows; isValidPosition
        // checks first.
        return items.get(position);
    }

    public boolean isValidPosition(int position) {
        return position >= 0 && position < items.size();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected void clearItems() {
        items.clear();
        hiddenItems.clear();
        // Notifies the whole list, since every row may have changed.
        notifyDataSetChanged();
    }

    protected void addItems(@NonNull List<? extends ListItem> newItems) {
        // Appends at the end and notifies the whole list rather than an inserted range.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /** Adds rows together with the hidden rows of their collapsed groups. */
    protected void addItemsWithChildren(@NonNull List<? extends ListItem> newItems,
                                        @NonNull Map<? extends ListItem, ? extends List<? extends ListItem>> collapsedGroups) {
        for (Map.Entry<? extends ListItem, ? extends List<? extends ListItem>> entry : collapsedGroups.entrySet()) {
            // Each list is copied, so later changes to the caller's lists leave the hidden rows
            // alone; a group already present has its rows replaced.
            hiddenItems.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        addItems(newItems);
    }

    /** Expands the collapsed group at the position, or collapses the expanded one. */
    protected void toggleItem(int position) {
        if (!isValidPosition(position)) {
            return;
        }
        final ListItem item = items.get(position);
        // A row counts as collapsed exactly when it has an entry in hiddenItems, whatever
        // isExpanded returns.
        if (hiddenItems.containsKey(item)) {
            expand(position, item);
        } else {
            collapse(position, item);
        }
    }

    /** Expands again the collapsed groups at the given positions (lowest first), e.g. after a refresh. */
    protected void restoreItems(@NonNull List<Integer> positions, boolean notifyEach) {
        final List<Integer> sorted = new ArrayList<>(positions);
        // Sorted so groups are expanded from the top down; invalid positions and rows that are not
        // collapsed are skipped.
        Collections.sort(sorted);
        for (int position : sorted) {
            if (isValidPosition(position) && hiddenItems.containsKey(items.get(position))) {
                expand(position, items.get(position));
            }
        }
    }

    private void expand(int position, @NonNull ListItem item) {
        final List<ListItem> children = hiddenItems.remove(item);
        // The entry is removed even when it is empty, so such a group then counts as expanded with
        // no row change.
        if (children == null || children.isEmpty()) {
            return;
        }
        // Children go directly after the group row, e.g. a group at 3 with 2 hidden rows puts them
        // at 4 and 5 and reports 2 rows inserted from 4.
        items.addAll(position + 1, children);
        item.setVisibleChildCount(children.size());
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, children.size());
    }

    /** Takes out the rows of the group's descendants that follow it. */
    private void collapse(int position, @NonNull ListItem item) {
        final Set<ListItem> descendants = new HashSet<>();
        collectDescendants(item, descendants);
        // Scans forward only while rows belong to the group's subtree, so the cut stops at the
        // first row outside it, such as the next sibling.
        int end = position + 1;
        while (end < items.size() && descendants.contains(items.get(end))) {
            end++;
        }
        // Copied first, because the subList view is emptied by the clear below.
        final List<ListItem> children = new ArrayList<>(items.subList(position + 1, end));
        // A group with no shown descendants gets no hiddenItems entry, so toggling it again tries
        // to collapse it rather than expand it.
        if (children.isEmpty()) {
            return;
        }
        // Clearing the subList view removes the whole range from items in one step.
        items.subList(position + 1, end).clear();
        hiddenItems.put(item, children);
        item.setVisibleChildCount(0);
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, children.size());
    }

    private static void collectDescendants(@NonNull ListItem item, @NonNull Set<ListItem> descendants) {
        // Walks the whole subtree recursively, so rows shown under an expanded child are cut too;
        // each tree level adds one stack frame.
        for (ListItem child : item.getChildren()) {
            descendants.add(child);
            collectDescendants(child, descendants);
        }
    }
}
