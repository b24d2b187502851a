/*
 * Adds one setup call to a plain WebView: setFullscreenView installs a FullscreenWebChromeClient
 * bound to this view and to a container of the host.
 */
package com.calrizo.calrizo.ui.module.content.textcontent.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.calrizo.calrizo.ui.utils.FullscreenWebChromeClient;

/**
 * WebView for HTML descriptions whose embedded videos can go fullscreen in a container of the
 * host screen.
 */
public class CustomWebView extends WebView {

    /**
     * The attribute-set constructor lets the view be declared in layouts.
     */
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows fullscreen videos in the given container and tells the listener when fullscreen
     * starts or ends.
     */
    public void setFullscreenView(FrameLayout fullscreenContainer,
                                  FullscreenWebChromeClient.FullscreenListener fullscreenListener) {
        // Replaces any chrome client set before; calling this again builds a fresh client.
        FullscreenWebChromeClient chromeClient = new FullscreenWebChromeClient(fullscreenContainer, this);
        chromeClient.setFullscreenListener(fullscreenListener);
        setWebChromeClient(chromeClient);
    }
}
