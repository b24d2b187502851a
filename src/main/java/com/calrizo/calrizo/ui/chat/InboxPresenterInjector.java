/*
 * Assigns the presenter directly into InboxActivity's package-visible field.
 */
package com.calrizo.calrizo.ui.chat;

public final class InboxPresenterInjector {

  public static void injectPresenter(InboxActivity instance, InboxPresenter presenter) {
    instance.presenter = presenter;
  }
}
