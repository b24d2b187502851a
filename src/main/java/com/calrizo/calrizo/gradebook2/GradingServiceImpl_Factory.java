/*
 * Creates a new GradingServiceImpl per request through its no-argument constructor, and sets
 * nothing else on it.
 */
package com.calrizo.calrizo.gradebook2;

import dagger.internal.Factory;

public final class GradingServiceImpl_Factory implements Factory<GradingServiceImpl> {
  @Override
  public GradingServiceImpl get() {
    return newInstance();
  }

  public static GradingServiceImpl newInstance() {
    return new GradingServiceImpl();
  }
}
