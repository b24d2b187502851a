/*
 * Static helpers that assign the service's package-private injected fields directly, with no null
 * checks, so injection code can set them from outside the class.
 */
package com.calrizo.calrizo.bg.fileactions.upload;

import com.calrizo.calrizo.sync.LocalBroadcaster;

public final class UploadDocumentServiceSetter {

  public static void setBroadcaster(UploadDocumentService instance, LocalBroadcaster arg) {
    instance.broadcaster = arg;
  }

  public static void setFileUploader(UploadDocumentService instance, FileUploader arg) {
    instance.fileUploader = arg;
  }

}
