/*
 * An operation that looks up a NodeResponse for an IdNamePair.
 */
package com.calrizo.calrizo.files.node;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.d.k.di.IdNamePair;
import com.calrizo.calrizo.network.models.NodeResponse;

public interface NodeFetcher extends DbOperation<IdNamePair, NodeResponse> {
}
