/*
 * A profile-area fragment that shows a page in a WebView, taking the URL and title from the
 * arguments set by newInstance. Its dependencies come from the web view subcomponent in
 * injectComponent, and loadItems hands the presenter to the base class. onViewCreated attaches the
 * progress view, turns on JavaScript, sets the page callbacks and then loads the URL.
 * onDestroyView stops any load still in progress before the view is torn down.
 */
package com.calrizo.calrizo.ui.profile.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.presentation.progress.view.ProgressBarView;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.profile.base.BaseProfileFragment;

import java.util.List;

import javax.inject.Inject;

public class WebViewFragment extends BaseProfileFragment implements WebViewView {

    /**
     * The fully qualified class name, available for use as a fragment tag.
     */
    public static final String TAG = WebViewFragment.class.getName();
    @Inject
    WebViewPresenter presenter;

    private DashboardActivity callback;
    @BindView(R.id.web_view)
    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(){
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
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

    private void loadUrl(String url){
        webView.loadUrl(url);
    }

    /**
     * The keys used here must match the ones read in onViewCreated and getTitle.
     */
    public static WebViewFragment newInstance(String url, String title) {

        WebViewFragment fragment = new WebViewFragment();
        Bundle arguments = new Bundle();

        arguments.putString("web_view_arg_url", url);
        arguments.putString("web_view_title", title);

        fragment.setArguments(arguments);

        return fragment;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void injectComponent(AppComponent component) {
        // Builds the web view subcomponent for this fragment, which then fills its Inject fields,
        // including presenter.
        component.createWebViewComponent(new WebViewModule(this)).inject(this);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void loadItems(List<TaskCallback> presenters) {
        // The base class receives its presenters through this list.
        presenters.add(presenter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be a DashboardActivity; any other context throws a ClassCastException
        // during attach.
        try {
            callback = (DashboardActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ProfileOverviewCallback");
        }
    }

    @Override
    public void onDestroyView() {
        // Stops loading while webView is still set, before the base class teardown runs.
        webView.stopLoading();

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set before any page loads, so the page callbacks have a progress view to hide.
        setProgressView(new ProgressBarView(view.findViewById(R.id.progress_view)));

        // With no arguments the URL is empty. If arguments exist but lack the key, getString
        // returns null.
        String url = getArguments() != null ? getArguments().getString("web_view_arg_url") : "";

        // The client is installed before loadUrl, so the first page's start and finish callbacks
        // reach it.
        setupWebView();
        loadUrl(url);
    }

    @Override
    protected String getTitle() {
        // Falls back to the generic web view title only when there are no arguments at all.
        return getArguments() != null ? getArguments().getString("web_view_title") : getString(R.string.web_view);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected int getOptionsMenuRes() {
        return 0;
    }
}
