/*
 * Declares the one injection target, a FilterActivity, which FilterActivity builds around its own
 * FilterModule.
 */
package com.calrizo.calrizo.ui.community.filter;

/**
 * Injects the community filter activity.
 */
public interface FilterComponent {
    void inject(FilterActivity activity);
}
