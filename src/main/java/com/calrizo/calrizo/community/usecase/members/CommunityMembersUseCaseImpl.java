/*
 * Loads one page of community members from CommunityApi and maps each response entry into a
 * CommunityMember. execute reads the query's filter, page, sort, search and filter-field
 * parameters and sends them with the inherited query string. It then copies fields from every
 * returned CommunityUserInfoResponse, keeping the response order.
 */
package com.calrizo.calrizo.community.usecase.members;

import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.data.realmmodels.CommunityMember;
import com.calrizo.calrizo.network.models.CommunityUserInfoResponse;
import com.calrizo.calrizo.api.community.CommunityApi;
import com.calrizo.calrizo.ui.community.filter.model.FilterSelection;

import java.util.ArrayList;
import java.util.List;

public class CommunityMembersUseCaseImpl extends BaseRealmAccessor implements CommunityMembersUseCase {

    private final CommunityApi api;
    private final CredentialsStore preferences;

    CommunityMembersUseCaseImpl(CommunityApi api, CredentialsStore preferences) {
        this.api = api;
        this.preferences = preferences;
    }

    @Override
    public List<CommunityMember> execute(CommunityMemberQuery params) throws Throwable{
        List<CommunityMember> members = new ArrayList<>();
        // getFilter substitutes an empty FilterSelection when none was set, so getIdListGroup
        // below always has an object to run on; the selection is read once, before the loop.
        FilterSelection filter = params.getFilter();
        for (CommunityUserInfoResponse data: api.getCommunity(
                queryString(),
                params.getPage(),
                params.getSortParams(),
                params.getSearchParams(),
                params.getFilterFields()
        ).getData()) {
            // The avatar is resolved against the base URL held in CredentialsStore, and the
            // industry name against the selection's id list group.
            CommunityMember member = new CommunityMember(
                    data.getId(),
                    data.getFullName(),
                    data.getCompanyEmail(),
                    data.getPhone(),
                    data.getAvatar(preferences.getEdmanUrl()),
                    data.getMainCohort(),
                    data.getCompany(),
                    data.getJob(),
                    data.getIndustryName(filter.getIdListGroup()),
                    data.getOffice(),
                    data.getCohortEndDate()
            );
            members.add(member);
        }
        return members;
    }
}
