/*
 * Dagger subcomponent that injects ContentTextFragment using ContentTextModule.
 */
package com.calrizo.calrizo.ui.module.content.textcontent;

@dagger.Subcomponent(modules = {ContentTextModule.class})
public interface ContentTextComponent {
    void inject(ContentTextFragment fragment);
}
