/*
 * Takes an Integer id and produces no result (Void).
 */
package com.calrizo.calrizo.community.usecase.removal;

import com.calrizo.calrizo.base.DbOperation;

public interface RemoveItemUseCase extends DbOperation<Integer, Void> {
}
