/*
 * Exposes SectionPresenterImpl as a SectionPresenter through SectionListModule and rejects a null
 * result with Dagger's precondition check.
 */
package com.calrizo.calrizo.ui.module.content.contentsectionlist;

@SuppressWarnings("all")
public final class SectionPresenterFactory {
  public static SectionPresenter providePresenter(SectionListModule module,
      SectionPresenterImpl presenter) {
    SectionPresenter provided = module.providePresenter(presenter);
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
