/*
 * Assigns the service's package-private syncer and broadcaster fields directly, so those fields
 * must not become private.
 */
package com.calrizo.calrizo.bg.schedule;

import com.calrizo.calrizo.sync.LocalBroadcaster;

public final class GetScheduleService_MembersInjector {
  public static void injectBroadcaster(GetScheduleService instance, LocalBroadcaster broadcaster) {
    instance.broadcaster = broadcaster;
  }

  public static void injectSyncer(GetScheduleService instance, ScheduleSyncer syncer) {
    instance.syncer = syncer;
  }
}
