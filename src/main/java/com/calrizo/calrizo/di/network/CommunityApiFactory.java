package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api2.CommunityApi;
import com.calrizo.calrizo.api2.CommunityApiImpl;

import d.a.c_2;
import d.a.e_2;
import e.a.a_2;

/**
 * Binds CommunityApi to the CommunityApiImpl supplied by the provider. A new implementation is
 * requested from the provider on every get().
 */
@SuppressWarnings("all")
public final class CommunityApiFactory implements c_2<CommunityApi> {
  private final NetworkModule module;

  private final a_2<CommunityApiImpl> provider;

  public CommunityApiFactory(NetworkModule module, a_2<CommunityApiImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CommunityApi get() {
    return provideCommunityApi(module, provider.get());
  }

  public static CommunityApiFactory create(NetworkModule module,
      a_2<CommunityApiImpl> provider) {
    return new CommunityApiFactory(module, provider);
  }

  public static CommunityApi provideCommunityApi(NetworkModule instance,
      CommunityApiImpl communityApi) {
    // The implementation is returned unchanged by the module; the message marks this binding as
    // non-nullable.
    return e_2.c(instance.provideCommunityApi(communityApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
