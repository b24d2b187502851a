package com.pspdfkit.annotations.actions;

/**
 * This enum represents supported types for actions.
 */
public enum ActionType {
    /**
     * See {@link GoToAction}.
     */
    GOTO,

    /**
     * See {@link GoToRemoteAction}.
     */
    GOTO_REMOTE,

    /**
     * See {@link GoToEmbeddedAction}.
     */
    GOTO_EMBEDDED,

    /**
     * See {@link LaunchAction}.
     */
    LAUNCH,

    /**
     * See {@link UriAction}.
     */
    URI,

    /**
     * See {@link HideAction}.
     */
    HIDE,

    /**
     * See {@link NamedAction}.
     */
    NAMED,

    /**
     * See {@link SubmitFormAction}.
     */
    SUBMIT_FORM,

    /**
     * See {@link ResetFormAction}.
     */
    RESET_FORM,

    /**
    * See {@link RenditionAction}.
    */
    RENDITION,

    /**
     * See {@link RichMediaExecuteAction}.
     */
    RICH_MEDIA_EXECUTE,

    /**
     * See {@link ImportDataAction}.
     */
    IMPORT_DATA,

    /**
     * See {@link JavaScriptAction}.
     */
    JAVASCRIPT
}
