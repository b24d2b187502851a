/*
 * Supplies a new set holding four intent action strings (the rejected, failed, update-progress and
 * cancel actions) each time the actions are requested.
 */
package com.calrizo.calrizo.sync;

import com.calrizo.calrizo.intents.ActionSource;

import java.util.HashSet;
import java.util.Set;

public class SyncActionFilter implements ActionSource {

    @Override
    public Set<String> getActions() {
        Set<String> actions = new HashSet<>();
        actions.add("co.infinum.calrizo.ACTION_REJECTED");
        actions.add("co.infinum.calrizo.ACTION_FAILED");
        actions.add("com.calrizo.calrizo.ACTION_UPDATE_PROGRESS");
        actions.add("com.calrizo.calrizo.ACTION_CANCEL");
        return actions;
    }
}
