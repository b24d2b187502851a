/*
 * Lets the activity configuration travel through an Android Parcel. Every value is written in a
 * fixed sequence, and an instance is rebuilt from that same sequence. writeToParcel encodes
 * booleans as 1 or 0, enums by constant name, the two sets as serialized objects and the two
 * nested configurations as parcelables. CREATOR reads them back in exactly that order and passes
 * them to the shared constructor. The write sequence and the constructor's parameter order must
 * stay aligned, because nothing in the stream marks where one value ends and the next begins.
 */
package com.pspdfkit.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.configuration.search.SearchConfiguration;
import com.pspdfkit.configuration.settings.SettingsMenuItem;

import java.util.EnumSet;

/** Parcelable implementation of the activity configuration. */
final class ParcelablePdfActivityConfiguration extends BasePdfActivityConfiguration {

    /**
     * Android looks up this public static field to rebuild instances. It holds no state of its
     * own.
     */
    public static final Parcelable.Creator<ParcelablePdfActivityConfiguration> CREATOR = new Parcelable.Creator<ParcelablePdfActivityConfiguration>() {
        @Override
        public ParcelablePdfActivityConfiguration createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so each read below runs in
            // parameter order and must mirror one write in writeToParcel. The title reads a marker
            // first: 0 means a string follows, and anything else means null. Booleans are true
            // only for 1. Enums are looked up by constant name, so a renamed constant makes older
            // parcels throw IllegalArgumentException. Both nested parcelables load with this
            // class's class loader.
            return new ParcelablePdfActivityConfiguration(
                        in.readParcelable(PdfActivityConfiguration.class.getClassLoader()),
                        in.readInt() == 0 ? in.readString() : null,
                        in.readInt(),
                        in.readInt(),
                        in.readInt(),
                        in.readInt() == 1,
                        in.readInt() == 1,
                        in.readInt() == 1,
                        in.readInt() == 1,
                        in.readInt() == 1,
                        Enum.valueOf(ThumbnailBarMode.class, in.readString()),
                        in.readInt() == 1,
                        in.readInt() == 1,
                        in.readInt() == 1,
                        in.readInt() == 1,
                        (EnumSet<SettingsMenuItem>)in.readSerializable(),
                        in.readInt(),
                        in.readInt() == 1,
                        Enum.valueOf(UserInterfaceViewMode.class, in.readString()),
                        in.readInt() == 1,
                        in.readInt() == 1,
                        in.readInt() == 1,
                        (EnumSet<AnnotationType>)in.readSerializable(),
                        in.readInt() == 1,
                        in.readInt() == 1,
                        in.readInt() == 1,
                        in.readInt() == 1,
                        in.readInt(),
                        in.readParcelable(PdfActivityConfiguration.class.getClassLoader()),
                        in.readInt() == 1,
                        Enum.valueOf(TabBarHidingMode.class, in.readString()),
                        in.readInt() == 1,
                        in.readInt() == 1
                    );
        }

        // Required by Parcelable.Creator. It returns an array of the requested size with every
        // slot null.
        @Override
        public ParcelablePdfActivityConfiguration[] newArray(final int size) {
            return new ParcelablePdfActivityConfiguration[size];
        }
    };

    /**
     * Forwards every argument unchanged to the base constructor, which does the null checks. Both
     * the builder and CREATOR create instances through this constructor.
     */
    ParcelablePdfActivityConfiguration(
            final ViewerConfiguration configuration,
            final String activityTitle,
            final int layout,
            final int theme,
            final int darkTheme,
            final boolean immersiveMode,
            final boolean showPageNumberOverlay,
            final boolean showPageLabels,
            final boolean showDocumentTitleOverlay,
            final boolean showNavigationButtons,
            final ThumbnailBarMode thumbnailBarMode,
            final boolean thumbnailGridEnabled,
            final boolean documentEditorEnabled,
            final boolean searchEnabled,
            final boolean settingsItemEnabled,
            final EnumSet<SettingsMenuItem> settingsMenuItemShown,
            final int searchType,
            final boolean printingEnabled,
            final UserInterfaceViewMode userInterfaceViewMode,
            final boolean hideUserInterfaceWhenCreatingAnnotations,
            final boolean annotationListEnabled,
            final boolean annotationListReorderingEnabled,
            final EnumSet<AnnotationType> listedAnnotationTypes,
            final boolean outlineEnabled,
            final boolean bookmarkListEnabled,
            final boolean bookmarkEditingEnabled,
            final boolean documentInfoViewEnabled,
            final int page,
            final SearchConfiguration searchConfiguration,
            final boolean annotationNoteHintingEnabled,
            final TabBarHidingMode tabBarHidingMode,
            final boolean volumeButtonsNavigationEnabled,
            boolean redactionUiEnabled) {
        super(configuration,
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
     * Returning 0 flags no special contents, such as file descriptors, for this parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all values in the order expected by {@link #CREATOR}. A null activity title is marked with 1.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The viewer configuration is written first and read first. It is never null here, because
        // the base constructor rejects null.
        dest.writeParcelable(getConfiguration(), flags);
        // For example, a non-null title writes 0 and then the text, while a null title writes only
        // the marker. This lets CREATOR decide whether a string follows.
        if (getActivityTitle() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getActivityTitle());
        }
        dest.writeInt(getLayout());
        dest.writeInt(getTheme());
        dest.writeInt(getDarkTheme());
        // Each boolean becomes 1 for true and 0 for false, which matches CREATOR's == 1 test.
        dest.writeInt(isImmersiveMode() ? 1 : 0);
        dest.writeInt(isShowPageNumberOverlay() ? 1 : 0);
        dest.writeInt(isShowPageLabels() ? 1 : 0);
        dest.writeInt(isShowDocumentTitleOverlayEnabled() ? 1 : 0);
        dest.writeInt(isShowNavigationButtonsEnabled() ? 1 : 0);
        // Enums are written by name(). The base constructor guarantees the three enum values are
        // non-null, so name() cannot fail here.
        dest.writeString(getThumbnailBarMode().name());
        dest.writeInt(isThumbnailGridEnabled() ? 1 : 0);
        dest.writeInt(isDocumentEditorEnabled() ? 1 : 0);
        dest.writeInt(isSearchEnabled() ? 1 : 0);
        dest.writeInt(isSettingsItemEnabled() ? 1 : 0);
        // The EnumSet goes through Java serialization and is read back with readSerializable and
        // an unchecked cast.
        dest.writeSerializable(getSettingsMenuItemShown());
        dest.writeInt(getSearchType());
        dest.writeInt(isPrintingEnabled() ? 1 : 0);
        dest.writeString(getUserInterfaceViewMode().name());
        dest.writeInt(isHideUserInterfaceWhenCreatingAnnotations() ? 1 : 0);
        dest.writeInt(isAnnotationListEnabled() ? 1 : 0);
        dest.writeInt(isAnnotationListReorderingEnabled() ? 1 : 0);
        dest.writeSerializable(getListedAnnotationTypes());
        dest.writeInt(isOutlineEnabled() ? 1 : 0);
        dest.writeInt(isBookmarkListEnabled() ? 1 : 0);
        dest.writeInt(isBookmarkEditingEnabled() ? 1 : 0);
        dest.writeInt(isDocumentInfoViewEnabled() ? 1 : 0);
        dest.writeInt(getPage());
        // The search configuration may be null. writeParcelable accepts null and readParcelable
        // then returns null, which the base constructor allows.
        dest.writeParcelable(getSearchConfiguration(), flags);
        dest.writeInt(isAnnotationNoteHintingEnabled() ? 1 : 0);
        dest.writeString(getTabBarHidingMode().name());
        dest.writeInt(isVolumeButtonsNavigationEnabled() ? 1 : 0);
        // The last value written, and the last one CREATOR reads. A new field must be added at the
        // same position on both sides.
        dest.writeInt(isRedactionUiEnabled() ? 1 : 0);
    }
}
