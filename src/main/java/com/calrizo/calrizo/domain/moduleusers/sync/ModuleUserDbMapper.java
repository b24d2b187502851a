/*
 * Writes each network ModuleUser into Realm as a ModuleUserDb linked to its module and user, and
 * returns detached copies of the linked modules. execute walks the wrapper's users and calls
 * copyUserToRealm once for each. Each call opens its own default Realm and saves one record in its
 * own transaction. A user whose write fails is logged and left out, so the returned list can be
 * shorter than the input.
 */
package com.calrizo.calrizo.domain.moduleusers.sync;

import timber.log.Timber;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.ModuleUserDb;
import com.calrizo.calrizo.network.models.ModuleUser;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;

import io.realm.RealmQuery;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Sync module users with server copies when remote source is queried, for later local sourcing.
 *
 *  To create relationship between modules and users
 */
public class ModuleUserDbMapper implements ModuleUsersMapper {

    @Override
    public List<ModuleDb> execute(ModuleUserWrapper wrapper) throws Throwable {
        List<ModuleDb> list = new ArrayList<>();

        // The wrapper and its user list must be non-null here; there is no empty-list fallback as
        // in ModuleUserWrapperParams.
        for (ModuleUser moduleUser : wrapper.getModuleUsers()) {
            ModuleDb mdb = copyUserToRealm(moduleUser);

            // A null result means this user's write failed and was logged, so it is skipped.
            if (mdb != null) {
                list.add(mdb);
            }
        }

        return list;
    }

    private ModuleDb copyUserToRealm(ModuleUser fromNetwork) {
        ModuleDb moduleDb;

        try (Realm realm = Realm.getDefaultInstance();) {
            // Create data for database insertion
            ModuleUserDb moduleUserDb = new ModuleUserDb(fromNetwork);

            // Check for presence before insertion
            RealmQuery<ModuleUserDb> q = realm.where(ModuleUserDb.class);
            // The lookup by id decides whether an existing row is updated or a new one is created.
            q.equalTo("id", fromNetwork.getId());
            ModuleUserDb fromDb = q.findFirst();

            // A transaction is begun only if none is already open on this instance.
            if (!realm.isInTransaction()) realm.beginTransaction();
            ModuleUserDb copied;
            try {
                // An existing row is reused and updated in place; otherwise a new managed row is
                // created with the network id as its primary key.
                copied = fromDb != null ? fromDb : realm.createObject(ModuleUserDb.class, fromNetwork.getId());

                // Copy the fields of the provided object onto the queried one
                copied.setModule(moduleUserDb.getModule() == null ? null : realm.copyToRealmOrUpdate(moduleUserDb.getModule()));
                // The module and user are saved to Realm first, in the line above and this one, so
                // the managed row links to managed objects; a missing relation sets the link to
                // null.
                copied.setUserDb(moduleUserDb.getUserDb() == null ? null : realm.copyToRealmOrUpdate(moduleUserDb.getUserDb()));

                copied.setManager(moduleUserDb.isManager());
                copied.setParticipant(moduleUserDb.isParticipant());
                copied.setResponsible(moduleUserDb.isResponsible());
                copied.setRoleLabel(moduleUserDb.getRoleLabel());
                copied.setUserId(moduleUserDb.getUserId());
                copied.setModuleId(moduleUserDb.getModuleId());

                // copied is already managed, so this rewrites the row it backs.
                realm.insertOrUpdate(copied);
                realm.commitTransaction();
            } catch (Exception e) {
                // Rolls back the partial write before rethrowing, so the Realm is not left inside
                // a transaction; the outer catch then logs the error and returns null.
                if (realm.isInTransaction()) realm.cancelTransaction();
                throw e;
            }

            // The linked module is detached before the Realm closes, so the returned object stays
            // usable afterwards.
            moduleDb = realm.copyFromRealm(copied.getModule());
        } catch (Exception ex) {
            // Every failure, including one rethrown by the inner block, is logged and turned into
            // null, so one bad user does not stop the batch.
            Timber.e(ex, "Error fixing local copies");
            return null;
        }

        return moduleDb;
    }
}
