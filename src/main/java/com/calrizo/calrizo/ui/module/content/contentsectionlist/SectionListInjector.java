/*
 * Declares the single call a component offers to inject a ContentSectionListFragment.
 */
package com.calrizo.calrizo.ui.module.content.contentsectionlist;

public interface SectionListInjector {

    void injectFragment(ContentSectionListFragment fragment);
}
