/*
 * Supplies CommunityApi for dependency injection: each get() takes a CommunityApiImpl from the
 * provider and passes it through NetworkModule.provideCommunityApi, which returns it unchanged
 * under the interface type.
 */
package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api.community.CommunityApi;
import com.calrizo.calrizo.api.community.CommunityApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class CommunityApiFactory implements Factory<CommunityApi> {
  private final NetworkModule module;

  private final Provider<CommunityApiImpl> provider;

  public CommunityApiFactory(NetworkModule module, Provider<CommunityApiImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CommunityApi get() {
    return provideCommunityApi(module, provider.get());
  }

  public static CommunityApiFactory create(NetworkModule module,
      Provider<CommunityApiImpl> provider) {
    return new CommunityApiFactory(module, provider);
  }

  /**
   * Usable without a factory instance; a null from the module makes checkNotNull throw
   * NullPointerException with the given message, so this binding never yields null.
   */
  public static CommunityApi provideCommunityApi(NetworkModule instance,
      CommunityApiImpl communityApi) {
    return Preconditions.checkNotNull(instance.provideCommunityApi(communityApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
