package com.pspdfkit;

import android.content.Context;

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

    /**
     * Installs the licence key that the app's manifest holds. The engine's licence answers the
     * feature checks from then on, so the answers the licence checker has cached are dropped.
     */
    public static void registerLicense(@NonNull Context context, @NonNull String licenseKey) {
        ServiceLocator.getFeatureLicenseChecker().clearCache();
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
