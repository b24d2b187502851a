/*
 * Supplies the set of broadcast action names that a receiver registration should filter on.
 */
package com.calrizo.calrizo.intents;

import java.util.Set;

public interface ActionSource {
    Set<String> getActions();
}
