/*
 * Single-method contract: recycle releases what the implementer holds.
 */
package com.pspdfkit.framework;

/**
 * Something holding memory (a bitmap) that is given back once nobody uses it any more.
 */
public interface Recyclable {
    void recycle();
}
