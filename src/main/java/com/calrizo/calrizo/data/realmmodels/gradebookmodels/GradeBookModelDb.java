/*
 * Realm row for a grade book, keyed by an int id, that links an optional FinalGradeModelDb and a
 * list of GradeUnitModelDb entries. Callers build it with an id and an active flag, then attach
 * the rule, final grade and units through setters, and can call sortGrades to order the units by
 * sequence. The final-grade getters read through the linked object and return an empty string when
 * no final grade is attached, and a missing final grade is also what isManagerMode reports.
 */
package com.calrizo.calrizo.data.realmmodels.gradebookmodels;

import com.calrizo.calrizo.util.CollectionUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_calrizo_calrizo_data_realmmodels_gradebookmodels_GradeBookModelDbRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GradeBookModelDb extends RealmObject implements com_calrizo_calrizo_data_realmmodels_gradebookmodels_GradeBookModelDbRealmProxyInterface {
    @PrimaryKey
    private int id;
    private boolean isGradeBookActive;
    private String rule;
    /**
     * Optional link; null means no final grade, which isManagerMode reports as manager mode.
     */
    private FinalGradeModelDb finalGradeModelDb;
    private RealmList<GradeUnitModelDb> gradeUnitModelDbs;

    public GradeBookModelDb() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getFinalGradeComment() {
        return realmGet$finalGradeModelDb() != null ? realmGet$finalGradeModelDb().getComment() : "";
    }

    public String getFinalGradeScore() {
        return realmGet$finalGradeModelDb() != null ? realmGet$finalGradeModelDb().getAverageScore() : "";
    }

    public String getFinalGradeValue() {
        // Null-safe on two levels: an empty string comes back if there is no final grade or if its
        // grade value is null, whereas the comment, score and sum getters can still return null
        // from a present final grade.
        return realmGet$finalGradeModelDb() == null ? "" : realmGet$finalGradeModelDb().getGradeValue() != null ? realmGet$finalGradeModelDb().getGradeValue() : "";
    }

    public List<GradeUnitModelDb> getGradedUnitsModelDbs() {
        // Falls back to a new empty ArrayList when no list is set; that list is detached, so
        // adding to it changes nothing stored.
        return realmGet$gradeUnitModelDbs() != null ? realmGet$gradeUnitModelDbs() : new ArrayList<>();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getRule() {
        return realmGet$rule();
    }

    public String getSum() {
        return realmGet$finalGradeModelDb() != null ? realmGet$finalGradeModelDb().getSum() : "";
    }

    public boolean isGradeBookActive() {
        return realmGet$isGradeBookActive();
    }

    public boolean isManagerMode() {
        return realmGet$finalGradeModelDb() == null;
    }

    public void setFinalGradeModelDb(FinalGradeModelDb finalGradeModelDb) {
        realmSet$finalGradeModelDb(finalGradeModelDb);
    }

    public void setGradeBookActive(boolean gradeBookActive) {
        realmSet$isGradeBookActive(gradeBookActive);
    }

    public void setGradeUnitModelDbs(List<GradeUnitModelDb> gradeUnitModelDbs) {
        // Replaces any existing list with a new RealmList and copies every element of the argument
        // in, so the argument must be non-null and later changes to it are not reflected here.
        realmSet$gradeUnitModelDbs(new RealmList<GradeUnitModelDb>());
        realmGet$gradeUnitModelDbs().addAll(gradeUnitModelDbs);
    }

    public void setRule(String rule) {
        realmSet$rule(rule);
    }

    public void sortGrades() {
        // Sorts the stored list in place by ascending sequence; null or empty lists are left
        // alone. For sequences 3, 1, 2 the order becomes 1, 2, 3.
        if (!CollectionUtils.isNullOrEmpty(realmGet$gradeUnitModelDbs()))
            Collections.sort(realmGet$gradeUnitModelDbs(), new SortGradedUnitsComparator());
    }

    public GradeBookModelDb(int id, boolean isGradeBookActive) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$isGradeBookActive(isGradeBookActive);
    }

    @Override
    public FinalGradeModelDb realmGet$finalGradeModelDb() {
        return finalGradeModelDb;
    }

    @Override
    public RealmList realmGet$gradeUnitModelDbs() {
        return gradeUnitModelDbs;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isGradeBookActive() {
        return isGradeBookActive;
    }

    @Override
    public String realmGet$rule() {
        return rule;
    }

    @Override
    public void realmSet$finalGradeModelDb(FinalGradeModelDb finalGradeModelDb) {
        this.finalGradeModelDb = finalGradeModelDb;
    }

    @Override
    public void realmSet$gradeUnitModelDbs(RealmList gradeUnitModelDbs) {
        this.gradeUnitModelDbs = gradeUnitModelDbs;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isGradeBookActive(boolean gradeBookActive) {
        isGradeBookActive = gradeBookActive;
    }

    @Override
    public void realmSet$rule(String rule) {
        this.rule = rule;
    }
}
