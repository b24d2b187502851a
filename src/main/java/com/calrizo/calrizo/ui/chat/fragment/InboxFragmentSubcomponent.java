/*
 * Injection entry point that fills the fragment's presenter field.
 */
package com.calrizo.calrizo.ui.chat.fragment;

public interface InboxFragmentSubcomponent {
    void inject(InboxFragment fragment);
}
