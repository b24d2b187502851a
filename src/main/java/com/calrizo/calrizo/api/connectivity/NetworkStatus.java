/*
 * Single query for whether a network connection is available right now.
 */
package com.calrizo.calrizo.api.connectivity;

public interface NetworkStatus {

    boolean isConnected();

}
