/*
 * Picks the page source by host. Inside ScormWebViewActivity it waits on the app component's
 * LaunchLinkSource stream and loads the first non-empty link. Elsewhere it loads the url argument
 * written by newInstance. The web view is set up in onViewCreated and destroyed in onDestroyView,
 * together with any pending link subscription.
 */
package com.calrizo.calrizo.ui.module.elearning.coursewebview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewActivity;

import io.reactivex.disposables.Disposable;

/**
 * Shows an e-learning course (SCORM) or quiz page in a web view that keeps its navigation inside.
 */
public class ScormWebViewFragment extends Fragment {

    public static final String TAG = ScormWebViewFragment.class.getName();

    private WebView webView;
    /**
     * Set only in the course branch; it stays null when the fragment loads the url argument.
     */
    private Disposable launchLink;

    public static ScormWebViewFragment newInstance(String url) {
        ScormWebViewFragment fragment = new ScormWebViewFragment();
        Bundle args = new Bundle();
        args.putString("arg_url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scorm_web_view, container, false);
    }

    /**
     * Courses run scripts and keep local storage, so both are switched on before the page loads.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.scorm_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this web view instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // Because the stream is cut with firstElement, the page loads once, and later links on the
        // stream are ignored by this view.
        if (getActivity() instanceof ScormWebViewActivity) {
            // A course's page is the launch link that the launch button asked LaunchLinkSource
            // for; its stream holds "" until the link has loaded.
            launchLink = CalriZoEduApp.getInstance().getAppComponent().launchLinkSource().urlStream()
                    .filter(url -> !url.isEmpty()).firstElement().subscribe(webView::loadUrl);
        } else {
            // A quiz's page is its section's quiz URL.
            String url = getArguments() == null ? null : getArguments().getString("arg_url");
            // Without a url argument the web view stays blank.
            if (url != null) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing the subscription stops a link that arrives after the view is gone from
        // reaching the destroyed web view.
        if (launchLink != null) {
            launchLink.dispose();
        }
        // destroy frees the web view's resources, and the field is cleared so the dead view is not
        // used again.
        webView.destroy();
        webView = null;
        super.onDestroyView();
    }
}
