/*
 * Card view that shows an HTML text fragment in a ContentWebView, wrapping it with HtmlUtils
 * before loading. Fullscreen support is set up separately through setFullScreenLayout.
 */
package com.calrizo.calrizo.ui.module.content.textcontent.views;

import android.util.AttributeSet;
import android.content.Context;
import android.widget.FrameLayout;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseCardView;
import com.calrizo.calrizo.ui.utils.HtmlUtils;

public class ContentTextView extends BaseCardView {

    @BindView(R.id.web_view)
    ContentWebView webView;

    public ContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_content_type_text;
    }

    public void setFullScreenLayout(FrameLayout fullscreenLayout) {
        // A null layout leaves the web view without the script-enabled client setup.
        if(fullscreenLayout != null){
            webView.setupChrome(fullscreenLayout);
        }
    }

    public void setItem(String item) {
        // An empty page is loaded first so the old content is cleared. The new HTML is loaded with
        // a null base URL, so relative links in it have nothing to resolve against.
        webView.loadData("", "text/html", "UTF-8");
        String htmlWrapped = HtmlUtils.wrapHtml(item);
        webView.loadDataWithBaseURL(null, htmlWrapped, "text/html", "UTF-8", null);
    }
}
