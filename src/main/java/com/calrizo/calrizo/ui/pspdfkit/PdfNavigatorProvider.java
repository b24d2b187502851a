/*
 * Returns the module's navigator, which is the activity itself. Dagger's checkNotNull throws
 * NullPointerException with this message if it were null.
 */
package com.calrizo.calrizo.ui.pspdfkit;

import dagger.internal.Preconditions;

public final class PdfNavigatorProvider {

    public static PdfNavigator provide(PdfModule module) {
        return Preconditions.checkNotNull(module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
