/*
 * Exposes the document's info entries as pairs of getters and setters: title, author, subject,
 * creator and producer as strings, keywords as a list of strings, and creation and modification
 * times as Date values. Every getter may return null, and every setter accepts null.
 */
package com.pspdfkit.document.metadata;

import androidx.annotation.Nullable;

import java.util.Date;
import java.util.List;

/**
 * A document's info dictionary: title, author, subject, keywords, creator, producer and dates.
 */
public interface DocumentPdfMetadata {
    @Nullable String getTitle();

    void setTitle(@Nullable String title);

    @Nullable String getAuthor();

    void setAuthor(@Nullable String author);

    @Nullable String getSubject();

    void setSubject(@Nullable String subject);

    @Nullable List<String> getKeywords();

    void setKeywords(@Nullable List<String> keywords);

    @Nullable String getCreator();

    void setCreator(@Nullable String creator);

    @Nullable String getProducer();

    void setProducer(@Nullable String producer);

    @Nullable Date getCreationDate();

    void setCreationDate(@Nullable Date date);

    @Nullable Date getModificationDate();

    void setModificationDate(@Nullable Date date);
}
