/*
 * Hands out the fragment held by SectionListModule as the view, checking it for null first.
 */
package com.calrizo.calrizo.ui.module.content.contentsectionlist;

@SuppressWarnings("all")
public final class SectionListViewFactory {
  public static SectionListView provideView(SectionListModule module) {
    SectionListView provided = module.getView();
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
