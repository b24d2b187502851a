/*
 * Reads modules and their users from the REST API through the inherited apiService and
 * networkStatus. Every blocking method follows the same steps: check connectivity and throw
 * NoNetworkException if offline, execute the Retrofit call, pass the response to throwIfFailed,
 * and return the body as is, which can be null. getModuleUsersPage is the exception: it returns
 * the API's Single without checking connectivity. The user lookups differ only in which argument
 * positions of getModuleUsers they fill.
 */
package com.calrizo.calrizo.module;

import com.calrizo.calrizo.api.service.BaseApiService;
import com.calrizo.calrizo.network.exceptions.NoNetworkException;
import com.calrizo.calrizo.network.models.ModuleResponse;
import com.calrizo.calrizo.network.models.ModuleUser;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;

import io.reactivex.Single;

import java.util.List;

import timber.log.Timber;

import retrofit2.Response;

public class ModuleServiceImpl extends BaseApiService implements ModuleService {

	ModuleServiceImpl() {
	}

	@Override
	public List<ModuleUser> getActiveModuleUsers(String token, Integer moduleId) throws Throwable {
		if (!networkStatus.isConnected()) {
			Timber.e("No network Connection!");
			throw new NoNetworkException();
		}
		// The fourth argument is null and the last is true, the reverse of getInactiveModuleUsers.
		// That difference is the only thing separating the two queries.
		Response<List<ModuleUser>> response = apiService.getModuleUsers(token, null, moduleId, null, true).execute();
		throwIfFailed(response);
		// The body is returned unchecked, so an empty response gives null.
		return response.body();
	}

	@Override
	public Single<ModuleUserWrapper> getModuleUsersPage(String token,
													Integer moduleId,
													Integer offset,
													Integer limit,
													String filter,
													String sortField,
													String sortOrder) {

        // There is no offline check here, so connectivity errors surface through the Single. The
        // leading arguments follow the same null, moduleId, null, true pattern as
        // getActiveModuleUsers, and paging and sort values follow unchanged.
        return apiService.getModuleUsersPageRx(token, null, moduleId, null, true, offset, limit, filter,
                sortField, sortOrder);
	}

	@Override
	public ModuleResponse getModule(String token, Integer moduleId) throws Throwable {
		if (!networkStatus.isConnected()) {
			Timber.e("No Network connection.");
			throw new NoNetworkException();
		}
		Response<ModuleResponse> response = apiService.getModule(token, moduleId).execute();
		throwIfFailed(response);
		return response.body();
	}

	@Override
	public List<ModuleUser> getEnrolledModuleUsers(String token, Integer moduleId, Integer rolId) throws Throwable {
		if (!networkStatus.isConnected()) {
			Timber.e("No Network connection.");
			throw new NoNetworkException();
		}
		// Here moduleId fills the second argument and rolId the third, with both trailing flags
		// null.
		Response<List<ModuleUser>> response = apiService.getModuleUsers(token, moduleId, rolId, null, null).execute();
		throwIfFailed(response);
		return response.body();
	}

	@Override
	public ModuleUserWrapper getModuleUserWrapper(
			String token,
			Integer moduleId,
			Integer roleId,
			Integer offset,
			Integer limit,
			String filter,
			String sortField,
			String sortOrder) throws Throwable {

		if (!networkStatus.isConnected()) {
			Timber.e("No Network connection.");
			throw new NoNetworkException();
		}

		// roleId goes third with both flags null, the same pattern as getEnrolledModuleUsers.
		// Paging and sort values pass through unchanged.
		Response<ModuleUserWrapper> response = apiService.getModuleUsersPage(token,
				moduleId,
				roleId,
				null,
				null,
				offset,
				limit,
				filter,
				sortField,
				sortOrder)
				.execute();
		 throwIfFailed(response);
		return response.body();
	}

	@Override
	public List<ModuleUser> getInactiveModuleUsers(String token, Integer moduleId) throws Throwable {
		if (!networkStatus.isConnected()) {
			Timber.e("No network Connection!");
			throw new NoNetworkException();
		}
		// A true fourth argument and a null fifth are what set this query apart from
		// getActiveModuleUsers.
		Response<List<ModuleUser>> response = apiService.getModuleUsers(token, null, moduleId, true, null).execute();
		throwIfFailed(response);
		return response.body();
	}

}
