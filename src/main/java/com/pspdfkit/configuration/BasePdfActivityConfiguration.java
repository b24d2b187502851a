/*
 * Holds every activity setting as an immutable field and gives those settings value semantics:
 * equality, hashing and a readable text form. The constructor takes all values in one fixed order.
 * It rejects null for the six reference values that must exist and leaves the activity title and
 * search configuration optional. Each getter returns its stored field unchanged, so a subclass
 * only adds transport logic, as the parcelable subclass does by passing the same argument list
 * straight up. equals and hashCode walk the fields in the same order, so a new field has to be
 * added to both, or equal objects could hash differently.
 */
package com.pspdfkit.configuration;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.configuration.search.SearchConfiguration;
import com.pspdfkit.configuration.settings.SettingsMenuItem;
import com.pspdfkit.framework.StringConcatUtils;

import java.util.EnumSet;

/**
 * Value holder for all activity configuration values, including equality, hashing and string output.
 */
abstract class BasePdfActivityConfiguration extends PdfActivityConfiguration {

    /**
     * Wrapped viewer settings. The constructor rejects null, so equals and hashCode call its
     * methods without a null check.
     */
    private final ViewerConfiguration configuration;

    /**
     * Optional title. It may be null, and equals and hashCode each handle that case with their own
     * branch.
     */
    private final String activityTitle;

    /**
     * Layout resource id, stored as given without validation.
     */
    private final int layout;

    /**
     * Theme resource id. The builders in this package use -1 when none was set, and the value is
     * passed through unchecked.
     */
    private final int theme;

    /**
     * Dark theme resource id, with the same -1 convention as theme.
     */
    private final int darkTheme;

    private final boolean immersiveMode;

    private final boolean showPageNumberOverlay;

    private final boolean showPageLabels;

    private final boolean showDocumentTitleOverlay;

    private final boolean showNavigationButtons;

    /**
     * Required non-null, because equals and hashCode dereference it and the parcel writer calls
     * name() on it.
     */
    private final ThumbnailBarMode thumbnailBarMode;

    private final boolean thumbnailGridEnabled;

    private final boolean documentEditorEnabled;

    private final boolean searchEnabled;

    private final boolean settingsItemEnabled;

    /**
     * Holds the same EnumSet instance that was passed in, and the getter hands out that instance
     * too. Its contents take part in equals and hashCode by value.
     */
    private final EnumSet<SettingsMenuItem> settingsMenuItemShown;

    /**
     * Search type as a plain int. The Builder defaults it to 2 on tablets and 1 elsewhere, and no
     * range check is done here.
     */
    private final int searchType;

    private final boolean printingEnabled;

    /**
     * Required non-null, for the same reasons as thumbnailBarMode.
     */
    private final UserInterfaceViewMode userInterfaceViewMode;

    private final boolean hideUserInterfaceWhenCreatingAnnotations;

    private final boolean annotationListEnabled;

    private final boolean annotationListReorderingEnabled;

    /**
     * Stored by reference like settingsMenuItemShown. With the Builder's defaults this is the
     * DEFAULT_LISTED_ANNOTATION_TYPES set itself, not a separate set.
     */
    private final EnumSet<AnnotationType> listedAnnotationTypes;

    private final boolean outlineEnabled;

    private final boolean bookmarkListEnabled;

    private final boolean bookmarkEditingEnabled;

    private final boolean documentInfoViewEnabled;

    /**
     * Page index to open. The Builder defaults it to 0, and nothing here bounds it against a
     * document's page count.
     */
    private final int page;

    /**
     * Optional search settings. Unlike the other reference fields, this may be null.
     */
    private final SearchConfiguration searchConfiguration;

    private final boolean annotationNoteHintingEnabled;

    /**
     * Required non-null, because equals, hashCode and the parcel writer dereference it.
     */
    private final TabBarHidingMode tabBarHidingMode;

    private final boolean volumeButtonsNavigationEnabled;

    private final boolean redactionUiEnabled;

    /**
     * Parameters follow the field order exactly. The parcelable subclass and its parcel reader
     * pass values positionally in this order, so inserting a parameter means updating every call
     * site in the same position.
     */
    BasePdfActivityConfiguration(
            ViewerConfiguration configuration,
            String activityTitle,
            int layout,
            int theme,
            int darkTheme,
            boolean immersiveMode,
            boolean showPageNumberOverlay,
            boolean showPageLabels,
            boolean showDocumentTitleOverlay,
            boolean showNavigationButtons,
            ThumbnailBarMode thumbnailBarMode,
            boolean thumbnailGridEnabled,
            boolean documentEditorEnabled,
            boolean searchEnabled,
            boolean settingsItemEnabled,
            EnumSet<SettingsMenuItem> settingsMenuItemShown,
            int searchType,
            boolean printingEnabled,
            UserInterfaceViewMode userInterfaceViewMode,
            boolean hideUserInterfaceWhenCreatingAnnotations,
            boolean annotationListEnabled,
            boolean annotationListReorderingEnabled,
            EnumSet<AnnotationType> listedAnnotationTypes,
            boolean outlineEnabled,
            boolean bookmarkListEnabled,
            boolean bookmarkEditingEnabled,
            boolean documentInfoViewEnabled,
            int page,
            SearchConfiguration searchConfiguration,
            boolean annotationNoteHintingEnabled,
            TabBarHidingMode tabBarHidingMode,
            boolean volumeButtonsNavigationEnabled,
            boolean redactionUiEnabled) {
        // Each required reference is checked just before it is assigned. A null throws a
        // NullPointerException whose message names the getter, for example "Null
        // getThumbnailBarMode", and the constructor does not complete.
        if (configuration == null) {
            throw new NullPointerException("Null getConfiguration");
        }
        this.configuration = configuration;
        // No check here: a null title is a valid value.
        this.activityTitle = activityTitle;
        this.layout = layout;
        this.theme = theme;
        this.darkTheme = darkTheme;
        this.immersiveMode = immersiveMode;
        this.showPageNumberOverlay = showPageNumberOverlay;
        this.showPageLabels = showPageLabels;
        this.showDocumentTitleOverlay = showDocumentTitleOverlay;
        this.showNavigationButtons = showNavigationButtons;
        if (thumbnailBarMode == null) {
            throw new NullPointerException("Null getThumbnailBarMode");
        }
        this.thumbnailBarMode = thumbnailBarMode;
        this.thumbnailGridEnabled = thumbnailGridEnabled;
        this.documentEditorEnabled = documentEditorEnabled;
        this.searchEnabled = searchEnabled;
        this.settingsItemEnabled = settingsItemEnabled;
        if (settingsMenuItemShown == null) {
            throw new NullPointerException("Null getSettingsMenuItemShown");
        }
        this.settingsMenuItemShown = settingsMenuItemShown;
        this.searchType = searchType;
        this.printingEnabled = printingEnabled;
        if (userInterfaceViewMode == null) {
            throw new NullPointerException("Null getUserInterfaceViewMode");
        }
        this.userInterfaceViewMode = userInterfaceViewMode;
        this.hideUserInterfaceWhenCreatingAnnotations = hideUserInterfaceWhenCreatingAnnotations;
        this.annotationListEnabled = annotationListEnabled;
        this.annotationListReorderingEnabled = annotationListReorderingEnabled;
        if (listedAnnotationTypes == null) {
            throw new NullPointerException("Null getListedAnnotationTypes");
        }
        this.listedAnnotationTypes = listedAnnotationTypes;
        this.outlineEnabled = outlineEnabled;
        this.bookmarkListEnabled = bookmarkListEnabled;
        this.bookmarkEditingEnabled = bookmarkEditingEnabled;
        this.documentInfoViewEnabled = documentInfoViewEnabled;
        this.page = page;
        // searchConfiguration is also accepted as null, with no check.
        this.searchConfiguration = searchConfiguration;
        this.annotationNoteHintingEnabled = annotationNoteHintingEnabled;
        if (tabBarHidingMode == null) {
            throw new NullPointerException("Null getTabBarHidingMode");
        }
        this.tabBarHidingMode = tabBarHidingMode;
        this.volumeButtonsNavigationEnabled = volumeButtonsNavigationEnabled;
        this.redactionUiEnabled = redactionUiEnabled;
    }

    @Override
    public ViewerConfiguration getConfiguration() {
        // Never null, thanks to the constructor check.
        return configuration;
    }

    @Override
    public String getActivityTitle() {
        // May return null when no title was given.
        return activityTitle;
    }

    @Override
    public int getLayout() {
        return layout;
    }

    @Override
    public int getTheme() {
        return theme;
    }

    @Override
    public int getDarkTheme() {
        return darkTheme;
    }

    @Override
    public boolean isImmersiveMode() {
        return immersiveMode;
    }

    @Override
    public boolean isShowPageNumberOverlay() {
        return showPageNumberOverlay;
    }

    @Override
    public boolean isShowPageLabels() {
        return showPageLabels;
    }

    @Override
    public boolean isShowDocumentTitleOverlayEnabled() {
        return showDocumentTitleOverlay;
    }

    @Override
    public boolean isShowNavigationButtonsEnabled() {
        return showNavigationButtons;
    }

    @Override
    public ThumbnailBarMode getThumbnailBarMode() {
        return thumbnailBarMode;
    }

    @Override
    public boolean isThumbnailGridEnabled() {
        return thumbnailGridEnabled;
    }

    @Override
    public boolean isDocumentEditorEnabled() {
        return documentEditorEnabled;
    }

    @Override
    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    @Override
    public boolean isSettingsItemEnabled() {
        return settingsItemEnabled;
    }

    @Override
    public EnumSet<SettingsMenuItem> getSettingsMenuItemShown() {
        // Returns the stored set itself, not a copy.
        return settingsMenuItemShown;
    }

    @Override
    public int getSearchType() {
        return searchType;
    }

    @Override
    public boolean isPrintingEnabled() {
        return printingEnabled;
    }

    @Override
    public UserInterfaceViewMode getUserInterfaceViewMode() {
        return userInterfaceViewMode;
    }

    @Override
    public boolean isHideUserInterfaceWhenCreatingAnnotations() {
        return hideUserInterfaceWhenCreatingAnnotations;
    }

    @Override
    public boolean isAnnotationListEnabled() {
        return annotationListEnabled;
    }

    @Override
    public boolean isAnnotationListReorderingEnabled() {
        return annotationListReorderingEnabled;
    }

    @Override
    public EnumSet<AnnotationType> getListedAnnotationTypes() {
        // Returns the stored set itself, not a copy.
        return listedAnnotationTypes;
    }

    @Override
    public boolean isOutlineEnabled() {
        return outlineEnabled;
    }

    @Override
    public boolean isBookmarkListEnabled() {
        return bookmarkListEnabled;
    }

    @Override
    public boolean isBookmarkEditingEnabled() {
        return bookmarkEditingEnabled;
    }

    @Override
    public boolean isDocumentInfoViewEnabled() {
        return documentInfoViewEnabled;
    }

    @Override
    public int getPage() {
        // Returns the index as given, not clamped.
        return page;
    }

    @Override
    public SearchConfiguration getSearchConfiguration() {
        // May return null.
        return searchConfiguration;
    }

    @Override
    public boolean isAnnotationNoteHintingEnabled() {
        return annotationNoteHintingEnabled;
    }

    @Override
    public TabBarHidingMode getTabBarHidingMode() {
        return tabBarHidingMode;
    }

    @Override
    public boolean isVolumeButtonsNavigationEnabled() {
        return volumeButtonsNavigationEnabled;
    }

    @Override
    public boolean isRedactionUiEnabled() {
        return redactionUiEnabled;
    }

    /**
     * Accepts any PdfActivityConfiguration, not just this class, and reads the other side only
     * through its getters. Two objects are equal only when all 33 values match.
     */
    @Override
    public boolean equals(Object o) {
        // The identity shortcut skips the field-by-field walk when an object is compared with
        // itself.
        if (o == this) {
            return true;
        }
        // A null argument fails instanceof and falls through to false, so equals(null) never
        // throws.
        if (o instanceof PdfActivityConfiguration) {
            PdfActivityConfiguration that = (PdfActivityConfiguration) o;
            // Checks run in field order and stop at the first mismatch. The two nullable values,
            // title and search configuration, use a null-aware comparison. The required references
            // call equals directly because the constructor guarantees they exist. EnumSets compare
            // by contents, so two sets with the same members match even if they are different
            // instances.
            return configuration.equals(that.getConfiguration())
                    && (activityTitle == null ? that.getActivityTitle() == null : activityTitle.equals(that.getActivityTitle()))
                    && layout == that.getLayout()
                    && theme == that.getTheme()
                    && darkTheme == that.getDarkTheme()
                    && immersiveMode == that.isImmersiveMode()
                    && showPageNumberOverlay == that.isShowPageNumberOverlay()
                    && showPageLabels == that.isShowPageLabels()
                    && showDocumentTitleOverlay == that.isShowDocumentTitleOverlayEnabled()
                    && showNavigationButtons == that.isShowNavigationButtonsEnabled()
                    && thumbnailBarMode.equals(that.getThumbnailBarMode())
                    && thumbnailGridEnabled == that.isThumbnailGridEnabled()
                    && documentEditorEnabled == that.isDocumentEditorEnabled()
                    && searchEnabled == that.isSearchEnabled()
                    && settingsItemEnabled == that.isSettingsItemEnabled()
                    && settingsMenuItemShown.equals(that.getSettingsMenuItemShown())
                    && searchType == that.getSearchType()
                    && printingEnabled == that.isPrintingEnabled()
                    && userInterfaceViewMode.equals(that.getUserInterfaceViewMode())
                    && hideUserInterfaceWhenCreatingAnnotations == that.isHideUserInterfaceWhenCreatingAnnotations()
                    && annotationListEnabled == that.isAnnotationListEnabled()
                    && annotationListReorderingEnabled == that.isAnnotationListReorderingEnabled()
                    && listedAnnotationTypes.equals(that.getListedAnnotationTypes())
                    && outlineEnabled == that.isOutlineEnabled()
                    && bookmarkListEnabled == that.isBookmarkListEnabled()
                    && bookmarkEditingEnabled == that.isBookmarkEditingEnabled()
                    && documentInfoViewEnabled == that.isDocumentInfoViewEnabled()
                    && page == that.getPage()
                    && (searchConfiguration == null ? that.getSearchConfiguration() == null : searchConfiguration.equals(that.getSearchConfiguration()))
                    && annotationNoteHintingEnabled == that.isAnnotationNoteHintingEnabled()
                    && tabBarHidingMode.equals(that.getTabBarHidingMode())
                    && volumeButtonsNavigationEnabled == that.isVolumeButtonsNavigationEnabled()
                    && redactionUiEnabled == that.isRedactionUiEnabled();
        }
        // Reached for null and for objects that are not activity configurations.
        return false;
    }

    /**
     * Mixes in all 33 fields in the same order equals checks them, so configurations that compare
     * equal always produce equal hashes.
     */
    @Override
    public int hashCode() {
        // Starts at 1. Each step multiplies by 1000003 and then XORs in one field, and int
        // overflow simply wraps.
        int h = 1;
        // Worked start: h becomes 1000003 here. It is then XORed with the configuration's hash and
        // multiplied again, so a field's position in the sequence changes its effect on the
        // result.
        h *= 1000003;
        h ^= configuration.hashCode();
        h *= 1000003;
        // A null title contributes 0.
        h ^= (activityTitle == null) ? 0 : activityTitle.hashCode();
        h *= 1000003;
        // Int fields such as layout, theme, searchType and page are XORed in as their raw values.
        h ^= layout;
        h *= 1000003;
        h ^= theme;
        h *= 1000003;
        h ^= darkTheme;
        h *= 1000003;
        // Booleans map to 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
        // Flipping only immersiveMode changes this step's input by 1231 XOR 1237 = 26, and the
        // following multiplications spread that difference.
        h ^= immersiveMode ? 1231 : 1237;
        h *= 1000003;
        h ^= showPageNumberOverlay ? 1231 : 1237;
        h *= 1000003;
        h ^= showPageLabels ? 1231 : 1237;
        h *= 1000003;
        h ^= showDocumentTitleOverlay ? 1231 : 1237;
        h *= 1000003;
        h ^= showNavigationButtons ? 1231 : 1237;
        h *= 1000003;
        h ^= thumbnailBarMode.hashCode();
        h *= 1000003;
        h ^= thumbnailGridEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= documentEditorEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= searchEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= settingsItemEnabled ? 1231 : 1237;
        h *= 1000003;
        // The EnumSet hashes by its contents, matching the content-based equals check above.
        h ^= settingsMenuItemShown.hashCode();
        h *= 1000003;
        h ^= searchType;
        h *= 1000003;
        h ^= printingEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= userInterfaceViewMode.hashCode();
        h *= 1000003;
        h ^= hideUserInterfaceWhenCreatingAnnotations ? 1231 : 1237;
        h *= 1000003;
        h ^= annotationListEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= annotationListReorderingEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= listedAnnotationTypes.hashCode();
        h *= 1000003;
        h ^= outlineEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= bookmarkListEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= bookmarkEditingEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= documentInfoViewEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= page;
        h *= 1000003;
        // A null search configuration contributes 0, the same as a null title.
        h ^= (searchConfiguration == null) ? 0 : searchConfiguration.hashCode();
        h *= 1000003;
        h ^= annotationNoteHintingEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= tabBarHidingMode.hashCode();
        h *= 1000003;
        h ^= volumeButtonsNavigationEnabled ? 1231 : 1237;
        h *= 1000003;
        // Final field. A new field belongs after this in both hashCode and equals, in the same
        // relative order.
        h ^= redactionUiEnabled ? 1231 : 1237;
        return h;
    }

    /**
     * Produces one line of name=value pairs for every field, starting with
     * "PdfActivityConfiguration{" whatever the runtime subclass is. Most labels are getter names,
     * such as getLayout= and isImmersiveMode=, but page and
     * hideUserInterfaceWhenCreatingAnnotations use bare field names.
     */
    @Override
    public String toString() {
        // The opening text seeds the builder returned by StringConcatUtils.createStringBuilder.
        // Every value is then chained on in field order, and the text ends with a closing brace.
        return StringConcatUtils.createStringBuilder("PdfActivityConfiguration{getConfiguration=").append(configuration)
                .append(", getActivityTitle=").append(activityTitle).append(", getLayout=").append(layout).append(", getTheme=")
                .append(theme).append(", getDarkTheme=").append(darkTheme).append(", isImmersiveMode=").append(immersiveMode)
                .append(", isShowPageNumberOverlay=").append(showPageNumberOverlay).append(", isShowPageLabels=").append(showPageLabels)
                .append(", isShowDocumentTitleOverlayEnabled=").append(showDocumentTitleOverlay).append(", isShowNavigationButtonsEnabled=")
                .append(showNavigationButtons).append(", getThumbnailBarMode=").append(thumbnailBarMode).append(", isThumbnailGridEnabled=").append(thumbnailGridEnabled)
                .append(", isDocumentEditorEnabled=").append(documentEditorEnabled).append(", isSearchEnabled=").append(searchEnabled)
                .append(", isSettingsItemEnabled=").append(settingsItemEnabled).append(", getSettingsMenuItemShown=").append(settingsMenuItemShown)
                .append(", getSearchType=").append(searchType).append(", isPrintingEnabled=").append(printingEnabled)
                .append(", getUserInterfaceViewMode=").append(userInterfaceViewMode).append(", hideUserInterfaceWhenCreatingAnnotations=")
                .append(hideUserInterfaceWhenCreatingAnnotations).append(", isAnnotationListEnabled=").append(annotationListEnabled).append(", isAnnotationListReorderingEnabled=")
                .append(annotationListReorderingEnabled).append(", getListedAnnotationTypes=").append(listedAnnotationTypes).append(", isOutlineEnabled=").append(outlineEnabled)
                .append(", isBookmarkListEnabled=").append(bookmarkListEnabled).append(", isBookmarkEditingEnabled=").append(bookmarkEditingEnabled)
                .append(", isDocumentInfoViewEnabled=").append(documentInfoViewEnabled).append(", page=").append(page)
                .append(", getSearchConfiguration=").append(searchConfiguration).append(", isAnnotationNoteHintingEnabled=").append(annotationNoteHintingEnabled)
                .append(", getTabBarHidingMode=").append(tabBarHidingMode).append(", isVolumeButtonsNavigationEnabled=").append(volumeButtonsNavigationEnabled)
                .append(", isRedactionUiEnabled=").append(redactionUiEnabled).append("}").toString();
    }
}
