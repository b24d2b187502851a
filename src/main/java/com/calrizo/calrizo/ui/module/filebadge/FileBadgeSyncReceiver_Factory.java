package com.calrizo.calrizo.ui.module.filebadge;

import com.calrizo.calrizo.intents.IntentHelper;

import d.a.c_2;

public final class FileBadgeSyncReceiver_Factory
        implements c_2<FileBadgeSyncReceiver> {

    public static FileBadgeSyncReceiver newInstance(IntentHelper bus) {
        return new FileBadgeSyncReceiver(bus);
    }
}
