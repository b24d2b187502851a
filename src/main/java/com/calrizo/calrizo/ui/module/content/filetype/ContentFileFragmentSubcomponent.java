/*
 * Injection entry point that fills a ContentFileFragment's dependencies.
 */
package com.calrizo.calrizo.ui.module.content.filetype;

public interface ContentFileFragmentSubcomponent {

    void inject(ContentFileFragment filefragment);
}
