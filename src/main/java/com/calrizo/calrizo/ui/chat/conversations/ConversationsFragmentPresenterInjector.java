/*
 * Assigns the presenter directly into ConversationsFragment's package-visible field.
 */
package com.calrizo.calrizo.ui.chat.conversations;

public final class ConversationsFragmentPresenterInjector {

  public static void injectPresenter(ConversationsFragment instance,
      ConversationsPresenter presenter) {
    instance.presenter = presenter;
  }
}
