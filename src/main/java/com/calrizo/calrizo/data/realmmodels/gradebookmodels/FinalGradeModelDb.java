/*
 * Realm row with one final grade, keyed by an int id: the grade value, a comment, an average score
 * and a sum, all stored as strings. It is built by copying from a FinalGradeWrapper and is read
 * through GradeBookModelDb, which holds it as its final grade and returns empty strings when it is
 * absent. The average score and grade value getters are package-private, so only classes in this
 * package read them directly.
 */
package com.calrizo.calrizo.data.realmmodels.gradebookmodels;

import com.calrizo.calrizo.network.models.gradebook.FinalGradeWrapper;

import io.realm.RealmObject;
import io.realm.com_calrizo_calrizo_data_realmmodels_gradebookmodels_FinalGradeModelDbRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class FinalGradeModelDb extends RealmObject implements com_calrizo_calrizo_data_realmmodels_gradebookmodels_FinalGradeModelDbRealmProxyInterface {
    @PrimaryKey
    private int id;
    private String gradeValue;
    private String comment;
    private String averageScore;
    private String sum;

    public FinalGradeModelDb() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Package-private; GradeBookModelDb.getFinalGradeScore exposes it outside the package.
     */
    String getAverageScore() {
        return realmGet$averageScore();
    }

    public String getComment() {
        return realmGet$comment();
    }

    /**
     * Package-private; read through GradeBookModelDb.getFinalGradeValue, which turns null into an
     * empty string.
     */
    String getGradeValue() {
        return realmGet$gradeValue();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getSum() {
        return realmGet$sum();
    }

    /**
     * Copies the wrapper's id, grade value and sum as they are, and maps its grade comment onto
     * comment and its average grade score onto averageScore.
     */
    public FinalGradeModelDb(FinalGradeWrapper finalGradeWrapper) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(finalGradeWrapper.getId());
        realmSet$gradeValue(finalGradeWrapper.getGradeValue());
        realmSet$comment(finalGradeWrapper.getGradeComment());
        realmSet$averageScore(finalGradeWrapper.getAverageGradeScore());
        realmSet$sum(finalGradeWrapper.getSum());
    }

    @Override
    public String realmGet$averageScore() {
        return averageScore;
    }

    @Override
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public String realmGet$gradeValue() {
        return gradeValue;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$sum() {
        return sum;
    }

    @Override
    public void realmSet$averageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    @Override
    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    @Override
    public void realmSet$gradeValue(String gradeValue) {
        this.gradeValue = gradeValue;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$sum(String sum) {
        this.sum = sum;
    }
}
