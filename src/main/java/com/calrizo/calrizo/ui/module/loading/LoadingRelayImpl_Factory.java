/*
 * Builds LoadingRelayImpl objects: create() returns one shared factory, built lazily through a
 * nested holder class, while get() and newInstance() construct a new relay on every call.
 */
package com.calrizo.calrizo.ui.module.loading;

import dagger.internal.Factory;

public final class LoadingRelayImpl_Factory implements Factory<LoadingRelayImpl> {
  @Override
  public LoadingRelayImpl get() {
    return newInstance();
  }

  public static LoadingRelayImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadingRelayImpl newInstance() {
    return new LoadingRelayImpl();
  }

  private static final class InstanceHolder {
    private static final LoadingRelayImpl_Factory INSTANCE = new LoadingRelayImpl_Factory();
  }
}
