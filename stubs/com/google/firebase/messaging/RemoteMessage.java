// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging): a push message
// carrying its data payload as string pairs.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The message's data payload; a new map on each call. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                // Unlike Firebase, reserved keys such as from and google.-prefixed ones are kept.
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
