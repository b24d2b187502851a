/*
 * Writes actionType straight into ImportFilePresenterImpl's package-private field; the constructor
 * never sets it.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile;

public final class ImportFilePresenterImpl_MembersInjector {

  public static void injectActionType(ImportFilePresenterImpl instance,
      int actionType) {
    instance.actionType = actionType;
  }
}
