/*
 * Contract for filling a ConversationsFragment's injectable fields; its injectComponent calls it.
 */
package com.calrizo.calrizo.ui.chat.conversations;

public interface ConversationsFragmentInjector {
  void injectMembers(ConversationsFragment instance);
}
