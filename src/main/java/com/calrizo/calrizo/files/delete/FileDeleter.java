/*
 * An operation that takes a file id string and yields a Boolean.
 */
package com.calrizo.calrizo.files.delete;

import com.calrizo.calrizo.base.DbOperation;

public interface FileDeleter extends DbOperation<String, Boolean> {
}
