package com.pspdfkit.callbacks;

import android.os.Bundle;

/**
 * Receives a bundle together with the tag of the request it answers, so one listener can tell
 * several requests apart.
 */
public interface BundleListener {

    /**
     * Called when a bundle is received.
     *
     * @param requesterTag A tag identifying the request.
     * @param bundle       The received bundle.
     */
    void onBundleReceived(String requesterTag, Bundle bundle);

}
