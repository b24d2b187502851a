package com.pspdfkit.settings;

import android.os.Build;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.framework.StringConcatUtils;
import com.pspdfkit.framework.utilities.Preconditions;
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
import com.pspdfkit.utils.PdfLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * AutoValue_ViewerConfiguration holds the fields behind these abstract getters and supplies equals and
 * hashCode over all of them. Builder.build always returns the parcelable subclass.
 */
@SuppressWarnings("WeakerAccess") public abstract class ViewerConfiguration
    implements Parcelable {

  /** Marks an integer setting that has not been set. */
  public static final Integer UNSPECIFIED_INT = Integer.MIN_VALUE;

  /**
   * Returns the orientation of the page.
   */
  @NonNull public abstract Orientation getOrientation();

  /**
   * Returns the page mode
   */
  @NonNull public abstract PageLayoutMode getPageMode();

  /**
   * Returns the fit mode.
   */
  @NonNull public abstract FitMode getFitMode();

  @NonNull public abstract PageLayout getScrollMode();

  /**
   * Returns the layout mode.
   */
  @NonNull public abstract ThemeMode getLayoutMode();

  @NonNull public abstract List<Float> getDashPattern();

  /**
   * Returns the default zoom scale.
   */

  public abstract float getDefaultZoomScale();

  /**
   * Returns the maximum zoom scale.
   */

  public abstract float getMaxZoomScale();

  /**
   * The minimum zoom scale.
   */

  public abstract float getMinZoomScale();

  /**
   * Returns if the dividers are shown or not.
   */
  public abstract boolean isShowDividers();

  /**
   * Returns if the snapping is enabled or not.
   */

  public abstract boolean isPageSnapEnabled();

  /**
   * Returns the maximum number of pages.
   */

  public abstract int getMaxPages();

  /**
   * Returns if the maximum number of pages is enabled or not.
   */
  public abstract boolean isMaxPagesEnabled();

  /**
   * Returns if the continuous scrolling is enabled or not.
   */
  public abstract boolean isContinuousScrolling();

  /**
   * Returns if the continuous scrolling option is enabled or not.
   */
  public abstract boolean isContinuousScrollingEnabled();

  /**
   * Returns if fit width is enabled or not
   */
  public abstract boolean isFitWidth();

  /**
   * The number of pages that should be maintained in memory, or {@code null} if not set.
   */
  @Nullable public abstract Integer getMaxMemoryPages();

  /**
   * The minimum number of pages to be used.
   */
  @Nullable public abstract Integer getMinPages();

  /**
   * Returns the first page.
   */
  public abstract int getFirstPage();

  /**
   * Returns if the first page option is enabled or not.
   */
  public abstract boolean isFirstPageEnabled();

  /**
   * The spacing value to be used between two pages.
   */
  public abstract int getPageSpacing();

  /**
   * Returns the margin at the page edges.
   */
  public abstract int getPageMargin();

  /**
   * Returns if the thumbnails are enabled or not.
   */
  public abstract boolean isThumbnailsEnabled();

  /**
   * Returns if the highlighting is enabled or not.
   */
  public abstract boolean isHighlightEnabled();

  /**
   * Returns if the first page concept is enabled or not.
   */
  public abstract boolean isFirstPageShown();

  /**
   * Returns if the printing option is enabled or not.
   */
  public abstract boolean isPrintEnabled();

  /**
   * Returns true if share feature is enabled.
   */

  public abstract boolean isShareEnabled();

  /**
   * Returns the enabled flags for the share feature
   */

  public abstract EnumSet<FeatureFlag> getEnabledShareFeatures();

  public abstract List<AnnotationType> getPageList();

  /**
   * Returns the list of annotation tools.
   */
  @NonNull public abstract List<AnnotationTool> getGuideList();

  /**
   * Returns if text selection is enabled or not.
   */
  public abstract boolean isTextSelectionEnabled();

  /**
   * Returns true if the spacing option should be enabled.
   */
  public abstract boolean isSpacingEnabled();

  /**
   * Returns true if the signature creation feature is enabled.
   */
  public abstract boolean isSignatureEnabled();

  /**
   * Returns the currently configured document save mode.
   */
  public abstract SignatureSavingStrategy getSaveMode();

  /**
   * Whether changes should be saved automatically.
   */
  public abstract boolean isAutoSaveEnabled();

  /**
   * Returns true, if zooming should be enabled or not.
   */
  public abstract boolean isZoomEnabled();

  /**
   * Returns true, if the search feature should be enabled.
   */
  public abstract boolean isSearchEnabled();

  /**
   * Returns true if the document information option should be enabled.
   */
  public abstract boolean isDocumentInfoEnabled();

  /**
   * Returns true if the annotation editing should be enabled.
   */
  public abstract boolean isAnnotationEditingEnabled();

  /**
   * Returns the enabled annotation types.
   */

  public abstract EnumSet<EnabledAnnotationType> getEnabledAnnotationTypes();

  public abstract ArrayList<AnnotationType> getZoomStepList();

  /**
   * Returns true if the page labels should be enabled.
   */
  public abstract boolean isPageLabelsEnabled();

  /**
   * Returns true, if the dividers should be enabled or not.
   */
  public abstract boolean isDividersEnabled();

  /**
   * Returns true, if the outline should be enabled or not.
   */
  public abstract boolean isOutlineEnabled();

  /**
   * Controls whether double-tap zoom is enabled or not.
   */
  public abstract boolean isDoubleTapZoomEnabled();

  /**
   * Returns the annotation reply feature setting.
   */
  public abstract AnnotationReplyFeature getAnnotationReplyFeature();

  public abstract boolean isScrollLocked();

  /**
   * Returns which signature features are available.
   */
  public abstract SignaturePickerOrientation getSignatureFeatureMode();

  /**
   * The mode defining under which conditions the document should be saved after signing.
   */
  public abstract SignatureCertificateSelectionMode getSignatureSaveMode();

  /**
   * Signature certificate that should be used for signing the document, or {@code null} if none
   * is set.
   */
  @Nullable public abstract SignatureCertificate getSignatureCertificate();

  /**
   * Returns true, if the annotations remove option should be enabled or not.
   */
  public abstract boolean isAnnotationRemoveEnabled();

  /**
   * Returns true, if link annotation creation should be enabled or not.
   */
  public abstract boolean isLinkAnnotationEnabled();

  /**
   * Returns true, if we should show the print menu item or not.
   */
  public abstract boolean isPrintMenuEnabled();

  public abstract boolean isAutoZoomEnabled();

  public abstract boolean isFitWidthEnabled();

  /** Whether edits can be undone. */
  public abstract boolean isUndoEnabled();

  /** Whether undone edits can be redone. */
  public abstract boolean isRedoEnabled();

  /** Whether pages are rendered with inverted colours. */
  public abstract boolean isInvertColors();

  /** Whether pages are rendered in grey tones. */
  public abstract boolean isToGrayscale();

  /** Whether media annotations (video, audio) play in the page. */
  public abstract boolean isMediaEnabled();

  /** Whether shapes being drawn snap to straight angles and equal sides. */
  public abstract boolean isSnappingEnabled();

  /** Whether a magnifier is shown while selecting text. */
  public abstract boolean isMagnifierEnabled();

  /** Whether form fields can be filled in. */
  public abstract boolean isFormEditingEnabled();

  /** Whether a page may hold more than one bookmark. */
  public abstract boolean isMultipleBookmarksPerPageEnabled();

  /** Whether annotations can be copied and pasted. */
  public abstract boolean isCopyPasteEnabled();

  /** Whether the document is saved before it is signed digitally. */
  public abstract boolean getSaveBeforeSigning();

  /** The look of digital signatures made in the viewer; null for the default look. */
  @Nullable public abstract SignatureAppearance getSignatureAppearance();

  /** The colour of the indicator shown while the document opens; null shows no loading view. */
  @Nullable @ColorInt public abstract Integer getLoadingIndicatorColor();

  @NonNull public abstract EnumSet<LoadingViewOption> getLoadingViewOptions();

  @NonNull public abstract LoadingViewMode getLoadingViewMode();

  /** A builder that helps creating new instances of {@link ViewerConfiguration}. */
  public static final class Builder {

    /**
     * Arrays.asList gives a fixed-size view of this shared static array. Calling add or remove on
     * the default dashPattern list throws UnsupportedOperationException.
     */
    private static final Float[] DEFAULT_DASH_PATTERN = { 5f, 20f };

    private Orientation orientation = Orientation.HORIZONTAL;
    private FitMode fitMode = FitMode.FIT_TO_SCREEN;
    private PageLayoutMode pageMode = PageLayoutMode.PER_PAGE;
    private PageLayout scrollMode = PageLayout.AUTO;
    private ThemeMode layoutMode = ThemeMode.DEFAULT;
    private boolean showDividers = false;
    private boolean continuousScrolling = false;
    private boolean fitWidth = true;
    /**
     * This value goes into the maxPages position in build(). The copy constructor reads it back
     * from getMaxPages().
     */
    private int spacing = -1;
    /**
     * This value goes into the minPages position in build(). It is the boxed sentinel, not null,
     * unless a copied configuration supplied null.
     */
    private Integer maxPages = UNSPECIFIED_INT;
    private boolean maxPagesEnabled = false;
    private float defaultZoomScale = 1.0f;
    private float maxZoomScale = 15.0f;
    private float minZoomScale = 30.0f;
    private boolean zoomEnabled = false;
    private boolean pageSnapEnabled = true;
    private boolean firstPageEnabled = true;
    /**
     * These fields are not given initializers here. The constructor assigns them, so every
     * constructor must run this() first.
     */
    private boolean firstPageShown;
    private boolean thumbnailsEnabled = true;
    private boolean printEnabled = false;
    private boolean shareEnabled;
    private EnumSet<FeatureFlag> enabledShareFeatures;
    private boolean continuousScrollingEnabled = true;
    private boolean annotationEditingEnabled = true;
    /**
     * Defaults to an empty list, not null. The setters keep it that way.
     */
    private List<AnnotationType> pageList = new ArrayList<>();
    private List<AnnotationTool> guideList = new ArrayList<>();
    private boolean autoSaveEnabled = true;
    private boolean searchEnabled = true;
    private List<Float> dashPattern = Arrays.asList(DEFAULT_DASH_PATTERN);
    private boolean pageLabelsEnabled = true;
    private ArrayList<AnnotationType> zoomStepList = new ArrayList<>();

    private boolean dividersEnabled = true;
    private int pageSpacing = 16;
    private boolean signatureEnabled;
    private boolean autoZoomEnabled;
    private SignaturePickerOrientation signatureFeatureMode;
    private boolean spacingEnabled;
    private boolean textSelectionEnabled;
    private boolean outlineEnabled;
    @NonNull private EnumSet<EnabledAnnotationType> enabledAnnotationTypes;
    @NonNull private AnnotationReplyFeature annotationReplyFeature;
    @Nullable private SignatureCertificate signatureCertificate;
    @NonNull private SignatureSavingStrategy saveMode;
    @NonNull private SignatureCertificateSelectionMode signatureSaveMode;
    private boolean annotationRemoveEnabled;
    private boolean linkAnnotationEnabled;
    private boolean printMenuEnabled;
    private boolean doubleTapZoomEnabled;
    private Integer maxMemoryPagesOverride = null;
    private boolean scrollLocked;
    private boolean documentInfoEnabled;
    private boolean fitWidthEnabled;
    /**
     * This value goes into the firstPage position in build(). The copy constructor reads it back
     * from getFirstPage().
     */
    private int maxMemoryPages;
    private int pageMargin;
    private boolean highlightEnabled;
    private boolean undoEnabled;
    private boolean redoEnabled;
    private boolean invertColors;
    private boolean toGrayscale;
    private boolean mediaEnabled;
    private boolean snappingEnabled;
    private boolean magnifierEnabled;
    private boolean formEditingEnabled;
    private boolean multipleBookmarksPerPageEnabled;
    private boolean copyPasteEnabled;
    private boolean saveBeforeSigning;
    @Nullable private SignatureAppearance signatureAppearance;
    @Nullable private Integer loadingIndicatorColor;
    @NonNull private EnumSet<LoadingViewOption> loadingViewOptions;
    @NonNull private LoadingViewMode loadingViewMode;

    /**
     * Sets the defaults that cannot be field initializers. Signature support depends on the device
     * security patch level.
     */
    @SuppressWarnings({ "ConstantConditions", "unchecked" }) public Builder() {
      boolean isModernVersion;
      // Signatures are only enabled if the security patch level is 2016-02-01 or later.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        String patchString = Build.VERSION.SECURITY_PATCH;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        GregorianCalendar patchDate = new GregorianCalendar();
        // If parsing fails, patchDate keeps the current time it was created with, so the
        // comparison is made against the current time instead.
        try {
          patchDate.setTime(dateFormat.parse(patchString));
        } catch (ParseException ex) {
          PdfLog.e("PSPDFKit.Signatures", ex,
              StringConcatUtils.concat("Unable to parse date: ", patchString));
        }

        GregorianCalendar cutoffDate = new GregorianCalendar();
        String cutoffString = "2016-02-01";
        try {
          cutoffDate.setTime(dateFormat.parse(cutoffString));
        } catch (ParseException ex) {
          PdfLog.e("PSPDFKit.Signatures", ex,
              StringConcatUtils.concat("Unable to parse date: ", cutoffString));
        }

        // Inclusive: a patch date equal to the cutoff counts as modern.
        isModernVersion = patchDate.after(cutoffDate) || patchDate.equals(cutoffDate);
      } else {
        isModernVersion = false;
      }
      signatureEnabled = isModernVersion;
      spacingEnabled = true;
      textSelectionEnabled = false;
      outlineEnabled = true;

      enabledAnnotationTypes = EnabledAnnotationType.defaultTypes();
      shareEnabled = true;
      fitWidthEnabled = true;
      annotationReplyFeature = AnnotationReplyFeature.ENABLED;
      maxMemoryPagesOverride = null;
      firstPageShown = true;
      signatureFeatureMode = SignaturePickerOrientation.AUTOMATIC;
      saveMode = SignatureSavingStrategy.SAVE_IF_SELECTED;
      signatureSaveMode = SignatureCertificateSelectionMode.IF_AVAILABLE;
      annotationRemoveEnabled = true;
      printMenuEnabled = true;
      enabledShareFeatures = FeatureFlag.defaultFlags();
      scrollLocked = false;
      doubleTapZoomEnabled = true;
      linkAnnotationEnabled = false;
      pageMargin = 24;
      highlightEnabled = true;
      undoEnabled = true;
      redoEnabled = true;
      invertColors = false;
      toGrayscale = false;
      mediaEnabled = true;
      snappingEnabled = true;
      magnifierEnabled = true;
      formEditingEnabled = true;
      multipleBookmarksPerPageEnabled = false;
      copyPasteEnabled = true;
      documentInfoEnabled = false;
      saveBeforeSigning = true;
      // The SDK's main colour (pspdf__color).
      loadingIndicatorColor = 0xFF1E88E5;
      loadingViewOptions = EnumSet.noneOf(LoadingViewOption.class);
      loadingViewMode = LoadingViewMode.THROBBER;
      // maxMemory() is in bytes and may be Long.MAX_VALUE when there is no limit.
      final long memoryInBytes = Runtime.getRuntime().maxMemory();
      // The cast happens before the division. For example, 268435456 bytes gives 67108864.
      // Long.MAX_VALUE casts to -1, and -1 / 4 gives 0.
      maxMemoryPages = (int) memoryInBytes / 4;
    }

    public Builder setAnnotationReplyFeature(AnnotationReplyFeature annotationReplyFeature) {
      // Rejects null because writeToParcel calls name() on this value.
      Preconditions.checkNotNull(annotationReplyFeature, "annotationReplyFeatures");
      this.annotationReplyFeature = annotationReplyFeature;
      return this;
    }

    public Builder setTextSelectionEnabled(boolean enabled) {
      textSelectionEnabled = enabled;
      return this;
    }

    public Builder setShowDividers(boolean showDividers) {
      // Sets dividersEnabled. The showDividers field keeps its default or copied value.
      dividersEnabled = showDividers;
      return this;
    }

    /**
     * spacing fills the maxPages position, maxPages fills minPages, and maxMemoryPages fills
     * firstPage. The copy constructor reads them back from those same getters.
     */
    @SuppressWarnings("ConstantConditions") public ViewerConfiguration build() {
      return new ParcelableViewerConfiguration(orientation, pageMode, fitMode, scrollMode,
          layoutMode, showDividers, continuousScrolling, fitWidth, spacing, maxPages, maxMemoryPages,
          maxPagesEnabled, zoomEnabled, defaultZoomScale, maxZoomScale, pageSnapEnabled,
          firstPageEnabled, thumbnailsEnabled, printEnabled, continuousScrollingEnabled,
          annotationEditingEnabled, pageList, guideList, autoSaveEnabled, searchEnabled,
          minZoomScale, dashPattern, pageLabelsEnabled, zoomStepList, dividersEnabled, pageSpacing,
          signatureEnabled, autoZoomEnabled, spacingEnabled, textSelectionEnabled,
          outlineEnabled, enabledAnnotationTypes, shareEnabled, fitWidthEnabled,
          annotationReplyFeature, maxMemoryPagesOverride, firstPageShown, signatureFeatureMode,
          saveMode, signatureSaveMode, signatureCertificate, documentInfoEnabled,
          annotationRemoveEnabled, printMenuEnabled, enabledShareFeatures, scrollLocked,
          doubleTapZoomEnabled, linkAnnotationEnabled, pageMargin, highlightEnabled, undoEnabled, redoEnabled, invertColors, toGrayscale, mediaEnabled, snappingEnabled, magnifierEnabled, formEditingEnabled, multipleBookmarksPerPageEnabled, copyPasteEnabled,
          saveBeforeSigning, signatureAppearance, loadingIndicatorColor, loadingViewOptions, loadingViewMode);
    }

    public Builder setUndoEnabled(boolean undoEnabled) {
      this.undoEnabled = undoEnabled;
      return this;
    }

    public Builder setRedoEnabled(boolean redoEnabled) {
      this.redoEnabled = redoEnabled;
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

    public Builder setMediaEnabled(boolean mediaEnabled) {
      this.mediaEnabled = mediaEnabled;
      return this;
    }

    public Builder setSnappingEnabled(boolean snappingEnabled) {
      this.snappingEnabled = snappingEnabled;
      return this;
    }

    public Builder setMagnifierEnabled(boolean magnifierEnabled) {
      this.magnifierEnabled = magnifierEnabled;
      return this;
    }

    public Builder setFormEditingEnabled(boolean formEditingEnabled) {
      this.formEditingEnabled = formEditingEnabled;
      return this;
    }

    public Builder setMultipleBookmarksPerPageEnabled(boolean multipleBookmarksPerPageEnabled) {
      this.multipleBookmarksPerPageEnabled = multipleBookmarksPerPageEnabled;
      return this;
    }

    public Builder setCopyPasteEnabled(boolean copyPasteEnabled) {
      this.copyPasteEnabled = copyPasteEnabled;
      return this;
    }

    public Builder disableContinuousScrolling() {
      continuousScrollingEnabled = false;
      return this;
    }

    /**
     * Null becomes a new empty list. A non-null list is stored by reference, so the caller's later
     * changes show up in the built configuration.
     */
    public Builder setPageList(@Nullable List<AnnotationType> pageList) {
      if (pageList == null) {
        this.pageList = new ArrayList<>();
      } else {
        this.pageList = pageList;
      }
      return this;
    }

    /**
     * Same null handling and reference sharing as setPageList.
     */
    public Builder setGuideList(@Nullable List<AnnotationTool> guideList) {
      if (guideList == null) {
        this.guideList = new ArrayList<>();
      } else {
        this.guideList = guideList;
      }
      return this;
    }

    public Builder setMaxPagesEnabled(boolean maxPagesEnabled) {
      this.maxPagesEnabled = maxPagesEnabled;
      return this;
    }

    public Builder setScrollMode(PageLayout mode) {
      // Rejects null because writeToParcel calls name() on the scroll mode.
      Preconditions.checkNotNull(mode, "mode");
      this.scrollMode = mode;
      return this;
    }

    public Builder setMaxMemoryPages(int memory) {
      this.maxMemoryPages = memory;
      return this;
    }

    public Builder setFitWidth(boolean enabled) {
      // Only takes effect while sharing is enabled.
      this.fitWidthEnabled = enabled && shareEnabled;
      return this;
    }

    public Builder setSpacingEnabled(boolean enabled) {
      this.spacingEnabled = enabled;
      return this;
    }

    public Builder setOrientation(Orientation orientation) {
      Preconditions.checkNotNull(orientation, "orientation");
      this.orientation = orientation;
      return this;
    }

    public Builder setPageMode(PageLayoutMode mode) {
      Preconditions.checkNotNull(mode, "mode");
      this.pageMode = mode;
      return this;
    }

    public Builder setEnabledShareFeatures(EnumSet<FeatureFlag> shareFeatures) {
      Preconditions.checkNotNull(shareFeatures, "enabledShareFeatures");
      // Copied, so later changes to the caller's set do not affect the builder. A null set throws
      // before copying.
      this.enabledShareFeatures = EnumSet.copyOf(shareFeatures);
      return this;
    }

    public Builder setFirstPageEnabled(boolean enabled) {
      firstPageEnabled = enabled;
      return this;
    }

    public Builder setLayoutMode(ThemeMode mode) {
      Preconditions.checkNotNull(mode, "mode");
      this.layoutMode = mode;
      return this;
    }

    public Builder setShareEnabled(boolean isEnabled) {
      shareEnabled = isEnabled;
      // Turning sharing off also clears fitWidthEnabled. Turning it back on does not restore it;
      // setFitWidth has to be called again.
      if (!isEnabled) {
        fitWidthEnabled = false;
      }
      return this;
    }

    /**
     * this() runs first and applies the defaults, including the patch-level check. Every field
     * listed below then overwrites its default. autoZoomEnabled is not copied and keeps the
     * default false.
     */
    public Builder(ViewerConfiguration viewerConfiguration) {
      this();
      this.orientation = viewerConfiguration.getOrientation();
      this.pageMode = viewerConfiguration.getPageMode();
      this.fitMode = viewerConfiguration.getFitMode();
      this.scrollMode = viewerConfiguration.getScrollMode();
      this.layoutMode = viewerConfiguration.getLayoutMode();
      this.showDividers = viewerConfiguration.isShowDividers();
      this.continuousScrolling = viewerConfiguration.isContinuousScrolling();
      this.fitWidth = viewerConfiguration.isFitWidth();
      // These three assignments mirror the positions used in build(), so a copy rebuilt with
      // build() passes the same values along.
      this.spacing = viewerConfiguration.getMaxPages();
      this.maxPages = viewerConfiguration.getMinPages();
      this.maxPagesEnabled = viewerConfiguration.isMaxPagesEnabled();
      this.zoomEnabled = viewerConfiguration.isZoomEnabled();
      this.dividersEnabled = viewerConfiguration.isDividersEnabled();
      this.firstPageEnabled = viewerConfiguration.isFirstPageEnabled();
      this.thumbnailsEnabled = viewerConfiguration.isThumbnailsEnabled();
      this.printEnabled = viewerConfiguration.isPrintEnabled();
      this.continuousScrollingEnabled = viewerConfiguration.isContinuousScrollingEnabled();
      this.annotationEditingEnabled = viewerConfiguration.isAnnotationEditingEnabled();
      // Lists are shared with the source configuration, not copied.
      this.pageList = viewerConfiguration.getPageList();
      this.guideList = viewerConfiguration.getGuideList();
      this.autoSaveEnabled = viewerConfiguration.isAutoSaveEnabled();
      this.searchEnabled = viewerConfiguration.isSearchEnabled();
      this.minZoomScale = viewerConfiguration.getMinZoomScale();
      this.dashPattern = viewerConfiguration.getDashPattern();
      this.pageLabelsEnabled = viewerConfiguration.isPageLabelsEnabled();
      this.zoomStepList = viewerConfiguration.getZoomStepList();
      this.pageSpacing = viewerConfiguration.getPageSpacing();
      this.spacingEnabled = viewerConfiguration.isSpacingEnabled();
      this.maxMemoryPages = viewerConfiguration.getFirstPage();
      this.defaultZoomScale = viewerConfiguration.getDefaultZoomScale();
      this.maxZoomScale = viewerConfiguration.getMaxZoomScale();
      this.pageSnapEnabled = viewerConfiguration.isPageSnapEnabled();
      this.signatureEnabled = viewerConfiguration.isSignatureEnabled();
      this.textSelectionEnabled = viewerConfiguration.isTextSelectionEnabled();
      this.outlineEnabled = viewerConfiguration.isOutlineEnabled();
      this.shareEnabled = viewerConfiguration.isShareEnabled();
      this.fitWidthEnabled = viewerConfiguration.isFitWidthEnabled();
      this.signatureFeatureMode = viewerConfiguration.getSignatureFeatureMode();
      this.saveMode = viewerConfiguration.getSaveMode();
      this.signatureSaveMode = viewerConfiguration.getSignatureSaveMode();
      this.signatureCertificate = viewerConfiguration.getSignatureCertificate();
      this.maxMemoryPagesOverride = viewerConfiguration.getMaxMemoryPages();
      this.firstPageShown = viewerConfiguration.isFirstPageShown();
      this.enabledAnnotationTypes = viewerConfiguration.getEnabledAnnotationTypes();
      this.documentInfoEnabled = viewerConfiguration.isDocumentInfoEnabled();
      this.annotationReplyFeature = viewerConfiguration.getAnnotationReplyFeature();
      this.annotationRemoveEnabled = viewerConfiguration.isAnnotationRemoveEnabled();
      this.printMenuEnabled = viewerConfiguration.isPrintMenuEnabled();
      // Copied so changes made through the builder never reach the source configuration. It throws
      // if the source set is null.
      this.enabledShareFeatures = EnumSet.copyOf(viewerConfiguration.getEnabledShareFeatures());
      this.scrollLocked = viewerConfiguration.isScrollLocked();
      this.doubleTapZoomEnabled = viewerConfiguration.isDoubleTapZoomEnabled();
      this.linkAnnotationEnabled = viewerConfiguration.isLinkAnnotationEnabled();
      this.pageMargin = viewerConfiguration.getPageMargin();
      this.highlightEnabled = viewerConfiguration.isHighlightEnabled();
      this.undoEnabled = viewerConfiguration.isUndoEnabled();
      this.redoEnabled = viewerConfiguration.isRedoEnabled();
      this.invertColors = viewerConfiguration.isInvertColors();
      this.toGrayscale = viewerConfiguration.isToGrayscale();
      this.mediaEnabled = viewerConfiguration.isMediaEnabled();
      this.snappingEnabled = viewerConfiguration.isSnappingEnabled();
      this.magnifierEnabled = viewerConfiguration.isMagnifierEnabled();
      this.formEditingEnabled = viewerConfiguration.isFormEditingEnabled();
      this.multipleBookmarksPerPageEnabled = viewerConfiguration.isMultipleBookmarksPerPageEnabled();
      this.copyPasteEnabled = viewerConfiguration.isCopyPasteEnabled();
      this.saveBeforeSigning = viewerConfiguration.getSaveBeforeSigning();
      this.signatureAppearance = viewerConfiguration.getSignatureAppearance();
      this.loadingIndicatorColor = viewerConfiguration.getLoadingIndicatorColor();
      this.loadingViewOptions = EnumSet.copyOf(viewerConfiguration.getLoadingViewOptions());
      this.loadingViewMode = viewerConfiguration.getLoadingViewMode();
    }
  }
}
