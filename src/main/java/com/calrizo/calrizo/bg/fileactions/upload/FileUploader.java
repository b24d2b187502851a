/*
 * Contract for sending one attached file and reporting whether it succeeded.
 */
package com.calrizo.calrizo.bg.fileactions.upload;

import com.calrizo.calrizo.model.AttachedFile;

public interface FileUploader {
    boolean upload(AttachedFile attachedFile);
}
