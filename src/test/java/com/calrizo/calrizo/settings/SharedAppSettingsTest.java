/*
 * Checks the stored app settings only through their public getters and the edit batch. A fresh
 * store reports fixed defaults. A feature flag reads as enabled for any stored value except
 * "inactive". A batch passed to edit lands in the one stored file, so a second instance sees it.
 * Inside a batch, null sends a setting back to its default and leaves the other stored values
 * alone.
 */
package com.calrizo.calrizo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Defaults of the app settings, the feature-flag reading rule, batching of edits and null as "back to default". */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedAppSettingsTest {

    /**
     * Robolectric gives each test a fresh application, so the store starts empty in every test;
     * the defaults test depends on that.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void defaultsBeforeAnythingIsStored() {
        SharedAppSettings settings = new SharedAppSettings(context);
        assertEquals("de-DE", settings.getLanguage());
        assertTrue(settings.isAutoSyncData());
        assertEquals("active", settings.getParticipantTab());
        assertEquals(300_000, settings.getAutoSaveInterval());
        assertEquals("inactive", settings.getGradebookActivity());
        assertFalse(settings.isChatEnabled());
        assertFalse(settings.isCopyrightEnabled());
        assertFalse(settings.isCollaborationTabEnabled());
        assertFalse(settings.isInSync());
        assertEquals(0L, settings.getLastSyncMillis());
        assertEquals("support@helpdesk.example", settings.getSupportEmail());
    }

    @Test
    public void featuresCountAsEnabledForAnyValueButInactive() {
        SharedAppSettings settings = new SharedAppSettings(context);
        settings.edit(e -> {
            e.setChatFeature("active");
            // An empty string still counts as enabled, because only the exact value "inactive"
            // turns a flag off.
            e.setCopyrightFeature("");
            // Storing "inactive" is the one way to get a flag to read false once a value has been
            // written.
            e.setCollaborationTabFeature("inactive");
        });
        assertTrue(settings.isChatEnabled());
        assertTrue(settings.isCopyrightEnabled());
        assertFalse(settings.isCollaborationTabEnabled());
    }

    @Test
    public void editWritesTheWholeBatchAndNullRestoresTheDefault() {
        SharedAppSettings settings = new SharedAppSettings(context);
        settings.edit(e -> {
            e.setLanguage("fr-FR");
            e.setAutoSyncData(false);
            e.setInSync(true);
            e.setAutoSaveInterval(60_000);
            e.setLastSyncMillis(1234L);
        });
        // a second instance reads the same stored file
        SharedAppSettings other = new SharedAppSettings(context);
        assertEquals("fr-FR", other.getLanguage());
        assertFalse(other.isAutoSyncData());
        assertTrue(other.isInSync());
        assertEquals(60_000, other.getAutoSaveInterval());
        assertEquals(1234L, other.getLastSyncMillis());

        settings.edit(e -> {
            e.setAutoSyncData(null);
            e.setInSync(null);
        });
        // `other` is not recreated after the second batch and still sees the change, so the
        // getters read the store on every call instead of keeping what they saw at construction.
        assertTrue(other.isAutoSyncData());
        assertFalse(other.isInSync());
        // The language was not named in the second batch and keeps "fr-FR"; null resets only the
        // keys set to null in that batch.
        assertEquals("fr-FR", other.getLanguage());
    }
}
