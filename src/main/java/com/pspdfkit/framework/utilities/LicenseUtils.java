/*
 * Reads a license key from the app manifest metadata and registers it when one is present.
 * readLicenseFromManifest yields the key or nothing, and extractAndRegisterLicense maps that key
 * to a Licensing.registerLicense call, completing either way.
 */
package com.pspdfkit.framework.utilities;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pspdfkit.Licensing;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.functions.Function;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class LicenseUtils {

    /**
     * Tries to extract the license from the manifest, and if present, registers it.
     */

    public static final Completable extractAndRegisterLicense(final Context context) {
        // When the Maybe is empty, map never runs, so the Completable completes without
        // registering anything.
        Completable completable = readLicenseFromManifest(context).map(new Function<String, Object>() {
            @Override
            public final Object apply(String str) {
                Licensing.registerLicense(context, str);
                return Unit.INSTANCE;
            }
        }).ignoreElement();
        return completable;
    }


    @KeepAllowObfuscation
    public static final Maybe<String> readLicenseFromManifest(final Context context) {
        // Deferring delays the package manager lookup until subscription, and every subscription
        // repeats it.
        Maybe<String> maybe = Maybe.defer(new Callable() {
            @Override
            public final Maybe<String> call() {
                ApplicationInfo applicationInfo;
                String string = null;
                int i = 0;
                try {
                    applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                } catch (PackageManager.NameNotFoundException e) {
                    PdfLog.e("PSPDFKit.LicenseUtils", e, "Error trying to extract PSPDFKit license from AndroidManifest.xml");
                    applicationInfo = null;
                }
                if (applicationInfo != null) {
                    Bundle bundle = applicationInfo.metaData;
                    if (bundle != null) {
                        string = bundle.getString("pspdfkit_license_key");
                    }
                }
                // A null key or one made only of whitespace yields an empty Maybe.
                if (string == null || kotlin.text.StringsKt.isBlank(string)) i = 1;
                return i != 0 ? Maybe.<String>empty() : Maybe.just(string);
            }
        });
        return maybe;
    }
}
