/*
 * Contract for filling a ContentActivity's injected members, as called in injectComponent.
 */
package com.calrizo.calrizo.ui.module.content.activity;

public interface ContentActivityMembersInjector {
    void injectMembers(ContentActivity instance);
}
