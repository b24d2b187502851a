/*
 * Describes a page to create, built in steps: emptyPage starts a Builder with the page size,
 * addImage appends images in drawing order, and build freezes them into a NewPage. build copies
 * the builder's list, so a builder can keep adding and build again while earlier pages keep only
 * the images they had. For example, adding two images and building, then adding a third and
 * building, gives one page with two images and one with three.
 */
package com.pspdfkit.document.processor;

import androidx.annotation.NonNull;

import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A page to be created by the processor: its size and the images drawn on it.
 */
public final class NewPage {
    /** A4 portrait, in PDF points. */
    public static final Size PAGE_SIZE_A4 = new Size(595f, 842f);

    @NonNull private final Size pageSize;
    @NonNull private final List<PageImage> images;

    private NewPage(@NonNull Size pageSize, @NonNull List<PageImage> images) {
        this.pageSize = pageSize;
        this.images = Collections.unmodifiableList(new ArrayList<>(images));
    }

    /** Starts building an empty page of the given size. */
    @NonNull
    public static Builder emptyPage(@NonNull Size pageSize) {
        return new Builder(pageSize);
    }

    @NonNull
    public Size getPageSize() {
        return pageSize;
    }

    @NonNull
    public List<PageImage> getImages() {
        return images;
    }

    public static final class Builder {
        @NonNull private final Size pageSize;
        @NonNull private final List<PageImage> images = new ArrayList<>();

        /**
         * Package-private, so callers start a builder through emptyPage.
         */
        Builder(@NonNull Size pageSize) {
            this.pageSize = pageSize;
        }

        /** Draws the image on the page, over what was added before. */
        @NonNull
        public Builder addImage(@NonNull PageImage image) {
            images.add(image);
            return this;
        }

        @NonNull
        public NewPage build() {
            return new NewPage(pageSize, images);
        }
    }
}
