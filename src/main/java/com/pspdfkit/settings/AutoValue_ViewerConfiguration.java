/*
 * Holds every viewer setting as a final field set once by the constructor, which throws
 * NullPointerException for any non-primitive argument not marked @Nullable. Getters hand back the
 * fields as stored, collections included. equals accepts any ViewerConfiguration and reads the
 * other side through its getters, so another subclass reporting the same values compares equal.
 * hashCode folds in the same fields, so equal objects hash alike. Adding or removing a setting
 * means changing the field list, constructor, getter, toString, equals and hashCode together.
 */
package com.pspdfkit.settings;

import androidx.annotation.Nullable;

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
import com.pspdfkit.settings.picker.SignaturePickerOrientation;
import com.pspdfkit.settings.signatures.SignatureCertificateSelectionMode;
import com.pspdfkit.settings.signatures.SignatureSavingStrategy;
import com.pspdfkit.settings.theme.ThemeMode;
import com.pspdfkit.signatures.SignatureAppearance;
import com.pspdfkit.signatures.SignatureCertificate;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The value class behind {@link ViewerConfiguration}: one final field per setting, with equals, hashCode and
 * toString over all of them. {@link ParcelableViewerConfiguration} adds parceling. It stands for what the
 * AutoValue processor writes for an {@code @AutoValue} class; AutoValue makes that class final, which the
 * parcelable subclass can't extend, so it is kept here as source.
 */
abstract class AutoValue_ViewerConfiguration extends ViewerConfiguration {

    /**
     * The first five fields are required and null-checked in the constructor. Three of them are
     * exposed under other names: pageLayoutMode by getPageMode, pageLayout by getScrollMode and
     * themeMode by getLayoutMode. equals pairs each field with that getter on the other object.
     */
    private final Orientation orientation;
    private final PageLayoutMode pageLayoutMode;
    private final FitMode fitMode;
    private final PageLayout pageLayout;
    private final ThemeMode themeMode;
    private final boolean showDividers;
    private final boolean continuousScrolling;
    private final boolean fitWidth;
    /**
     * maxPages is a plain int, while minPages beside it is boxed and optional; the constructor
     * checks the range of neither, nor of firstPage.
     */
    private final int maxPages;
    /**
     * Boxed so that it can be null. The constructor stores null as given, and equals and hashCode
     * treat two nulls as equal, with a hash contribution of 0.
     */
    @Nullable private final Integer minPages;
    private final int firstPage;
    private final boolean maxPagesEnabled;
    private final boolean zoomEnabled;
    /**
     * Float fields are compared in equals by their bit patterns, not with ==. So NaN matches NaN,
     * while 0.0f and -0.0f do not match.
     */
    private final float defaultZoomScale;
    private final float maxZoomScale;
    private final boolean pageSnapEnabled;
    private final boolean firstPageEnabled;
    private final boolean thumbnailsEnabled;
    private final boolean printEnabled;
    private final boolean continuousScrollingEnabled;
    private final boolean annotationEditingEnabled;
    /**
     * Collection fields are required. Each holds the very reference the constructor received, and
     * its getter returns it unchanged, so a change to that list or set after construction changes
     * what equals, hashCode and toString report.
     */
    private final List<AnnotationType> pageList;
    /**
     * The element type here is AnnotationTool, while pageList above holds AnnotationType, so
     * passing the two lists in swapped order does not compile.
     */
    private final List<AnnotationTool> guideList;
    private final boolean autoSaveEnabled;
    private final boolean searchEnabled;
    private final float minZoomScale;
    private final List<Float> dashPattern;
    private final boolean pageLabelsEnabled;
    /**
     * Declared as ArrayList rather than List, and the constructor parameter and getter use the
     * same type, so callers must supply an ArrayList.
     */
    private final ArrayList<AnnotationType> zoomStepList;
    private final boolean dividersEnabled;
    /**
     * pageSpacing and pageMargin are both plain ints, far apart in the parameter list; neither is
     * range-checked.
     */
    private final int pageSpacing;
    private final boolean signatureEnabled;
    private final boolean autoZoomEnabled;
    private final boolean spacingEnabled;
    private final boolean textSelectionEnabled;
    private final boolean outlineEnabled;
    /**
     * EnumSet equality is set equality, so the order in which types were added never affects
     * equals or hashCode for this field.
     */
    private final EnumSet<EnabledAnnotationType> enabledAnnotationTypes;
    private final boolean shareEnabled;
    private final boolean fitWidthEnabled;
    private final AnnotationReplyFeature annotationReplyFeature;
    /**
     * Optional like minPages. In equals, null and a number are always unequal, so null never
     * matches 0.
     */
    @Nullable private final Integer maxMemoryPages;
    private final boolean firstPageShown;
    /**
     * These three are required. saveMode holds a SignatureSavingStrategy and signatureSaveMode a
     * SignatureCertificateSelectionMode. Their types differ, so swapping the two arguments fails
     * to compile even though the names are close.
     */
    private final SignaturePickerOrientation signatureFeatureMode;
    private final SignatureSavingStrategy saveMode;
    private final SignatureCertificateSelectionMode signatureSaveMode;
    /**
     * Optional; the constructor stores it, null or not, with no check against the other signature
     * fields.
     */
    @Nullable private final SignatureCertificate signatureCertificate;
    private final boolean documentInfoEnabled;
    private final boolean annotationRemoveEnabled;
    private final boolean printMenuEnabled;
    /**
     * Required, like the other EnumSet fields; an empty set is accepted, since only null is
     * rejected.
     */
    private final EnumSet<FeatureFlag> enabledShareFeatures;
    private final boolean scrollLocked;
    private final boolean doubleTapZoomEnabled;
    private final boolean linkAnnotationEnabled;
    private final int pageMargin;
    private final boolean highlightEnabled;
    private final boolean undoEnabled;
    private final boolean redoEnabled;
    private final boolean invertColors;
    private final boolean toGrayscale;
    private final boolean mediaEnabled;
    private final boolean snappingEnabled;
    private final boolean magnifierEnabled;
    private final boolean formEditingEnabled;
    private final boolean multipleBookmarksPerPageEnabled;
    private final boolean copyPasteEnabled;
    private final boolean saveBeforeSigning;
    /**
     * The last four fields: signatureAppearance and loadingIndicatorColor may be null, while
     * loadingViewOptions and loadingViewMode may not.
     */
    @Nullable private final SignatureAppearance signatureAppearance;
    /**
     * Boxed so that absence (null) stays distinct from every int value, 0 included.
     */
    @Nullable private final Integer loadingIndicatorColor;
    private final EnumSet<LoadingViewOption> loadingViewOptions;
    private final LoadingViewMode loadingViewMode;

    /**
     * Takes one argument per field, in field order. The class is abstract, so this runs only
     * through a subclass's super call inside com.pspdfkit.settings. Many parameters are adjacent
     * booleans or ints, so a transposed argument among them compiles without complaint; callers
     * must follow this exact order.
     */
    AutoValue_ViewerConfiguration(
            Orientation orientation,
            PageLayoutMode pageLayoutMode,
            FitMode fitMode,
            PageLayout pageLayout,
            ThemeMode themeMode,
            boolean showDividers,
            boolean continuousScrolling,
            boolean fitWidth,
            int maxPages,
            @Nullable Integer minPages,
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
            @Nullable Integer maxMemoryPages,
            boolean firstPageShown,
            SignaturePickerOrientation signatureFeatureMode,
            SignatureSavingStrategy saveMode,
            SignatureCertificateSelectionMode signatureSaveMode,
            @Nullable SignatureCertificate signatureCertificate,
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
            @Nullable SignatureAppearance signatureAppearance,
            @Nullable Integer loadingIndicatorColor,
            EnumSet<LoadingViewOption> loadingViewOptions,
            LoadingViewMode loadingViewMode) {
        // Each required argument is checked just before it is assigned, in parameter order. The
        // first null found decides the message: with both fitMode and pageList null, the exception
        // reads "Null fitMode".
        if (orientation == null) {
            throw new NullPointerException("Null orientation");
        }
        this.orientation = orientation;
        if (pageLayoutMode == null) {
            throw new NullPointerException("Null pageLayoutMode");
        }
        this.pageLayoutMode = pageLayoutMode;
        if (fitMode == null) {
            throw new NullPointerException("Null fitMode");
        }
        this.fitMode = fitMode;
        if (pageLayout == null) {
            throw new NullPointerException("Null pageLayout");
        }
        this.pageLayout = pageLayout;
        if (themeMode == null) {
            throw new NullPointerException("Null themeMode");
        }
        this.themeMode = themeMode;
        // Primitives and @Nullable arguments are stored as given, with no checks.
        this.showDividers = showDividers;
        this.continuousScrolling = continuousScrolling;
        this.fitWidth = fitWidth;
        this.maxPages = maxPages;
        this.minPages = minPages;
        this.firstPage = firstPage;
        this.maxPagesEnabled = maxPagesEnabled;
        this.zoomEnabled = zoomEnabled;
        this.defaultZoomScale = defaultZoomScale;
        this.maxZoomScale = maxZoomScale;
        this.pageSnapEnabled = pageSnapEnabled;
        this.firstPageEnabled = firstPageEnabled;
        this.thumbnailsEnabled = thumbnailsEnabled;
        this.printEnabled = printEnabled;
        this.continuousScrollingEnabled = continuousScrollingEnabled;
        this.annotationEditingEnabled = annotationEditingEnabled;
        // Collection arguments are checked only for null; an empty list or set passes.
        if (pageList == null) {
            throw new NullPointerException("Null pageList");
        }
        this.pageList = pageList;
        if (guideList == null) {
            throw new NullPointerException("Null guideList");
        }
        this.guideList = guideList;
        this.autoSaveEnabled = autoSaveEnabled;
        this.searchEnabled = searchEnabled;
        this.minZoomScale = minZoomScale;
        if (dashPattern == null) {
            throw new NullPointerException("Null dashPattern");
        }
        this.dashPattern = dashPattern;
        this.pageLabelsEnabled = pageLabelsEnabled;
        if (zoomStepList == null) {
            throw new NullPointerException("Null zoomStepList");
        }
        this.zoomStepList = zoomStepList;
        this.dividersEnabled = dividersEnabled;
        this.pageSpacing = pageSpacing;
        this.signatureEnabled = signatureEnabled;
        this.autoZoomEnabled = autoZoomEnabled;
        this.spacingEnabled = spacingEnabled;
        this.textSelectionEnabled = textSelectionEnabled;
        this.outlineEnabled = outlineEnabled;
        if (enabledAnnotationTypes == null) {
            throw new NullPointerException("Null enabledAnnotationTypes");
        }
        this.enabledAnnotationTypes = enabledAnnotationTypes;
        this.shareEnabled = shareEnabled;
        this.fitWidthEnabled = fitWidthEnabled;
        if (annotationReplyFeature == null) {
            throw new NullPointerException("Null annotationReplyFeature");
        }
        this.annotationReplyFeature = annotationReplyFeature;
        // Stored even when null; no bound links it to maxPages or any other field.
        this.maxMemoryPages = maxMemoryPages;
        this.firstPageShown = firstPageShown;
        if (signatureFeatureMode == null) {
            throw new NullPointerException("Null signatureFeatureMode");
        }
        this.signatureFeatureMode = signatureFeatureMode;
        if (saveMode == null) {
            throw new NullPointerException("Null saveMode");
        }
        this.saveMode = saveMode;
        if (signatureSaveMode == null) {
            throw new NullPointerException("Null signatureSaveMode");
        }
        this.signatureSaveMode = signatureSaveMode;
        // May be null regardless of what signatureSaveMode says; no check here ties them together.
        this.signatureCertificate = signatureCertificate;
        this.documentInfoEnabled = documentInfoEnabled;
        this.annotationRemoveEnabled = annotationRemoveEnabled;
        this.printMenuEnabled = printMenuEnabled;
        if (enabledShareFeatures == null) {
            throw new NullPointerException("Null enabledShareFeatures");
        }
        this.enabledShareFeatures = enabledShareFeatures;
        this.scrollLocked = scrollLocked;
        this.doubleTapZoomEnabled = doubleTapZoomEnabled;
        this.linkAnnotationEnabled = linkAnnotationEnabled;
        this.pageMargin = pageMargin;
        this.highlightEnabled = highlightEnabled;
        this.undoEnabled = undoEnabled;
        this.redoEnabled = redoEnabled;
        this.invertColors = invertColors;
        this.toGrayscale = toGrayscale;
        this.mediaEnabled = mediaEnabled;
        this.snappingEnabled = snappingEnabled;
        this.magnifierEnabled = magnifierEnabled;
        this.formEditingEnabled = formEditingEnabled;
        this.multipleBookmarksPerPageEnabled = multipleBookmarksPerPageEnabled;
        this.copyPasteEnabled = copyPasteEnabled;
        this.saveBeforeSigning = saveBeforeSigning;
        this.signatureAppearance = signatureAppearance;
        this.loadingIndicatorColor = loadingIndicatorColor;
        // These are the last two checks. Past them, every required field is non-null. equals and
        // hashCode rely on that when they call equals and hashCode on these fields without a null
        // test.
        if (loadingViewOptions == null) {
            throw new NullPointerException("Null loadingViewOptions");
        }
        this.loadingViewOptions = loadingViewOptions;
        if (loadingViewMode == null) {
            throw new NullPointerException("Null loadingViewMode");
        }
        this.loadingViewMode = loadingViewMode;
    }

    @Override
    public Orientation getOrientation() {
        return orientation;
    }

    /**
     * Returns the pageLayoutMode field; equals reads the other object's value through this getter.
     */
    @Override
    public PageLayoutMode getPageMode() {
        return pageLayoutMode;
    }

    @Override
    public FitMode getFitMode() {
        return fitMode;
    }

    /**
     * Returns the pageLayout field under the name getScrollMode; equals and this getter must stay
     * paired.
     */
    @Override
    public PageLayout getScrollMode() {
        return pageLayout;
    }

    /**
     * Returns the themeMode field under the name getLayoutMode.
     */
    @Override
    public ThemeMode getLayoutMode() {
        return themeMode;
    }

    @Override
    public boolean isShowDividers() {
        return showDividers;
    }

    @Override
    public boolean isContinuousScrolling() {
        return continuousScrolling;
    }

    @Override
    public boolean isFitWidth() {
        return fitWidth;
    }

    @Override
    public int getMaxPages() {
        return maxPages;
    }

    /**
     * May return null, since the constructor stores minPages unchecked; callers must test before
     * unboxing.
     */
    @Nullable
    @Override
    public Integer getMinPages() {
        return minPages;
    }

    @Override
    public int getFirstPage() {
        return firstPage;
    }

    @Override
    public boolean isMaxPagesEnabled() {
        return maxPagesEnabled;
    }

    @Override
    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    @Override
    public float getDefaultZoomScale() {
        return defaultZoomScale;
    }

    @Override
    public float getMaxZoomScale() {
        return maxZoomScale;
    }

    @Override
    public boolean isPageSnapEnabled() {
        return pageSnapEnabled;
    }

    @Override
    public boolean isFirstPageEnabled() {
        return firstPageEnabled;
    }

    @Override
    public boolean isThumbnailsEnabled() {
        return thumbnailsEnabled;
    }

    @Override
    public boolean isPrintEnabled() {
        return printEnabled;
    }

    @Override
    public boolean isContinuousScrollingEnabled() {
        return continuousScrollingEnabled;
    }

    @Override
    public boolean isAnnotationEditingEnabled() {
        return annotationEditingEnabled;
    }

    /**
     * Returns the stored list itself, so a change through it alters this object's equals and
     * hashCode.
     */
    @Override
    public List<AnnotationType> getPageList() {
        return pageList;
    }

    @Override
    public List<AnnotationTool> getGuideList() {
        return guideList;
    }

    @Override
    public boolean isAutoSaveEnabled() {
        return autoSaveEnabled;
    }

    @Override
    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    @Override
    public float getMinZoomScale() {
        return minZoomScale;
    }

    @Override
    public List<Float> getDashPattern() {
        return dashPattern;
    }

    @Override
    public boolean isPageLabelsEnabled() {
        return pageLabelsEnabled;
    }

    /**
     * Returns the same ArrayList the constructor received.
     */
    @Override
    public ArrayList<AnnotationType> getZoomStepList() {
        return zoomStepList;
    }

    @Override
    public boolean isDividersEnabled() {
        return dividersEnabled;
    }

    @Override
    public int getPageSpacing() {
        return pageSpacing;
    }

    @Override
    public boolean isSignatureEnabled() {
        return signatureEnabled;
    }

    @Override
    public boolean isAutoZoomEnabled() {
        return autoZoomEnabled;
    }

    @Override
    public boolean isSpacingEnabled() {
        return spacingEnabled;
    }

    @Override
    public boolean isTextSelectionEnabled() {
        return textSelectionEnabled;
    }

    @Override
    public boolean isOutlineEnabled() {
        return outlineEnabled;
    }

    /**
     * Returns the stored EnumSet itself, not a copy.
     */
    @Override
    public EnumSet<EnabledAnnotationType> getEnabledAnnotationTypes() {
        return enabledAnnotationTypes;
    }

    @Override
    public boolean isShareEnabled() {
        return shareEnabled;
    }

    @Override
    public boolean isFitWidthEnabled() {
        return fitWidthEnabled;
    }

    @Override
    public AnnotationReplyFeature getAnnotationReplyFeature() {
        return annotationReplyFeature;
    }

    /**
     * May return null; unboxing it without a test throws NullPointerException.
     */
    @Nullable
    @Override
    public Integer getMaxMemoryPages() {
        return maxMemoryPages;
    }

    @Override
    public boolean isFirstPageShown() {
        return firstPageShown;
    }

    /**
     * Returns a SignaturePickerOrientation, held in the field named signatureFeatureMode.
     */
    @Override
    public SignaturePickerOrientation getSignatureFeatureMode() {
        return signatureFeatureMode;
    }

    /**
     * Returns a SignatureSavingStrategy; the similarly named getSignatureSaveMode returns a
     * SignatureCertificateSelectionMode.
     */
    @Override
    public SignatureSavingStrategy getSaveMode() {
        return saveMode;
    }

    @Override
    public SignatureCertificateSelectionMode getSignatureSaveMode() {
        return signatureSaveMode;
    }

    /**
     * May return null, as the constructor accepts a missing certificate.
     */
    @Nullable
    @Override
    public SignatureCertificate getSignatureCertificate() {
        return signatureCertificate;
    }

    @Override
    public boolean isDocumentInfoEnabled() {
        return documentInfoEnabled;
    }

    @Override
    public boolean isAnnotationRemoveEnabled() {
        return annotationRemoveEnabled;
    }

    @Override
    public boolean isPrintMenuEnabled() {
        return printMenuEnabled;
    }

    @Override
    public EnumSet<FeatureFlag> getEnabledShareFeatures() {
        return enabledShareFeatures;
    }

    @Override
    public boolean isScrollLocked() {
        return scrollLocked;
    }

    @Override
    public boolean isDoubleTapZoomEnabled() {
        return doubleTapZoomEnabled;
    }

    @Override
    public boolean isLinkAnnotationEnabled() {
        return linkAnnotationEnabled;
    }

    @Override
    public int getPageMargin() {
        return pageMargin;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public boolean isUndoEnabled() {
        return undoEnabled;
    }

    @Override
    public boolean isRedoEnabled() {
        return redoEnabled;
    }

    @Override
    public boolean isInvertColors() {
        return invertColors;
    }

    @Override
    public boolean isToGrayscale() {
        return toGrayscale;
    }

    @Override
    public boolean isMediaEnabled() {
        return mediaEnabled;
    }

    @Override
    public boolean isSnappingEnabled() {
        return snappingEnabled;
    }

    @Override
    public boolean isMagnifierEnabled() {
        return magnifierEnabled;
    }

    @Override
    public boolean isFormEditingEnabled() {
        return formEditingEnabled;
    }

    @Override
    public boolean isMultipleBookmarksPerPageEnabled() {
        return multipleBookmarksPerPageEnabled;
    }

    @Override
    public boolean isCopyPasteEnabled() {
        return copyPasteEnabled;
    }

    /**
     * A boolean getter with a get prefix rather than is; equals calls it under this name.
     */
    @Override
    public boolean getSaveBeforeSigning() {
        return saveBeforeSigning;
    }

    @Nullable
    @Override
    public SignatureAppearance getSignatureAppearance() {
        return signatureAppearance;
    }

    /**
     * May return null, kept distinct from any int value.
     */
    @Nullable
    @Override
    public Integer getLoadingIndicatorColor() {
        return loadingIndicatorColor;
    }

    @Override
    public EnumSet<LoadingViewOption> getLoadingViewOptions() {
        return loadingViewOptions;
    }

    @Override
    public LoadingViewMode getLoadingViewMode() {
        return loadingViewMode;
    }

    /**
     * Labels the output ViewerConfiguration rather than this class's name. It uses field names,
     * not getter names, so the value from getScrollMode prints as pageLayout. Nullable fields
     * print as null, and collections print through their own toString.
     */
    @Override
    public String toString() {
        // String concatenation turns a null Integer or object into the text null without throwing,
        // so this never fails on the optional fields.
        return "ViewerConfiguration{"
                + "orientation=" + orientation
                + ", pageLayoutMode=" + pageLayoutMode
                + ", fitMode=" + fitMode
                + ", pageLayout=" + pageLayout
                + ", themeMode=" + themeMode
                + ", showDividers=" + showDividers
                + ", continuousScrolling=" + continuousScrolling
                + ", fitWidth=" + fitWidth
                + ", maxPages=" + maxPages
                + ", minPages=" + minPages
                + ", firstPage=" + firstPage
                + ", maxPagesEnabled=" + maxPagesEnabled
                + ", zoomEnabled=" + zoomEnabled
                + ", defaultZoomScale=" + defaultZoomScale
                + ", maxZoomScale=" + maxZoomScale
                + ", pageSnapEnabled=" + pageSnapEnabled
                + ", firstPageEnabled=" + firstPageEnabled
                + ", thumbnailsEnabled=" + thumbnailsEnabled
                + ", printEnabled=" + printEnabled
                + ", continuousScrollingEnabled=" + continuousScrollingEnabled
                + ", annotationEditingEnabled=" + annotationEditingEnabled
                + ", pageList=" + pageList
                + ", guideList=" + guideList
                + ", autoSaveEnabled=" + autoSaveEnabled
                + ", searchEnabled=" + searchEnabled
                + ", minZoomScale=" + minZoomScale
                + ", dashPattern=" + dashPattern
                + ", pageLabelsEnabled=" + pageLabelsEnabled
                + ", zoomStepList=" + zoomStepList
                + ", dividersEnabled=" + dividersEnabled
                + ", pageSpacing=" + pageSpacing
                + ", signatureEnabled=" + signatureEnabled
                + ", autoZoomEnabled=" + autoZoomEnabled
                + ", spacingEnabled=" + spacingEnabled
                + ", textSelectionEnabled=" + textSelectionEnabled
                + ", outlineEnabled=" + outlineEnabled
                + ", enabledAnnotationTypes=" + enabledAnnotationTypes
                + ", shareEnabled=" + shareEnabled
                + ", fitWidthEnabled=" + fitWidthEnabled
                + ", annotationReplyFeature=" + annotationReplyFeature
                + ", maxMemoryPages=" + maxMemoryPages
                + ", firstPageShown=" + firstPageShown
                + ", signatureFeatureMode=" + signatureFeatureMode
                + ", saveMode=" + saveMode
                + ", signatureSaveMode=" + signatureSaveMode
                + ", signatureCertificate=" + signatureCertificate
                + ", documentInfoEnabled=" + documentInfoEnabled
                + ", annotationRemoveEnabled=" + annotationRemoveEnabled
                + ", printMenuEnabled=" + printMenuEnabled
                + ", enabledShareFeatures=" + enabledShareFeatures
                + ", scrollLocked=" + scrollLocked
                + ", doubleTapZoomEnabled=" + doubleTapZoomEnabled
                + ", linkAnnotationEnabled=" + linkAnnotationEnabled
                + ", pageMargin=" + pageMargin
                + ", highlightEnabled=" + highlightEnabled
                + ", undoEnabled=" + undoEnabled
                + ", redoEnabled=" + redoEnabled
                + ", invertColors=" + invertColors
                + ", toGrayscale=" + toGrayscale
                + ", mediaEnabled=" + mediaEnabled
                + ", snappingEnabled=" + snappingEnabled
                + ", magnifierEnabled=" + magnifierEnabled
                + ", formEditingEnabled=" + formEditingEnabled
                + ", multipleBookmarksPerPageEnabled=" + multipleBookmarksPerPageEnabled
                + ", copyPasteEnabled=" + copyPasteEnabled
                + ", saveBeforeSigning=" + saveBeforeSigning
                + ", signatureAppearance=" + signatureAppearance
                + ", loadingIndicatorColor=" + loadingIndicatorColor
                + ", loadingViewOptions=" + loadingViewOptions
                + ", loadingViewMode=" + loadingViewMode
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true before any field is read.
        if (o == this) {
            return true;
        }
        // instanceof also rejects null, so equals(null) is false. Any ViewerConfiguration passes
        // on to the field checks, not just this class.
        if (!(o instanceof ViewerConfiguration)) {
            return false;
        }
        ViewerConfiguration that = (ViewerConfiguration) o;
        // Compares fields in declaration order through the other object's getters and stops at the
        // first mismatch. Required fields call equals directly, since the constructor ruled out
        // null. Optional ones use a null-aware test, primitives use ==, and floats compare
        // floatToIntBits. Lists compare in element order, and EnumSets compare as sets.
        return this.orientation.equals(that.getOrientation())
                && this.pageLayoutMode.equals(that.getPageMode())
                && this.fitMode.equals(that.getFitMode())
                && this.pageLayout.equals(that.getScrollMode())
                && this.themeMode.equals(that.getLayoutMode())
                && this.showDividers == that.isShowDividers()
                && this.continuousScrolling == that.isContinuousScrolling()
                && this.fitWidth == that.isFitWidth()
                && this.maxPages == that.getMaxPages()
                && (this.minPages == null ? that.getMinPages() == null : this.minPages.equals(that.getMinPages()))
                && this.firstPage == that.getFirstPage()
                && this.maxPagesEnabled == that.isMaxPagesEnabled()
                && this.zoomEnabled == that.isZoomEnabled()
                && Float.floatToIntBits(this.defaultZoomScale) == Float.floatToIntBits(that.getDefaultZoomScale())
                && Float.floatToIntBits(this.maxZoomScale) == Float.floatToIntBits(that.getMaxZoomScale())
                && this.pageSnapEnabled == that.isPageSnapEnabled()
                && this.firstPageEnabled == that.isFirstPageEnabled()
                && this.thumbnailsEnabled == that.isThumbnailsEnabled()
                && this.printEnabled == that.isPrintEnabled()
                && this.continuousScrollingEnabled == that.isContinuousScrollingEnabled()
                && this.annotationEditingEnabled == that.isAnnotationEditingEnabled()
                && this.pageList.equals(that.getPageList())
                && this.guideList.equals(that.getGuideList())
                && this.autoSaveEnabled == that.isAutoSaveEnabled()
                && this.searchEnabled == that.isSearchEnabled()
                && Float.floatToIntBits(this.minZoomScale) == Float.floatToIntBits(that.getMinZoomScale())
                && this.dashPattern.equals(that.getDashPattern())
                && this.pageLabelsEnabled == that.isPageLabelsEnabled()
                && this.zoomStepList.equals(that.getZoomStepList())
                && this.dividersEnabled == that.isDividersEnabled()
                && this.pageSpacing == that.getPageSpacing()
                && this.signatureEnabled == that.isSignatureEnabled()
                && this.autoZoomEnabled == that.isAutoZoomEnabled()
                && this.spacingEnabled == that.isSpacingEnabled()
                && this.textSelectionEnabled == that.isTextSelectionEnabled()
                && this.outlineEnabled == that.isOutlineEnabled()
                && this.enabledAnnotationTypes.equals(that.getEnabledAnnotationTypes())
                && this.shareEnabled == that.isShareEnabled()
                && this.fitWidthEnabled == that.isFitWidthEnabled()
                && this.annotationReplyFeature.equals(that.getAnnotationReplyFeature())
                && (this.maxMemoryPages == null ? that.getMaxMemoryPages() == null : this.maxMemoryPages.equals(that.getMaxMemoryPages()))
                && this.firstPageShown == that.isFirstPageShown()
                && this.signatureFeatureMode.equals(that.getSignatureFeatureMode())
                && this.saveMode.equals(that.getSaveMode())
                && this.signatureSaveMode.equals(that.getSignatureSaveMode())
                && (this.signatureCertificate == null ? that.getSignatureCertificate() == null : this.signatureCertificate.equals(that.getSignatureCertificate()))
                && this.documentInfoEnabled == that.isDocumentInfoEnabled()
                && this.annotationRemoveEnabled == that.isAnnotationRemoveEnabled()
                && this.printMenuEnabled == that.isPrintMenuEnabled()
                && this.enabledShareFeatures.equals(that.getEnabledShareFeatures())
                && this.scrollLocked == that.isScrollLocked()
                && this.doubleTapZoomEnabled == that.isDoubleTapZoomEnabled()
                && this.linkAnnotationEnabled == that.isLinkAnnotationEnabled()
                && this.pageMargin == that.getPageMargin()
                && this.highlightEnabled == that.isHighlightEnabled()
                && this.undoEnabled == that.isUndoEnabled()
                && this.redoEnabled == that.isRedoEnabled()
                && this.invertColors == that.isInvertColors()
                && this.toGrayscale == that.isToGrayscale()
                && this.mediaEnabled == that.isMediaEnabled()
                && this.snappingEnabled == that.isSnappingEnabled()
                && this.magnifierEnabled == that.isMagnifierEnabled()
                && this.formEditingEnabled == that.isFormEditingEnabled()
                && this.multipleBookmarksPerPageEnabled == that.isMultipleBookmarksPerPageEnabled()
                && this.copyPasteEnabled == that.isCopyPasteEnabled()
                && this.saveBeforeSigning == that.getSaveBeforeSigning()
                && (this.signatureAppearance == null ? that.getSignatureAppearance() == null : this.signatureAppearance.equals(that.getSignatureAppearance()))
                && (this.loadingIndicatorColor == null ? that.getLoadingIndicatorColor() == null : this.loadingIndicatorColor.equals(that.getLoadingIndicatorColor()))
                && this.loadingViewOptions.equals(that.getLoadingViewOptions())
                && this.loadingViewMode.equals(that.getLoadingViewMode());
    }

    /**
     * Folds every field into h in declaration order: multiply by 1000003, then XOR in that field's
     * hash. int overflow simply wraps, so the result can be any int, negative included.
     */
    @Override
    public int hashCode() {
        int h = 1;
        // After this first step h is 1000003; the orientation hash is then XORed in, and the next
        // multiply spreads it across the bits.
        h *= 1000003;
        h ^= orientation.hashCode();
        h *= 1000003;
        h ^= pageLayoutMode.hashCode();
        h *= 1000003;
        h ^= fitMode.hashCode();
        h *= 1000003;
        h ^= pageLayout.hashCode();
        h *= 1000003;
        h ^= themeMode.hashCode();
        h *= 1000003;
        // Booleans contribute 1231 for true and 1237 for false, the values Boolean.hashCode uses,
        // so flipping one flag changes h.
        h ^= showDividers ? 1231 : 1237;
        h *= 1000003;
        h ^= continuousScrolling ? 1231 : 1237;
        h *= 1000003;
        h ^= fitWidth ? 1231 : 1237;
        h *= 1000003;
        // Ints are XORed in as they are, matching Integer.hashCode; maxPages = 5 flips the low
        // bits 101 of h.
        h ^= maxPages;
        h *= 1000003;
        // A null optional contributes 0, but the multiply before it still happens, so each field
        // keeps its own position in the chain.
        h ^= (minPages == null) ? 0 : minPages.hashCode();
        h *= 1000003;
        h ^= firstPage;
        h *= 1000003;
        h ^= maxPagesEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= zoomEnabled ? 1231 : 1237;
        h *= 1000003;
        // Floats go in as floatToIntBits, the same bits equals compares, so equal objects hash
        // alike; 1.0f contributes 0x3F800000.
        h ^= Float.floatToIntBits(defaultZoomScale);
        h *= 1000003;
        h ^= Float.floatToIntBits(maxZoomScale);
        h *= 1000003;
        h ^= pageSnapEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= firstPageEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= thumbnailsEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= printEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= continuousScrollingEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= annotationEditingEnabled ? 1231 : 1237;
        h *= 1000003;
        // A List hash depends on element order, in line with List.equals; the same two elements in
        // the other order give a different h.
        h ^= pageList.hashCode();
        h *= 1000003;
        h ^= guideList.hashCode();
        h *= 1000003;
        h ^= autoSaveEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= searchEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= Float.floatToIntBits(minZoomScale);
        h *= 1000003;
        h ^= dashPattern.hashCode();
        h *= 1000003;
        h ^= pageLabelsEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= zoomStepList.hashCode();
        h *= 1000003;
        h ^= dividersEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= pageSpacing;
        h *= 1000003;
        h ^= signatureEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= autoZoomEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= spacingEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= textSelectionEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= outlineEnabled ? 1231 : 1237;
        h *= 1000003;
        // An EnumSet hashes as a set, the sum of its members' hashes, so it ignores insertion
        // order just as equals does.
        h ^= enabledAnnotationTypes.hashCode();
        h *= 1000003;
        h ^= shareEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= fitWidthEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= annotationReplyFeature.hashCode();
        h *= 1000003;
        h ^= (maxMemoryPages == null) ? 0 : maxMemoryPages.hashCode();
        h *= 1000003;
        h ^= firstPageShown ? 1231 : 1237;
        h *= 1000003;
        h ^= signatureFeatureMode.hashCode();
        h *= 1000003;
        h ^= saveMode.hashCode();
        h *= 1000003;
        h ^= signatureSaveMode.hashCode();
        h *= 1000003;
        // The three other optional object fields follow the same null-aware pattern, giving 0 for
        // null.
        h ^= (signatureCertificate == null) ? 0 : signatureCertificate.hashCode();
        h *= 1000003;
        h ^= documentInfoEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= annotationRemoveEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= printMenuEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= enabledShareFeatures.hashCode();
        h *= 1000003;
        h ^= scrollLocked ? 1231 : 1237;
        h *= 1000003;
        h ^= doubleTapZoomEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= linkAnnotationEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= pageMargin;
        h *= 1000003;
        h ^= highlightEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= undoEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= redoEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= invertColors ? 1231 : 1237;
        h *= 1000003;
        h ^= toGrayscale ? 1231 : 1237;
        h *= 1000003;
        h ^= mediaEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= snappingEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= magnifierEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= formEditingEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= multipleBookmarksPerPageEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= copyPasteEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= saveBeforeSigning ? 1231 : 1237;
        h *= 1000003;
        h ^= (signatureAppearance == null) ? 0 : signatureAppearance.hashCode();
        h *= 1000003;
        h ^= (loadingIndicatorColor == null) ? 0 : loadingIndicatorColor.hashCode();
        h *= 1000003;
        h ^= loadingViewOptions.hashCode();
        h *= 1000003;
        // This is the last field folded in. Any field added to equals must be folded in too:
        // leaving one out only weakens the hash, but folding in a field that equals ignores would
        // let equal objects hash differently.
        h ^= loadingViewMode.hashCode();
        // Returns the wrapped int, which may be negative.
        return h;
    }
}
