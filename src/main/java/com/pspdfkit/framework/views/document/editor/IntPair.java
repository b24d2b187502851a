/*
 * Mutable holder for two public int values, with no behavior.
 */
package com.pspdfkit.framework.views.document.editor;

public class IntPair {

    public int first;
    public int second;

}
