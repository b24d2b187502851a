/*
 * Use case taking no input (Void) and yielding the available FilterSelection.
 */
package com.calrizo.calrizo.community.usecase.filters;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.ui.community.filter.model.FilterSelection;

public interface FilterListUseCase extends DbOperation<Void, FilterSelection> {
}
