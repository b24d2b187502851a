/*
 * Binds the participants graph to one LoadParticipantsService, used both as the Context for each
 * new LocalBroadcaster and as the ParticipantsView that ParticipantsLoaderImpl reports to.
 */
package com.calrizo.calrizo.bg.participants;

import android.content.Context;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import dagger.Module;
import dagger.Provides;

@Module
public class LoadParticipantsModule {

    private final Context context;
    private final ParticipantsView view;

    LoadParticipantsModule(LoadParticipantsService service) {
        this.context = service;
        this.view = service;
    }

    @Provides
    LocalBroadcaster createBroadcaster() {
        return new LocalBroadcaster(context);
    }

    @Provides
    ParticipantsView provideView() {
        return view;
    }

    @Provides
    ParticipantsLoader provideLoader(ParticipantsLoaderImpl loader) {
        return loader;
    }
}
