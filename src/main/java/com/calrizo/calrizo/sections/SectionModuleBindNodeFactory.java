/*
 * Provides NodeUseCase by calling bindNode, then null-checking and returning the given
 * implementation.
 */
package com.calrizo.calrizo.sections;

public final class SectionModuleBindNodeFactory {
  public static NodeUseCase provideNode(SectionModule instance, NodeUseCaseImpl impl) {
    instance.bindNode(impl);
    dagger.internal.Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
