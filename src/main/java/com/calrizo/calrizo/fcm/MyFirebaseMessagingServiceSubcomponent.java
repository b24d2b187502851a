/*
 * Dagger Android injector for the messaging service, with a Factory that creates one for a given
 * service instance.
 */
package com.calrizo.calrizo.fcm;

import dagger.android.AndroidInjector;

public interface MyFirebaseMessagingServiceSubcomponent
    extends AndroidInjector<MyFirebaseMessagingService> {
  interface Factory extends AndroidInjector.Factory<MyFirebaseMessagingService> {}
}
