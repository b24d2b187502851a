/*
 * Stores one section of a module in Realm, built from a network response, and answers questions
 * about its type and its access rules. The type string decides which of four section kinds it is
 * and whether it is supported. The module-based checks look up the section's ModuleDb through
 * RealmQueries by moduleId and return false if that lookup or the call on its result throws.
 * Equality and hashing use only the primary key id.
 */
package com.calrizo.calrizo.data.realmmodels;

import android.text.TextUtils;

import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.network.models.SectionInfoResponse;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Objects;

public class SectionInfoDb extends RealmObject {
    @PrimaryKey
    private int id;
    private String name;
    private int sort;
    private String type;
    private int moduleId;
    private boolean published;
    private boolean accessible;
    private boolean completed;
    private String quizUrl;
    private int additionalAssessments;
    private int attempts;
    private String courseImportJobId;
    private Boolean retryable;
    private Boolean linkHidden;

    /**
     * Realm needs a no-argument constructor; the two counters are set to 0 explicitly here as
     * well.
     */
    public SectionInfoDb() {
        setAdditionalAssessments(0);
        setAttempts(0);
    }

    /**
     * The response must carry a module response, since its id is read without a null check.
     * quizUrl, additionalAssessments and attempts are not taken from the response and always start
     * as null, 0 and 0, and published is left at false.
     */
    public SectionInfoDb(SectionInfoResponse response) {
        setId(response.getId());
        setName(response.getName());
        setSort(response.getSort());
        setType(response.getType());
        setModuleId(response.getModuleResponse().getId());
        setAccessible(response.getAccessible());
        setCompleted(response.getCompleted());
        setQuizUrl(null);
        setAdditionalAssessments(0);
        setAttempts(0);
        setCourseImportJobId(response.getCourseImportJobId());
        setRetryable(response.getRetryable());
        setLinkHidden(response.getLinkHidden());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SectionInfoDb)) {
            return false;
        }

        SectionInfoDb sectionInfoDb = (SectionInfoDb)o;
        // Two sections are equal exactly when their ids match, whatever their other fields hold.
        return sectionInfoDb.getId() == getId();
    }

    @Override
    public int hashCode() {
        // Hashes the id alone to match equals; Objects.hash of a single value gives 31 + id, so id
        // 7 hashes to 38.
        return Objects.hash(getId());
    }

    // Getters

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getQuizUrl() {
        return quizUrl;
    }

    public int getAdditionalAssessments() {
        return additionalAssessments;
    }

    public int getAttempts() {
        return attempts;
    }

    public String getCourseImportJobId() {
        return courseImportJobId;
    }

    public Boolean getRetryable() {
        return retryable;
    }

    public boolean getLinkHidden () {
        // A null linkHidden is reported as false, unlike getRetryable, which returns its Boolean
        // as stored and may be null.
        return linkHidden == null ? false : linkHidden;
    }

    // Setters

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public boolean isSupported() {
        // True only for the types "text", "files", "e_learning" and "quiz"; a null, empty or any
        // other type string is unsupported.
        return isTextType() || isFileType() || isELearningType() || isQuizType();
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public void setAccessible(boolean accessible) {
        this.accessible = accessible;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setQuizUrl(String quizUrl) {
        this.quizUrl = quizUrl;
    }

    public void setAdditionalAssessments(int additionalAssessments) {
        this.additionalAssessments = additionalAssessments;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setCourseImportJobId(String courseImportJobId) {
        this.courseImportJobId = courseImportJobId;
    }

    public void setRetryable(Boolean retryable) {
        this.retryable = retryable;
    }

    public void setLinkHidden(Boolean linkHidden) {
        this.linkHidden = linkHidden;
    }

    // Methods

    public boolean isCompletedByModule() {
        // A section counts as completed here only when its module is sequential and the completed
        // flag is set. If the module lookup or the call on it throws, the result is false.
        try {
            ModuleDb module = RealmQueries.getModuleById(moduleId);
            return module.isSequentialSection() && isCompleted();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isAccessibleByModule() {
        try {
            ModuleDb module = RealmQueries.getModuleById(moduleId);
            // A non-sequential module makes every section accessible regardless of its own flag; a
            // sequential one defers to the accessible flag. For example sequential with accessible
            // false gives false, non-sequential with accessible false gives true, and a throw
            // gives false.
            return !module.isSequentialSection() || isAccessible();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isSequential() {
        try {
            ModuleDb module = RealmQueries.getModuleById(moduleId);
            return module.isSequentialSection();
        } catch (Exception e) {
            // Any exception from the lookup is treated as a non-sequential module.
            return false;
        }
    }

    public boolean isTextType() {
        // The empty check also guards against a null type before equals is called.
        return !TextUtils.isEmpty(getType()) && getType().equals("text");
    }

    public boolean isFileType() {
        return !TextUtils.isEmpty(getType()) && getType().equals("files");
    }

    public boolean isELearningType() {
        return !TextUtils.isEmpty(getType()) && getType().equals("e_learning");
    }

    public boolean isQuizType() {
        return !TextUtils.isEmpty(getType()) && getType().equals("quiz");
    }

    public boolean isPublished() {
        return published;
    }

    public boolean isAccessible() {
        return accessible;
    }

    public boolean isCompleted() {
        return completed;
    }
}
