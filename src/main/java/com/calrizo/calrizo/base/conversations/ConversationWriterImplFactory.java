/*
 * Builds ConversationWriterImpl for Dagger: each get() constructs a new writer and then injects
 * the CredentialsStore from the provider, so this factory never hands out the same instance twice.
 */
package com.calrizo.calrizo.base.conversations;

import com.calrizo.calrizo.base.BaseRealmAccessorInjector;
import com.calrizo.calrizo.data.session.CredentialsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationWriterImplFactory implements Factory<ConversationWriterImpl> {
  private final Provider<CredentialsStore> credentialsStoreProvider;

  public ConversationWriterImplFactory(Provider<CredentialsStore> credentialsStoreProvider) {
    this.credentialsStoreProvider = credentialsStoreProvider;
  }

  @Override
  public ConversationWriterImpl get() {
    ConversationWriterImpl instance = newInstance();
    // Injection has to follow construction because the constructor takes no arguments; skipping it
    // leaves the inherited store field null.
    BaseRealmAccessorInjector.injectRealmManager(instance, credentialsStoreProvider.get());
    return instance;
  }

  public static ConversationWriterImplFactory create(Provider<CredentialsStore> credentialsStoreProvider) {
    return new ConversationWriterImplFactory(credentialsStoreProvider);
  }

  /**
   * Proxies {@link ConversationWriterImpl#ConversationWriterImpl()}.
   */
  public static ConversationWriterImpl newInstance() {
    return new ConversationWriterImpl();
  }
}
