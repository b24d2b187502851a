/*
 * Wraps the module's view model creation with Dagger's checkNotNull, which throws if the module
 * returned null.
 */
package com.calrizo.calrizo.ui.pspdfkit;

import dagger.internal.Preconditions;

public final class PdfViewModelFactory {

    public static PdfViewModel provide(PdfModule module, PdfPresenter presenter) {
        return Preconditions.checkNotNull(module.provideViewModel(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
