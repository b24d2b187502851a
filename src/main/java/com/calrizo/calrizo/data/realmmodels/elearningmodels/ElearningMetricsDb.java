/*
 * Realm row holding one set of e-learning metrics, keyed by an int id: completion and success
 * flags, total time, raw score, and module and section ids. It is filled either with only the id
 * or by copying every value from an ElearningMetricsResponse. The flags, score and both ids are
 * boxed types, so they can be stored as null, while id and total time are plain ints that default
 * to 0. Reads and writes pass through the realmGet$/realmSet$ accessors so that a Realm proxy
 * subclass can take over storage.
 */
package com.calrizo.calrizo.data.realmmodels.elearningmodels;

import com.calrizo.calrizo.network.models.elearning.ElearningMetricsResponse;

import io.realm.RealmObject;
import io.realm.com_calrizo_calrizo_data_realmmodels_elearningmodels_ElearningMetricsDbRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class ElearningMetricsDb extends RealmObject implements com_calrizo_calrizo_data_realmmodels_elearningmodels_ElearningMetricsDbRealmProxyInterface {
    /**
     * Primary key: ids must be unique within a Realm.
     */
    @PrimaryKey
    private int id;
    private Boolean completed;
    private Boolean success;
    private int totalTime;
    private Integer rawScore;
    private Integer moduleId;
    private Integer sectionId;

    public ElearningMetricsDb() {
        // Injects the Realm context when this is a managed proxy, before any accessor is used.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public int getModuleId() {
        return realmGet$moduleId();
    }

    /**
     * Returns the boxed score, so callers must handle null.
     */
    public Integer getRawScore() {
        return realmGet$rawScore();
    }

    public int getSectionId() {
        return realmGet$sectionId();
    }

    public int getTotalTime() {
        return realmGet$totalTime();
    }

    /**
     * Boxed result: null when the row was built from an id alone.
     */
    public Boolean isCompleted() {
        return realmGet$completed();
    }

    public Boolean isSuccess() {
        return realmGet$success();
    }

    /**
     * Sets only the id; the boxed fields start as null and totalTime as 0.
     */
    public ElearningMetricsDb(int id) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
    }

    /**
     * Copies each of the seven values from the response without conversion; the response must not
     * be null.
     */
    public ElearningMetricsDb(ElearningMetricsResponse moduleMetrics) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(moduleMetrics.getId());
        realmSet$completed(moduleMetrics.isCompleted());
        realmSet$success(moduleMetrics.isSuccess());
        realmSet$totalTime(moduleMetrics.getTotalTime());
        realmSet$rawScore(moduleMetrics.getRawScore());
        realmSet$moduleId(moduleMetrics.getModuleId());
        realmSet$sectionId(moduleMetrics.getSectionId());
    }

    @Override
    public Boolean realmGet$completed() {
        return completed;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$moduleId() {
        return moduleId;
    }

    @Override
    public Integer realmGet$rawScore() {
        return rawScore;
    }

    @Override
    public Integer realmGet$sectionId() {
        return sectionId;
    }

    @Override
    public Boolean realmGet$success() {
        return success;
    }

    @Override
    public int realmGet$totalTime() {
        return totalTime;
    }

    @Override
    public void realmSet$completed(Boolean completed) {
        this.completed = completed;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$moduleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public void realmSet$rawScore(Integer rawScore) {
        this.rawScore = rawScore;
    }

    @Override
    public void realmSet$sectionId(Integer sectionId) {
        this.sectionId = sectionId;
    }

    @Override
    public void realmSet$success(Boolean success) {
        this.success = success;
    }

    @Override
    public void realmSet$totalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
