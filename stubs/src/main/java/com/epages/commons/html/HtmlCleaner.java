// Stand-in for the host's HTML cleaner; hands on to jsoup.
package com.epages.commons.html;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

public final class HtmlCleaner {

    private HtmlCleaner() {
    }

    /** Keeps safe HTML only and makes relative links absolute against baseUri; null stays null. */
    public static String cleanHtml(String html, String baseUri) {
        return html == null ? null : Jsoup.clean(html, baseUri, Safelist.basic());
    }
}
