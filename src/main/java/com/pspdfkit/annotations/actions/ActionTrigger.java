package com.pspdfkit.annotations.actions;

/**
 * Events that can start an action attached to an annotation or form element; the names are fixed,
 * so spelling changes alter the public constant.
 */
public enum ActionTrigger {

    /**
     * When the cursor enters the Annotations active area.
     */
    CURSOR_ENTERS,

    /**
     * When the cursor leaves the Annotations active area.
     */
    CURSOR_EXITS,

    /**
     * When the Annotation area is clicked with the mouse button.
     */
    MOUSE_DOWN,

    /**
     * When the mouse button is released again inside the Annotations active area.
     */
    MOUSE_UP,

    /**
     * When the {@link com.pspdfkit.forms.FormElement} associated with this Annotation gets focus.
     */
    RECEIVE_FOCUS,

    /**
     * When the {@link com.pspdfkit.forms.FormElement} associated with this Annotation loses focus.
     */
    LOOSE_FOCUS,

    /**
     * Triggered when the page is opened.
     */
    PAGE_OPENED,

    /**
     * Triggered when the page is closed.
     */
    PAGE_CLOSED,

    /**
     * Triggered when the page is scrolled into view.
     */
    PAGE_VISIBLE,

    /**
     * Defines the JavaScript to be executed when changing the value of a field.
     */
    FORM_CHANGED,

    /**
     * This action might be used to modify the displayed value of a form element.
     */
    FIELD_FORMAT,

    /**
     * This action might be used to ensure that the values entered by the user are correct and acceptable.
     */
    FORM_VALIDATE,

    /**
     * This action might be used to recalculate the value of a form element.
     */
    FORM_CALCULATE
}
