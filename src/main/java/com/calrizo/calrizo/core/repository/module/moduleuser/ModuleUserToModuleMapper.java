/*
 * Saves each ModuleUser from a wrapper into Realm as a ModuleUserDb, creating or updating the row
 * with the same id, and collects detached copies of the linked ModuleDb records. execute calls
 * saveModuleUser once per entry and skips null results. A failed entry is therefore left out of
 * the list and does not stop the remaining entries.
 */
package com.calrizo.calrizo.core.repository.module.moduleuser;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.ModuleUserDb;
import com.calrizo.calrizo.network.models.ModuleUser;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;

import io.realm.Realm;
import io.realm.RealmQuery;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class ModuleUserToModuleMapper implements ModuleUserConverter {

    @Override
    public List<ModuleDb> execute(ModuleUserWrapper moduleUserWrapper) throws Throwable {
        List<ModuleDb> modules = new ArrayList<>();
        for (ModuleUser moduleUser : moduleUserWrapper.getModuleUsers()) {
            ModuleDb module = saveModuleUser(moduleUser);
            if (module != null) modules.add(module);
        }
        return modules;
    }

    /**
     * Opens its own default Realm for each entry. The row is looked up by id and, if absent,
     * created with that id as its primary key.
     */
    private ModuleDb saveModuleUser(ModuleUser moduleUser) {
        try (Realm realm = Realm.getDefaultInstance()){
            ModuleUserDb moduleUserDb = new ModuleUserDb(moduleUser);
            RealmQuery<ModuleUserDb> moduleUsersQuery = realm.where(ModuleUserDb.class)
                    .equalTo("id", moduleUser.getId());
            ModuleUserDb old = moduleUsersQuery.findFirst();

            if (!realm.isInTransaction()) realm.beginTransaction();
            if (old == null) old = realm.createObject(ModuleUserDb.class, moduleUser.getId());
            // The linked module and user are upserted first and then attached, or cleared when the
            // incoming value is null.
            old.setModule(moduleUserDb.getModule() == null ? null : realm.copyToRealmOrUpdate(moduleUserDb.getModule()));
            old.setUserDb(moduleUserDb.getUserDb() == null ? null : realm.copyToRealmOrUpdate(moduleUserDb.getUserDb()));
            old.setManager(moduleUserDb.isManager());
            old.setParticipant(moduleUserDb.isParticipant());
            old.setResponsible(moduleUserDb.isResponsible());
            old.setRoleLabel(moduleUserDb.getRoleLabel());
            old.setUserId(moduleUserDb.getUserId());
            old.setModuleId(moduleUserDb.getModuleId());
            // The row is written back and committed, then its module is copied out so it stays
            // valid after the Realm closes.
            realm.insertOrUpdate(old);
            realm.commitTransaction();
            return realm.copyFromRealm(old.getModule());
        } catch (Exception e){
            Timber.e(e, "Error fixing local copies");
        }
        return null;
    }

}
