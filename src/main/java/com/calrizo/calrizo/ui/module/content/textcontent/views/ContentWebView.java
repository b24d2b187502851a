/*
 * Web view for section text. Once setupChrome is called, it enables JavaScript, sends every link
 * the user follows to an external app, and supports fullscreen through a FullscreenWebChromeClient
 * on the given layout. When a page reaches full progress, it runs a script that sets full width
 * and automatic height on elements of the HtmlUtils iframe class.
 */
package com.calrizo.calrizo.ui.module.content.textcontent.views;

import android.util.AttributeSet;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.calrizo.calrizo.ui.utils.FullscreenWebChromeClient;
import com.calrizo.calrizo.ui.utils.HtmlUtils;

public class ContentWebView extends WebView {


    public ContentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupChrome(FrameLayout fullscreenLayout){
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Always returns true, so the web view itself never navigates. The URL goes to
            // whichever app handles ACTION_VIEW.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this link; ignore the tap.
                }
                return true;
            }

            // Newer platforms call this overload; it forwards the URL string so that both paths
            // behave the same.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        });

        setWebChromeClient(new FullscreenWebChromeClient(fullscreenLayout, this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The script runs only at full progress, once the page's elements exist.
                if (newProgress == 100) {
                    // The width and height are set as attribute strings that include the important
                    // text, on every element that carries the iframe class name.
                    String javascriptFixWidth = "var elements = document.getElementsByClassName(\"" + HtmlUtils.iframeClassName + "\");" +
                            "Array.from(elements).forEach(element => {" +
                            "element.width = \"100% !important\";" +
                            "element.height = \"auto !important\";" +
                            "});";

                    // evaluateJavascript exists from KitKat onward; older versions run the same
                    // function through a javascript: URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        view.evaluateJavascript("javascript:(function(){" + javascriptFixWidth + "})()", null);
                    } else {
                        view.loadUrl("javascript:(function(){" + javascriptFixWidth + "})()");
                    }
                }
            }
        });

    }
}
