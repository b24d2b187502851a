/*
 * Deletes a saved community filter on the server by sending its id, with the inherited query
 * string, to CommunityApi.deleteFilter. It returns null as Void requires, and api errors propagate
 * to the caller.
 */
package com.calrizo.calrizo.community.usecase.removal;

import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.api.community.CommunityApi;

public class RemoveItemUseCaseImpl extends BaseRealmAccessor implements RemoveItemUseCase {

    private final CommunityApi api;

    RemoveItemUseCaseImpl(CommunityApi api) {
        this.api = api;
    }

    @Override
    public Void execute(Integer filterIdParams) throws Throwable{
        api.deleteFilter(queryString(), filterIdParams);
        return null;
    }
}
