package com.calrizo.calrizo.ui.chat.fragment;

/**
 * Provides the fragment as InboxView, rejecting a null result.
 */
public final class ViewFactory implements d.a.c_2<InboxView> {
  public static InboxView provideView(InboxFragmentModule instance) {
    return d.a.e_2.c(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
