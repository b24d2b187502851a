/*
 * Names the lookup from a module id to its shared root id string.
 */
package com.calrizo.calrizo.data.nodecache;

import com.calrizo.calrizo.base.DbOperation;

public interface RootIdProvider extends DbOperation<Integer, String> {

}
