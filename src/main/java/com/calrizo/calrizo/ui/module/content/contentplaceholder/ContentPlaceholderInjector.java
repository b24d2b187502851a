/*
 * Lets a component fill a fragment's injected fields in one call.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder;

public interface ContentPlaceholderInjector {
    void inject(ContentPlaceholderFragment fragment);
}
