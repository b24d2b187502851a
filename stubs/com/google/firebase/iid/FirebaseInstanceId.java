// Stand-in for Firebase Instance ID (firebase-iid), which needs an initialised FirebaseApp and
// Google Play services that are not here. Hands out one locally made token per install until it is
// deleted; nothing is sent to a server.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;
    private boolean fcmAutoInitEnabled = true;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Completes at once with this install's token, making one if there is none. */
    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult(currentToken()));
    }

    /** Drops the token; the next getInstanceId makes a new one. */
    public void deleteInstanceId() throws IOException {
        synchronized (this) {
            token = null;
        }
    }

    public void setFcmAutoInitEnabled(boolean enabled) {
        fcmAutoInitEnabled = enabled;
    }

    private synchronized String currentToken() {
        if (token == null) {
            // The token lives only in memory, so a new process gets a new one, unlike Firebase,
            // whose token survives restarts.
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
