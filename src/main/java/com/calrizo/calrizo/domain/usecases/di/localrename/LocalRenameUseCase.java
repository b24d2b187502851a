/*
 * Use case contract that takes a file model and returns the renamed model.
 */
package com.calrizo.calrizo.domain.usecases.di.localrename;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.data.realmmodels.FileModel;

public interface LocalRenameUseCase extends DbOperation<FileModel, FileModel> {
}
