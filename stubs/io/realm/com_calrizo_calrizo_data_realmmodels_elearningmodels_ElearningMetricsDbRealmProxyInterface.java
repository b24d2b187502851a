// Stand-in for the proxy interface that Realm's annotation processor generates for
// com.calrizo.calrizo.data.realmmodels.elearningmodels.ElearningMetricsDb: the accessors through which a stored object's fields are read and written.
package io.realm;

public interface com_calrizo_calrizo_data_realmmodels_elearningmodels_ElearningMetricsDbRealmProxyInterface {
    Boolean realmGet$completed();
    int realmGet$id();
    Integer realmGet$moduleId();
    Integer realmGet$rawScore();
    Integer realmGet$sectionId();
    Boolean realmGet$success();
    int realmGet$totalTime();
    void realmSet$completed(Boolean completed);
    void realmSet$id(int id);
    void realmSet$moduleId(Integer moduleId);
    void realmSet$rawScore(Integer rawScore);
    void realmSet$sectionId(Integer sectionId);
    void realmSet$success(Boolean success);
    void realmSet$totalTime(int totalTime);
}
