/*
 * Exposes ProfileReceiver as the ProfileRouter by returning the same instance unchanged.
 */
package com.calrizo.calrizo.ui.profile.broadcast;

import com.calrizo.calrizo.ui.profile.ProfileRouter;

public class ProfileReceiverModule {
    ProfileRouter bindController(ProfileReceiver receiver) {
        return receiver;
    }
}
