/*
 * Dagger module for one LanguageService, built with the service itself. That one object serves as
 * both the view and the context of each new LocalBroadcaster. LanguageSetter is bound to the
 * injected LanguagePresenter, which is returned unchanged.
 */
package com.calrizo.calrizo.background.language;

import android.content.Context;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import dagger.Module;
import dagger.Provides;

@Module
public class LanguageServiceModule {

    private final LanguageView view;
    private final Context context;

    LanguageServiceModule(LanguageService service) {
        this.view = service;
        context = service;
    }

    @Provides
    LocalBroadcaster createBroadcaster() {
        return new LocalBroadcaster(context);
    }

    @Provides
    LanguageView getView() {
        return view;
    }

    @Provides
    LanguageSetter providePresenter(LanguagePresenter presenter) {
        return presenter;
    }
}
