/*
 * Checks the cold start of a fresh install under Robolectric. The application object the runner
 * creates must be CalriZoEduApp and must be the same instance that getInstance returns. Then
 * launchApp opens the launcher, and followTo walks the activities it starts until a TenantActivity
 * is running. The visible texts are read once and feed both the optional PNG dump and the
 * assertions, so what is printed is exactly what was checked. AppTestBase has already started this
 * test's backend before any of this runs.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.splash.SplashActivity;
import com.calrizo.calrizo.ui.tenant.TenantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * Starts the app as Robolectric starts any app: the manifest's application class (the real
 * CalriZoEduApp, no override), then the manifest's launcher activity, with the school's backend
 * stand-in on loopback. Follows the screens the app starts to the first real one, which for a
 * fresh install is the tenant (sign-in) screen.
 *
 * With -Dstart.png=FILE it draws that screen into FILE and prints its visible texts:
 * mvn -B test -Dtest=AppStartTest -Dstart.png=target/start.png
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

    @Test
    public void freshInstallStartsAtTheTenantSignInScreen() throws Exception {
        // Both application checks come before any activity starts, because the runner creates the
        // application while it sets up the test. assertSame ties the singleton to that very
        // object, so code that reaches the app through getInstance uses the one the test drives.
        assertTrue("the application is the manifest's CalriZoEduApp, got " + AppRun.app().getClass(),
                AppRun.app() instanceof CalriZoEduApp);
        assertSame(AppRun.app(), CalriZoEduApp.getInstance());

        Activity launcher = AppRun.launchApp();
        assertTrue("launcher is " + launcher.getClass(), launcher instanceof SplashActivity);

        // followTo is needed because the splash screen hands over by starting the next activity.
        // Nothing is seeded here, unlike the signed-in tests, so the chain has to end at
        // TenantActivity.
        TenantActivity tenant = AppRun.followTo(TenantActivity.class);
        AppRun.settle(300);

        List<String> texts = AppRun.visibleTexts(tenant);
        String png = System.getProperty("start.png");
        // The property is optional: when it is unset or empty, the PNG and the printout are
        // skipped, and the assertions below run either way.
        if (png != null && !png.isEmpty()) {
            File file = AppRun.savePng(tenant, png);
            System.out.println("First screen: " + tenant.getClass().getName());
            System.out.println("PNG: " + file);
            System.out.println("Visible texts:");
            for (String text : texts) {
                System.out.println("  " + text);
            }
        }

        // The launcher must be finishing, which shows it handed over rather than staying
        // underneath the tenant screen.
        assertTrue("launcher finished after handing over", launcher.isFinishing());
        assertTrue(texts.toString(), texts.contains(tenant.getString(R.string.app_name)));

        View tenantView = tenant.findViewById(R.id.tenant_view);
        assertNotNull(tenantView);
        assertEquals(View.VISIBLE, tenantView.getVisibility());
        EditText address = tenant.findViewById(R.id.tenant_address);
        assertTrue(address.isShown());
        // The hint and the button label are taken from the views themselves, so these checks
        // follow any change in the string resources. Finding them among the visible texts shows
        // they were actually drawn.
        assertTrue(texts.toString(), texts.contains(address.getHint().toString()));
        Button next = tenantView.findViewById(R.id.btn_next);
        assertTrue(next.isShown());
        assertTrue(texts.toString(), texts.contains(next.getText().toString()));
        assertTrue("next button has a label", next.getText().length() > 0);
    }
}
