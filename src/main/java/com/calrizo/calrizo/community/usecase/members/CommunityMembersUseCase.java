/*
 * Use case that takes a CommunityMemberQuery and returns the matching CommunityMember list.
 */
package com.calrizo.calrizo.community.usecase.members;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.data.realmmodels.CommunityMember;

import java.util.List;

public interface CommunityMembersUseCase extends DbOperation<CommunityMemberQuery, List<CommunityMember>> {
}
