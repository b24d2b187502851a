/*
 * Lets code outside the package build a FileCreatorImpl, whose constructor is package-private,
 * passing all three dependencies unchanged.
 */
package com.calrizo.calrizo.d.k.f.files;

import com.calrizo.calrizo.data.nodecache.RootIdRefresher;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;

import java.io.File;

public final class FileCreatorFactory {

    public static FileCreatorImpl newInstance(File baseFile, RootIdRefresher refresher, ModuleRootNodeUseCase useCase) {
        return new FileCreatorImpl(baseFile, refresher, useCase);
    }
}
