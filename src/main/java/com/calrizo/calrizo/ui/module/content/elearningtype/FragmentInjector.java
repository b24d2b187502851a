/*
 * Injection entry point that fills in an ElearningTypeFragment's dependencies.
 */
package com.calrizo.calrizo.ui.module.content.elearningtype;

public interface FragmentInjector {
    void inject(ElearningTypeFragment elearningTypeFragment);
}
