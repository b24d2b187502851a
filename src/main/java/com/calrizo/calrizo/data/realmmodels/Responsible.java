/*
 * Adds a role label to a participant built from a UserDb. The one-argument constructor leaves the
 * label null, and the inherited parcel writing omits it.
 */
package com.calrizo.calrizo.data.realmmodels;

public class Responsible extends Participant {

    private String roleLabel;

    public Responsible(UserDb userDb, String roleLabel) {
        super(userDb);
        this.roleLabel = roleLabel;
    }


    public String getRoleLabel() {
        return roleLabel;
    }

    public Responsible(UserDb userDb) {
        super(userDb);
    }
}
