package com.calrizo.calrizo.ui.utils;

/**
 * Wraps an HTML fragment from the backend into a page that fits the screen. Embedded frames get
 * the class {@link #iframeClassName}, which the web views' resize scripts look for.
 */
public class HtmlUtils {

    public static final String iframeClassName = "calrizo-iframe";

    public static String wrapHtml(String html) {
        String body = html == null ? "" : html.replace("<iframe", "<iframe class=\"" + iframeClassName + "\"");
        return "<!DOCTYPE html><html><head>"
                + "<meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{margin:0;padding:0;word-wrap:break-word;}img{max-width:100%;height:auto;}"
                + "iframe{max-width:100%;}</style>"
                + "</head><body>" + body + "</body></html>";
    }
}
