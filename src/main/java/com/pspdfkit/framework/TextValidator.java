package com.pspdfkit.framework;

import android.content.Context;

/**
 * A helper interface to validate text.
 */
public interface TextValidator {

    /**
     * Shared single factory; its private constructor keeps it the only one.
     */
    Factory FACTORY = Factory.INSTANCE;

    /**
     * @param text The text to be tested.
     * @return True if the text is supported.
     */
    boolean isSupported(String text);

    /**
     * @param text The text to be tested.
     * @return True if the text is allowed.
     */
    boolean isAllowed(String text);

    /**
     * Factory object for creating {@link TextValidator} instance(s).
     */
    final class Factory {

        static final Factory INSTANCE = new Factory();

        private Factory() {}

        /**
         * Creates a {@link TextValidator} instance.
         *
         * @param context A context.
         * @return A new {@link TextValidator} instance.
         */
        public final TextValidator create(Context context) {
            // Every call returns a new PermissionChecker for the given context.
            return new PermissionChecker(context);
        }
    }
}
