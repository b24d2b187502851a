/*
 * Turns page ranges typed by the user into zero-based ranges, rejecting the whole input when any
 * part is malformed.
 */
package com.pspdfkit.document.sharing;

import androidx.annotation.NonNull;

import com.pspdfkit.datastructures.Range;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads page ranges typed by the user, such as "1-3, 5", with pages counted from 1.
 */
public final class PageRangeParser {
    private PageRangeParser() {
    }

    /**
     * The ranges of zero-based page indexes; empty when the text is empty or any part is not a page
     * or range of pages within the document.
     */
    @NonNull
    public static List<Range> parsePageRanges(@NonNull String text, int pageCount) {
        List<Range> ranges = new ArrayList<>();
        // split drops trailing empty parts, so "1,3," is accepted. Empty text and "1,,3" produce
        // an empty part, which rejects everything.
        for (String part : text.split(",")) {
            String trimmed = part.trim();
            if (trimmed.isEmpty()) {
                return Collections.emptyList();
            }
            // The -1 limit keeps empty parts, so "3-" gives an empty second bound that fails to
            // parse, and "1-2-3" gives three bounds.
            String[] bounds = trimmed.split("-", -1);
            if (bounds.length > 2) {
                return Collections.emptyList();
            }
            try {
                int first = Integer.parseInt(bounds[0].trim());
                int last = bounds.length == 2 ? Integer.parseInt(bounds[1].trim()) : first;
                // For "2-4" with 10 pages, first is 2 and last is 4, giving start 1 and count 3. A
                // reversed "4-2", page 0, or 11 all reject the input.
                if (first < 1 || last < first || last > pageCount) {
                    return Collections.emptyList();
                }
                ranges.add(new Range(first - 1, last - first + 1));
            } catch (NumberFormatException e) {
                return Collections.emptyList();
            }
        }
        return ranges;
    }
}
