/*
 * Writes a presenter into the fragment's package-visible presenter field during injection.
 */
package com.calrizo.calrizo.ui.chat.fragment;

public final class FragmentPresenterInjector {
  public static void setPresenter(InboxFragment fragment, InboxPresenter presenter) {
    fragment.presenter = presenter;
  }
}
