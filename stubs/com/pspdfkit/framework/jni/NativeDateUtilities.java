// Stand-in for the PDF engine's native date helpers: PDF date strings (D:YYYYMMDDHHmmSS+HH'mm') to and from dates.
package com.pspdfkit.framework.jni;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class NativeDateUtilities {
    private NativeDateUtilities() {
    }

    public static Date stringToPdfDate(String pdfDate) {
        if (pdfDate == null) {
            return null;
        }
        String value = pdfDate.startsWith("D:") ? pdfDate.substring(2) : pdfDate;
        String digits = value.replaceAll("[^0-9].*$", "");
        String zone = value.substring(digits.length()).replace("'", "");
        String padded = (digits + "0101000000").substring(0, 14);
        if (digits.length() >= 4 && digits.length() < 6) {
            padded = digits.substring(0, 4) + "0101000000";
        } else if (digits.length() >= 6 && digits.length() < 8) {
            padded = digits.substring(0, 6) + "01000000";
        } else if (digits.length() >= 8) {
            padded = (digits + "000000").substring(0, 14);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        if (zone.startsWith("+") || zone.startsWith("-")) {
            String hours = zone.length() >= 3 ? zone.substring(1, 3) : "00";
            String minutes = zone.length() >= 5 ? zone.substring(3, 5) : "00";
            format.setTimeZone(TimeZone.getTimeZone("GMT" + zone.charAt(0) + hours + ":" + minutes));
        } else {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        try {
            return format.parse(padded);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String pdfDateToString(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String text = format.format(date);
        return "D:" + text.substring(0, 14) + text.substring(14, 17) + "'" + text.substring(17) + "'";
    }
}
