package com.pspdfkit.configuration;

import android.content.Context;
import android.os.Parcelable;

import com.pspdfkit.R;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.settings.page.Orientation;
import com.pspdfkit.settings.page.PageLayout;
import com.pspdfkit.settings.page.PageLayoutMode;
import com.pspdfkit.configuration.search.SearchConfiguration;
import com.pspdfkit.configuration.settings.SettingsMenuItem;
import com.pspdfkit.settings.feature.FeatureFlag;
import com.pspdfkit.settings.theme.ThemeMode;
import com.pspdfkit.framework.utilities.DeviceUtils;
import com.pspdfkit.framework.utilities.Preconditions;

import java.util.EnumSet;

/**
 * Configuration of the PDF activity. Instances are created with the {@link Builder}.
 */
public abstract class PdfActivityConfiguration implements Parcelable {

    /**
     * All annotation types except the ones removed below. Builders store this same instance rather
     * than a copy, so changing it changes the listed types of every configuration built with the
     * default.
     */
    public static final EnumSet<AnnotationType> DEFAULT_LISTED_ANNOTATION_TYPES = EnumSet.allOf(AnnotationType.class);
    static {
        DEFAULT_LISTED_ANNOTATION_TYPES.remove(AnnotationType.LINK);
        DEFAULT_LISTED_ANNOTATION_TYPES.remove(AnnotationType.CARET);
        DEFAULT_LISTED_ANNOTATION_TYPES.remove(AnnotationType.RICHMEDIA);
        DEFAULT_LISTED_ANNOTATION_TYPES.remove(AnnotationType.SCREEN);
        DEFAULT_LISTED_ANNOTATION_TYPES.remove(AnnotationType.POPUP);
        DEFAULT_LISTED_ANNOTATION_TYPES.remove(AnnotationType.WATERMARK);
        DEFAULT_LISTED_ANNOTATION_TYPES.remove(AnnotationType.TRAPNET);
        DEFAULT_LISTED_ANNOTATION_TYPES.remove(AnnotationType.TYPE3D);
    }

    public abstract boolean isImmersiveMode();

    /** @return the activity theme resource, or -1 if none was set. */
    public abstract int getTheme();

    public abstract boolean isShowPageNumberOverlay();

    public abstract boolean isShowDocumentTitleOverlayEnabled();

    /**
     * Layout for the activity. Defaults to {@link LayoutResources#pspdf__pdf_activity}.
     *
     * @return the activity layout resource.
     */
    public abstract int getLayout();

    /** @return the dark activity theme resource, or -1 if none was set. */
    public abstract int getDarkTheme();

    /**
     * Returns the optional activity title.
     *
     * @return The activity title, or {@code null} if none was set.
     */
    public abstract String getActivityTitle();

    /** Get the wrapped viewer configuration. */
    public abstract ViewerConfiguration getConfiguration();

    public abstract boolean isShowPageLabels();

    public abstract boolean isAnnotationNoteHintingEnabled();

    public abstract boolean isShowNavigationButtonsEnabled();

    /** @return Get the current configured thumbnail bar mode. */
    public abstract ThumbnailBarMode getThumbnailBarMode();

    public abstract boolean isThumbnailGridEnabled();

    /** @return Get the current configured tab bar hiding mode. */
    public abstract TabBarHidingMode getTabBarHidingMode();

    public abstract boolean isSearchEnabled();

    public abstract boolean isDocumentEditorEnabled();

    public abstract boolean isHideUserInterfaceWhenCreatingAnnotations();

    public abstract boolean isAnnotationListEnabled();

    public abstract boolean isAnnotationListReorderingEnabled();

    /**
     * Annotation types listed by the viewer. Defaults to {@link #DEFAULT_LISTED_ANNOTATION_TYPES}.
     *
     * @return Set of the listed annotation types.
     */
    public abstract EnumSet<AnnotationType> getListedAnnotationTypes();

    public abstract boolean isBookmarkListEnabled();

    public abstract boolean isBookmarkEditingEnabled();

    public abstract boolean isOutlineEnabled();

    public abstract boolean isPrintingEnabled();

    /** Page to open. Default is 0. */
    public abstract int getPage();

    public abstract boolean isDocumentInfoViewEnabled();

    public abstract boolean isSettingsItemEnabled();

    public abstract UserInterfaceViewMode getUserInterfaceViewMode();

    public abstract SearchConfiguration getSearchConfiguration();

    /**
     * Which setting menu items are displayed to the user. Default all enabled.
     *
     * @return Set of the shown setting menu items.
     */
    public abstract EnumSet<SettingsMenuItem> getSettingsMenuItemShown();

    /**
     * @return {@code true} if volume buttons shall be used for navigation, {@code false} otherwise. Default is false.
     */
    public abstract boolean isVolumeButtonsNavigationEnabled();

    public abstract boolean isRedactionUiEnabled();

    /** Search type; by default 2 on tablets and 1 on other devices. */
    public abstract int getSearchType();

    /**
     * Builder for {@link PdfActivityConfiguration}.
     */
    public static class Builder {

        /** Builder of the wrapped viewer configuration. */
        private ViewerConfiguration.Builder configurationBuilder;

        /** Index of the page to be opened. */
        private int page;

        /**
         * Activity theme resource, -1 if unset.
         */
        private int theme;

        /**
         * Dark activity theme resource, -1 if unset.
         */
        private int darkTheme;

        /** Optional title to be set. */
        private String activityTitle;

        /**
         * Activity layout resource.
         */
        private int layout;

        private ThumbnailBarMode thumbnailBarMode;

        private boolean thumbnailGridEnabled;

        private boolean documentEditorEnabled;

        private UserInterfaceViewMode userInterfaceViewMode;

        private boolean hideUserInterfaceWhenCreatingAnnotations;

        private boolean searchEnabled;

        private boolean settingsItemEnabled;

        private EnumSet<SettingsMenuItem> settingsMenuItemShown;

        private SearchConfiguration searchConfiguration;

        private int searchType;

        private boolean printingEnabled;

        private boolean annotationListEnabled;

        private boolean annotationListReorderingEnabled;

        /**
         * Annotation types to be listed.
         */
        private EnumSet<AnnotationType> listedAnnotationTypes;

        private boolean outlineEnabled;

        private boolean bookmarkListEnabled;

        private boolean bookmarkEditingEnabled;

        private boolean documentInfoViewEnabled;

        private boolean showPageNumberOverlay;

        private boolean showPageLabels;

        private boolean showDocumentTitleOverlay;

        private boolean immersiveMode;

        private boolean annotationNoteHintingEnabled;

        private boolean showNavigationButtons;

        private boolean redactionUiEnabled;

        private TabBarHidingMode tabBarHidingMode;

        private boolean volumeButtonsNavigationEnabled;

        /**
         * Copy the values from an existing configuration.
         *
         * @param configuration Configuration to be handed over.
         */
        public Builder(final PdfActivityConfiguration configuration) {
            // Copies the theme and dark theme of the source configuration, so the result matches a
            // full copy.
            this(configuration, configuration.getTheme(), configuration.getDarkTheme());
        }

        /**
         * Create a new builder.
         *
         * @param context The context used to pick the default search type.
         */
        public Builder(final Context context) {
            // Defaults first. The context null check runs only after them, but still before the
            // context is used for the search type.
            super();
            annotationListEnabled = true;
            annotationListReorderingEnabled = true;
            annotationNoteHintingEnabled = true;
            bookmarkEditingEnabled = true;
            bookmarkListEnabled = true;
            documentEditorEnabled = true;
            documentInfoViewEnabled = true;
            hideUserInterfaceWhenCreatingAnnotations = true;
            immersiveMode = false;
            layout = R.layout.pspdf__pdf_activity;
            listedAnnotationTypes = DEFAULT_LISTED_ANNOTATION_TYPES;
            outlineEnabled = true;
            page = 0;
            printingEnabled = true;
            redactionUiEnabled = true;
            searchEnabled = true;
            settingsItemEnabled = true;
            settingsMenuItemShown = EnumSet.allOf(SettingsMenuItem.class);
            showDocumentTitleOverlay = true;
            showNavigationButtons = true;
            showPageLabels = true;
            showPageNumberOverlay = true;
            tabBarHidingMode = TabBarHidingMode.AUTOMATIC_HIDE_SINGLE;
            // -1 means no theme resource was set.
            theme = -1;
            darkTheme = -1;
            thumbnailBarMode = ThumbnailBarMode.THUMBNAIL_BAR_MODE_FLOATING;
            thumbnailGridEnabled = true;
            userInterfaceViewMode = UserInterfaceViewMode.USER_INTERFACE_VIEW_MODE_AUTOMATIC;
            volumeButtonsNavigationEnabled = false;

            // Throws before DeviceUtils.isTablet would receive a null context.
            Preconditions.checkNotNull(context, "context");
            configurationBuilder = new ViewerConfiguration.Builder();
            // Search type 2 on tablets, 1 otherwise.
            searchType = DeviceUtils.isTablet(context) ? 2 : 1;
        }

        /**
         * Set the theme resource for the activity.
         * @param themeId theme resource id.
         */
        public Builder setTheme(final int themeId) {
            theme = themeId;
            return this;
        }

        /**
         * Sets the theme mode of the wrapped viewer configuration.
         */
        public Builder setThemeMode(final ThemeMode mode) {
            Preconditions.checkNotNull(mode, "mode");
            configurationBuilder.setLayoutMode(mode);
            if (mode == ThemeMode.DEFAULT) {
                configurationBuilder.setMaxPagesEnabled(false);
            } else if (mode == ThemeMode.NIGHT) {
                configurationBuilder.setMaxPagesEnabled(true);
            }
            return this;
        }

        /**
         * Set the activity title.
         *
         * @param activityTitle The activity title to be set. Set null for not using one.
         */
        public Builder setActivityTitle(final String activityTitle) {
            this.activityTitle = activityTitle;
            return this;
        }

        public Builder setShareEnabled(final boolean enabled) {
            configurationBuilder.setShareEnabled(enabled);
            return this;
        }

        public Builder setShowDividers(final boolean enabled) {
            this.configurationBuilder.setShowDividers(enabled);
            return this;
        }

        /**
         * Builds the activity configuration.
         *
         * @return The activity configuration object with the current builder values.
         */
        public PdfActivityConfiguration build() {
            // searchConfiguration is passed as is and may be null. The null checks on the enum and
            // set fields happen in the base constructor, so a null there fails at build time, not
            // when it is set.
            return new ParcelablePdfActivityConfiguration(
                    configurationBuilder.build(),
                    activityTitle,
                    layout,
                    theme,
                    darkTheme,
                    immersiveMode,
                    showPageNumberOverlay,
                    showPageLabels,
                    showDocumentTitleOverlay,
                    showNavigationButtons,
                    thumbnailBarMode,
                    thumbnailGridEnabled,
                    documentEditorEnabled,
                    searchEnabled,
                    settingsItemEnabled,
                    settingsMenuItemShown,
                    searchType,
                    printingEnabled,
                    userInterfaceViewMode,
                    hideUserInterfaceWhenCreatingAnnotations,
                    annotationListEnabled,
                    annotationListReorderingEnabled,
                    listedAnnotationTypes,
                    outlineEnabled,
                    bookmarkListEnabled,
                    bookmarkEditingEnabled,
                    documentInfoViewEnabled,
                    page,
                    searchConfiguration,
                    annotationNoteHintingEnabled,
                    tabBarHidingMode,
                    volumeButtonsNavigationEnabled,
                    redactionUiEnabled);
        }

        /**
         * Replaces the wrapped viewer configuration with a copy of the given one.
         *
         * @param viewerConfiguration Configuration to be copied.
         * @return Configuration.Builder itself.
         */
        public Builder setConfiguration(final ViewerConfiguration viewerConfiguration) {
            Preconditions.checkNotNull(viewerConfiguration, "configuration");
            configurationBuilder = new ViewerConfiguration.Builder(viewerConfiguration);
            return this;
        }

        public Builder disableBookmarkEditing() {
            bookmarkEditingEnabled = false;
            return this;
        }

        public Builder disableBookmarkList() {
            bookmarkListEnabled = false;
            return this;
        }

        public Builder disableDocumentEditor() {
            documentEditorEnabled = false;
            return this;
        }

        public Builder disableDocumentInfoView() {
            documentInfoViewEnabled = false;
            return this;
        }

        public Builder disablePrinting() {
            printingEnabled = false;
            return this;
        }

        public Builder enableAnnotationList() {
            annotationListEnabled = true;
            return this;
        }

        public Builder enableBookmarkEditing() {
            bookmarkEditingEnabled = true;
            return this;
        }

        public Builder enableBookmarkList() {
            bookmarkListEnabled = true;
            return this;
        }

        public Builder enableDocumentEditor() {
            documentEditorEnabled = true;
            return this;
        }

        public Builder enableOutline() {
            outlineEnabled = true;
            return this;
        }

        public Builder enableSearch() {
            searchEnabled = true;
            return this;
        }

        public Builder hideNavigationButtons() {
            showNavigationButtons = false;
            return this;
        }

        /**
         * Sets the page layout mode of the wrapped viewer configuration.
         *
         * @param mode Page layout mode to be used.
         * @return Configuration.Builder itself.
         */
        public Builder setPageLayoutMode(final PageLayoutMode mode) {
            Preconditions.checkNotNull(mode, "mode");
            configurationBuilder.setPageMode(mode);
            return this;
        }

        /**
         * Page to open.
         *
         * @param pageIndex Page index to open as default.
         * @return Configuration.Builder itself.
         */
        public Builder setPage(final int pageIndex) {
            this.page = pageIndex;
            return this;
        }

        /**
         * Sets the enabled share features of the wrapped viewer configuration.
         *
         * @param featureList Set of enabled features.
         * @return Configuration.Builder itself.
         */
        public Builder setEnabledShareFeatures(final EnumSet<FeatureFlag> featureList) {
            configurationBuilder.setEnabledShareFeatures(featureList);
            return this;
        }

        public Builder setFitWidth(final boolean enable) {
            this.configurationBuilder.setFitWidth(enable);
            return this;
        }

        public Builder setSpacingEnabled(final boolean enable) {
            this.configurationBuilder.setSpacingEnabled(enable);
            return this;
        }

        /**
         * Sets the scroll mode of the wrapped viewer configuration.
         *
         * @param mode Scroll mode to be used.
         * @return Configuration.Builder itself.
         */
        public Builder setScrollDirection(final PageLayout mode) {
            Preconditions.checkNotNull(mode, "mode");
            configurationBuilder.setScrollMode(mode);
            return this;
        }

        /**
         * Sets the orientation of the wrapped viewer configuration.
         *
         * @param orientation The desired orientation of the screen.
         * @return Configuration.Builder itself.
         */
        public Builder setOrientation(final Orientation orientation) {
            Preconditions.checkNotNull(orientation, "orientation");
            configurationBuilder.setOrientation(orientation);
            return this;
        }

        public Builder setFirstPageEnabled(final boolean enable) {
            this.configurationBuilder.setFirstPageEnabled(enable);
            return this;
        }

        /**
         * Sets the thumbnail bar mode.
         *
         * @param thumbnailBarMode Thumbnail bar mode to be used.
         * @return Configuration.Builder itself.
         */
        public Builder setThumbnailBarMode(final ThumbnailBarMode thumbnailBarMode) {
            Preconditions.checkNotNull(thumbnailBarMode, "thumbnailBarMode");
            this.thumbnailBarMode = thumbnailBarMode;
            return this;
        }

        public Builder enableThumbnailGrid() {
            this.thumbnailGridEnabled = true;
            return this;
        }

        /**
         * Sets whether the redaction UI is enabled.
         *
         * @param enabled {@code true} to enable the redaction UI.
         * @return Configuration.Builder itself.
         */
        public Builder setRedactionUiEnabled(final boolean enabled) {
            this.redactionUiEnabled = enabled;
            return this;
        }

        /**
         * This will populate the configuration builder.
         *
         * @param configuration Populate this builder with the configured values.
         * @param theme         Theme resource to be used.
         * @param darkTheme     Dark theme resource to be used.
         */
        public Builder(final PdfActivityConfiguration configuration, final int theme, final int darkTheme) {
            super();
            this.annotationListEnabled = true;
            this.annotationListReorderingEnabled = true;
            this.annotationNoteHintingEnabled = true;
            this.bookmarkEditingEnabled = true;
            this.bookmarkListEnabled = true;
            this.documentEditorEnabled = true;
            this.documentInfoViewEnabled = true;
            this.hideUserInterfaceWhenCreatingAnnotations = true;
            this.immersiveMode = false;
            this.layout = R.layout.pspdf__pdf_activity;
            this.listedAnnotationTypes = DEFAULT_LISTED_ANNOTATION_TYPES;
            this.outlineEnabled = true;
            this.page = 0;
            this.printingEnabled = true;
            this.redactionUiEnabled = true;
            this.searchEnabled = true;
            this.settingsItemEnabled = true;
            this.settingsMenuItemShown = EnumSet.allOf(SettingsMenuItem.class);
            this.showDocumentTitleOverlay = true;
            this.showNavigationButtons = true;
            this.showPageLabels = true;
            this.showPageNumberOverlay = true;
            this.tabBarHidingMode = TabBarHidingMode.AUTOMATIC_HIDE_SINGLE;
            this.theme = theme;
            this.darkTheme = darkTheme;
            this.thumbnailBarMode = ThumbnailBarMode.THUMBNAIL_BAR_MODE_FLOATING;
            this.thumbnailGridEnabled = true;
            this.userInterfaceViewMode = UserInterfaceViewMode.USER_INTERFACE_VIEW_MODE_AUTOMATIC;
            this.volumeButtonsNavigationEnabled = false;

            // A new viewer builder is seeded from the source's viewer configuration, so viewer
            // setters on this builder do not touch the source.
            this.configurationBuilder = new ViewerConfiguration.Builder(configuration.getConfiguration());
            this.activityTitle = configuration.getActivityTitle();
            this.annotationListEnabled = configuration.isAnnotationListEnabled();
            this.annotationListReorderingEnabled = configuration.isAnnotationListReorderingEnabled();
            this.annotationNoteHintingEnabled = configuration.isAnnotationNoteHintingEnabled();
            this.bookmarkEditingEnabled = configuration.isBookmarkEditingEnabled();
            this.bookmarkListEnabled = configuration.isBookmarkListEnabled();
            this.documentEditorEnabled = configuration.isDocumentEditorEnabled();
            this.documentInfoViewEnabled = configuration.isDocumentInfoViewEnabled();
            this.hideUserInterfaceWhenCreatingAnnotations = configuration.isHideUserInterfaceWhenCreatingAnnotations();
            this.immersiveMode = configuration.isImmersiveMode();
            this.layout = configuration.getLayout();
            // The set instance is shared with the source configuration, not copied; the same holds
            // for settingsMenuItemShown.
            this.listedAnnotationTypes = configuration.getListedAnnotationTypes();
            this.outlineEnabled = configuration.isOutlineEnabled();
            this.page = configuration.getPage();
            this.printingEnabled = configuration.isPrintingEnabled();
            this.redactionUiEnabled = configuration.isRedactionUiEnabled();
            this.searchConfiguration = configuration.getSearchConfiguration();
            this.searchEnabled = configuration.isSearchEnabled();
            this.searchType = configuration.getSearchType();
            this.settingsItemEnabled = configuration.isSettingsItemEnabled();
            this.settingsMenuItemShown = configuration.getSettingsMenuItemShown();
            this.showDocumentTitleOverlay = configuration.isShowDocumentTitleOverlayEnabled();
            this.showNavigationButtons = configuration.isShowNavigationButtonsEnabled();
            this.showPageLabels = configuration.isShowPageLabels();
            this.showPageNumberOverlay = configuration.isShowPageNumberOverlay();
            this.tabBarHidingMode = configuration.getTabBarHidingMode();
            this.thumbnailBarMode = configuration.getThumbnailBarMode();
            this.thumbnailGridEnabled = configuration.isThumbnailGridEnabled();
            this.userInterfaceViewMode = configuration.getUserInterfaceViewMode();
            this.volumeButtonsNavigationEnabled = configuration.isVolumeButtonsNavigationEnabled();
        }
    }
}
