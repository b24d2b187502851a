// Stand-in for the proxy interface that Realm's annotation processor generates for
// com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeUnitModelDb: the accessors through which a stored object's fields are read and written.
package io.realm;

public interface com_calrizo_calrizo_data_realmmodels_gradebookmodels_GradeUnitModelDbRealmProxyInterface {
    String realmGet$comment();
    String realmGet$gradeName();
    String realmGet$gradeValue();
    int realmGet$id();
    int realmGet$sequence();
    int realmGet$weight();
    void realmSet$comment(String comment);
    void realmSet$gradeName(String gradeName);
    void realmSet$gradeValue(String gradeValue);
    void realmSet$id(int id);
    void realmSet$sequence(int sequence);
    void realmSet$weight(int weight);
}
