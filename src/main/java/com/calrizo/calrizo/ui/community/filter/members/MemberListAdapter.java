/*
 * Lists community members in a RecyclerView on top of BaseRecyclerAdapter's item list, with an
 * optional loading row at the end. That row is a blank CommunityMember appended by
 * showLoadingFooter and removed by hideLoadingFooter; while the flag is set, getItemViewType maps
 * the last position to the loading layout. Row clicks go to the registered MemberClickListener
 * set.
 */
package com.calrizo.calrizo.ui.community.filter.members;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.CommunityMember;
import com.calrizo.calrizo.ui.common.base.BaseRecyclerAdapter;
import com.calrizo.calrizo.ui.participants.adapter.ParticipantListItemView;
import com.calrizo.calrizo.util.CollectionUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MemberListAdapter extends BaseRecyclerAdapter<CommunityMember> {

  /**
   * Tells getItemViewType that the last item is the placeholder, not a real member.
   */
  private boolean loadingFooterShown = false;
  /**
   * A set, so registering one listener twice keeps one entry.
   */
  private Set<MemberClickListener> clickListeners = new HashSet<>();

  public MemberListAdapter() {
    super(Collections.emptyList());
  }

  @Override
  public long getItemId(int position) {
    return getItems().get(position).getId();
  }

  @Override
  public int getItemViewType(int position) {
    // 0 is the loading footer, 1 a participant row
    if (loadingFooterShown && position == getItems().size() - 1) {
      return 0;
    } else {
      return 1;
    }
  }

  /**
   * The placeholder must stay the last item until hideLoadingFooter is called.
   */
  public void showLoadingFooter() {
    loadingFooterShown = true;
    addItem(new CommunityMember());
  }

  public synchronized void addClickListener(MemberClickListener clickListener) {
    clickListeners.add(clickListener);
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case 0:
        return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
      case 1:
        return new ParticipantViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_participant, parent, false));
      default:
        return new ParticipantViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_participant, parent, false));
    }
  }

  /**
   * Removes the last item whatever it is, so nothing may be appended after the placeholder.
   */
  public void hideLoadingFooter() {
    loadingFooterShown = false;
    removeItem(getItems().size() - 1);
  }

  public class LoadingViewHolder extends BaseViewHolder {

    LoadingViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    protected void bind(CommunityMember item, List<Object> payloads) {
    }
  }

  private class ParticipantViewHolder extends BaseViewHolder {

    ParticipantViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    protected void bind(CommunityMember item, List<Object> payloads) {
      // Requires item_participant's root to be a ParticipantListItemView.
      ParticipantListItemView view = (ParticipantListItemView) itemView;
      view.setItem(item);
      // Reset on every bind, so a recycled row reports the member it now shows.
      view.setOnClickListener(v -> CollectionUtils.forEachElement(clickListeners, l -> l.onMemberClicked(item)));
    }
  }
}
