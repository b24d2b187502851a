/*
 * Reads and writes a PDF's document-info metadata through native calls, keeping string copies of
 * standard fields in a cache from the base class. Getters for the standard keys read only that
 * cache, while the indexer and the metadata property query the native metadata directly. Every
 * write goes through set, which rejects read-only documents, writes natively, updates or removes
 * the cached string, and marks the metadata modified, all under a lock on this object. Keywords
 * are stored as one comma-joined string, and dates as PDF date strings.
 */
package com.pspdfkit.framework

import android.text.TextUtils
import com.pspdfkit.framework.jni.NativeDateUtilities
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.PdfValue
import com.pspdfkit.document.metadata.DocumentPdfMetadata
import java.util.Date

internal class PdfDocumentInfo(document: PdfDocument, readOnly: Boolean) : MetadataBase(document, readOnly), DocumentPdfMetadata {
    companion object {
        /**
         * Only writes to these keys touch the cache; any other key is written to the native
         * metadata alone.
         */
        private val standardKeys: List<String> = listOf("Title", "Author", "Subject", "Keywords", "Creator", "Producer", "CreationDate", "ModDate")
    }

    /**
     * Bypasses the cache, so non-standard keys can be read too.
     */
    operator fun get(key: String): PdfValue? {
        return PdfObjectConverter.fromNativeObject(nativeMetadata().getFromPDF(key, 0))
    }

    override fun getTitle(): String? = cachedValues()["Title"]

    override fun setTitle(title: String?) {
            set("Title", if (title != null) PdfValue(title) else null)
        }

    override fun getAuthor(): String? = cachedValues()["Author"]

    override fun setAuthor(author: String?) {
            set("Author", if (author != null) PdfValue(author) else null)
        }

    override fun getSubject(): String? = cachedValues()["Subject"]

    override fun setSubject(subject: String?) {
            set("Subject", if (subject != null) PdfValue(subject) else null)
        }

    override fun getKeywords(): List<String>? {
            val keys = cachedValues()["Keywords"] ?: return null
            val parts: MutableList<String> = ArrayList()
            // Example: "pdf , kotlin,,java" splits into "pdf", "kotlin", "", "java"; the empty
            // part is skipped below, giving [pdf, kotlin, java].
            for (k in keys.split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }) {
                if (!TextUtils.isEmpty(k)) {
                    parts.add(k)
                }
            }
            // A stored value made only of commas yields an empty list, while an empty string
            // yields null.
            return if (!keys.isEmpty()) parts else null
    }

    override fun setKeywords(value: List<String>?) {
            // A null or empty list removes the entry instead of storing an empty string.
            if (value != null && value.isNotEmpty()) {
                val keywords = StringBuilder()
                for (i in value.indices) {
                    if (!TextUtils.isEmpty(value[i])) {
                        keywords.append(value[i])
                        // The separator depends on position in the input, not among the kept
                        // items: ["a", "", "b"] gives "a,b", and ["a", ""] gives "a,", which the
                        // getter reads back as [a].
                        if (i < value.size - 1) {
                            /* Need a separator. */
                            keywords.append(",")
                        }
                    }
                }
                set("Keywords", PdfValue(keywords.toString()))
            } else {
                set("Keywords", null)
            }
        }

    override fun getCreator(): String? = cachedValues()["Creator"]

    override fun setCreator(creator: String?) {
            set("Creator", if (creator != null) PdfValue(creator) else null)
        }
    override fun getProducer(): String? = cachedValues()["Producer"]

    override fun setProducer(producer: String?) {
            set("Producer", if (producer != null) PdfValue(producer) else null)
        }

    override fun getCreationDate(): Date? {
            val creationDateString = cachedValues()["CreationDate"]
            return if (creationDateString != null) NativeDateUtilities.stringToPdfDate(creationDateString) else null
    }

    override fun setCreationDate(date: Date?) {
            if (date == null) {
                set("CreationDate", null)
            } else {
                set("CreationDate", PdfValue(NativeDateUtilities.pdfDateToString(date)))
            }
        }

    override fun getModificationDate(): Date? {
            val modificationDateString = cachedValues()["ModDate"]
            return if (modificationDateString != null) NativeDateUtilities.stringToPdfDate(modificationDateString) else null
    }

    override fun setModificationDate(date: Date?) {
            if (date == null) {
                set("ModDate", null)
            } else {
                set("ModDate", PdfValue(NativeDateUtilities.pdfDateToString(date)))
            }
        }

    operator fun set(key: String, obj: PdfValue?) {
        // Checked before the lock, so a read-only document throws without touching native or
        // cached state.
        if (!isEditable()) {
            throw UnsupportedOperationException("Document metadata are read-only!")
        }
        synchronized(this) {
            nativeMetadata().setInPDF(key, PdfObjectConverter.toNativeObject(obj), 0)
            if (standardKeys.contains(key)) {
                if (obj == null) {
                    cachedValues().remove(key)
                } else {
                    val value = obj.string
                    cachedValues()[key] = value
                }
            }
            // Set on every write, including removals and non-standard keys.
            setModified(true)
        }
    }

    val metadata: Map<String, PdfValue>
        get() = synchronized(this) {
            val metadata: MutableMap<String, PdfValue> = HashMap()
            // Builds a fresh map on each access; entries whose values convert to null are left
            // out.
            for (k in nativeMetadata().getTopLevelKeysFromPDF(0)) {
                val value = PdfObjectConverter.fromNativeObject(nativeMetadata().getFromPDF(k, 0))
                if (value != null) {
                    metadata[k] = value
                }
            }
            metadata
        }

}
