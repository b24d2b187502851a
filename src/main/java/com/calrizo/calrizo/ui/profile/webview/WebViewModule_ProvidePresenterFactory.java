/*
 * A Dagger factory for WebViewPresenter. get takes a WebViewPresenterImpl from presenterProvider
 * and passes it through the module's providePresenter. Each call asks the provider again, so how
 * many instances exist depends on that provider.
 */
package com.calrizo.calrizo.ui.profile.webview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebViewModule_ProvidePresenterFactory implements Factory<WebViewPresenter> {
  private final WebViewModule module;

  private final Provider<WebViewPresenterImpl> presenterProvider;

  public WebViewModule_ProvidePresenterFactory(WebViewModule module,
      Provider<WebViewPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WebViewPresenter get() {
    return provide(module, presenterProvider.get());
  }

  public static WebViewPresenter provide(WebViewModule instance, WebViewPresenterImpl presenter) {
    // Throws if providePresenter returns null, because the method is not marked Nullable.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
