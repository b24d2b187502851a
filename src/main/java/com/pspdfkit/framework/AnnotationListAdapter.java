/*
 * Shows annotations in a RecyclerView as one flat list: each run of annotations on the same page
 * is headed by a page item, and the list ends with a single footer that shows how many annotations
 * there are. insertItems sorts incoming items by page index, removes the old footer, adds page
 * headers where the page changes and appends a new footer; clearItems empties the list and resets
 * the count. onBindViewHolder styles rows with the colours set by applyTheme, and shows drag
 * handles and delete buttons only while editing is enabled and a configuration is set. Clicks,
 * deletions and drag moves reported through ItemTouchCallback are passed on to the
 * ItemActionListener.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.settings.ViewerConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * A RecyclerView adapter which is used to show a list of annotations.
 */
public final class AnnotationListAdapter extends RecyclerView.Adapter<AnnotationListAdapter.OutlineViewHolder> implements AnnotationDragCallback.ItemTouchCallback {

    /**
     * Backing list of page headers, annotation rows and the trailing footer, in display order, so
     * an index here is an adapter position.
     */
    private final List<AnnotationListItem> items;
    private final LayoutInflater inflater;

    /**
     * Receives clicks, long clicks, deletions and moves for every row, and is fixed at
     * construction.
     */
    private final ItemActionListener listener;

    @NonNull private final Context context;
    /**
     * Controls drag handles, delete buttons and isItemEditable; it starts false.
     */
    private boolean editingEnabled;
    private boolean showProgress;
    @Nullable private Drawable deleteIcon;
    /**
     * Stays null until setConfiguration is called, and while it is null no row counts as editable
     * or deletable.
     */
    @Nullable private ViewerConfiguration configuration;

    /**
     * Counts the annotation rows added by insertItems since the last clearItems; page headers and
     * the footer are not counted. The footer text is built from this value.
     */
    private int annotationCount;
    private int textColor;
    private int secondaryTextColor;
    private int backgroundColor;
    private int iconTint;
    /**
     * Holds the drag handle icon from the theme and is passed as the drawable argument to
     * getTintedDrawable; it stays 0 until applyTheme runs.
     */
    private int iconColor;

    /**
     * Creates a new AnnotationListAdapter.
     *
     * @param context A valid Context.
     */
    public AnnotationListAdapter(@NonNull Context context, @NonNull ItemActionListener listener) {
        super();

        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        // These colours are used until applyTheme replaces them.
        textColor = Color.BLACK;
        secondaryTextColor = Color.BLACK;
        backgroundColor = Color.WHITE;
        iconTint = Color.BLACK;
        // Ids come from getItemId, which lets RecyclerView match rows across notifyDataSetChanged.
        setHasStableIds(true);
    }

    public void setConfiguration(@Nullable final ViewerConfiguration configuration) {
        this.configuration = configuration;
    }

    public int getAnnotationCount() {
        return annotationCount;
    }

    @NonNull
    public ItemActionListener getListener() {
        return this.listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        final Annotation annotation = items.get(position).getAnnotation();
        // Items whose getAnnotation is null get NO_ID, so only rows that carry an annotation have
        // a stable id.
        if (annotation != null) {
            return annotation.getAnnotationId();
        }
        return RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        final AnnotationListItem item = items.get(position);

        // The view type is chosen by class: anything that is neither a page nor a footer item is
        // bound as an annotation row, which matches the default branch of onCreateViewHolder.
        if (item instanceof AnnotationListItem.PageListItem) {
            return OutlineViewHolder.TYPE_PAGE_TYPE;
        } else if (item instanceof AnnotationListItem.FooterListItem) {
            return OutlineViewHolder.TYPE_FOOTER_TYPE;
        } else {
            return OutlineViewHolder.TYPE_ANNOTATION_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final OutlineViewHolder holder, final int position) {
        // The background is set on every row type at each bind, so colours from applyTheme reach
        // rows as they are rebound.
        holder.itemView.setBackgroundColor(backgroundColor);

        final AnnotationListItem item = items.get(position);

        if (holder instanceof OutlineViewHolder.AnnotationViewHolder) {
            final OutlineViewHolder.AnnotationViewHolder annotationViewHolder = (OutlineViewHolder.AnnotationViewHolder) holder;

            String title = item.getTitle(context);
            annotationViewHolder.getTitleView().setText(title);
            annotationViewHolder.getTitleView().setTextColor(textColor);
            // In right-to-left layouts the title is cut at its start instead of its end.
            annotationViewHolder.getTitleView().setEllipsize(ViewUtils.isRtl(context) ? TextUtils.TruncateAt.START : TextUtils.TruncateAt.END);
            // A null title hides the view so that it takes no space; the subtitle and the icon are
            // handled the same way.
            annotationViewHolder.getTitleView().setVisibility(title != null ? View.VISIBLE : View.GONE);
            String content = item.getSubtitle(context);
            annotationViewHolder.getInfoView().setText(content);
            annotationViewHolder.getInfoView().setTextColor(secondaryTextColor);
            annotationViewHolder.getInfoView().setVisibility(content != null ? View.VISIBLE : View.GONE);
            Drawable icon = item.getIcon(context, textColor);
            annotationViewHolder.getIconView().setImageDrawable(icon);
            annotationViewHolder.getIconView().setVisibility(icon != null ? View.VISIBLE : View.GONE);
            ViewerConfiguration config = this.configuration;
            Drawable dragHandle = ViewUtils.getTintedDrawable(context, iconColor, iconTint);
            annotationViewHolder.getDragHandle().setImageDrawable(dragHandle);
            // Uses the same test as isItemEditable: editing must be on, a configuration must
            // exist, and the item must accept the count of annotations on its page. That count
            // comes from a scan of the whole list on every bind.
            annotationViewHolder.getDragHandle().setVisibility(editingEnabled && (config != null) && item.isEditable(config, getAnnotationItemsOnPage(item.getPageIndex()).size()) ? View.VISIBLE : View.GONE);

            // Listeners are set again on each bind because holders are recycled, and each lambda
            // captures the item of this bind.
            annotationViewHolder.itemView.setOnClickListener(v -> listener.onItemClick(item));
            annotationViewHolder.itemView.setOnLongClickListener(v -> {
                listener.onItemLongClick(item);
                // Returning true consumes the long click, so no ordinary click follows it.
                return true;
            });
            // The delete button is shown only under the same editing and configuration conditions;
            // it also needs the item to be deletable.
            if (editingEnabled && config != null && item.isDeletable(config)) {
                annotationViewHolder.getDeleteButton().setOnClickListener(v -> listener.onDeleteClick(item));
                annotationViewHolder.getDeleteButton().setVisibility(View.VISIBLE);
                annotationViewHolder.getDeleteButton().setImageDrawable(deleteIcon);
            } else {
                // A view that is GONE cannot be clicked, so the old listener does not need to be
                // removed.
                annotationViewHolder.getDeleteButton().setVisibility(View.GONE);
            }
        } else if (holder instanceof OutlineViewHolder.FooterViewHolder) {
            // annotationCount selects the plural form and is also the format argument; for
            // example, a count of 1 picks the singular string.
            String text = LocalizationUtils.localizeQuantity(context, R.plurals.pspdf__annotations_number, ((OutlineViewHolder.FooterViewHolder) holder).getFooterText(), annotationCount, annotationCount);
            ((OutlineViewHolder.FooterViewHolder) holder).getFooterText().setTextColor(textColor);
            ((OutlineViewHolder.FooterViewHolder) holder).getFooterText().setText(text);
            // INVISIBLE rather than GONE keeps the space of the progress bar, so the footer does
            // not change size when the bar is toggled.
            if (showProgress) {
                ((OutlineViewHolder.FooterViewHolder) holder).getProgressBar().setVisibility(View.VISIBLE);
            } else {
                ((OutlineViewHolder.FooterViewHolder) holder).getProgressBar().setVisibility(View.INVISIBLE);
            }
        } else if (holder instanceof OutlineViewHolder.PageViewHolder) {
            ((OutlineViewHolder.PageViewHolder) holder).getPageTitle().setText(item.getTitle(context));
        }
    }

    @Override
    @NonNull
    public OutlineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OutlineViewHolder viewHolder;

        // The view type comes from getItemViewType; the default branch covers annotation rows and
        // any other value.
        switch (viewType) {
            case OutlineViewHolder.TYPE_PAGE_TYPE: {
                final View view = inflater.inflate(R.layout.pspdf__outline_pager_annotation_page_item, parent, false);
                viewHolder = new OutlineViewHolder.PageViewHolder(view);
                break;
            }
            case OutlineViewHolder.TYPE_FOOTER_TYPE: {
                final View footer = inflater.inflate(R.layout.pspdf__outline_pager_list_footer, parent, false);
                viewHolder = new OutlineViewHolder.FooterViewHolder(footer);
                break;
            }
            default: {
                final View view = inflater.inflate(R.layout.pspdf__outline_pager_annotation_list_item, parent, false);
                viewHolder = new OutlineViewHolder.AnnotationViewHolder(view);
                break;
            }
        }
        return viewHolder;
    }

    /**
     * Enables and Disables annotation editing.
     *
     * @param enabled If true, annotation editing will be enabled and the user will be able to move and delete
     *                annotations, otherwise the user can only select annotations.
     */
    public void setEditingEnabled(boolean enabled) {
        // Rebinds only when the flag actually changes, because notifyDataSetChanged rebinds every
        // row.
        if (enabled != this.editingEnabled) {
            this.editingEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    /**
     * Sets if a progress bar should be shown at the bottom of the list.
     *
     * @param visible If true, a progress bar will be shown, otherwise no progress will be visible.
     */
    public final void setProgressVisible(final boolean visible) {
        // Unlike setEditingEnabled, this notifies even when the value does not change.
        showProgress = visible;
        notifyDataSetChanged();
    }

    public final void setItems(@NonNull final List<? extends AnnotationListItem> listItems) {
        // insertItems on its own appends to the list; clearing first makes this call a
        // replacement, and the count then reflects only the new items.
        clearItems();
        insertItems(listItems);
    }

    public final void applyTheme(@NonNull OutlineViewStyle themeConfiguration) {
        backgroundColor = themeConfiguration.backgroundColor;
        textColor = themeConfiguration.defaultTextColor;
        // The secondary text colour is derived from the primary one, so the two always change
        // together.
        secondaryTextColor = CommonUtils.getSemiTransparentColor(textColor);
        // The delete icon is tinted once here, and every bind reuses that drawable.
        deleteIcon = ViewUtils.getTintedDrawable(context, themeConfiguration.annotationsDeleteIcon, themeConfiguration.annotationsDeleteIconColor);
        iconTint = themeConfiguration.annotationsDragHandleIconColor;
        iconColor = themeConfiguration.annotationsDragHandleIcon;
        // Rows that already exist are rebound so they pick up the new colours.
        notifyDataSetChanged();
    }

    /**
     * Returns all annotation items on the specified page.
     *
     * @param targetPage The page where the annotations should be located.
     * @return A list of items, which could be empty.
     */
    @NonNull
    private List<AnnotationListItem.AnnotationItem> getAnnotationItemsOnPage(int targetPage) {
        // Keeps only annotation rows and then filters them by page index; the cost grows with the
        // length of the whole list.
        Iterable<AnnotationListItem.AnnotationItem> annotations = CollectionsKt.filterIsInstance(items, AnnotationListItem.AnnotationItem.class);
        List<AnnotationListItem.AnnotationItem> annotationsOnPage = new ArrayList<>();
        for (AnnotationListItem.AnnotationItem annotation : annotations) {
            if (annotation.getPageIndex() == targetPage) {
                annotationsOnPage.add(annotation);
            }
        }
        return annotationsOnPage;
    }

    /**
     * Removes all items from the list.
     */
    public final void clearItems() {
        items.clear();
        // The count is reset together with the list, so the next insertItems counts from zero.
        annotationCount = 0;
        notifyDataSetChanged();
    }

    // region ItemTouchCallback

    @Override
    public boolean isItemEditable(int itemPosition) {
        // The position must be a valid index; header and footer items are also checked through
        // their own isEditable.
        @NonNull final AnnotationListItem item = items.get(itemPosition);
        final ViewerConfiguration config = this.configuration;
        return editingEnabled && (config != null) && item.isEditable(config, getAnnotationItemsOnPage(item.getPageIndex()).size());
    }

    @Override
    public void moveItem(final int fromPosition, final int toPosition) {

        // true if the moved item ends up at a page boundary; then no page index shift is reported
        final boolean allowsAdjustingPageIndex;

        // When moving down, adjacent swaps carry the item step by step, so the items in between
        // shift up by one and keep their order. For example, moving from 2 to 4 in [H,A,B,C,D,F]
        // swaps 2 with 3 and then 3 with 4, which gives [H,A,C,D,B,F].
        if (fromPosition < toPosition) {
            // move down
            final AnnotationListItem itemAtToPosition = items.get(toPosition);
            // Both items are captured before the swaps, because the swaps change what each
            // position holds.
            final AnnotationListItem movedItem = items.get(fromPosition);

            // move the item at the toPosition up
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }

            // The shift is 0 when the next position is at or past the second-to-last index, or
            // holds a page header; otherwise it is 1. In the example, toPosition + 1 = 5 and size
            // - 1 = 5, so the shift is 0.
            allowsAdjustingPageIndex = (toPosition + 1) >= items.size() - 1 || items.get(toPosition + 1) instanceof AnnotationListItem.PageListItem;
            listener.onItemMoved(movedItem, itemAtToPosition, allowsAdjustingPageIndex ? 0 : 1);
        } else {
            // move up

            // move the item at the toPosition down by one slot
            final AnnotationListItem itemAtToPosition = items.get(toPosition);
            final AnnotationListItem itemAtFromPosition = items.get(fromPosition);

            // When moving up, the item is carried upward and the items in between shift down. For
            // example, moving from 4 to 2 in [H,A,B,C,D,F] gives [H,A,D,B,C,F]; position 1 holds
            // A, which is not a header, so the shift is -1.
            for (int i = fromPosition; i >= toPosition + 1; i--) {
                Collections.swap(items, i, i - 1);
            }
            // The shift is 0 when the item lands at position 0 or 1, or right below a page header.
            allowsAdjustingPageIndex = toPosition <= 1 || items.get(toPosition - 1) instanceof AnnotationListItem.PageListItem;
            listener.onItemMoved(itemAtFromPosition, itemAtToPosition, allowsAdjustingPageIndex ? 0 : -1);
        }

        // One move notification covers the whole range, which matches the rotation that the swaps
        // performed.
        notifyItemMoved(fromPosition, toPosition);
    }

    // endregion

    public final void insertItems(@NonNull List<? extends AnnotationListItem> listItems) {

        // Sort the items and insert all new annotations.
        List<AnnotationListItem> sortedList = CollectionsKt.sortedWith(listItems, new PageIndexComparator<>());
        // Remove the old footer if it exists
        CollectionsKt.removeAll(items, FooterItemPredicate.INSTANCE);

        // first, get the page index of the last item
        int lastPage = 0;
        // The page of the last remaining row is taken so that items appended on the same page get
        // no duplicate header.
        if (!items.isEmpty()) {
            lastPage = items.get(items.size() - 1).getPageIndex();
        } else {
            // With -1 on an empty list, the first item with a page index of 0 or more always opens
            // a header.
            lastPage = -1;
        }

        for (final AnnotationListItem item : sortedList) {
            // Incoming header and footer items are dropped, because headers and the footer are
            // rebuilt here.
            if (item instanceof AnnotationListItem.PageListItem || item instanceof AnnotationListItem.FooterListItem) {
                continue;
            }
            final int page = item.getPageIndex();
            // Items with a negative page index get no header and join the current section. For
            // example, pages 0, 0, 2 added to an empty list give H0, A, A, H2, A, Footer, with a
            // count of 3.
            if (page != lastPage && page > -1) {
                // start a new page section
                items.add(new AnnotationListItem.PageListItem(page));
                lastPage = page;
            }
            annotationCount++;
            items.add(item);
        }

        // only add the footer when items has something in it
        if (items.size() > 0) {
            // Adding nothing to an empty list leaves zero rows and no footer.
            items.add(new AnnotationListItem.FooterListItem());
        }

        notifyDataSetChanged();
    }

    /**
     * Base holder for the three row kinds; the type constants are private but visible to the outer
     * adapter.
     */
    public abstract static class OutlineViewHolder extends RecyclerView.ViewHolder {

        /**
         * These values are returned by getItemViewType and consumed by onCreateViewHolder.
         */
        private static final int TYPE_ANNOTATION_TYPE = 1;
        private static final int TYPE_PAGE_TYPE = 0;
        private static final int TYPE_FOOTER_TYPE = 2;

        public OutlineViewHolder(final View itemView) {
            super(itemView);
        }

        public static final class FooterViewHolder extends OutlineViewHolder {
            private final TextView footerText;
            private final ProgressBar progressBar;

            public FooterViewHolder(View view) {
                super(view);
                footerText = view.findViewById(R.id.pspdf__pager_list_view_footer);
                progressBar = view.findViewById(R.id.pspdf__pager_list_view_footer_progress_bar);
                // Starts hidden; each bind then sets the bar from showProgress.
                progressBar.setVisibility(View.INVISIBLE);
            }

            public TextView getFooterText() {
                return footerText;
            }

            public ProgressBar getProgressBar() {
                return progressBar;
            }
        }

        public static final class PageViewHolder extends OutlineViewHolder {
            private final TextView pageTitle;

            public PageViewHolder(View view) {
                super(view);
                // The root of the page layout must itself be a TextView, otherwise this cast
                // throws.
                pageTitle = (TextView) view;
            }

            public TextView getPageTitle() {
                return pageTitle;
            }
        }

        public static final class AnnotationViewHolder extends OutlineViewHolder {
            private final ImageView iconView;
            private final TextView titleView;
            private final TextView infoView;
            private final ImageButton deleteButton;
            private final ImageView dragHandle;

            public AnnotationViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.pspdf__annotation_list_item_icon);
                titleView = itemView.findViewById(R.id.pspdf__annotation_list_item_title);
                infoView = itemView.findViewById(R.id.pspdf__annotation_list_item_info);
                deleteButton = itemView.findViewById(R.id.pspdf__annotation_list_delete);
                dragHandle = itemView.findViewById(R.id.pspdf__annotation_list_drag_handle);
            }

            public ImageButton getDeleteButton() {
                return deleteButton;
            }

            public ImageView getIconView() {
                return iconView;
            }

            public TextView getInfoView() {
                return infoView;
            }

            public TextView getTitleView() {
                return titleView;
            }

            public ImageView getDragHandle() {
                return dragHandle;
            }
        }
    }

    /**
     * Callbacks from the adapter. The pageIndexShift of onItemMoved is 0, 1 or -1, as computed in
     * moveItem.
     */
    public interface ItemActionListener {
        void onItemClick(AnnotationListItem item);

        void onItemLongClick(AnnotationListItem item);

        void onItemMoved(AnnotationListItem fromItem, AnnotationListItem toItem, int pageIndexShift);

        void onDeleteClick(AnnotationListItem item);
    }
}
