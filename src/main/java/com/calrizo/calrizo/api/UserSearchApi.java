/*
 * Declares the user-search endpoints: a paged search driven by several query maps, the list of
 * available filters, and one user fetched by id as a raw body.
 */
package com.calrizo.calrizo.api;

import com.calrizo.calrizo.community.usecase.members.AdvancedSearchQuery;
import com.calrizo.calrizo.network.models.CommunityWrapperResponse;
import com.calrizo.calrizo.network.models.FilterListResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserSearchApi {

    @GET("edu/advance-user-search")
    Call<CommunityWrapperResponse> searchUsers(@Header("Authorization") String token,
                                              @Query("offset") Integer nextPage, @QueryMap(encoded = true) Map<String, String> search,
                                              @QueryMap(encoded = true) Map<String, String> tenantQuery,
                                              @QueryMap(encoded = true) AdvancedSearchQuery filterQuery);

    @GET("edu/advance-user-search/filter")
    Call<FilterListResponse> getSearchFilters(@Header("Authorization") String token);

    /**
     * The raw body must be closed once read; the id is a primitive and cannot be null.
     */
    @GET("edu/advance-user-search/{id}")
    Call<ResponseBody> getSearchUserById(@Header("Authorization") String token, @Path("id") int userId);
}
