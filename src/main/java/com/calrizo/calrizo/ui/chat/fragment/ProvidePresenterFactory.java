package com.calrizo.calrizo.ui.chat.fragment;

/**
 * Provides the presenter, rejecting a null result from the module.
 */
public final class ProvidePresenterFactory implements d.a.c_2<InboxPresenter> {
  public static InboxPresenter providePresenter(InboxFragmentModule instance,
      InboxPresenterImpl presenterImpl) {
    return d.a.e_2.c(instance.providePresenter(presenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
