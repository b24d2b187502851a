/*
 * Shows a document outline in a RecyclerView as an indented, collapsible list on top of
 * ExpandableAdapter. The constructor flattens the OutlineElement tree into OutlineNodes on a
 * compute scheduler. That pass fills flatNodes and moves the descendants of collapsed entries into
 * groups. The list is then filled on the main thread, and the initial query is applied. search
 * filters flatNodes on a background scheduler and replaces the list with matches plus their
 * ancestors. refresh restores the full flatNodes list. searchActive ties the modes together: it
 * blocks expand toggling while results are shown.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.annotations.actions.GoToAction;
import com.pspdfkit.document.OutlineElement;
import com.pspdfkit.framework.utilities.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class OutlineListAdapter extends ExpandableAdapter {

    private final LayoutInflater layoutInflater;
    private final int indentWidth;
    private final RecyclerView recyclerView;
    private final OnOutlineItemClickListener itemClickListener;
    private final OnEmptyStateListener emptyStateListener;
    private final OnOutlineLoadedListener outlineLoadedListener;
    /**
     * True while an expand-icon rotation runs. onExpandClick sets it with compareAndSet and the
     * animation's end action clears it, so clicks in between are dropped.
     */
    private final AtomicBoolean animating;

    /**
     * Pending filter task. It is disposed before each new query, so only the latest query's
     * results reach the list.
     */
    private io.reactivex.disposables.Disposable searchDisposable;
    /**
     * Every node of the outline in depth-first pre-order, filled once during the build. It is the
     * source for search and refresh.
     */
    private ArrayList<OutlineNode> flatNodes;
    /**
     * Set by filterOutline and cleared by refresh. While true, expand icons are not clickable and
     * expand clicks are ignored.
     */
    private boolean searchActive = false;
    /**
     * 0 means no tint. It is read only when a view holder is created, so holders made before a
     * change keep their old drawable.
     */
    private int expandIconTint = 0;
    private int defaultTextColor;
    private boolean pageLabelsEnabled;

    public OutlineListAdapter(Context context, List<OutlineElement> elements, RecyclerView recyclerView,
                              OnOutlineItemClickListener itemClickListener,
                              OnEmptyStateListener emptyStateListener,
                              OnOutlineLoadedListener outlineLoadedListener,
                              String search) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Left indent per depth level: depth 2 gets 32dp of padding.
        indentWidth = ViewUtils.dpToPx(context, 16);
        this.recyclerView = recyclerView;
        this.itemClickListener = itemClickListener;
        this.emptyStateListener = emptyStateListener;
        this.outlineLoadedListener = outlineLoadedListener;
        animating = new AtomicBoolean(false);
        flatNodes = new ArrayList<>();

        // Build starts immediately, so the list stays empty until onOutlineBuilt runs on the main
        // thread.
        loadOutlineAsync(elements, search);
    }

    private void loadOutlineAsync(List<OutlineElement> elements, final String search) {
        Single.fromCallable(() -> buildOutlineState(elements))
            .subscribeOn(ServiceLocator.getThreadHelper().getComputeScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((builtOutline) -> onOutlineBuilt(search, builtOutline));
    }

    /**
     * Returns the top-level list and a map from each collapsed node to its hidden descendants.
     * Pass one flattens every root in pre-order. Pass two walks flatNodes backwards, so nested
     * groups are handled before their ancestors. Example: collapsed A has children B and D, and B
     * is marked expanded with child C. D and C have no children and B's element is expanded, so
     * none forms a group. For A, the stack pops B, then C (pushed because B's count is still 0),
     * then D. So A maps to [B, C, D], gets count 3, and only A remains in the list.
     */
    private Pair<ArrayList<OutlineNode>, HashMap<OutlineNode, List<OutlineNode>>> buildOutlineState(List<OutlineElement> elements) throws Exception {
        ArrayList<OutlineNode> nodes = new ArrayList<>();
        HashMap<OutlineNode, List<OutlineNode>> groups = new HashMap<>();

        for (int i = 0; i < elements.size(); ++i) {
            collectNodes(new OutlineNode(elements.get(i), 0, null), nodes);
        }
        for (int i = flatNodes.size() - 1; i >= 0; --i) {
            OutlineNode group = flatNodes.get(i);
            if (!group.element.isExpanded() && group.getChildren() != null && !group.getChildren().isEmpty()) {
                List<OutlineNode> items = new ArrayList<>();
                List<OutlineNode> stack = new ArrayList<>();
                // Children are pushed in reverse, so popping yields them in document order.
                for (int k = group.getChildren().size() - 1; k >= 0; --k) {
                    stack.add(group.getChildren().get(k));
                }

                int count = 0;
                while (!stack.isEmpty()) {
                    OutlineNode item = stack.remove(stack.size() - 1);
                    items.add(item);
                    ++count;
                    // A descendant that already formed its own group has a non-zero count, so its
                    // subtree stays in that group instead of being repeated here.
                    if (item.getChildren() != null && !item.getChildren().isEmpty() && !item.isExpanded()) {
                        for (int k = item.getChildren().size() - 1; k >= 0; --k) {
                            stack.add(item.getChildren().get(k));
                        }
                    }

                    // Removes the first node equal by depth, element and parent, which is the same
                    // node here.
                    nodes.remove(item);
                }

                groups.put(group, items);
                group.setVisibleChildCount(count);
            }
        }

        return new Pair<>(nodes, groups);
    }

    private void onItemClick(View itemView, View ignored) {
        // Position is looked up at click time from the row view, so it stays correct after rows
        // are inserted or removed.
        int position = recyclerView.getChildLayoutPosition(itemView);
        if (position != RecyclerView.NO_POSITION && isValidPosition(position)) {
            OutlineNode node = (OutlineNode) getItem(position);
            itemClickListener.onOutlineItemClick(node.element);
        }
    }

    public void setDefaultTextColor(int color) {
        defaultTextColor = color;
    }

    public void setExpandIconTint(int color) {
        expandIconTint = color;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a leaf row (count 0 and no children) shown without an expand icon; type 0 is
        // any row with children.
        return !((OutlineNode) getItem(position)).isExpanded() && ((OutlineNode) getItem(position)).getChildren().size() == 0 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                OutlineNode node = (OutlineNode) getItem(position);
                OutlineViewHolder h = bindOutlineItem(holder, node);
                h.expandIcon.setClickable(!searchActive);
                if (node.isExpanded()) {
                    h.expandIcon.setRotation(180.0F);
                } else {
                    h.expandIcon.setRotation(0.0F);
                }
                break;
            case 1:
                OutlineViewHolder h2 = bindOutlineItem(holder, (OutlineNode) getItem(position));
                // INVISIBLE keeps the icon's space, so leaf titles line up with group titles.
                h2.expandIcon.setVisibility(View.INVISIBLE);
                break;
            default:
                throw new IllegalStateException("unknown viewType");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 0 && viewType != 1) {
            throw new IllegalStateException("unknown viewType");
        } else {
            View view = layoutInflater.inflate(R.layout.pspdf__outline_pager_outline_list_item, parent, false);
            OutlineViewHolder holder = new OutlineViewHolder(view, expandIconTint);
            view.findViewById(R.id.pspdf__outline_expand_group).setOnClickListener((v) -> onExpandClick(view, v));
            view.setOnClickListener((v) -> onItemClick(view, v));
            return holder;
        }
    }

    /**
     * With an empty query the built list and groups are added here. Otherwise search fills the
     * list with matches from the flatNodes just built.
     */
    private void onOutlineBuilt(String search, Pair<ArrayList<OutlineNode>, HashMap<OutlineNode, List<OutlineNode>>> result) throws Exception {
        if (search.isEmpty()) {
            addItemsWithChildren(result.first, result.second);
        }

        search(search);
        outlineLoadedListener.onOutlineLoaded();
    }

    /**
     * Sets the rotation from the node's current state, then clears animating so the next expand
     * click is accepted.
     */
    private void onExpandAnimationEnd(View itemView, View expandIcon) {
        int position = recyclerView.getChildLayoutPosition(itemView);
        // Rows no longer in the list (out of range) are skipped.
        if (position >= 0 && position < getItemCount()) {
            expandIcon.setRotation(((OutlineNode) getItem(position)).isExpanded() ? 180.0F : 0.0F);
        }

        animating.set(false);
    }

    private OutlineViewHolder bindOutlineItem(RecyclerView.ViewHolder holder, OutlineNode node) {
        OutlineViewHolder h = (OutlineViewHolder) holder;
        h.titleView.setText(node.element.getTitle());
        h.pageLabelView.setText(node.element.getPageLabel());
        // An element colour of Color.BLACK is treated as unset and replaced by defaultTextColor.
        // The same rule applies to the page label below.
        h.titleView.setTextColor(node.element.getColor() != Color.BLACK ? node.element.getColor() : defaultTextColor);
        h.titleView.setTypeface(null, node.element.getStyle());
        Action action = node.element.getAction();
        if (action != null && action.getType() == ActionType.GOTO) {
            h.pageLabelView.setVisibility(View.VISIBLE);
            // Page label if enabled and present, otherwise the 1-based page number.
            Action pageAction = node.element.getAction();
            // Example: a GoTo to page index 4 with no label, or with labels disabled, shows "5".
            h.pageLabelView.setText(pageAction != null && pageAction.getType() == ActionType.GOTO
                ? node.element.getPageLabel() != null && pageLabelsEnabled
                    ? node.element.getPageLabel()
                    : String.valueOf(((GoToAction) pageAction).getPageIndex() + 1)
                : null);
            h.pageLabelView.setTextColor(node.element.getColor() != Color.BLACK ? node.element.getColor() : defaultTextColor);
        } else {
            h.pageLabelView.setVisibility(View.GONE);
        }

        if (node.depth == 0) {
            h.containerView.setPadding(0, 0, 0, 0);
        } else {
            h.containerView.setPadding(indentWidth * node.depth, 0, 0, 0);
        }

        return h;
    }

    /**
     * Pre-order recursion that appends each node to both flatNodes and the given list. It relies
     * on getChildren never being null, which the node constructor guarantees.
     */
    private void collectNodes(OutlineNode node, ArrayList<OutlineNode> items) {
        flatNodes.add(node);
        items.add(node);
        for (OutlineNode n : node.getChildren()) {
            collectNodes(n, items);
        }
    }

    public void setPageLabelsEnabled(boolean enabled) {
        this.pageLabelsEnabled = enabled;
    }

    /**
     * Ignored during search or while another rotation runs. The item is toggled through
     * ExpandableAdapter first, then the icon turns over 150ms toward the opposite of its current
     * angle.
     */
    private void onExpandClick(View itemView, View expandIcon) {
        if (!searchActive) {
            if (animating.compareAndSet(false, true)) {
                int position = recyclerView.getChildLayoutPosition(itemView);
                toggleItem(position);
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(expandIcon);
                animator.setDuration(150L);
                animator.rotation(expandIcon.getRotation() == 180.0F ? 0.0F : 180.0F);
                animator.withEndAction(() -> onExpandAnimationEnd(itemView, expandIcon));
            }
        }
    }

    /**
     * Runs off the main thread and marks search mode before scanning. A node whose title is null
     * never matches. Each match is preceded by copies of its ancestors and added as a copy whose
     * count equals its child count, so it reads as expanded.
     */
    private ArrayList filterOutline(String query) throws Exception {
        searchActive = true;
        ArrayList<OutlineNode> items = new ArrayList<>();

        for (OutlineNode node : flatNodes) {
            String title = node.element.getTitle();
            boolean matches = false;
            if (title != null) {
                int length = query.length();
                if (length == 0) {
                    matches = true;
                } else {
                    // Case-insensitive substring search, checking the first character before a full region match.
                    char lowerFirst = Character.toLowerCase(query.charAt(0));
                    char upperFirst = Character.toUpperCase(query.charAt(0));
                    // Scans start offsets from the last that fits down to 0. If the query is
                    // longer than the title, the loop never runs and there is no match. Example:
                    // for "Intro" and "tro" it tries 2, 1, 0 and matches at 2.
                    for (int start = title.length() - length; start >= 0; start--) {
                        char c = title.charAt(start);
                        if ((c == lowerFirst || c == upperFirst) && title.regionMatches(true, start, query, 0, length)) {
                            matches = true;
                            break;
                        }
                    }
                }
            }

            if (matches) {
                addWithAncestors(node.parent, items);
                OutlineNode filtered = new OutlineNode(node);
                if (filtered.children != null && !filtered.children.isEmpty()) {
                    filtered.visibleChildCount = filtered.children.size();
                }

                items.add(filtered);
            }
        }

        return items;
    }

    public void search(String query) {
        // Disposes the previous filter first so a slow older query cannot overwrite newer results.
        FrameworkUtilsKt.disposeQuietly(searchDisposable);
        if (query.isEmpty()) {
            // An empty query only clears the empty state and leaves the current items. refresh is
            // what restores the full list.
            emptyStateListener.onEmptyState(false);
        } else {
            searchDisposable = Single.fromCallable(() -> filterOutline(query))
                .subscribeOn(ServiceLocator.getThreadHelper().getObserveScheduler(10))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applySearchResults);
        }
    }

    /**
     * Replaces the whole list with the filter result. The empty-state view is shown only when
     * nothing matched.
     */
    private void applySearchResults(ArrayList filtered) throws Exception {
        clearItems();
        addItems(filtered);
        emptyStateListener.onEmptyState(filtered.isEmpty());
    }

    /**
     * Recurses to the root first, so ancestors appear before descendants. Lookup uses OutlineNode
     * equality, so an ancestor already present, even as a copy, is not added twice; instead its
     * count is reset to 0.
     */
    private void addWithAncestors(OutlineNode node, ArrayList<OutlineNode> items) {
        if (node != null) {
            addWithAncestors(node.parent, items);
            int idx = items.indexOf(node);
            if (idx == -1) {
                items.add(new OutlineNode(node));
            } else {
                items.get(idx).visibleChildCount = 0;
            }
        }
    }

    /**
     * Leaves search mode, reloads every node from flatNodes, then hands the given positions to
     * restoreItems.
     */
    public void refresh(List<Integer> positions) {
        searchActive = false;
        emptyStateListener.onEmptyState(false);
        clearItems();
        addItems(flatNodes);
        restoreItems(positions, false);
    }

    public interface OnOutlineLoadedListener {
        void onOutlineLoaded();
    }

    public interface OnEmptyStateListener {
        void onEmptyState(boolean empty);
    }

    public interface OnOutlineItemClickListener {
        void onOutlineItemClick(OutlineElement element);
    }

    /**
     * Equality uses depth, element and the parent chain, but not children or the visible count.
     * This lets indexOf and remove find copies made by the copy constructor, and hashCode uses the
     * same fields.
     */
    static class OutlineNode implements ListItem {
        final OutlineElement element;
        int depth;
        private List<OutlineNode> children;
        private OutlineNode parent;
        private int visibleChildCount;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof OutlineNode)) {
                return false;
            } else {
                OutlineNode that = (OutlineNode) o;
                if (this.depth != that.depth) {
                    return false;
                } else if (!this.element.equals(that.element)) {
                    return false;
                } else {
                    return this.parent != null ? this.parent.equals(that.parent) : that.parent == null;
                }
            }
        }

        @Override
        public int hashCode() {
            int result = this.depth;
            result = 31 * result + this.element.hashCode();
            result = 31 * result + (this.parent != null ? this.parent.hashCode() : 0);
            return result;
        }

        /**
         * Builds the whole subtree eagerly: each child gets depth + 1 and this node as parent, and
         * is added by the loop's update step after creation.
         */
        private OutlineNode(OutlineElement element, int depth, OutlineNode parent) {
            this.element = element;
            this.depth = depth;
            this.children = new ArrayList<>(element.getChildren().size());
            this.parent = parent;

            OutlineElement child;
            OutlineNode node;
            for (Iterator iterator = element.getChildren().iterator(); iterator.hasNext(); this.children.add(node)) {
                child = (OutlineElement) iterator.next();
                node = new OutlineNode(child, depth + 1, this);
            }
        }

        /**
         * Shallow copy that shares the children list and parent but starts with count 0, so it
         * reads as not expanded.
         */
        OutlineNode(OutlineNode node) {
            this.element = node.element;
            this.depth = node.depth;
            this.children = node.children;
            this.parent = node.parent;
            this.visibleChildCount = 0;
        }

        public boolean isExpanded() {
            // Any positive count reads as expanded.
            return this.visibleChildCount > 0;
        }

        public List<OutlineNode> getChildren() {
            return this.children;
        }

        public void setVisibleChildCount(int visibleChildCount) {
            this.visibleChildCount = visibleChildCount;
        }
    }

    public static class OutlineViewHolder extends RecyclerView.ViewHolder {
        View containerView;
        TextView titleView;
        TextView pageLabelView;
        ImageView expandIcon;

        /**
         * The tint is applied once here and only when non-zero. The icon background is cleared to
         * transparent.
         */
        OutlineViewHolder(View itemView, int expandIconTint) {
            super(itemView);
            this.containerView = itemView;
            this.titleView = itemView.findViewById(R.id.pspdf__outline_text);
            this.pageLabelView = itemView.findViewById(R.id.pspdf__outline_page_number);
            LinearLayout containerView = itemView.findViewById(R.id.pspdf__outline_bookmark_item_container);
            this.expandIcon = itemView.findViewById(R.id.pspdf__outline_expand_group);
            this.expandIcon.setBackgroundColor(0);
            if (expandIconTint != 0) {
                this.expandIcon.setImageDrawable(ViewUtils.tintDrawable(this.expandIcon.getDrawable(), expandIconTint));
            }

        }
    }
}
