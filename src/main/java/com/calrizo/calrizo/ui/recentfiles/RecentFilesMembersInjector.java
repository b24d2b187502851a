/*
 * Contract for injecting dependencies into an existing RecentFilesActivity.
 */
package com.calrizo.calrizo.ui.recentfiles;

public interface RecentFilesMembersInjector {
  void injectMembers(RecentFilesActivity instance);
}
