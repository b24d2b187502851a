/*
 * Builds a MorePresenter from the given dispatcher through its package-private constructor.
 */
package com.calrizo.calrizo.ui.module.more.inject;

import com.calrizo.calrizo.intents.IntentHelper;


public final class MorePresenterFactory {
  public static MorePresenter createPresenter(IntentHelper dispatcher) {
    return new MorePresenter(dispatcher);
  }
}
