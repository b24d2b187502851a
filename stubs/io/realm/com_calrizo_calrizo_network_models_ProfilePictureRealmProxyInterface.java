// Stand-in for the proxy interface that Realm's annotation processor generates for
// com.calrizo.calrizo.network.models.ProfilePicture: the accessors through which a stored object's fields are read and written.
package io.realm;

public interface com_calrizo_calrizo_network_models_ProfilePictureRealmProxyInterface {
    String realmGet$url();
    void realmSet$url(String url);
}
