/*
 * Runs the full first sign-in with no seeded session. A browser is registered and Custom Tabs made
 * unbindable, so Auth0's AuthenticationActivity opens the page with a plain VIEW intent. The test
 * captures each started intent with nextStarted and drives the screens by hand. signInOnPage plays
 * the browser over HTTP, and the returned redirect is resolved to the app's own handler. The kept
 * authentication screen then receives the callback intent. The test ends by checking the dashboard
 * shows two modules, the stored user id, and the English privacy page URL.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.auth0.android.provider.AuthenticationActivity;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.tenant.TenantActivity;
import com.google.android.material.navigation.NavigationView;

import co.infinum.stgallen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A fresh install: the user types the school's sub-domain on the tenant screen, the app opens the
 * sign-in page in the browser (Auth0), the user signs in there with e-mail and password, the browser
 * hands the redirect back to the app, which takes the tokens and the user's profile and ends on the
 * dashboard with the user's modules listed, in the user's language.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobSignInTest extends AppTestBase {

    @Test
    public void signInFromTenantScreenEndsAtTheDashboard() throws Exception {
        // Installed before launchApp, as SignedIn.seed does, so that the app's first use of the
        // key store meets it.
        AndroidKeyStoreStandIn.install();
        installBrowser();
        // Storage permissions are granted up front, as seed grants them, so that no permission
        // request interrupts the flow.
        shadowOf(AppRun.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        AppRun.launchApp();
        TenantActivity tenant = AppRun.followTo(TenantActivity.class);
        AppRun.<EditText>shown(tenant, R.id.tenant_address).setText(SignedIn.SUBDOMAIN);
        AppRun.shown(tenant, R.id.btn_next).performClick();

        // Auth0's screen (singleTask: kept here, as the host would hand it the redirect) opens the sign-in page in the browser.
        Intent auth = AppRun.nextStarted(AppRun.TIMEOUT_MS);
        assertNotNull("no sign-in started", auth);
        assertEquals(AuthenticationActivity.class.getName(), auth.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, which is when it starts the
        // browser intent read next.
        ActivityController<AuthenticationActivity> authScreen = Robolectric.buildActivity(AuthenticationActivity.class, auth).setup();
        Intent browser = AppRun.nextStarted(AppRun.TIMEOUT_MS);
        assertNotNull("no browser opened", browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Pausing and stopping without destroying keeps the controller alive to take the redirect
        // below, as the real singleTask activity would.
        authScreen.pause().stop(); // the browser covers it

        // The user signs in on the page; the browser follows the redirect back into the app.
        String redirect = signInOnPage(browser.getData().toString(), SignedIn.EMAIL, SignedIn.PASSWORD);
        // The BROWSABLE category matches how a browser launches a link, so only activities that
        // accept browser links resolve.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = AppRun.app().getPackageManager().resolveActivity(back, 0);
        assertNotNull("no screen of the app takes " + redirect, handler);
        // The handler activity forwards the redirect; the intent it starts is delivered to the
        // kept screen through newIntent, then restart and resume.
        AppRun.launch(back.setClassName(AppRun.app(), handler.activityInfo.name));
        authScreen.newIntent(AppRun.nextStarted(AppRun.TIMEOUT_MS)).restart().resume();

        DashboardActivity dashboard = AppRun.followTo(DashboardActivity.class);
        RecyclerView list = dashboard.findViewById(R.id.rv_module_list);
        // Requires a module name on screen and an adapter count of exactly two, so a partial or
        // duplicated list fails.
        boolean shown = AppRun.waitFor(() -> AppRun.visibleTexts(dashboard).contains("Mathematics")
                && list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue("dashboard shows: " + AppRun.visibleTexts(dashboard), shown);
        // Integer.valueOf boxes the expected id so assertEquals compares it with the stored value
        // as objects.
        assertEquals(Integer.valueOf(SignedIn.USER_ID), SignedIn.store().getUserId());

        // The app keeps the user's language (English): the profile's privacy page opens in it.
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.action_profile, 0);
        assertTrue("profile shows: " + AppRun.visibleTexts(dashboard),
                AppRun.waitFor(() -> dashboard.findViewById(R.id.go_to_privacy_policy) != null));
        AppRun.shown(dashboard, R.id.go_to_privacy_policy).performClick();
        AppRun.idle();
        WebView page = AppRun.shown(dashboard, R.id.web_view);
        // The en path segment reflects the user's stored language. getLastLoadedUrl is
        // Robolectric's record of the WebView's last loadUrl call.
        assertEquals("http://www.app.example/en/privacy-policy", shadowOf(page).getLastLoadedUrl());
        // The authentication controller was kept through the whole test and is torn down only now.
        authScreen.destroy();
    }

    /** The phone has a browser (without Custom Tabs), as the sign-in page needs one. */
    private static void installBrowser() {
        // Registers one activity for http VIEW intents, so the package manager reports a browser.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(AppRun.app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser);
        // Declaring the Custom Tabs service action unbindable makes binding to it fail, which
        // leaves the plain browser intent.
        shadowOf(AppRun.app()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
    }

    /** What the browser does: loads the page, posts its form with e-mail and password, returns the redirect. */
    private static String signInOnPage(String pageUrl, String email, String password) throws Exception {
        // Reads the whole page into a UTF-8 string before searching it.
        HttpURLConnection page = (HttpURLConnection) new URL(pageUrl).openConnection();
        String html;
        try (InputStream in = page.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            html = bytes.toString(StandardCharsets.UTF_8);
        }
        // Takes the first post form's action attribute; the pattern needs exactly this attribute
        // order and double quoting.
        Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(html);
        assertTrue("no sign-in form: " + html, action.find());
        // The action is resolved against the page URL, so a relative action works. &amp; is turned
        // back into & as a browser does when it reads the attribute.
        HttpURLConnection post = (HttpURLConnection) new URL(new URL(pageUrl), action.group(1).replace("&amp;", "&")).openConnection();
        // Redirects are not followed, so the 302 and its Location header, the app's callback URL,
        // can be read directly.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Only a 302 counts as an accepted sign-in; any other status fails with this message.
        assertEquals("sign-in refused", 302, post.getResponseCode());
        return post.getHeaderField("Location");
    }
}
