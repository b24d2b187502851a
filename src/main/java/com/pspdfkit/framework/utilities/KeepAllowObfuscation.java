package com.pspdfkit.framework.utilities;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class or member that the shrinker keeps, while still allowing it to be renamed.
 */
@Retention(RetentionPolicy.CLASS)
public @interface KeepAllowObfuscation {
}
