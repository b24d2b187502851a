/*
 * Carries the module id and table id that the sync and delete interactors read; the name is stored
 * but has no getter.
 */
package com.calrizo.calrizo.d.k.files;

public class ModuleTableRequest {
  private int moduleId;
  private String name;
  private int tableId;

  public ModuleTableRequest(int moduleId, String name, int tableId) {
    this.moduleId = moduleId;
    this.name = name;
    this.tableId = tableId;
  }

  public int getTableId() {
    return tableId;
  }

  public int getModuleId() {
    return moduleId;
  }
}
