/*
 * Implementations set every injectable field of the given activity in one call.
 */
package com.calrizo.calrizo.ui.module;

/**
 * Fills the injected fields of a ModuleOverviewActivity.
 */
public interface ModuleOverviewMembersInjector {
    void injectMembers(ModuleOverviewActivity instance);
}
