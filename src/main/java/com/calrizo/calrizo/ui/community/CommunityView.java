/*
 * Callbacks the presenter drives: showMembers replaces the list after a refresh, and
 * showMoreMembers appends a load-more page.
 */
package com.calrizo.calrizo.ui.community;

import com.calrizo.calrizo.data.realmmodels.CommunityMember;
import com.calrizo.calrizo.ui.common.base.BaseView;

import java.util.List;

public interface CommunityView extends BaseView {

    void showLoading(boolean show);

    void showMoreMembers(List<CommunityMember> members);

    void showMembers(List<CommunityMember> members);
}
