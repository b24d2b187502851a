/*
 * Exposes a LoadingRelayImpl as its LoadingRelay interface, returning it unchanged.
 */
package com.calrizo.calrizo.ui.module.loading;

public class LoadingRelayModule {

    LoadingRelay provideLoadingRelay(LoadingRelayImpl relay) {
        return relay;
    }
}
