/*
 * Realm row for one graded unit, keyed by an int id, holding its name, grade value, comment,
 * display sequence and weight. It can be built from a GradedUnitsWrapper, which supplies a grade
 * and comment, or from a GradedUnitsResponse, whose constructor sets those two fields to null.
 * GradeBookModelDb keeps a list of these, and SortGradedUnitsComparator orders them by the
 * package-private sequence. All access goes through the realmGet$/realmSet$ accessors so a Realm
 * proxy subclass can serve stored values.
 */
package com.calrizo.calrizo.data.realmmodels.gradebookmodels;

import com.calrizo.calrizo.network.models.gradebook.GradedUnitsResponse;
import com.calrizo.calrizo.network.models.gradebook.GradedUnitsWrapper;

import io.realm.RealmObject;
import io.realm.com_calrizo_calrizo_data_realmmodels_gradebookmodels_GradeUnitModelDbRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class GradeUnitModelDb extends RealmObject implements com_calrizo_calrizo_data_realmmodels_gradebookmodels_GradeUnitModelDbRealmProxyInterface {
    @PrimaryKey
    private int id;
    private String comment;
    private String gradeName;
    private String gradeValue;
    private int sequence;
    private int weight;

    public GradeUnitModelDb() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getComment() {
        return realmGet$comment();
    }

    public String getGradeName() {
        return realmGet$gradeName();
    }

    public String getGradeValue() {
        return realmGet$gradeValue();
    }

    public int getId() {
        return realmGet$id();
    }

    /**
     * Package-private, read by SortGradedUnitsComparator to order units.
     */
    int getSequence() {
        return realmGet$sequence();
    }

    /**
     * Formats the int weight as a percentage string: a weight of 25 becomes "25%", and an unset
     * weight gives "0%".
     */
    public String getWeight() {
        return realmGet$weight() + "%";
    }

    /**
     * Copies all six values from the wrapper, mapping its grade comment onto comment.
     */
    public GradeUnitModelDb(GradedUnitsWrapper gradedUnitsWrapper) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(gradedUnitsWrapper.getId());
        realmSet$gradeName(gradedUnitsWrapper.getGradeName());
        realmSet$gradeValue(gradedUnitsWrapper.getGradeValue());
        realmSet$comment(gradedUnitsWrapper.getGradeComment());
        realmSet$sequence(gradedUnitsWrapper.getSequence());
        realmSet$weight(gradedUnitsWrapper.getWeight());
    }

    /**
     * The response's name becomes gradeName, while grade value and comment are explicitly set to
     * null, so a unit built this way carries no grade or comment.
     */
    public GradeUnitModelDb(GradedUnitsResponse gradedUnitsResponse) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(gradedUnitsResponse.getId());
        realmSet$gradeName(gradedUnitsResponse.getName());
        realmSet$gradeValue(null);
        realmSet$comment(null);
        realmSet$sequence(gradedUnitsResponse.getSequence());
        realmSet$weight(gradedUnitsResponse.getWeight());
    }

    @Override
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public String realmGet$gradeName() {
        return gradeName;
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
    public int realmGet$sequence() {
        return sequence;
    }

    @Override
    public int realmGet$weight() {
        return weight;
    }

    @Override
    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    @Override
    public void realmSet$gradeName(String gradeName) {
        this.gradeName = gradeName;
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
    public void realmSet$sequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public void realmSet$weight(int weight) {
        this.weight = weight;
    }
}
