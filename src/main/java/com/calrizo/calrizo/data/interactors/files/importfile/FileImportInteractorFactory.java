/*
 * Static factory that builds a FileImportInteractorImpl from a FileCreator, a RootIdRefresher and
 * a ModuleRootNodeUseCase, passing all three through unchanged.
 */
package com.calrizo.calrizo.data.interactors.files.importfile;

import com.calrizo.calrizo.data.nodecache.RootIdRefresher;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;
import com.calrizo.calrizo.d.k.f.files.FileCreator;

public final class FileImportInteractorFactory {

  /**
   * Returns a new instance on each call; the argument order matches the constructor's, so the two
   * must be changed together.
   */
  public static FileImportInteractorImpl newInstance(FileCreator fileRepository, RootIdRefresher nodeRepository,
                                                     ModuleRootNodeUseCase rootNodeRepository){
    return new FileImportInteractorImpl(fileRepository, nodeRepository, rootNodeRepository);
  }
}
