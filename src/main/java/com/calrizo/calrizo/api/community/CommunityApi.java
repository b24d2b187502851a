/*
 * Declares the blocking community calls: deleting a saved filter, listing saved filters, and
 * fetching one community's members by id with query, sort and advanced-search input. Each call
 * takes the access token explicitly and may throw any Throwable.
 */
package com.calrizo.calrizo.api.community;

import com.calrizo.calrizo.community.usecase.members.AdvancedSearchQuery;
import com.calrizo.calrizo.network.models.CommunityWrapperResponse;
import com.calrizo.calrizo.network.models.FilterListResponse;

import java.util.Map;

public interface CommunityApi {

    void deleteFilter(String accessToken, int filterId) throws Throwable;

    FilterListResponse getFilterList(String accessToken) throws Throwable;

    CommunityWrapperResponse getCommunity(String accessToken,
                                          int id,
                                          Map<String, String> queryBy,
                                          Map<String, String> sortBy,
                                          AdvancedSearchQuery queryData) throws Throwable;
}
