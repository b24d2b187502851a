/*
 * Builds a FileListReceiver from its three dependencies by calling the package-private
 * constructor; each create call returns a new instance.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder.filelistsync;

import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.settings.ServiceSettings;
import com.calrizo.calrizo.intents.IntentHelper;


public final class FileListReceiver_Factory {
  public static FileListReceiver create(IntentHelper syncManager, ServiceSettings cancelEmitter,
      AppSettings stateEmitter) {
    return new FileListReceiver(syncManager, cancelEmitter, stateEmitter);
  }
}
