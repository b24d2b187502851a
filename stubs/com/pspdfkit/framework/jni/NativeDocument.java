// Stand-in for the PDF engine's native document. A document opened from a file reads its page count,
// page boxes and rotations with Apache PDFBox; its pages render as plain bitmaps (NativePage) and the
// annotations added to it are kept in memory by its NativeAnnotationManager.
package com.pspdfkit.framework.jni;

import android.graphics.RectF;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.UUID;

public final class NativeDocument {
    private final String filePath;
    private final String password;
    private final String uid;
    private final RectF[] mediaBoxes;
    private final RectF[] cropBoxes;
    private final int[] rotations;
    private final EnumSet<NativeDocumentPermissions> permissions;
    private final NativePDFVersion pdfVersion;
    private final NativeAnnotationManager annotationManager = new NativeAnnotationManager(this);
    private final NativeResourceManager resourceManager = new NativeResourceManager();
    private final NativeDocumentMetadata metadata = new NativeDocumentMetadata();
    private final ArrayList<NativeDocumentProvider> documentProviders = new ArrayList<>();
    private NativeDocumentJavaScriptStatus javascriptStatus = NativeDocumentJavaScriptStatus.DISABLED;

    private NativeDocument(String filePath, String password, RectF[] mediaBoxes, RectF[] cropBoxes, int[] rotations,
                           EnumSet<NativeDocumentPermissions> permissions, NativePDFVersion pdfVersion) {
        this.filePath = filePath;
        this.permissions = permissions;
        this.pdfVersion = pdfVersion;
        this.password = password;
        this.mediaBoxes = mediaBoxes;
        this.cropBoxes = cropBoxes;
        this.rotations = rotations;
        this.uid = UUID.nameUUIDFromBytes(new File(filePath).getAbsolutePath().getBytes()).toString();
        documentProviders.add(new NativeDocumentProvider(this));
    }

    /** Opens the PDF at the given path; throws when the file is missing, not a PDF or the password is wrong. */
    public static NativeDocument open(String filePath, String password) throws IOException {
        try (PDDocument document = PDDocument.load(new File(filePath), password == null ? "" : password)) {
            int count = document.getNumberOfPages();
            RectF[] mediaBoxes = new RectF[count];
            RectF[] cropBoxes = new RectF[count];
            int[] rotations = new int[count];
            for (int i = 0; i < count; i++) {
                PDPage page = document.getPage(i);
                mediaBoxes[i] = toRect(page.getMediaBox());
                cropBoxes[i] = toRect(page.getCropBox());
                rotations[i] = ((page.getRotation() % 360) + 360) % 360;
            }
            AccessPermission access = document.getCurrentAccessPermission();
            EnumSet<NativeDocumentPermissions> permissions = EnumSet.noneOf(NativeDocumentPermissions.class);
            if (access.canPrint()) permissions.add(NativeDocumentPermissions.PRINTING);
            if (access.canModify()) permissions.add(NativeDocumentPermissions.MODIFICATION);
            if (access.canExtractContent()) permissions.add(NativeDocumentPermissions.EXTRACT);
            if (access.canModifyAnnotations()) permissions.add(NativeDocumentPermissions.ANNOTATIONS_AND_FORMS);
            if (access.canFillInForm()) permissions.add(NativeDocumentPermissions.FILL_FORMS);
            if (access.canExtractForAccessibility()) permissions.add(NativeDocumentPermissions.EXTRACT_ACCESSIBILITY);
            if (access.canAssembleDocument()) permissions.add(NativeDocumentPermissions.ASSEMBLE);
            if (access.canPrintFaithful()) permissions.add(NativeDocumentPermissions.PRINT_HIGH_QUALITY);
            int version = Math.round(document.getVersion() * 10);
            NativePDFVersion pdfVersion = new NativePDFVersion((byte) (version / 10), (byte) (version % 10));
            return new NativeDocument(filePath, password, mediaBoxes, cropBoxes, rotations, permissions, pdfVersion);
        }
    }

    private static RectF toRect(PDRectangle box) {
        return new RectF(box.getLowerLeftX(), box.getUpperRightY(), box.getUpperRightX(), box.getLowerLeftY());
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPassword() {
        return password;
    }

    public String getUid() {
        return uid;
    }

    /** What the document allows a user who opened it with the given password. */
    public EnumSet<NativeDocumentPermissions> getPermissions() {
        return EnumSet.copyOf(permissions.isEmpty() ? EnumSet.noneOf(NativeDocumentPermissions.class) : permissions);
    }

    public NativePDFVersion getPdfVersion() {
        return pdfVersion;
    }

    public int getPageCount() {
        return mediaBoxes.length;
    }

    /** Width and height of the page's crop box, as shown (rotation applied), in PDF points. */
    public float getPageWidth(int pageIndex) {
        RectF box = cropBoxes[pageIndex];
        return rotations[pageIndex] % 180 == 0 ? box.width() : Math.abs(box.height());
    }

    public float getPageHeight(int pageIndex) {
        RectF box = cropBoxes[pageIndex];
        return rotations[pageIndex] % 180 == 0 ? Math.abs(box.height()) : box.width();
    }

    public int getPageRotation(int pageIndex) {
        return rotations[pageIndex];
    }

    public NativePage getPage(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= getPageCount()) {
            throw new IndexOutOfBoundsException("Page " + pageIndex + " of " + getPageCount());
        }
        return new NativePage(this, pageIndex);
    }

    RectF getBox(int pageIndex, NativePDFBoxType boxType) {
        // BLEEDBOX, TRIMBOX and ARTBOX all give the crop box here, even on a page that defines its
        // own such box; under the PDF standard a page falls back to the crop box only when that
        // box is absent.
        return new RectF(boxType == NativePDFBoxType.MEDIABOX ? mediaBoxes[pageIndex] : cropBoxes[pageIndex]);
    }

    public NativeAnnotationManager getAnnotationManager() {
        return annotationManager;
    }

    public NativeResourceManager getResourceManager() {
        return resourceManager;
    }

    public NativeDocumentMetadata getDocumentMetadata() {
        return metadata;
    }

    public ArrayList<NativeDocumentProvider> getDocumentProviders() {
        return documentProviders;
    }

    public void setJavascriptStatus(NativeDocumentJavaScriptStatus status) {
        this.javascriptStatus = status;
    }

    public NativeDocumentJavaScriptStatus getJavascriptStatus() {
        return javascriptStatus;
    }
}
