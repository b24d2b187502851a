// Stand-in for the proxy interface that Realm's annotation processor generates for
// com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeBookModelDb: the accessors through which a stored object's fields are read and written.
package io.realm;

import com.calrizo.calrizo.data.realmmodels.gradebookmodels.FinalGradeModelDb;

public interface com_calrizo_calrizo_data_realmmodels_gradebookmodels_GradeBookModelDbRealmProxyInterface {
    FinalGradeModelDb realmGet$finalGradeModelDb();
    RealmList realmGet$gradeUnitModelDbs();
    int realmGet$id();
    boolean realmGet$isGradeBookActive();
    String realmGet$rule();
    void realmSet$finalGradeModelDb(FinalGradeModelDb finalGradeModelDb);
    void realmSet$gradeUnitModelDbs(RealmList gradeUnitModelDbs);
    void realmSet$id(int id);
    void realmSet$isGradeBookActive(boolean gradeBookActive);
    void realmSet$rule(String rule);
}
