package com.pspdfkit.framework;

/**
 * The PDF activity's user-interface coordinator as the redaction tracker sees it: told whether the
 * document holds redaction annotations waiting to be applied, so that it can show or hide the
 * redaction controls.
 */
public interface UserInterfaceCoordinator {

    /**
     * The document holds at least one redaction annotation.
     *
     * @param updateUi whether the user interface should be refreshed now.
     */
    void onRedactionsAvailable(boolean updateUi);

    /**
     * The document holds no redaction annotations (any more).
     *
     * @param updateUi whether the user interface should be refreshed now.
     */
    void onNoRedactions(boolean updateUi);
}
