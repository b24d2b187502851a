/*
 * Handles full screen video from a WebView and resizes embedded frames once a page finishes
 * loading. onShowCustomView hides the WebView and puts the supplied view into a container.
 * onHideCustomView clears the container and shows the WebView again, and both callbacks report the
 * new state to the listener. When progress reaches 100, a script sized for tablet or phone runs in
 * the page.
 */
package com.calrizo.calrizo.ui.utils;

import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import co.infinum.stgallen.R;

public class FullscreenWebChromeClient extends WebChromeClient {

    private FrameLayout customViewContainer;
    private boolean isCustomViewShown = false;
    private WebView webView;
    /**
     * Starts as the no-op listener, so the callbacks can notify without a null check unless null
     * is passed to setFullscreenListener.
     */
    private FullscreenListener listener = FullscreenListener.NO_OP;

    public FullscreenWebChromeClient(FrameLayout customViewContainer, WebView webView) {
        this.customViewContainer = customViewContainer;
        this.webView = webView;
    }

    /**
     * Targets elements with the class HtmlUtils.iframeClassName and sets full width with automatic
     * height. Tablets cap the width at 500px with a 300px minimum height; other devices get a
     * 100px minimum in both directions.
     */
    private String buildResizeScript(Resources resources) {
        String resizeJS;
        if (resources.getBoolean(R.bool.isTablet)) {
            resizeJS = "var elements = document.getElementsByClassName(\""+HtmlUtils.iframeClassName + "\");" +
                    "Array.from(elements).forEach(element => {" +
                    "element.style.maxWidth = \"" + "" + "500" + "px\";" +
                    "element.style.minHeight = \"" + "" + "300" + "px\";" +
                    "element.width = \"100%\";" +
                    "element.height = \"auto\";" +
                    "});";
        } else {
            resizeJS = "var elements = document.getElementsByClassName(\""+HtmlUtils.iframeClassName + "\");" +
                    "Array.from(elements).forEach(element => {" +
                    "element.style.minWidth = \"" + "" + "100" + "px\";" +
                    "element.style.minHeight = \"" + "" + "100" + "px\";" +
                    "element.width = \"100%\";" +
                    "element.height = \"auto\";" +
                    "});";
        }

        return resizeJS;
    }

    public void setFullscreenListener(FullscreenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();

        // Without a container or WebView, only the superclass handling runs and the listener is
        // not told.
        if (customViewContainer == null || webView == null) {
            return;
        }

        webView.setVisibility(View.VISIBLE);
        customViewContainer.setVisibility(View.GONE);
        // Removing the views drops the full screen view, so the next show starts with an empty
        // container.
        customViewContainer.removeAllViews();
        customViewContainer.bringToFront();

        isCustomViewShown = false;
        listener.onFullscreenChanged(isCustomViewShown);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if(newProgress == 100) {

            String resizeJS = buildResizeScript(view.getContext().getResources());

            // evaluateJavascript exists from KitKat onward; older versions run the same wrapped
            // function through a javascript: URL.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view.evaluateJavascript("javascript:(function(){" + resizeJS + "})()",
                        null);
            } else {
                view.loadUrl( "javascript:(function(){" + resizeJS + "})()" );
            }
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);

        if (customViewContainer == null || webView == null) {
            return;
        }

        webView.setVisibility(View.GONE);

        isCustomViewShown = true;
        listener.onFullscreenChanged(isCustomViewShown);

        customViewContainer.setVisibility(View.VISIBLE);
        customViewContainer.addView(view);
        customViewContainer.bringToFront();
    }

    public interface FullscreenListener {
        void onFullscreenChanged(boolean isFullscreen);

        FullscreenListener NO_OP = NoOpHelper::ignore;
    }
}
