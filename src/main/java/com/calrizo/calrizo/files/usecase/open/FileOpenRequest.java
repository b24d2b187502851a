/*
 * Bundles what FileOpenUseCaseImpl needs to render and save one file: the item and section ids,
 * the type, the title, an existing FileModel or null, and the PSPDFKit NewPage to process.
 */
package com.calrizo.calrizo.files.usecase.open;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.pspdfkit.document.processor.NewPage;

public class FileOpenRequest {

    private int itemId;
    private NewPage processor;
    private FileModel file;
    private int type;
    private String name;
    private int sectionId;

    /**
     * The arguments run name before type, the reverse of the field order.
     */
    public FileOpenRequest(int itemId,
                           NewPage processor,
                           FileModel file,
                           String name,
                           int type,
                           int sectionId) {
        this.itemId = itemId;
        this.processor = processor;
        this.file = file;
        this.name = name;
        this.type = type;
        this.sectionId = sectionId;
    }

    public FileModel getFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getItemId() {
        return itemId;
    }

    /**
     * Package-private, so only classes in this package, such as FileOpenUseCaseImpl, read the
     * processor.
     */
    NewPage getProcessor() {
        return processor;
    }

    public int getSectionId() {
        return sectionId;
    }
}
