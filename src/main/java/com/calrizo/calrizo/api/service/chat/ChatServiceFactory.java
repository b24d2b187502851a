package com.calrizo.calrizo.api.service.chat;

import com.calrizo.calrizo.api.CalriZoApi;

import dagger.internal.Factory;

/**
 * get() always throws, so ChatServiceImpl can only be built through newInstance.
 */
public final class ChatServiceFactory implements Factory<ChatServiceImpl> {
  // The instance form is not available; use the static method.
  @Override
  public ChatServiceImpl get() {
    throw new UnsupportedOperationException();
  }

  /**
   * Leaves sessionStore unset, so getToken and getUserId fail on the result until it is injected.
   */
  public static ChatServiceImpl newInstance(CalriZoApi apiClient) {
    return new ChatServiceImpl(apiClient);
  }
}
