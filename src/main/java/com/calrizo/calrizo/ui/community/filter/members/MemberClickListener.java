/*
 * Callback through which the member list reports the tapped community member.
 */
package com.calrizo.calrizo.ui.community.filter.members;

import com.calrizo.calrizo.data.realmmodels.CommunityMember;

public interface MemberClickListener {

  void onMemberClicked(CommunityMember member);
}
