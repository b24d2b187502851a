/*
 * Keeps drawable providers in an ObservableList and exposes them as reactive streams. The list's
 * listener pushes a new RefreshEvent into a BehaviorProcessor. Each stream maps every event to a
 * fresh list, either all providers or those for one page, and does its work on the registry's
 * scheduler, which is the computation scheduler when the public constructor is used. Because a
 * BehaviorProcessor replays its latest value, a new subscriber gets the current list at once and
 * again after every later event.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.utilities.ObservableList;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.ui.drawable.DrawableProvider;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.processors.BehaviorProcessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DrawableProviderRegistry {
    private final ObservableList<DrawableProvider> drawableProviders;
    /**
     * Seeded with an event so the first subscriber gets a list before any provider changes.
     */
    private BehaviorProcessor<RefreshEvent> stateProcessor = BehaviorProcessor.createDefault(new RefreshEvent());
    private Scheduler scheduler;

    public DrawableProviderRegistry() {
        this(io.reactivex.schedulers.Schedulers.computation());
    }

    private Function<RefreshEvent, List<DrawableProvider>> createAllDrawablesMapper() {
        return state -> getAllDrawablesForState(state);
    }

    private Function<RefreshEvent, List<DrawableProvider>> createDrawablesMapper(final int pageIndex) {
        return state -> filterDrawables(pageIndex, state);
    }

    private void onProvidersChanged(ObservableList<DrawableProvider> observableList) {
        // The list argument is ignored; each call only emits a new event, so both streams
        // recompute from the list's current contents.
        this.stateProcessor.onNext(new RefreshEvent());
    }

    public void addDrawableProvider(DrawableProvider drawableProvider) {
        Preconditions.checkNotNull(drawableProvider, "drawableProvider");
        this.drawableProviders.add(drawableProvider);
    }

    public Observable<List<DrawableProvider>> getAllDrawables() {
        // Each emission is a new copy of the provider list for the event.
        return this.stateProcessor.toObservable().map(createAllDrawablesMapper()).subscribeOn(this.scheduler);
    }

    public Observable<List<DrawableProvider>> getDrawables(int pageIndex) {
        return this.stateProcessor.toObservable().map(createDrawablesMapper(pageIndex)).subscribeOn(this.scheduler);
    }

    public void removeDrawableProvider(DrawableProvider drawableProvider) {
        Preconditions.checkNotNull(drawableProvider, "drawableProvider");
        this.drawableProviders.remove(drawableProvider);
    }

    private List<DrawableProvider> getAllDrawablesForState(RefreshEvent state) throws Exception {
        // Copied so a subscriber's list does not change when providers are added or removed later.
        return new ArrayList(this.drawableProviders.getItems());
    }

    private List<DrawableProvider> filterDrawables(int pageIndex, RefreshEvent state) throws Exception {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.drawableProviders.iterator();
        while (it.hasNext()) {
            DrawableProvider drawableProvider = (DrawableProvider) it.next();
            Set pages = drawableProvider.getPageNumbers();
            // ALL_PAGES is matched by identity, so only that exact set means every page; otherwise
            // membership decides, e.g. a provider with pages {0, 2} is included for page 2 but not
            // for page 1.
            if (pages == DrawableProvider.ALL_PAGES || pages.contains(Integer.valueOf(pageIndex))) {
                arrayList.add(drawableProvider);
            }
        }
        return arrayList;
    }

    DrawableProviderRegistry(Scheduler scheduler) {
        // Registers onProvidersChanged as the list's listener; this is the only place that feeds
        // stateProcessor after its first value.
        this.drawableProviders = new ObservableList<>(list -> onProvidersChanged(list));
        this.scheduler = scheduler;
    }
}
