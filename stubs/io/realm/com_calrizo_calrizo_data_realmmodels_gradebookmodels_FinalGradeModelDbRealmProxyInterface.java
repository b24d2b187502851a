// Stand-in for the proxy interface that Realm's annotation processor generates for
// com.calrizo.calrizo.data.realmmodels.gradebookmodels.FinalGradeModelDb: the accessors through which a stored object's fields are read and written.
package io.realm;

public interface com_calrizo_calrizo_data_realmmodels_gradebookmodels_FinalGradeModelDbRealmProxyInterface {
    String realmGet$averageScore();
    String realmGet$comment();
    String realmGet$gradeValue();
    int realmGet$id();
    String realmGet$sum();
    void realmSet$averageScore(String averageScore);
    void realmSet$comment(String comment);
    void realmSet$gradeValue(String gradeValue);
    void realmSet$id(int id);
    void realmSet$sum(String sum);
}
