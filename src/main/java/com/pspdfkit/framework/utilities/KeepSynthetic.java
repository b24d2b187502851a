package com.pspdfkit.framework.utilities;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class whose synthetic members (accessors, lambdas) the shrinker keeps.
 */
@Retention(RetentionPolicy.CLASS)
public @interface KeepSynthetic {
}
