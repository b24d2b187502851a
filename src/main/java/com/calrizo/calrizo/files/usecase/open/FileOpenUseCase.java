/*
 * Use case taking a FileOpenRequest and reporting success as a Boolean.
 */
package com.calrizo.calrizo.files.usecase.open;

import com.calrizo.calrizo.base.DbOperation;

public interface FileOpenUseCase extends DbOperation<FileOpenRequest, Boolean> {
}
