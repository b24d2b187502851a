/*
 * Assigns the fragment's presenter field, casting o to ContentTextPresenter.
 */
package com.calrizo.calrizo.ui.module.content.textcontent;

public final class ContentTextPresenterInjector {
  public static void injectPresenter(ContentTextFragment target, Object o) {
    target.presenter = (ContentTextPresenter) o;
  }
}
