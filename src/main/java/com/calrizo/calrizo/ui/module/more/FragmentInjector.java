/*
 * Contract for injecting dependencies into a MoreFragment instance.
 */
package com.calrizo.calrizo.ui.module.more;

public interface FragmentInjector {
  void inject(MoreFragment fragment);
}
