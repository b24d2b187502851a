package com.pspdfkit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import com.pspdfkit.R;
import com.pspdfkit.configuration.PdfActivityConfiguration;
import com.pspdfkit.configuration.ThumbnailBarMode;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.settings.feature.FeatureFlag;
import com.pspdfkit.settings.page.Orientation;
import com.pspdfkit.settings.page.PageLayout;
import com.pspdfkit.settings.page.PageLayoutMode;
import com.pspdfkit.settings.theme.ThemeMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.EnumSet;

/**
 * The viewer's intent as PdfActivityIntentBuilder builds it crosses a process boundary on a device:
 * what the builders set (and what they leave at their defaults, nulls included) must come out of a
 * real Parcel as it went in, the activity and viewer configuration alike.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfActivityIntentBuilderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Uri uri = Uri.parse("file:///data/notes.pdf");

    /** The intent written to a parcel and read back, as the system hands it to the started activity. */
    private static Intent throughParcel(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent read = Intent.CREATOR.createFromParcel(parcel);
            read.setExtrasClassLoader(PdfActivityConfiguration.class.getClassLoader());
            return read;
        } finally {
            parcel.recycle();
        }
    }

    private PdfActivityConfiguration parcelled(PdfActivityConfiguration configuration) {
        Intent intent = throughParcel(PdfActivityIntentBuilder.fromUri(context, uri)
                .configuration(configuration).activityClass(PdfActivity.class).build());
        assertEquals(uri, intent.getParcelableExtra(PdfActivity.EXTRA_DOCUMENT_URI));
        assertEquals(PdfActivity.class.getName(), intent.getComponent().getClassName());
        PdfActivityConfiguration read = intent.getParcelableExtra(PdfActivity.EXTRA_CONFIGURATION);
        assertNotSame(configuration, read);
        return read;
    }

    @Test
    public void valuesSetOnTheBuildersSurviveTheParcel() {
        ViewerConfiguration viewer = new ViewerConfiguration.Builder()
                .setMaxMemoryPages(64)
                .setInvertColors(true)
                .setUndoEnabled(false)
                .setTextSelectionEnabled(true)
                .build();
        PdfActivityConfiguration configuration = new PdfActivityConfiguration.Builder(
                new PdfActivityConfiguration.Builder(context).setConfiguration(viewer).build(), 0x7f110001, 0x7f110002)
                .setPage(3)
                .setActivityTitle("Notes")
                .setThumbnailBarMode(ThumbnailBarMode.THUMBNAIL_BAR_MODE_PINNED)
                .disablePrinting()
                .disableDocumentEditor()
                .disableBookmarkList()
                .hideNavigationButtons()
                .setRedactionUiEnabled(false)
                .setThemeMode(ThemeMode.NIGHT)
                .setPageLayoutMode(PageLayoutMode.CONTINUOUS)
                .setScrollDirection(PageLayout.DOUBLE)
                .setOrientation(Orientation.VERTICAL)
                .setFirstPageEnabled(false)
                .setShowDividers(true)
                .setSpacingEnabled(false)
                .setEnabledShareFeatures(EnumSet.of(FeatureFlag.IMAGE_SHARING))
                .setShareEnabled(false)
                .build();

        PdfActivityConfiguration read = parcelled(configuration);

        assertEquals(configuration, read);
        assertEquals(3, read.getPage());
        assertEquals("Notes", read.getActivityTitle());
        assertEquals(ThumbnailBarMode.THUMBNAIL_BAR_MODE_PINNED, read.getThumbnailBarMode());
        assertEquals(0x7f110002, read.getDarkTheme());
        assertEquals(PageLayout.DOUBLE, read.getConfiguration().getScrollMode());
        assertEquals(Orientation.VERTICAL, read.getConfiguration().getOrientation());
        assertEquals(EnumSet.of(FeatureFlag.IMAGE_SHARING), read.getConfiguration().getEnabledShareFeatures());
        assertEquals(configuration.getConfiguration(), read.getConfiguration());
    }

    /** The app sets only page and title; the rest, the null title and unset optional values included, keeps its defaults. */
    @Test
    public void builderDefaultsAndNullsSurviveTheParcel() {
        PdfActivityConfiguration configuration = new PdfActivityConfiguration.Builder(context).build();

        PdfActivityConfiguration read = parcelled(configuration);

        assertEquals(configuration, read);
        assertNull(read.getActivityTitle());
        assertNull(read.getSearchConfiguration());
        assertNull(read.getConfiguration().getMaxMemoryPages());
        assertEquals(0, read.getPage());
        assertEquals(R.layout.pspdf__pdf_activity, read.getLayout());
        assertEquals(ThumbnailBarMode.THUMBNAIL_BAR_MODE_FLOATING, read.getThumbnailBarMode());
        assertEquals(-1, read.getTheme());
        assertEquals(configuration.getConfiguration(), read.getConfiguration());
    }
}
