/*
 * Creates a PdfPresenter with a stored auto-save interval and a stub PdfNavigator that counts
 * saveDocument calls. It starts the presenter with onDocumentLoaded and advances the main looper's
 * clock so scheduled saves run. With a one-minute interval, three minutes give three saves, and
 * cancel stops any further ones. The turned-off value gives no save at all within an hour.
 */
package com.calrizo.calrizo.ui.pspdfkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrizo.calrizo.model.ReminderInterval;
import com.calrizo.calrizo.settings.SharedAppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The PDF screen's auto-save: again each interval while open, never once closed, never when turned off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PdfPresenterTest {

    /**
     * Counts saveDocument calls within one test; each test gets a fresh instance, so the count
     * starts at 0.
     */
    private int saves;

    private PdfPresenter presenterSaving(int intervalMillis) {
        SharedAppSettings settings = new SharedAppSettings(RuntimeEnvironment.getApplication());
        // The interval is written to the settings before the presenter is built, so the presenter
        // finds it in the settings it is given.
        settings.edit(e -> e.setAutoSaveInterval(intervalMillis));
        PdfPresenter presenter = new PdfPresenter(null, new PdfNavigator() {
            @Override
            public void saveDocument() {
                if (++saves > 100) { // an interval taken as a delay of none would save without end
                    throw new AssertionError("saved " + saves + " times");
                }
            }

            @Override
            public void finishWithResult(boolean changed) {
            }
        }, 0, settings);
        // Saving is started here, so the presenter is already scheduling when it is returned.
        presenter.onDocumentLoaded();
        return presenter;
    }

    @Test
    public void savesAgainEachIntervalUntilTheScreenCloses() {
        PdfPresenter presenter = presenterSaving(ReminderInterval.ONE_MIN.getMillis());
        // idleFor runs every main-looper task due within three minutes; at one save per minute,
        // saves fall at minutes 1, 2 and 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(3, saves);

        // After cancel, three more minutes leave the count at 3, so no save stayed pending.
        presenter.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(3, saves);
    }

    @Test
    public void turnedOffNeverSaves() {
        presenterSaving(ReminderInterval.TURN_OFF.getMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals(0, saves);
    }
}
