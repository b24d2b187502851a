/*
 * Provider helper that runs the module's bindFileImport, then returns the interactor it was given,
 * throwing NullPointerException with the fixed message if that interactor is null.
 */
package com.calrizo.calrizo.d.k.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.calrizo.calrizo.data.interactors.files.importfile.FileImportInteractor;
import com.calrizo.calrizo.data.interactors.files.importfile.FileImportInteractorImpl;

public final class ProvideFileImportFactory {
    public static FileImportInteractor provide(DomainBindings instance, FileImportInteractorImpl interactor) {
        instance.bindFileImport(interactor);
        return checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    }
}
