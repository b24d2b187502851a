package com.calrizo.calrizo.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import co.infinum.stgallen.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Text rules of the UI helpers: day comparisons and formats, initials, file-type labels and icons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UiTextRulesTest {

    private static Calendar at(int year, int month, int day, int hour) {
        return new GregorianCalendar(year, month, day, hour, 30);
    }

    @Test
    public void dayComparisonsIgnoreTimeOfDayAndCrossYears() {
        assertTrue(DateUtils.isSameDate(at(2024, 0, 5, 1).getTime(), at(2024, 0, 5, 23).getTime()));
        assertFalse(DateUtils.isSameDate(at(2024, 0, 5, 1).getTime(), at(2023, 0, 5, 1).getTime()));
        assertFalse(DateUtils.isSameDate(null, new Date()));
        assertTrue(DateUtils.isAfterDay(at(2024, 0, 1, 0), at(2023, 11, 31, 23)));
        assertFalse(DateUtils.isAfterDay(at(2024, 0, 1, 23), at(2024, 0, 1, 0)));
        assertTrue(DateUtils.isBetweenDays(at(2024, 0, 2, 0), at(2024, 0, 1, 23), at(2024, 0, 3, 0)));
        assertFalse(DateUtils.isBetweenDays(at(2024, 0, 3, 12), at(2024, 0, 1, 0), at(2024, 0, 3, 0)));
        Date stripped = DateUtils.stripTime(at(2024, 1, 29, 17).getTime());
        assertEquals(at(2024, 1, 29, 0).getTimeInMillis() - 30 * 60_000L, stripped.getTime());
    }

    @Test
    public void datesFormatAsDayMonthYearAndYearIsReadFromIsoText() {
        assertEquals("05.03.2024", DateUtils.formatDate(at(2024, 2, 5, 10).getTime()));
        assertEquals("09:30", DateUtils.formatTime(at(2024, 2, 5, 9)));
        assertEquals("2019", DateUtils.getYear("2019-07-01T10:00:00+02:00"));
        assertEquals("2020", DateUtils.getYear("2020-12-31"));
        assertEquals("next year", DateUtils.getYear("next year"));
    }

    @Test
    public void initialsUseFirstAndLastWord() {
        assertEquals("AM", StringUtils.getInitials("Anna Maria Muster"));
        assertEquals("A", StringUtils.getInitials("  anna "));
        assertEquals("BK", StringUtils.getInitials("bernd\tkeller"));
        assertEquals("", StringUtils.getInitials("   "));
        assertEquals("", StringUtils.getInitials(null));
    }

    @Test
    public void fileTypesComeFromTheLastExtension() {
        assertEquals(R.string.type_pdf, MimeTypeUtils.getTypeNameResId("notes.v2.PDF".toLowerCase()));
        assertEquals(R.string.type_image, MimeTypeUtils.getTypeNameResId("photo.jpg"));
        assertEquals(R.string.type_excel, MimeTypeUtils.getTypeNameResId("marks.xls"));
        assertEquals(R.string.type_text, MimeTypeUtils.getTypeNameResId("readme.txt"));
        assertEquals(R.string.type_generic_file, MimeTypeUtils.getTypeNameResId("archive."));
        assertEquals(R.string.type_generic_file, MimeTypeUtils.getTypeNameResId("no extension"));
        assertEquals(R.drawable.ic_pdf, MimeTypeUtils.getIconResId("a.pdf"));
        assertEquals(R.drawable.ic_generic_file, MimeTypeUtils.getIconResId("song.mp3"));
        assertEquals(R.drawable.ic_generic_file, MimeTypeUtils.getIconResId("x.unknownext"));
        assertTrue(MimeTypeUtils.isImage("a.png"));
        assertTrue(MimeTypeUtils.isVideo("clip.mp4"));
        assertFalse(MimeTypeUtils.isPdf("pdf"));
        assertTrue(MimeTypeUtils.isOffice("essay.docx"));
        assertFalse(MimeTypeUtils.isOffice("essay.pdf"));
        assertEquals("*/*", MimeTypeUtils.getMimeTypeForFilter("README"));
        assertEquals("application/pdf", MimeTypeUtils.getMimeTypeForFilter("x.pdf"));
    }
}
