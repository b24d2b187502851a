/*
 * Contract for filling an InboxActivity's injectable fields; InboxActivity.injectComponent calls
 * it.
 */
package com.calrizo.calrizo.ui.chat;

public interface InboxActivityInjector {
  void injectMembers(InboxActivity instance);
}
