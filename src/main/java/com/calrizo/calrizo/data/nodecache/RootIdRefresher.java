/*
 * Names the operation that fetches a module's shared root node response.
 */
package com.calrizo.calrizo.data.nodecache;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.NodeResponse;

public interface RootIdRefresher extends DbOperation<Integer, NodeResponse> {

}
