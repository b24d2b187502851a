/*
 * Builds NotificationIdConversationWriterImpl for Dagger: each get() constructs a new writer with
 * its no-argument constructor, then sets its CredentialsStore from the provider through
 * BaseRealmAccessorInjector.
 */
package com.calrizo.calrizo.base.conversations;

import com.calrizo.calrizo.base.BaseRealmAccessorInjector;
import com.calrizo.calrizo.data.session.CredentialsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationIdConversationWriterImplFactory implements Factory<NotificationIdConversationWriterImpl> {
  private final Provider<CredentialsStore> credentialsStoreProvider;

  public NotificationIdConversationWriterImplFactory(
      Provider<CredentialsStore> credentialsStoreProvider) {
    this.credentialsStoreProvider = credentialsStoreProvider;
  }

  @Override
  public NotificationIdConversationWriterImpl get() {
    NotificationIdConversationWriterImpl instance = newInstance();
    // Without this step the inherited store field stays null and the accessor's helpers fail on
    // first use.
    BaseRealmAccessorInjector.injectRealmManager(instance, credentialsStoreProvider.get());
    return instance;
  }

  public static NotificationIdConversationWriterImplFactory create(
      Provider<CredentialsStore> credentialsStoreProvider) {
    return new NotificationIdConversationWriterImplFactory(credentialsStoreProvider);
  }

  /**
   * Proxies {@link NotificationIdConversationWriterImpl#NotificationIdConversationWriterImpl()}.
   */
  public static NotificationIdConversationWriterImpl newInstance() {
    // Builds a writer without injection; a caller of this alone must inject the store itself.
    return new NotificationIdConversationWriterImpl();
  }
}
