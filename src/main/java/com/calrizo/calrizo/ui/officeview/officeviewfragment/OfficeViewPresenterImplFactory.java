/*
 * Dagger factory that creates a new OfficeViewPresenterImpl on each get call, through the static
 * create method.
 */
package com.calrizo.calrizo.ui.officeview.officeviewfragment;

import dagger.internal.Factory;

public final class OfficeViewPresenterImplFactory implements Factory<OfficeViewPresenterImpl> {
  @Override
  public OfficeViewPresenterImpl get() {
    return create();
  }

  public static OfficeViewPresenterImpl create() {
    return new OfficeViewPresenterImpl();
  }
}
