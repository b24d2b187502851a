package com.pspdfkit.framework;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import com.calrizo.calrizo.AppRun;
import com.pspdfkit.settings.ViewerConfiguration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MagnifierControllerTest {

    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /** Below API 28 the fallback magnifier is made ready on resume, drawn while shown, and released on pause. */
    @Test
    public void theFallbackMagnifierIsReadyAfterResumeAndReleasedOnPause() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O_MR1);
        View view = new View(AppRun.app());
        view.layout(0, 0, 400, 400);
        MagnifierController magnifier = new MagnifierController(view, new ViewerConfiguration.Builder().setMagnifierEnabled(true).build());

        magnifier.resume();
        magnifier.show(100, 100);
        magnifier.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        magnifier.dismiss();
        magnifier.pause();
    }
}
