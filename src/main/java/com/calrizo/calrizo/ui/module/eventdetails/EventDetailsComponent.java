/*
 * A Dagger subcomponent that fills the activity's injected presenter from EventDetailsModule,
 * whose bindings all come from that activity.
 */
package com.calrizo.calrizo.ui.module.eventdetails;

/**
 * Injects the event details screen using its own module.
 */
@dagger.Subcomponent(modules = {EventDetailsModule.class})
public interface EventDetailsComponent {
    void inject(EventDetailsActivity activity);
}
