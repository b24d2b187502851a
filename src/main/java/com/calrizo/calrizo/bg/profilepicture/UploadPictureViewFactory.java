/*
 * Returns the module's view after Dagger's null check, which throws a NullPointerException rather
 * than passing null on to injection.
 */
package com.calrizo.calrizo.bg.profilepicture;

/**
 * Provides the view of {@link UploadPictureServiceModule}.
 */
public final class UploadPictureViewFactory {
  public static UploadPictureView provideView(UploadPictureServiceModule module) {
    UploadPictureView provided = module.provideView();
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
