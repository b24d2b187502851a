/*
 * Immutable value holding page-rendering settings, filled in by a mutable Builder. Callers chain
 * setters, each of which returns the same builder, and then call build, which copies every builder
 * field into final public fields. Later changes to the builder don't reach a configuration that
 * was already built, and one builder can build several configurations in turn.
 */
package com.pspdfkit.settings.render;

import android.graphics.Color;

/**
 * How pages are rendered: paper colour, inverted or grey colours, form highlight colours and the
 * number of pages rendered ahead.
 */
public final class RenderConfiguration {
    public final int paperColor;
    public final boolean invertColors;
    public final boolean toGrayscale;
    public final int formHighlightColor;
    public final int secondaryHighlightColor;
    public final int formLineColor;
    public final int maxPages;

    /**
     * Package-private, so code outside the package can only get instances through Builder.build.
     * All fields are copied here once.
     */
    RenderConfiguration(Builder builder) {
        this.paperColor = builder.paperColor;
        this.invertColors = builder.invertColors;
        this.toGrayscale = builder.toGrayscale;
        this.formHighlightColor = builder.formHighlightColor;
        this.secondaryHighlightColor = builder.secondaryHighlightColor;
        this.formLineColor = builder.formLineColor;
        this.maxPages = builder.maxPages;
    }

    /**
     * Defaults: white paper, no inversion or greyscale, transparent form colours and no practical
     * page cap.
     */
    public static final class Builder {
        private int paperColor = Color.WHITE;
        private boolean invertColors;
        private boolean toGrayscale;
        private int formHighlightColor = Color.TRANSPARENT;
        private int secondaryHighlightColor = Color.TRANSPARENT;
        private int formLineColor = Color.TRANSPARENT;
        /**
         * The largest int, so unless setMaxPages lowers it the count of pages rendered ahead is
         * effectively unbounded.
         */
        private int maxPages = Integer.MAX_VALUE;

        public Builder setPaperColor(int paperColor) {
            this.paperColor = paperColor;
            return this;
        }

        public Builder setInvertColors(boolean invertColors) {
            this.invertColors = invertColors;
            return this;
        }

        public Builder setToGrayscale(boolean toGrayscale) {
            this.toGrayscale = toGrayscale;
            return this;
        }

        public Builder setFormHighlightColor(int formHighlightColor) {
            this.formHighlightColor = formHighlightColor;
            return this;
        }

        public Builder setSecondaryHighlightColor(int secondaryHighlightColor) {
            this.secondaryHighlightColor = secondaryHighlightColor;
            return this;
        }

        public Builder setFormLineColor(int formLineColor) {
            this.formLineColor = formLineColor;
            return this;
        }

        /**
         * No range check: zero or negative values are stored as given.
         */
        public Builder setMaxPages(int maxPages) {
            this.maxPages = maxPages;
            return this;
        }

        public RenderConfiguration build() {
            return new RenderConfiguration(this);
        }
    }
}
