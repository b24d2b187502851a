/*
 * Runs the community requests synchronously on the calling thread through the UserSearchApi held
 * in the inherited apiConfig field. Each method refuses with NoNetworkException when networkStatus
 * reports no connection, then executes the Retrofit call and hands the response to throwIfFailed,
 * so any unsuccessful status becomes an HttpErrorException before a body is read.
 */
package com.calrizo.calrizo.api.community;

import com.calrizo.calrizo.api.service.BaseApiService;
import com.calrizo.calrizo.community.usecase.members.AdvancedSearchQuery;
import com.calrizo.calrizo.network.exceptions.NoNetworkException;
import com.calrizo.calrizo.network.models.CommunityWrapperResponse;
import com.calrizo.calrizo.network.models.FilterListResponse;

import java.util.Map;

import timber.log.Timber;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class CommunityApiImpl extends BaseApiService implements CommunityApi {

    CommunityApiImpl() {
    }

    @Override
    public void deleteFilter(String accessToken, int filterId) throws Throwable {
        // Checked before the call is built, so an offline caller gets NoNetworkException and no
        // request is sent.
        if (!networkStatus.isConnected()) {
            Timber.e("No network connection");
            throw new NoNetworkException();
        }

        // Only the success status of this response matters; nothing from it is returned to the
        // caller.
        Call<ResponseBody> request = apiConfig.getSearchUserById(accessToken, filterId);
        Response response = request.execute();
        throwIfFailed(response);
    }

    @Override
    public FilterListResponse getFilterList(String accessToken) throws Throwable {
        if (!networkStatus.isConnected()) {
            Timber.e("No network connection");
            throw new NoNetworkException();
        }

        Call<FilterListResponse> request = apiConfig.getSearchFilters(accessToken);
        Response<FilterListResponse> response = request.execute();
        throwIfFailed(response);

        // Retrofit gives a null body for a successful reply without content, so the caller can
        // receive null here.
        return response.body();
    }

    @Override
    public CommunityWrapperResponse getCommunity(String accessToken,
                                                 int id,
                                                 Map<String, String> queryBy,
                                                 Map<String, String> sortBy,
                                                 AdvancedSearchQuery queryData) throws Throwable {
        if (!networkStatus.isConnected()) {
            Timber.e("No network connection");
            throw new NoNetworkException();
        }

        // All five arguments go to searchUsers unchanged; this method adds no defaults or
        // validation of its own.
        Call<CommunityWrapperResponse> request = apiConfig.searchUsers(
                accessToken, id, queryBy, sortBy, queryData);
        Response<CommunityWrapperResponse> response = request.execute();
        throwIfFailed(response);

        return response.body();
    }
}
