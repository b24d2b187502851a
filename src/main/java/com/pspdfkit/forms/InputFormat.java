/*
 * Plain constants, one for each format a text field's input takes.
 */
package com.pspdfkit.forms;

/**
 * What a text field accepts, as its keystroke script tells: any text, a number, a date or a time.
 */
public enum InputFormat {
    NORMAL,
    NUMBER,
    DATE,
    TIME
}
