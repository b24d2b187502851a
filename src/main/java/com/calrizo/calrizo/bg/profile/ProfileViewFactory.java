/*
 * Returns the module's view, throwing a NullPointerException with the given message if it is null.
 */
package com.calrizo.calrizo.bg.profile;

/**
 * Provides the view of {@link ProfileServiceModule}.
 */
public final class ProfileViewFactory {
  public static ProfileView provideView(ProfileServiceModule module) {
    ProfileView provided = module.provideView();
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
