package com.calrizo.calrizo.bg.profile;

/**
 * Provides the view of {@link ProfileServiceModule}.
 */
public final class ProfileViewFactory implements d.a.c_2<ProfileView> {
  /**
   * Returns the service that was passed to the module, after a non-null check.
   */
  public static ProfileView provideView(ProfileServiceModule module) {
    ProfileView provided = module.provideView();
    d.a.e_2.c(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
