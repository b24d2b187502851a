/*
 * Defines one service flag, whether a delete was canceled, read directly and written only inside
 * edit through ServiceSettingsEditor.
 */
package com.calrizo.calrizo.settings;

public interface ServiceSettings {

    void edit(SettingsTransaction<ServiceSettingsEditor> action);

    boolean isDeleteCanceled();

    interface ServiceSettingsEditor extends SettingsEditor {

        void setDeleteCanceled(Boolean deleteCanceled);

    }

}
