/*
 * Writes the injected presenter into the fragment's presenter field.
 */
package com.calrizo.calrizo.ui.chat.conversations.createchat;

public final class PresenterInjector {
  public static void injectPresenter(CreateChatFragment target, CreateChatPresenter presenter) {
    target.presenter = presenter;
  }
}
