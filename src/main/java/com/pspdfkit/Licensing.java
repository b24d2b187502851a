package com.pspdfkit;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.ServiceLocator;
import com.pspdfkit.framework.utilities.FeatureLicenseChecker;
import com.pspdfkit.internal.licensing.LicenseFeatures;

/**
 * Answers whether the installed licence allows a feature, by asking the framework's licence checker.
 */
public final class Licensing {
    private static final Licensing INSTANCE = new Licensing();

    private Licensing() {
    }

    @NonNull
    public static Licensing getInstance() {
        return INSTANCE;
    }

    public boolean isFeatureEnabled(@NonNull LicenseFeatures.Feature feature) {
        FeatureLicenseChecker checker = ServiceLocator.getFeatureLicenseChecker();
        switch (feature) {
            case TEXT_COPY_PASTE:
                return checker.hasTextSelection();
            default:
                return false;
        }
    }
}
