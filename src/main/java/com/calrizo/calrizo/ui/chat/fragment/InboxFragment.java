/*
 * Hosts a chat page inside a WebView and routes its links, file picks and location prompts through
 * Android. After the view is created it sets up the toolbar and WebView, then calls
 * presenter.onRetry, which in the shown presenter builds the chat address and calls back into
 * loadUrl. Page start and finish events toggle the swipe spinner, and each finish also notifies
 * the presenter. Links under the presenter's display address stay in the WebView, while other
 * links go to outside apps. Pending file-chooser and geolocation callbacks are held in fields
 * between the request and its result.
 */
package com.calrizo.calrizo.ui.chat.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseFragment;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.utils.DialogUtils;
import com.calrizo.calrizo.ui.utils.IntentFactory;

import java.util.List;
import java.util.Locale;

public class InboxFragment extends BaseFragment implements InboxView {
    public static final String TAG = InboxFragment.class.getSimpleName();

    /**
     * Filled in through FragmentPresenterInjector; the WebView callbacks and isChatUrl use it
     * without null checks, so injection has to finish before the page starts loading.
     */
    InboxPresenter presenter;

    @BindView(R.id.swipe_web_view)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Holds the WebView's pending file-chooser callback from onShowFileChooser until
     * onActivityResult delivers the picked files; null when nothing is pending.
     */
    public ValueCallback<Uri[]> filePathCallback;

    final String fineLocationPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    final String coarseLocationPermission = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * The callback and origin are saved while the runtime permission dialog is open, then answered
     * in onRequestPermissionsResult.
     */
    GeolocationPermissions.Callback geolocationCallback;
    String geolocationOrigin;

    private void setupToolbar() {
        if (getActivity() instanceof DashboardActivity) {
            ((DashboardActivity) getActivity()).showBackArrow();
        }

        if (getToolbar() != null) {
            getToolbar().setTitle(getString(R.string.inbox_title));
            // The options menu is enabled only when a toolbar exists.
            setHasOptionsMenu(true);
        }
        // The swipe gesture is disabled, so the layout acts only as a loading spinner driven by
        // showLoading and hideRefreshing.
        swipeRefreshLayout.setEnabled(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // Clearing the cache and history first means each setup starts from a fresh page load
        // rather than from stored content.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setGeolocationEnabled(true);
        // Geolocation grants that the WebView remembers are kept under the app's private files
        // directory.
        webView.getSettings().setGeolocationDatabasePath(requireContext().getFilesDir().getPath());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The per-WebView third-party cookie switch exists only from Lollipop on; older
            // versions skip this call.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Without GPS hardware the prompt is never answered: the user sees an explanation
                // dialog and the callback is dropped.
                if (!hasLocationHardware(requireContext())) {
                    DialogUtils.showMessageDialog(
                            requireContext(),
                            requireContext().getString(R.string.gps_device_not_found_title),
                            requireContext().getString(R.string.gps_device_not_found_explanation),
                            (dialogInterface, i) -> {
                                // Ignored
                            }).show();
                    return;
                }

                boolean hasFineLocationPermission = ContextCompat.checkSelfPermission(requireContext(), fineLocationPermission) == PackageManager.PERMISSION_GRANTED;
                boolean hasCoarseLocationPermission = ContextCompat.checkSelfPermission(requireContext(), coarseLocationPermission) == PackageManager.PERMISSION_GRANTED;
                // Runtime permissions exist only from M. Below M, or when both permissions are
                // already granted, access is granted at once. For example, on M or later, fine
                // granted with coarse denied still triggers a request.
                boolean requestPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !(hasFineLocationPermission && hasCoarseLocationPermission);
                if (requestPermissions) {
                    geolocationOrigin = origin;
                    geolocationCallback = callback;
                    // Request code 200 is matched again in onRequestPermissionsResult.
                    requestPermissions(new String[] {fineLocationPermission, coarseLocationPermission}, 200);
                } else {
                    // The third argument, false, tells the WebView not to retain the grant, so the
                    // next prompt asks again.
                    callback.invoke(origin, true, false);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                // Double check that we don't have any existing callbacks
                if (InboxFragment.this.filePathCallback != null) {
                    // An older chooser that is still waiting is answered with null (cancelled)
                    // before being replaced, so each callback gets exactly one answer.
                    InboxFragment.this.filePathCallback.onReceiveValue(null);
                    InboxFragment.this.filePathCallback = null;
                }
                InboxFragment.this.filePathCallback = filePathCallback;

                Intent intent = fileChooserParams.createIntent();
                try {
                    // Request code 100 ties the result back to this callback in onActivityResult.
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    // When no picker app exists, the stored callback is cleared and false is
                    // returned, which tells the WebView that no chooser was shown.
                    InboxFragment.this.filePathCallback = null;
                    return false;
                }
                return true;
            }

        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The presenter is notified after each page finishes, and the spinner is then
                // hidden.
                presenter.onPageLoaded();
                view.requestFocus();
                hideRefreshing();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every navigation start shows the spinner, including redirects.
                showLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request != null && request.getUrl() != null) {
                    // The order of checks matters: the login redirect first, then storage file
                    // links, then any non-chat address. Only chat addresses and null requests fall
                    // through to default loading.
                    if (request.getUrl().toString().contains("auth0.com/login?state")
                            && request.getUrl().toString().contains("https://learnhub")) {
                        // A login redirect is swallowed, and the presenter reloads its own
                        // token-bearing chat address instead.
                        presenter.openUrl();
                        return true;
                    } else if (request.getUrl().toString().startsWith("https://firebasestorage.googleapis.com")) {
                        // Storage file links open in an outside app instead of the WebView.
                        startActivity(IntentFactory.buildViewIntent(request.getUrl().toString()));
                        return true;
                    } else if (!isChatUrl(request.getUrl())) {
                        try {
                            startActivity(IntentFactory.buildViewIntent(request.getUrl().toString()));
                        } catch (ActivityNotFoundException e) {
                            // No installed app handles this link; ignore the tap.
                        }
                        // Returning true stops the WebView from loading the foreign page, whether
                        // or not an app took it.
                        return true;
                    }
                }
                // Default handling lets the WebView load chat addresses itself.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {
                    if (url.contains("auth0.com/login?state")
                            && url.contains("https://learnhub")) {
                        presenter.openUrl();
                        return true;
                    } else if (url.startsWith("https://firebasestorage.googleapis.com")) {
                        startActivity(IntentFactory.buildViewIntent(url));
                        return true;
                    } else if (!isChatUrl(Uri.parse(url))) {
                        try {
                            startActivity(IntentFactory.buildViewIntent(url));
                        } catch (ActivityNotFoundException e) {
                            // No installed app handles this link; ignore the tap.
                        }
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Packs the values that InboxFragmentModule reads back: userId under arg_user_id, openedFrom
     * under arg_basic_extra and userIdParam under arg_conversation_type. No arg_conversation_id is
     * written, so getConversationId returns null.
     */
    public static InboxFragment newInstance(int userId, int openedFrom, String userIdParam) {
        InboxFragment fragment = new InboxFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg_user_id", userId);
        bundle.putString("arg_conversation_type", userIdParam);
        bundle.putInt("arg_basic_extra", openedFrom);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void loadUrl(final String url) {
        // The presenter calls this with the fully built chat address.
        webView.loadUrl(url);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // A new module wraps this fragment, so the subcomponent can read its arguments and expose
        // it as the InboxView.
        appComponent.createChatFragmentComponent(new InboxFragmentModule(this))
                .inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_quiz_web_view;
    }

    @Override
    protected int getModuleId() {
        return 0;
    }

    @Override
    protected void loadItems(List<TaskCallback> loaders) {
        // Registers the presenter with the base fragment's task callbacks.
        loaders.add(presenter);
    }

    public void showLoading() {
        // The isRefreshing check avoids re-triggering the spinner when several page starts arrive
        // in a row. The null check covers calls made after unbind has cleared the views.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    public void hideRefreshing() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are processed only from Lollipop on, where FileChooserParams.parseResult exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Other request codes, and results that arrive when no chooser is waiting, are
            // ignored.
            if (requestCode != 100 || filePathCallback == null) {
                return;
            }
            // parseResult yields null when the pick was cancelled, which the WebView treats as no
            // file chosen.
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            filePathCallback.onReceiveValue(results);
            // Cleared so that the next onShowFileChooser does not cancel a callback that has
            // already been answered.
            filePathCallback = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops any load in progress before the views are torn down.
        webView.stopLoading();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // An interrupted request delivers no results and counts as denied
            boolean allowed = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // This is null when no geolocation prompt has stored a callback.
            if (geolocationCallback != null) {
                geolocationCallback.invoke(geolocationOrigin, allowed, false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar and the WebView clients must be set before onRetry, because onRetry ends by
        // loading the page.
        setupToolbar();
        setupWebView();
        presenter.onRetry();
    }

    /**
     * Checks for GPS specifically, so a device with only network location counts as having no
     * location hardware.
     */
    public boolean hasLocationHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    private boolean isChatUrl(Uri uri) {
        CharSequence displayUrl = presenter.getDisplayUrl();
        if (uri == null || displayUrl == null || displayUrl.length() == 0
                || !"https".equalsIgnoreCase(uri.getScheme()) || uri.getHost() == null) {
            return false;
        }
        // A missing path is treated as empty, so host-only addresses can still be compared.
        String path = uri.getPath() == null ? "" : uri.getPath();
        String target = uri.getHost().toLowerCase(Locale.ROOT) + path;
        return target.startsWith(displayUrl.toString().toLowerCase(Locale.ROOT));
    }

}
