/*
 * Shows conversation rows in a RecyclerView list and narrows them by participant name through an
 * Android Filter. The filter saves the list shown when a search starts, swaps a name-matched
 * subset in with setItems, and hands the saved list back when the query becomes empty. Each row is
 * bound to a ConversationItemView, and a tap on it is passed to every registered
 * ConversationClickListener.
 */
package com.calrizo.calrizo.ui.chat.conversations.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseRecyclerAdapter;
import com.calrizo.calrizo.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConversationAdapter
        extends BaseRecyclerAdapter<ConversationItem>
        implements Filterable {
    /**
     * The unfiltered list saved at the start of a search. It stays null when no search is active,
     * so the next non-empty query saves whatever list is then shown.
     */
    private List<ConversationItem> items;

    /**
     * A set, so adding the same listener twice still gives one callback per tap.
     */
    private Set<ConversationClickListener> listeners = new HashSet<>();

    public ConversationAdapter() {
        // Starts with no rows until setItems is called.
        super(Collections.emptyList());
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The first query of a search saves the current rows, so later queries always
                // filter the full list and not the last result.
                if (items == null) {
                    items = getItems();
                }

                FilterResults results = new FilterResults();
                // The constraint must be non-null, because toString is called on it directly.
                String query= constraint.toString();

                if (query.isEmpty()) {
                    //there is no query for filtering, so just return original
                    results.values = items;
                    // Clearing the saved list ends the search, so a later setItems followed by a
                    // new query saves that newer list.
                    items = null;
                } else {
                    List<ConversationItem> filteredResults = new ArrayList<>();

                    /*
                     * perform filtering on items list
                     */
                    for (ConversationItem item : items) {
                        // The match ignores case and can fall anywhere in the name: the query "an"
                        // matches both "Ann" and "Dana".
                        if (item.getParticipantName().toLowerCase().contains(query.toLowerCase())) {
                            filteredResults.add(item);
                        }
                    }
                    //set filtered results
                    results.values = filteredResults;
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
               // Replaces the shown rows with the result list, which is either the saved full list
               // or the filtered subset.
               setItems((List<ConversationItem>) results.values);
            }
        };
    }

    @Override
    public long getItemId(int position) {
        // The item timestamp serves as the row id, so items with equal timestamps get equal ids.
        return getItems().get(position).getTimestamp();
    }

    public synchronized void addItemClickListener(ConversationClickListener listener) {
        listeners.add(listener);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConversationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false));
    }

    private class ConversationViewHolder extends BaseViewHolder {
        ConversationViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(ConversationItem item, List<Object> payloads) {
            // The root view of item_conversation has to be a ConversationItemView, or this cast
            // throws ClassCastException.
            ConversationItemView itemView = (ConversationItemView) this.itemView;
            itemView.setItem(item);
            // The click listener is set again on every bind, so a recycled row always reports the
            // item it now shows.
            itemView.setOnClickListener(view -> {
                CollectionUtils.forEachElement(listeners, listener -> listener.onConversationClick(item));
            });
        }
    }
}
