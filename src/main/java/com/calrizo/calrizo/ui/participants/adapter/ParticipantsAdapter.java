/*
 * Recycler adapter for the participant list with search and an optional loading footer. getFilter
 * returns a Filter that matches a query against first name, last name and email. It keeps the
 * unfiltered list aside while a query is active and restores it when the query becomes empty, and
 * publishResults swaps the visible items. Normal rows bind through ParticipantListItemView and
 * forward taps to every registered click listener; the footer row holds only a progress bar.
 */
package com.calrizo.calrizo.ui.participants.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.Participant;
import com.calrizo.calrizo.util.CollectionUtils;
import com.calrizo.calrizo.ui.common.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ParticipantsAdapter extends BaseRecyclerAdapter<Participant> implements Filterable {

    private static final int VIEW_TYPE_ADDITONAL_ITEM = 0;
    private static final int VIEW_TYPE_NORMAL = 1;

    /**
     * Unfiltered items saved when filtering starts; null means no query is active and getItems
     * already holds the full list.
     */
    private List<Participant> participants;
    private boolean showFooter = false;
    /**
     * A set, so registering the same listener twice still fires it only once per tap.
     */
    private Set<ParticipantClickListener> clickListeners = new HashSet<>();

    public ParticipantsAdapter() {
        super(Collections.emptyList());
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // Keep a copy of the unfiltered list while a query is active
                if (participants == null) {
                    // Snapshot only on the first query; later queries filter this saved list
                    // rather than the already narrowed visible one, so widening a search brings
                    // rows back.
                    participants = getItems();
                }
                final FilterResults filterResults = new FilterResults();
                final String searchString = query.toString();
                if (!searchString.isEmpty()) {
                    List<Participant> resultList = new ArrayList<>();
                    for (final Participant participant : participants) {
                        // Case-insensitive substring match on either name: the query "AN" keeps a
                        // participant whose first name contains "an" even when the last name does
                        // not.
                        boolean matches = participant.getLastName().toLowerCase().contains(searchString.toLowerCase());
                        boolean firstNameMatches = participant.getFirstName().toLowerCase().contains(searchString.toLowerCase());
                        if (firstNameMatches && !matches) {
                            matches = true;
                        }
                        // Null names would throw here; a missing email just doesn't match.
                        if (participant.getEmail() != null && participant.getEmail().toLowerCase().contains(searchString.toLowerCase())) {
                            matches = true;
                        }
                        if (matches) {
                            resultList.add(participant);
                        }
                    }
                    filterResults.values = resultList;
                } else {
                    // Empty query restores the full list and drops the copy
                    filterResults.values = participants;
                    participants = null;
                }

                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The values are always a participant list here, either the filtered result or the
                // saved full list.
                setItems((List<Participant>) results.values);
            }
        };
    }

    @Override
    public long getItemId(int position) {
        return getItems().get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // When enabled, the footer takes the last position: with 10 items and showFooter set,
        // position 9 is the footer and positions 0 to 8 are normal rows.
        return (showFooter && position == getItems().size() - 1)
                ? VIEW_TYPE_ADDITONAL_ITEM : VIEW_TYPE_NORMAL;
    }

    /**
     * Guarded by the adapter's monitor; adding a listener that is already registered has no
     * effect.
     */
    public synchronized void addParticipantClickListener(ParticipantClickListener listener) {
        clickListeners.add(listener);
    }

    @Override
    public BaseRecyclerAdapter<Participant>.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ADDITONAL_ITEM) {
            return new FooterHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_loading,
                            parent, false));
        } else {
            return new ParticipantViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_participant,
                            parent, false));
        }
    }

    private class ParticipantViewHolder extends BaseRecyclerAdapter<Participant>.BaseViewHolder {

        ParticipantViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(final Participant item, final List<Object> payloads) {
            final ParticipantListItemView itemView =
                    (ParticipantListItemView) this.itemView;

            itemView.setItem(item);
            // The click handler is replaced on every bind, so a tap reports the item currently
            // shown, not the one this reused view held before.
            itemView.setOnClickListener(v -> CollectionUtils.forEachElement(clickListeners,
                    listener -> listener.onParticipantClick(item)));
        }
    }

    public class FooterHolder extends BaseRecyclerAdapter<Participant>.BaseViewHolder {

        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        FooterHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        protected void bind(Participant item, List<Object> payloads) {
        }
    }
}
