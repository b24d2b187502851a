/*
 * Shows a remote document inside a WebView by wrapping its address in an iframe page for an online
 * viewer. newInstance stores the document address and a title in the fragment arguments. getTitle
 * and onViewCreated read them back. Once the view exists, onViewCreated configures the WebView,
 * builds the iframe markup and loads it as an HTML string. A WebViewClient hides the progress
 * indicator when the page finishes. Injection supplies a presenter whose retry and cancel do
 * nothing, and loadItems registers it as a task callback.
 */
package com.calrizo.calrizo.ui.officeview.officeviewfragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.presentation.progress.view.ProgressBarView;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.profile.base.BaseProfileFragment;

import java.util.List;

import javax.inject.Inject;

public class OfficeViewFragment extends BaseProfileFragment implements OfficeViewView {

    public final static String TAG = OfficeViewFragment.class.getName();

    @Inject
    OfficeViewPresenter presenter;

    @BindView(R.id.web_view)
    WebView webView;

    public OfficeViewFragment() {
    }

    // Embeds the document in the Google Docs viewer
    private String buildViewerHtml(String url) {

        // The url is concatenated as-is into the query string; the iframe is sized to fill the
        // whole page.
        String frameVideo = "<iframe src='http://docs.google.com/viewer?url=" + url
                + "&embedded=true' width='100%' height='100%' style='border: none;'></iframe>";

        return frameVideo;

    }

    /**
     * Loads the given markup as the page.
     */
    private void loadDocument(String html) {
        // With a null base URL the page has no origin of its own, so the iframe's absolute src
        // does the actual fetch.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // These settings must be in place before any load, which onViewCreated ensures by calling
        // setupWebView before loadDocument.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);

        // onPageFinished is what ends the progress indicator; if the page never finishes, the
        // indicator stays shown.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                hideProgress();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                hideLoading();
            }
        });

    }

    /**
     * The two key strings must match the ones getTitle and onViewCreated read back, or they get
     * null.
     */
    public static OfficeViewFragment newInstance(String webViewUrl, String title) {
        OfficeViewFragment webViewFragment = new OfficeViewFragment();
        Bundle args = new Bundle();
        args.putString("web_view_arg_url", webViewUrl);
        args.putString("web_view_title", title);
        webViewFragment.setArguments(args);
        return webViewFragment;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // presenter stays null until this runs; loadItems adds that field, so injection has to
        // come first.
        appComponent.officeViewFragmentComponent(new OfficeViewFragmentModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> taskCallbacks) {
        taskCallbacks.add(presenter);
    }

    @Override
    protected String getTitle() {
        // The generic web_view string is used only when there are no arguments at all; with
        // arguments but no title key, getString returns null.
        return getArguments() != null ? getArguments().getString("web_view_title") : getString(R.string.web_view);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected int getModuleId() {
        // Always 0; the arguments carry no module id.
        return 0;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setProgressView(new ProgressBarView(view.findViewById(R.id.progress_view)));

        // Without arguments the url is empty, so the viewer is asked for url= with nothing after
        // it.
        String url = (getArguments() != null ? getArguments().getString("web_view_arg_url") : "");

        setupWebView();
        // The page is the viewer's iframe around the document's url.
        loadDocument(buildViewerHtml(url));


    }

    @Override
    public void onDestroyView() {
        // Stops any in-flight load before the base tears the view down, so page callbacks stop
        // arriving for views that are going away.
        webView.stopLoading();
        super.onDestroyView();
    }
}
