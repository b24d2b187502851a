/*
 * Removes the current user's ModuleUserDb rows in Realm that no longer appear in a freshly
 * received ModuleUserWrapper. execute reads the user id from the CredentialsStore and returns
 * null, since the Void result carries nothing.
 */
package com.calrizo.calrizo.core.repository.module.moduleuser;

import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.data.realmmodels.ModuleUserDb;
import com.calrizo.calrizo.network.models.ModuleUser;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class ModuleUserLocalWriter implements ModuleUserWriter {

    private final CredentialsStore userSession;

    public ModuleUserLocalWriter(CredentialsStore userSession) {
        this.userSession = userSession;
    }

    @Override
    public Void execute(ModuleUserWrapper moduleUserWrapper) throws Throwable {
        deleteStaleCopies(moduleUserWrapper.getModuleUsers(), userSession.getUserId());
        return null;
    }

    private void deleteStaleCopies(List<ModuleUser> content, int userId) throws Throwable{
        try (Realm realm = Realm.getDefaultInstance()){
            List<ModuleUserDb> moduleUsers = new ArrayList<>();

            // Incoming items become unmanaged ModuleUserDb objects so they can be compared with
            // the stored rows through contains, which relies on ModuleUserDb equality.
            for (ModuleUser moduleUser : content){
                moduleUsers.add(new ModuleUserDb(moduleUser));
            }

            RealmQuery<ModuleUserDb> moduleUsersQuery = realm.where(ModuleUserDb.class)
                    .equalTo("userId", userId);
            RealmResults<ModuleUserDb> results = moduleUsersQuery.findAll();

            // The loop iterates a snapshot copy of the results, so deleting rows does not change
            // the collection being looped over.
            for (ModuleUserDb moduleUser : new ArrayList<>(results)) {
                // Each pass opens a transaction if none is active and commits it. A row is deleted
                // only when no incoming item equals it; for example, stored rows A and B with
                // incoming A leave only A.
                if (!realm.isInTransaction()) realm.beginTransaction();
                if (!moduleUsers.contains(moduleUser)) moduleUser.deleteFromRealm();
                realm.commitTransaction();
            }
        } catch (Exception e){
            Timber.e(e, "Error deleting local copies");
            throw new Throwable(e);
        }
    }
}
