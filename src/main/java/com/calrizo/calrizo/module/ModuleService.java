/*
 * Declares module and module-membership lookups, each taking an explicit token. Most of them are
 * blocking calls that may throw. getModuleUsersPage instead returns a Single for paged, filtered
 * and sorted results.
 */
package com.calrizo.calrizo.module;

import com.calrizo.calrizo.network.models.ModuleResponse;
import com.calrizo.calrizo.network.models.ModuleUser;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;

import io.reactivex.Single;

import java.util.List;

public interface ModuleService {

	List<ModuleUser> getActiveModuleUsers(String token, Integer moduleId) throws Throwable;
	ModuleResponse getModule(String token, Integer moduleId) throws Throwable;
	/**
	 * The third parameter is passed on as the role argument of the same user query.
	 */
	List<ModuleUser> getEnrolledModuleUsers(String token, Integer moduleId, Integer pageSize) throws Throwable;
	/**
	 * offset and limit select the page. filter, sortField and sortOrder are sent as given, and
	 * roleId narrows the result.
	 */
	ModuleUserWrapper getModuleUserWrapper(String token, Integer moduleId, Integer roleId, Integer offset, Integer limit, String filter, String sortField, String sortOrder) throws Throwable;
	List<ModuleUser> getInactiveModuleUsers(String token, Integer moduleId) throws Throwable;

	/**
	 * This is the non-blocking counterpart of the paged lookup, and it has no role parameter.
	 */
	Single<ModuleUserWrapper> getModuleUsersPage(String token,
												Integer moduleId,
												Integer offset,
												Integer limit,
												String filter,
												String sortField,
												String sortOrder);

}
