/*
 * Plain constants naming the kinds of form field, plus UNKNOWN.
 */
package com.pspdfkit.forms;

/**
 * The kinds of form fields a PDF form has.
 */
public enum FormType {
    UNKNOWN,
    PUSHBUTTON,
    RADIOBUTTON,
    CHECKBOX,
    TEXT,
    LISTBOX,
    COMBOBOX,
    SIGNATURE
}
