/*
 * Static factory calling the package-private no-argument constructor.
 */
package com.calrizo.calrizo.sections;

public final class SectionSaveUseCaseImplFactory {
  public static SectionSaveUseCaseImpl newInstance() {
    return new SectionSaveUseCaseImpl();
  }
}
