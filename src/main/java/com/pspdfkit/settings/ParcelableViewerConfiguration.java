/*
 * Writes a complete viewer configuration into an Android Parcel and rebuilds it from one; the
 * builder's build method returns this subclass. writeToParcel writes each value in a fixed order,
 * and CREATOR.createFromParcel reads them back in exactly that order. A Parcel carries no field
 * names, so one read out of step shifts every read after it. Enums travel as their constant names,
 * booleans as the ints 1 or 0, and nullable Integers as a null flag followed by the value. Enum
 * sets use Java serialization, lists use writeList, and nested Parcelables use writeParcelable.
 */
package com.pspdfkit.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.settings.annotation.AnnotationReplyFeature;
import com.pspdfkit.settings.annotation.EnabledAnnotationType;
import com.pspdfkit.settings.feature.FeatureFlag;
import com.pspdfkit.settings.loading.LoadingViewMode;
import com.pspdfkit.settings.loading.LoadingViewOption;
import com.pspdfkit.settings.page.FitMode;
import com.pspdfkit.settings.page.Orientation;
import com.pspdfkit.settings.page.PageLayout;
import com.pspdfkit.settings.page.PageLayoutMode;
import com.pspdfkit.settings.signatures.SignatureSavingStrategy;
import com.pspdfkit.settings.signatures.SignatureCertificateSelectionMode;
import com.pspdfkit.settings.picker.SignaturePickerOrientation;
import com.pspdfkit.settings.theme.ThemeMode;
import com.pspdfkit.signatures.SignatureAppearance;
import com.pspdfkit.signatures.SignatureCertificate;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Declares no fields of its own; every value goes to the superclass constructor, and this class
 * only adds the Parcel encoding and the CREATOR.
 */
final class ParcelableViewerConfiguration extends AutoValue_ViewerConfiguration {

  /**
   * Arguments are matched to the superclass constructor by position, not by name. pageLayout, the
   * only PageLayout argument, is the value getScrollMode returns, and themeMode, the only
   * ThemeMode argument, is the value getLayoutMode returns.
   */
  ParcelableViewerConfiguration(Orientation orientation,
      PageLayoutMode pageLayoutMode,
      FitMode fitMode,
      PageLayout pageLayout,
      ThemeMode themeMode,
      boolean showDividers,
      boolean continuousScrolling,
      boolean fitWidth,
      int maxPages,
      Integer minPages,
      int firstPage,
      boolean maxPagesEnabled,
      boolean zoomEnabled,
      float defaultZoomScale,
      float maxZoomScale,
      boolean pageSnapEnabled,
      boolean firstPageEnabled,
      boolean thumbnailsEnabled,
      boolean printEnabled,
      boolean continuousScrollingEnabled,
      boolean annotationEditingEnabled,
      List<AnnotationType> pageList,
      List<AnnotationTool> guideList,
      boolean autoSaveEnabled,
      boolean searchEnabled,
      float minZoomScale,
      List<Float> dashPattern,
      boolean pageLabelsEnabled,
      ArrayList<AnnotationType> zoomStepList,
      boolean dividersEnabled,
      int pageSpacing,
      boolean signatureEnabled,
      boolean autoZoomEnabled,
      boolean spacingEnabled,
      boolean textSelectionEnabled,
      boolean outlineEnabled,
      EnumSet<EnabledAnnotationType> enabledAnnotationTypes,
      boolean shareEnabled,
      boolean fitWidthEnabled,
      AnnotationReplyFeature annotationReplyFeature,
      Integer maxMemoryPages,
      boolean firstPageShown,
      SignaturePickerOrientation signatureFeatureMode,
      SignatureSavingStrategy saveMode,
      SignatureCertificateSelectionMode signatureSaveMode,
      SignatureCertificate signatureCertificate,
      boolean documentInfoEnabled,
      boolean annotationRemoveEnabled,
      boolean printMenuEnabled,
      EnumSet<FeatureFlag> enabledShareFeatures,
      boolean scrollLocked,
      boolean doubleTapZoomEnabled,
      boolean linkAnnotationEnabled,
      int pageMargin,
      boolean highlightEnabled,
      boolean undoEnabled,
      boolean redoEnabled,
      boolean invertColors,
      boolean toGrayscale,
      boolean mediaEnabled,
      boolean snappingEnabled,
      boolean magnifierEnabled,
      boolean formEditingEnabled,
      boolean multipleBookmarksPerPageEnabled,
      boolean copyPasteEnabled,
      boolean saveBeforeSigning,
      SignatureAppearance signatureAppearance,
      Integer loadingIndicatorColor,
      EnumSet<LoadingViewOption> loadingViewOptions,
      LoadingViewMode loadingViewMode) {
    // The order of arguments here must match the superclass constructor exactly, because
    // neighbouring booleans or ints swapped by mistake still compile.
    super(orientation, pageLayoutMode, fitMode, pageLayout, themeMode, showDividers,
        continuousScrolling, fitWidth, maxPages, minPages, firstPage, maxPagesEnabled, zoomEnabled,
        defaultZoomScale, maxZoomScale, pageSnapEnabled, firstPageEnabled, thumbnailsEnabled,
        printEnabled, continuousScrollingEnabled, annotationEditingEnabled, pageList, guideList,
        autoSaveEnabled, searchEnabled, minZoomScale, dashPattern, pageLabelsEnabled, zoomStepList,
        dividersEnabled, pageSpacing, signatureEnabled, autoZoomEnabled, spacingEnabled,
        textSelectionEnabled, outlineEnabled, enabledAnnotationTypes, shareEnabled, fitWidthEnabled,
        annotationReplyFeature, maxMemoryPages, firstPageShown, signatureFeatureMode, saveMode,
        signatureSaveMode, signatureCertificate, documentInfoEnabled, annotationRemoveEnabled,
        printMenuEnabled, enabledShareFeatures, scrollLocked, doubleTapZoomEnabled,
        linkAnnotationEnabled, pageMargin, highlightEnabled, undoEnabled, redoEnabled, invertColors, toGrayscale, mediaEnabled, snappingEnabled, magnifierEnabled, formEditingEnabled, multipleBookmarksPerPageEnabled, copyPasteEnabled,
        saveBeforeSigning, signatureAppearance, loadingIndicatorColor, loadingViewOptions, loadingViewMode);
  }

  /**
   * The order of these writes is the wire format. Any value added, removed or moved here must
   * change in the same place in createFromParcel. Each enum getter used here must return non-null,
   * because name() is called on it directly and would throw NullPointerException.
   */
  @Override public void writeToParcel(Parcel parcel, int flags) {
    // Enums are stored by constant name. Renaming a constant makes Enum.valueOf throw
    // IllegalArgumentException on a parcel that holds the old name.
    parcel.writeString(getOrientation().name());
    parcel.writeString(getPageMode().name());
    parcel.writeString(getFitMode().name());
    parcel.writeString(getScrollMode().name());
    parcel.writeString(getLayoutMode().name());
    // Booleans become 1 or 0. The reader tests for == 1, so any other int reads back as false.
    parcel.writeInt(isShowDividers() ? 1 : 0);
    parcel.writeInt(isContinuousScrolling() ? 1 : 0);
    parcel.writeInt(isFitWidth() ? 1 : 0);
    parcel.writeInt(getMaxPages());
    // A leading 1 marks a missing value, 0 is followed by the value itself.
    if (getMinPages() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
      parcel.writeInt(getMinPages());
    }
    parcel.writeInt(getFirstPage());
    parcel.writeInt(isMaxPagesEnabled() ? 1 : 0);
    parcel.writeInt(isZoomEnabled() ? 1 : 0);
    parcel.writeFloat(getDefaultZoomScale());
    parcel.writeFloat(getMaxZoomScale());
    parcel.writeInt(isPageSnapEnabled() ? 1 : 0);
    parcel.writeInt(isFirstPageEnabled() ? 1 : 0);
    parcel.writeInt(isThumbnailsEnabled() ? 1 : 0);
    parcel.writeInt(isPrintEnabled() ? 1 : 0);
    parcel.writeInt(isContinuousScrollingEnabled() ? 1 : 0);
    parcel.writeInt(isAnnotationEditingEnabled() ? 1 : 0);
    // writeList tags each element with its type so that readArrayList can rebuild it. The list
    // itself must not be swapped for a type that Parcel cannot write element by element.
    parcel.writeList(getPageList());
    parcel.writeList(getGuideList());
    parcel.writeInt(isAutoSaveEnabled() ? 1 : 0);
    parcel.writeInt(isSearchEnabled() ? 1 : 0);
    parcel.writeFloat(getMinZoomScale());
    // The builder's default dash pattern is a fixed-size Arrays.asList view. It is written element
    // by element and read back as a new, growable ArrayList.
    parcel.writeList(getDashPattern());
    parcel.writeInt(isPageLabelsEnabled() ? 1 : 0);
    parcel.writeList(getZoomStepList());
    parcel.writeInt(isDividersEnabled() ? 1 : 0);
    parcel.writeInt(getPageSpacing());
    parcel.writeInt(isSignatureEnabled() ? 1 : 0);
    parcel.writeInt(isAutoZoomEnabled() ? 1 : 0);
    parcel.writeInt(isSpacingEnabled() ? 1 : 0);
    parcel.writeInt(isTextSelectionEnabled() ? 1 : 0);
    parcel.writeInt(isOutlineEnabled() ? 1 : 0);
    // EnumSet goes through Java serialization. A null set is written as a null marker and comes
    // back as null, not as an empty set.
    parcel.writeSerializable(getEnabledAnnotationTypes());
    parcel.writeInt(isShareEnabled() ? 1 : 0);
    parcel.writeInt(isFitWidthEnabled() ? 1 : 0);
    // getAnnotationReplyFeature must be non-null here, for the same reason as the other enums
    // written by name.
    parcel.writeString(getAnnotationReplyFeature().name());
    // Same null-flag scheme as minPages: a null maxMemoryPages costs one int, while a set value
    // costs two.
    if (getMaxMemoryPages() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
      parcel.writeInt(getMaxMemoryPages());
    }
    parcel.writeInt(isFirstPageShown() ? 1 : 0);
    parcel.writeString(getSignatureFeatureMode().name());
    parcel.writeString(getSaveMode().name());
    parcel.writeString(getSignatureSaveMode().name());
    // writeParcelable records the certificate's class name before its contents, so the reader can
    // find that class's CREATOR. A null certificate is written as a null marker.
    parcel.writeParcelable(getSignatureCertificate(), flags);
    parcel.writeInt(isDocumentInfoEnabled() ? 1 : 0);
    parcel.writeInt(isAnnotationRemoveEnabled() ? 1 : 0);
    parcel.writeInt(isPrintMenuEnabled() ? 1 : 0);
    // Serialized the same way as the annotation types; the reader casts the result back to
    // EnumSet<FeatureFlag> without checking its element type.
    parcel.writeSerializable(getEnabledShareFeatures());
    parcel.writeInt(isScrollLocked() ? 1 : 0);
    parcel.writeInt(isDoubleTapZoomEnabled() ? 1 : 0);
    parcel.writeInt(isLinkAnnotationEnabled() ? 1 : 0);
    parcel.writeInt(getPageMargin());
    parcel.writeInt(isHighlightEnabled() ? 1 : 0);
    parcel.writeInt(isUndoEnabled() ? 1 : 0);
    parcel.writeInt(isRedoEnabled() ? 1 : 0);
    parcel.writeInt(isInvertColors() ? 1 : 0);
    parcel.writeInt(isToGrayscale() ? 1 : 0);
    parcel.writeInt(isMediaEnabled() ? 1 : 0);
    parcel.writeInt(isSnappingEnabled() ? 1 : 0);
    parcel.writeInt(isMagnifierEnabled() ? 1 : 0);
    parcel.writeInt(isFormEditingEnabled() ? 1 : 0);
    parcel.writeInt(isMultipleBookmarksPerPageEnabled() ? 1 : 0);
    parcel.writeInt(isCopyPasteEnabled() ? 1 : 0);
    // saveBeforeSigning uses a get-style accessor but is written like every other boolean, as 1 or
    // 0.
    parcel.writeInt(getSaveBeforeSigning() ? 1 : 0);
    parcel.writeParcelable(getSignatureAppearance(), flags);
    // The builder's default colour 0xFF1E88E5 has its top bit set, so it is written after flag 0
    // as a negative int. readInt returns the same bits, so the colour survives unchanged.
    if (getLoadingIndicatorColor() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
      parcel.writeInt(getLoadingIndicatorColor());
    }
    // Serialized like the other EnumSets. The builder's default, an empty set from noneOf, comes
    // back empty and not null.
    parcel.writeSerializable(getLoadingViewOptions());
    // This is the last value in the stream. A new field should be appended here and read after
    // loadingViewMode, so that the two sides stay aligned.
    parcel.writeString(getLoadingViewMode().name());
  }

  /**
   * Returning 0 declares that the written values carry no file descriptors; the nested Parcelables
   * are not asked.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Parcel finds this field by its exact name, CREATOR, through reflection when it reads a
   * ParcelableViewerConfiguration with readParcelable. It must stay public, static and named
   * CREATOR.
   */
  public static final Parcelable.Creator<ParcelableViewerConfiguration> CREATOR =
      new Parcelable.Creator<ParcelableViewerConfiguration>() {
        // Reads values in the same order writeToParcel wrote them, into locals, and then passes
        // them to the constructor in its argument order.
        @Override public ParcelableViewerConfiguration createFromParcel(Parcel source) {
          // readString returns null if the stream is out of step, and Enum.valueOf then throws
          // NullPointerException; a name with no matching constant throws
          // IllegalArgumentException.
          Orientation orientation = Enum.valueOf(Orientation.class, source.readString());
          PageLayoutMode pageMode = Enum.valueOf(PageLayoutMode.class, source.readString());
          FitMode fitMode = Enum.valueOf(FitMode.class, source.readString());
          PageLayout pageLayout = Enum.valueOf(PageLayout.class, source.readString());
          ThemeMode themeMode = Enum.valueOf(ThemeMode.class, source.readString());
          // Only 1 reads as true, which matches the 1 or 0 that writeToParcel writes for each
          // boolean.
          boolean showDividers = (source.readInt() == 1);
          boolean continuousScrolling = (source.readInt() == 1);
          boolean fitWidth = (source.readInt() == 1);
          int maxPages = source.readInt();
          // The flag decides whether one more int belongs to this field. For example, minPages 3
          // is written as 0 then 3 and read back as 3, while null is written as just 1 and no
          // second int is read.
          int minPagesIsNull = source.readInt();
          Integer minPages = minPagesIsNull == 0 ? source.readInt() : null;
          int firstPage = source.readInt();
          boolean maxPagesEnabled = (source.readInt() == 1);
          boolean zoomEnabled = (source.readInt() == 1);
          float defaultZoomScale = source.readFloat();
          float maxZoomScale = source.readFloat();
          boolean pageSnapEnabled = (source.readInt() == 1);
          boolean firstPageEnabled = (source.readInt() == 1);
          boolean thumbnailsEnabled = (source.readInt() == 1);
          boolean printEnabled = (source.readInt() == 1);
          boolean continuousScrollingEnabled = (source.readInt() == 1);
          boolean annotationEditingEnabled = (source.readInt() == 1);
          // The class loader of ViewerConfiguration resolves the element classes tagged by
          // writeList. The raw ArrayList is assigned without a check on its element type.
          List<AnnotationType> pageList =
              source.readArrayList(ViewerConfiguration.class.getClassLoader());
          List<AnnotationTool> guideList =
              source.readArrayList(ViewerConfiguration.class.getClassLoader());
          boolean autoSaveEnabled = (source.readInt() == 1);
          boolean searchEnabled = (source.readInt() == 1);
          float minZoomScale = source.readFloat();
          List<Float> dashPattern =
              source.readArrayList(ViewerConfiguration.class.getClassLoader());
          boolean pageLabelsEnabled = (source.readInt() == 1);
          ArrayList<AnnotationType> zoomStepList =
              source.readArrayList(ViewerConfiguration.class.getClassLoader());
          boolean dividersEnabled = (source.readInt() == 1);
          int pageSpacing = source.readInt();
          boolean signatureEnabled = (source.readInt() == 1);
          boolean autoZoomEnabled = (source.readInt() == 1);
          boolean spacingEnabled = (source.readInt() == 1);
          boolean textSelectionEnabled = (source.readInt() == 1);
          boolean outlineEnabled = (source.readInt() == 1);
          // The unchecked cast checks only that the object is an EnumSet, so an EnumSet of another
          // enum would pass unnoticed, and a null stays null.
          EnumSet<EnabledAnnotationType> enabledAnnotationTypes =
              (EnumSet<EnabledAnnotationType>) source.readSerializable();
          boolean shareEnabled = (source.readInt() == 1);
          boolean fitWidthEnabled = (source.readInt() == 1);
          AnnotationReplyFeature annotationReplyFeature =
              Enum.valueOf(AnnotationReplyFeature.class, source.readString());
          // This mirrors the write at the same position: 0 means the next int is the value, and 1
          // means null.
          int maxMemoryPagesIsNull = source.readInt();
          Integer maxMemoryPages = maxMemoryPagesIsNull == 0 ? source.readInt() : null;
          boolean firstPageShown = (source.readInt() == 1);
          SignaturePickerOrientation signatureFeatureMode =
              Enum.valueOf(SignaturePickerOrientation.class, source.readString());
          SignatureSavingStrategy saveMode = Enum.valueOf(SignatureSavingStrategy.class, source.readString());
          SignatureCertificateSelectionMode signatureSaveMode =
              Enum.valueOf(SignatureCertificateSelectionMode.class, source.readString());
          // readParcelable reads the class name written earlier, loads that class with this loader
          // and calls its CREATOR; a null marker yields null.
          SignatureCertificate signatureCertificate =
              source.readParcelable(ViewerConfiguration.class.getClassLoader());
          boolean documentInfoEnabled = (source.readInt() == 1);
          boolean annotationRemoveEnabled = (source.readInt() == 1);
          boolean printMenuEnabled = (source.readInt() == 1);
          EnumSet<FeatureFlag> enabledShareFeatures =
              (EnumSet<FeatureFlag>) source.readSerializable();
          boolean scrollLocked = (source.readInt() == 1);
          boolean doubleTapZoomEnabled = (source.readInt() == 1);
          boolean linkAnnotationEnabled = (source.readInt() == 1);
          int pageMargin = source.readInt();
          // From here on the booleans are read in the same order as the matching block of writes,
          // from highlightEnabled through saveBeforeSigning.
          boolean highlightEnabled = source.readInt() == 1;
          boolean undoEnabled = source.readInt() == 1;
          boolean redoEnabled = source.readInt() == 1;
          boolean invertColors = source.readInt() == 1;
          boolean toGrayscale = source.readInt() == 1;
          boolean mediaEnabled = source.readInt() == 1;
          boolean snappingEnabled = source.readInt() == 1;
          boolean magnifierEnabled = source.readInt() == 1;
          boolean formEditingEnabled = source.readInt() == 1;
          boolean multipleBookmarksPerPageEnabled = source.readInt() == 1;
          boolean copyPasteEnabled = source.readInt() == 1;
          boolean saveBeforeSigning = source.readInt() == 1;
          // Read the same way as the certificate; null when the configuration had no signature
          // appearance.
          SignatureAppearance signatureAppearance =
              source.readParcelable(ViewerConfiguration.class.getClassLoader());
          int loadingIndicatorColorIsNull = source.readInt();
          // Restores null or the stored colour bits, including negative ints for colours whose
          // alpha byte is 0xFF.
          Integer loadingIndicatorColor = loadingIndicatorColorIsNull == 0 ? source.readInt() : null;
          EnumSet<LoadingViewOption> loadingViewOptions =
              (EnumSet<LoadingViewOption>) source.readSerializable();
          // This read must stay last, mirroring the final write, for the reader to end exactly
          // where the writer stopped.
          LoadingViewMode loadingViewMode = Enum.valueOf(LoadingViewMode.class, source.readString());

          // The locals are passed in constructor order; pageMode fills the pageLayoutMode
          // argument.
          return new ParcelableViewerConfiguration(orientation, pageMode, fitMode, pageLayout,
              themeMode, showDividers, continuousScrolling, fitWidth, maxPages, minPages, firstPage,
              maxPagesEnabled, zoomEnabled, defaultZoomScale, maxZoomScale, pageSnapEnabled,
              firstPageEnabled, thumbnailsEnabled, printEnabled, continuousScrollingEnabled,
              annotationEditingEnabled, pageList, guideList, autoSaveEnabled, searchEnabled,
              minZoomScale, dashPattern, pageLabelsEnabled, zoomStepList, dividersEnabled,
              pageSpacing, signatureEnabled, autoZoomEnabled, spacingEnabled, textSelectionEnabled,
              outlineEnabled, enabledAnnotationTypes, shareEnabled, fitWidthEnabled,
              annotationReplyFeature, maxMemoryPages, firstPageShown, signatureFeatureMode,
              saveMode, signatureSaveMode, signatureCertificate, documentInfoEnabled,
              annotationRemoveEnabled, printMenuEnabled, enabledShareFeatures, scrollLocked,
              doubleTapZoomEnabled, linkAnnotationEnabled, pageMargin, highlightEnabled, undoEnabled, redoEnabled, invertColors, toGrayscale, mediaEnabled, snappingEnabled, magnifierEnabled, formEditingEnabled, multipleBookmarksPerPageEnabled, copyPasteEnabled,
              saveBeforeSigning, signatureAppearance, loadingIndicatorColor, loadingViewOptions, loadingViewMode);
        }

        // Parcel uses this to build typed arrays when reading arrays of configurations; the slots
        // start out null.
        @Override public ParcelableViewerConfiguration[] newArray(int size) {
          return new ParcelableViewerConfiguration[size];
        }
      };
}
