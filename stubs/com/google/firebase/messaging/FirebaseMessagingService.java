// Stand-in for Firebase Cloud Messaging's service base class (firebase-messaging), which needs an
// initialised FirebaseApp and Google Play services that are not here. A plain Android service: no
// messages arrive from a server; a test or caller hands a RemoteMessage to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called for each push message received. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called when the push token of this install changes. */
    public void onNewToken(String token) {
    }
}
