/*
 * Static helpers that read and update the app's local Realm database: files, modules and
 * memberships, sections and their root folder ids, users, profiles and schedule events. Nearly
 * every method opens the default Realm, builds a query, copies any results out with copyFromRealm
 * and closes the instance in finally, so callers receive unmanaged objects they can use after the
 * close. The two module listings are the exception: they return live async results and leave their
 * Realm open. File lookups match a given id against either the id or the alfrescoId field. Child
 * listings first resolve a folder id through resolveRootId or resolveRootIdOfType, then accept
 * either stored form of that folder's id as parentId. Apart from the default Realm, no state is
 * shared between calls.
 */
package com.calrizo.calrizo.database.query;

import android.text.TextUtils;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.FilePathDb;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.ModuleRootIdDb;
import com.calrizo.calrizo.data.realmmodels.ModuleSectionRootIdDb;
import com.calrizo.calrizo.data.realmmodels.ModuleSharedRootIdDb;
import com.calrizo.calrizo.data.realmmodels.ModuleTagsDb;
import com.calrizo.calrizo.data.realmmodels.ModuleUserDb;
import com.calrizo.calrizo.data.realmmodels.ProfileDb;
import com.calrizo.calrizo.data.realmmodels.Responsible;
import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;
import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.data.realmmodels.UserDb;
import com.calrizo.calrizo.util.CollectionUtils;
import com.calrizo.calrizo.util.LiveDataExtensions;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RealmQueries {

    /**
     * Returns at most ten files of the module and table that have a lastOpenedAt stamp, newest
     * first. Files in status 3 or 7 and the file whose id equals excludeId are skipped.
     */
    public static List<FileModel> getRecentFiles(int moduleId, int tableId, String excludeId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<FileModel> query = realm.where(FileModel.class);
            query.equalTo("moduleId", moduleId);
            query.equalTo("tableId", tableId);
            query.notEqualTo("fileStatus", 3);
            query.notEqualTo("fileStatus", 7);
            query.notEqualTo("id", excludeId);
            query.isNotNull("lastOpenedAt");
            // The sort is added before limit, so the ten kept are the ten most recently opened.
            // With fifteen stamped files, for example, the five oldest are dropped.
            query.sort("lastOpenedAt", Sort.DESCENDING);
            query.limit(10);
            RealmResults<FileModel> results = query.findAll();
            // copyFromRealm detaches the rows so they can still be read after realm.close in
            // finally. Managed objects from a closed Realm throw when accessed.
            return results == null ? new ArrayList<>() : realm.copyFromRealm(results);
        } finally {
            realm.close();
        }
    }

    /**
     * Stamps the file (matched by id or alfrescoId within the module) as opened now, which puts it
     * among getRecentFiles.
     */
    public static void setFileOpened(int moduleId, String fileId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            FileModel fileModel = realm.where(FileModel.class)
                    .equalTo("moduleId", moduleId)
                    .beginGroup().equalTo("id", fileId).or().equalTo("alfrescoId", fileId).endGroup()
                    .findFirst();
            // Managed objects can only be changed inside a write transaction, so the date is set
            // after beginTransaction. When no file matches either id form in the module, nothing
            // is written.
            if (fileModel != null) {
                realm.beginTransaction();
                fileModel.setLastOpenedAt(new Date());
                realm.copyToRealmOrUpdate(fileModel);
                realm.commitTransaction();
            }
        } finally {
            realm.close();
        }
    }

    /**
     * Lists the module and table's files whose status is 6 or 12. The two statuses sit in one OR
     * group so that the module and table conditions apply to both of them.
     */
    public static List<FileModel> getFailedTransferFiles(int moduleId, int tableId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<FileModel> query = realm.where(FileModel.class);
            query.equalTo("moduleId", moduleId);
            query.equalTo("tableId", tableId);
            query.beginGroup();
            query.equalTo("fileStatus", 6);
            query.or();
            query.equalTo("fileStatus", 12);
            query.endGroup();
            RealmResults<FileModel> results = query.findAll();
            return results == null ? new ArrayList<>() : realm.copyFromRealm(results);
        } finally {
            realm.close();
        }
    }

    /**
     * Collects the module id of each membership row for the user by following its linked module. A
     * membership whose module link is null would throw at getId. The order follows the query
     * results, and a user with no memberships gets an empty list.
     */
    public static ArrayList<Integer> getModuleIdsForUser(int userId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<ModuleUserDb> results = realm.where(ModuleUserDb.class)
                    .equalTo("userId", userId)
                    .findAll();
            ArrayList<Integer> moduleIds = new ArrayList<>();
            if (results == null) {
                return new ArrayList<>();
            }
            for (ModuleUserDb moduleUser : results) {
                moduleIds.add(moduleUser.getModule().getId());
            }
            return moduleIds;
        } finally {
            realm.close();
        }
    }

    /**
     * Returns an unmanaged copy of the module with this id, or null when it is not stored.
     */
    public static ModuleDb getModuleById(int moduleId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            ModuleDb moduleDb = realm.where(ModuleDb.class)
                    .equalTo("id", moduleId)
                    .findFirst();
            return moduleDb == null ? null : realm.copyFromRealm(moduleDb);
        } finally {
            realm.close();
        }
    }

    /**
     * Runs as two queries. The first finds the user's memberships, filtered when given by the
     * linked module's exact status and by a case-insensitive substring of its name. The second
     * selects the ModuleDb rows whose id equals any of those memberships' module ids, ordered by
     * sortStatus and then startDate, both ascending.
     */
    public static List<ModuleDb> getUserModules(int userId, String filterByStatus, String filterBySearchedText) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<ModuleUserDb> query = realm.where(ModuleUserDb.class)
                .equalTo("userId", userId);

        if (!TextUtils.isEmpty(filterByStatus))
            query.equalTo("module.status", filterByStatus);
        if (!TextUtils.isEmpty(filterBySearchedText))
            query.contains("module.moduleName", filterBySearchedText, Case.INSENSITIVE);

        RealmResults<ModuleUserDb> moduleUsers = query.findAll();

        RealmQuery<ModuleDb> moduleQuery = realm.where(ModuleDb.class);
        if (com.calrizo.calrizo.util.CollectionUtils.isNullOrEmpty(moduleUsers)) {
            // No memberships: match nothing
            moduleQuery.equalTo("id", -1);
        } else {
            moduleQuery.beginGroup();

            // c counts the conditions already added, so or() is only placed between two of them.
            // Memberships with a module id of -1 or lower are skipped. Module ids 4, -1 and 9, for
            // example, give (id == 4 OR id == 9).
            int c = 0;
            for (ModuleUserDb moduleUserDb : moduleUsers) {
                if (moduleUserDb.getModuleId() > -1) {
                    if (c != 0) {
                        moduleQuery.or();
                    }
                    moduleQuery.equalTo("id", moduleUserDb.getModuleId());
                    c++;
                }
            }
            moduleQuery.endGroup();
        }
        moduleQuery.sort(new String[]{"sortStatus", "startDate"}, new Sort[]{Sort.ASCENDING, Sort.ASCENDING});

        // The Realm is not closed here: findAllAsync returns managed results that are filled in
        // the background and stay bound to this instance. The list can be empty until the async
        // query has finished.
        return moduleQuery.findAllAsync();
    }

    /**
     * Builds the same two-step module query as getUserModules, except that when moduleTagsDbList
     * is non-empty, each module-id condition is joined by and() to a group of tag conditions. The
     * async results are wrapped by LiveDataExtensions.asLiveData, and the Realm stays open for
     * them.
     */
    public static RealmResultsLiveData<ModuleDb> getUserModulesByTags(int userId, String filterByStatus, String filterBySearchedText, List<ModuleTagsDb> moduleTagsDbList) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<ModuleUserDb> query = realm.where(ModuleUserDb.class)
                .equalTo("userId", userId);

        if (!TextUtils.isEmpty(filterByStatus))
            query.equalTo("module.status", filterByStatus);
        if (!TextUtils.isEmpty(filterBySearchedText))
            query.contains("module.moduleName", filterBySearchedText, Case.INSENSITIVE);

        RealmResults<ModuleUserDb> moduleUsers = query.findAll();

        RealmQuery<ModuleDb> moduleQuery = realm.where(ModuleDb.class);
        if (com.calrizo.calrizo.util.CollectionUtils.isNullOrEmpty(moduleUsers)) {
            // No memberships: match nothing
            moduleQuery.equalTo("id", -1);
        } else {
            moduleQuery.beginGroup();

            int c = 0;
            for (ModuleUserDb moduleUserDb : moduleUsers) {
                if (moduleUserDb.getModuleId() > -1) {
                    if (c != 0) {
                        moduleQuery.or();
                    }
                    moduleQuery.equalTo("id", moduleUserDb.getModuleId());

                    // The tag group is rebuilt for every module-id condition, so each alternative
                    // in the OR chain carries the same tag requirement.
                    if (!com.calrizo.calrizo.util.CollectionUtils.isNullOrEmpty(moduleTagsDbList)) {
                        moduleQuery.and();
                        moduleQuery.beginGroup();

                        int t = 0;
                        for (ModuleTagsDb moduleTagsDb : moduleTagsDbList) {
                            if (t != 0) {
                                moduleQuery.and();
                            }
                            // An equalTo on the moduleTagsDbs link matches when any linked tag has
                            // that id. Chaining them with and() therefore asks the module to carry
                            // every selected tag. Tags with int ids 2 and 5 give id == 4 AND (a
                            // tag 2 AND a tag 5).
                            moduleQuery.equalTo("moduleTagsDbs.id", moduleTagsDb.getIntId());
                            t++;
                        }
                        moduleQuery.endGroup();
                    }
                    c++;
                }
            }
            moduleQuery.endGroup();
        }
        moduleQuery.sort(new String[]{"sortStatus", "startDate"}, new Sort[]{Sort.ASCENDING, Sort.ASCENDING});

        return LiveDataExtensions.asLiveData(moduleQuery.findAllAsync());
    }

    /**
     * Falls back to 0 when the module is not stored locally.
     */
    public static int getModulePageIndex(int moduleId) {
        ModuleDb moduleDb = getModuleById(moduleId);
        return moduleDb == null ? 0 : moduleDb.getPageIndex();
    }

    /**
     * Participants of a module, optionally filtered by last name, first name or email. The email
     * match is case-sensitive, while the two name matches are not. The results are copied out of
     * the Realm before it is closed in finally.
     */
    public static List<UserDb> getModuleParticipants(int moduleId, String searchTxt) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<ModuleUserDb> query = realm.where(ModuleUserDb.class)
                    .equalTo("moduleId", moduleId)
                    .equalTo("isParticipant", true);
            if (!TextUtils.isEmpty(searchTxt)) {
                query.beginGroup()
                        .contains("userDb.lastName", searchTxt, Case.INSENSITIVE)
                        .or()
                        .contains("userDb.firstName", searchTxt, Case.INSENSITIVE)
                        .or()
                        .contains("userDb.email", searchTxt, Case.SENSITIVE)
                        .endGroup();
            }
            RealmResults<ModuleUserDb> moduleUsers = query.findAll();

            // Second step: selects the UserDb rows whose id equals the user id of any participant
            // membership found above, ordered by first name ascending.
            RealmQuery<UserDb> queryModuleUserDb = realm.where(UserDb.class);
            if (com.calrizo.calrizo.util.CollectionUtils.isNullOrEmpty(moduleUsers)) {
                // No participants: match nothing
                queryModuleUserDb.equalTo("id", -1);
            } else {
                queryModuleUserDb.beginGroup();
                int c = 0;
                for (ModuleUserDb moduleUserDb : moduleUsers) {
                    // The guard tests the membership's module id, while the added condition uses
                    // its user id. A membership with module id -1 or lower adds no user.
                    // Participants with user ids 3 and 8 give (id == 3 OR id == 8).
                    if (moduleUserDb.getModuleId() > -1) {
                        if (c != 0) {
                            queryModuleUserDb.or();
                        }
                        queryModuleUserDb.equalTo("id", moduleUserDb.getUserId());
                        c++;
                    }
                }
                queryModuleUserDb.endGroup();
            }
            queryModuleUserDb.sort(new String[]{"firstName"}, new Sort[]{Sort.ASCENDING});
            return realm.copyFromRealm(queryModuleUserDb.findAll());
        } finally {
            realm.close();
        }
    }

    /**
     * Counts the module and table's files whose status is none of 0, 1 and 7, or whose rename
     * status is not 1. A file with status 1 and rename status 10 is counted, one with status 1 and
     * rename status 1 is not, and one with status 5 is counted whatever its rename status.
     */
    public static int countPendingFiles(int tableId, int moduleId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<FileModel> query = realm.where(FileModel.class);
            query.equalTo("moduleId", moduleId);
            query.equalTo("tableId", tableId);
            query.beginGroup();
            // Conditions chained inside the inner group are joined by AND, so the group holds only
            // when the status differs from all three values.
            query.beginGroup();
            query.notEqualTo("fileStatus", 1);
            query.notEqualTo("fileStatus", 0);
            query.notEqualTo("fileStatus", 7);
            query.endGroup();
            query.or();
            query.notEqualTo("fileRenameStatus", 1);
            query.endGroup();
            return query.findAll().size();
        } finally {
            realm.close();
        }
    }

    /**
     * Returns an unmanaged copy of the first FilePathDb whose string userId matches, or null.
     */
    public static FilePathDb getFilePathByUserId(String userId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            FilePathDb result = realm.where(FilePathDb.class)
                    .equalTo("userId", userId)
                    .findFirst();
            return result == null ? null : realm.copyFromRealm(result);
        } finally {
            realm.close();
        }
    }

    /**
     * The current profile is the first ProfileDb row found, with no filter and no ordering. With
     * no stored profile the result is null.
     */
    public static ProfileDb getCurrentProfile() {
        Realm realm = Realm.getDefaultInstance();
        try {
            ProfileDb profile = realm.where(ProfileDb.class).findFirst();
            return profile == null ? null : realm.copyFromRealm(profile);
        } finally {
            realm.close();
        }
    }

    /**
     * Lists files in the module and table whose rename status is 10 and whose status is not 6.
     * Status 6 files are the ones getFailedTransferFiles returns.
     */
    public static List<FileModel> getFilesPendingRename(int moduleId, int tableId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<FileModel> query = realm.where(FileModel.class);
            query.equalTo("moduleId", moduleId);
            query.equalTo("tableId", tableId);
            query.equalTo("fileRenameStatus", 10);
            query.notEqualTo("fileStatus", 6);
            RealmResults<FileModel> results = query.findAll();
            return results == null ? new ArrayList<>() : realm.copyFromRealm(results);
        } finally {
            realm.close();
        }
    }

    /**
     * Reads the memberships where both isManager and isResponsible are true. Each one becomes a
     * Responsible built from its user and role label, and the list is then sorted by name.
     */
    public static List<Responsible> getModuleResponsibles(int moduleId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<ModuleUserDb> results = realm.where(ModuleUserDb.class)
                    .equalTo("moduleId", moduleId)
                    .equalTo("isManager", true)
                    .equalTo("isResponsible", true)
                    .findAll();
            if (results == null) {
                return new ArrayList<>();
            } else {
                List<Responsible> responsiblesList = new ArrayList<>();
                for (ModuleUserDb moduleUser : results) {
                    responsiblesList.add(new Responsible(moduleUser.getUserDb(), moduleUser.getRoleLabel()));
                }
                Collections.sort(responsiblesList, (r1, r2) -> {
                    // By last name, then first name. Entries without a last name are sorted after
                    // the others; two without one compare as equal.
                    if (!TextUtils.isEmpty(r1.getLastName()) && !TextUtils.isEmpty(r2.getLastName())) {
                        if (r1.getLastName().equalsIgnoreCase(r2.getLastName())) {
                            // First names are compared only when the last names match ignoring
                            // case. A null first name at this point throws.
                            return r1.getFirstName().compareToIgnoreCase(r2.getFirstName());
                        } else {
                            return r1.getLastName().compareToIgnoreCase(r2.getLastName());
                        }
                    } else if (TextUtils.isEmpty(r1.getLastName()) && !TextUtils.isEmpty(r2.getLastName())) {
                        return 1;
                    } else if (!TextUtils.isEmpty(r1.getLastName()) && TextUtils.isEmpty(r2.getLastName())) {
                        return -1;
                    } else {
                        return 0;
                    }
                });
                return responsiblesList;
            }
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the folder id whose children are to be listed. A non-null parent always wins, and
     * its id is returned whatever rootFolderType is. Without a parent, type 1 gives the section
     * root when the module is a section and the module root otherwise, type 2 gives the shared
     * root, and any other type gives null. A missing root row also gives null.
     */
    public static String resolveRootId(int moduleId, int sectionId, int rootFolderType, FileModel parent) {
        Realm realm = Realm.getDefaultInstance();
        try {
            if (parent == null) {
                if (rootFolderType == 1) {
                    // A module that is not stored locally is treated as one that is not a section.
                    ModuleDb moduleDb = getModuleById(moduleId);
                    if (moduleDb != null && moduleDb.isSection()) {
                        ModuleSectionRootIdDb moduleSectionRootIdDb = realm.where(ModuleSectionRootIdDb.class)
                                .equalTo("moduleId", moduleId)
                                .equalTo("sectionId", sectionId)
                                .findFirst();
                        // The root id is read as a String while realm is still open, so the value
                        // stays usable after the close in finally.
                        return moduleSectionRootIdDb == null ? null : moduleSectionRootIdDb.getRootId();
                    } else {
                        ModuleRootIdDb moduleRootIdDb = realm.where(ModuleRootIdDb.class)
                                .equalTo("moduleId", moduleId)
                                .findFirst();
                        return moduleRootIdDb == null ? null : moduleRootIdDb.getRootId();
                    }
                } else if (rootFolderType == 2) {
                    ModuleSharedRootIdDb moduleSharedRootIdDb = realm.where(ModuleSharedRootIdDb.class)
                            .equalTo("moduleId", moduleId)
                            .findFirst();
                    return moduleSharedRootIdDb == null ? null : moduleSharedRootIdDb.getRootId();
                } else {
                    return null;
                }
            } else {
                return parent.getId();
            }
        } finally {
            realm.close();
        }
    }

    /**
     * Works like resolveRootId, but type 1 always uses the module root and never checks for a
     * section, so no section id is needed.
     */
    public static String resolveRootIdOfType(int moduleId, int type, FileModel parent) {
        Realm realm = Realm.getDefaultInstance();
        try {
            if (parent == null) {
                if (type == 1) {
                    ModuleRootIdDb moduleRootIdDb = realm.where(ModuleRootIdDb.class)
                            .equalTo("moduleId", moduleId)
                            .findFirst();
                    return moduleRootIdDb == null ? null : moduleRootIdDb.getRootId();
                } else if (type == 2) {
                    ModuleSharedRootIdDb moduleSharedRootIdDb = realm.where(ModuleSharedRootIdDb.class)
                            .equalTo("moduleId", moduleId)
                            .findFirst();
                    return moduleSharedRootIdDb == null ? null : moduleSharedRootIdDb.getRootId();
                } else {
                    return null;
                }
            } else {
                return parent.getId();
            }
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the first section root stored for this section id, searched across all modules, as
     * an unmanaged copy, or null.
     */
    public static ModuleSectionRootIdDb getSectionRootBySectionId(int sectionId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            ModuleSectionRootIdDb result = realm.where(ModuleSectionRootIdDb.class)
                    .equalTo("sectionId", sectionId)
                    .findFirst();
            return result == null ? null : realm.copyFromRealm(result);
        } finally {
            realm.close();
        }
    }

    /**
     * The reverse lookup: finds the section root row that holds the given root id string.
     */
    public static ModuleSectionRootIdDb getSectionRootByRootId(String rootId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            ModuleSectionRootIdDb result = realm.where(ModuleSectionRootIdDb.class)
                    .equalTo("rootId", rootId)
                    .findFirst();
            return result == null ? null : realm.copyFromRealm(result);
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the section with its sort field replaced by its 1-based position among the module's
     * sections ordered by stored sort. For stored sorts 5, 8 and 20, the section with 8 is at
     * index 1 and gets sort 2.
     */
    public static SectionInfoDb getSectionInfoById(int sectionId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            SectionInfoDb result = realm.where(SectionInfoDb.class)
                    .equalTo("id", sectionId)
                    .findFirst();
            SectionInfoDb managedObject = result == null ? null : realm.copyFromRealm(result);

            // indexOf compares elements with SectionInfoDb.equals. If no element is equal it
            // returns -1, which gives a sort of 0. result and managedObject are null together, so
            // checking result guards the setSort call.
            if (result != null)
                managedObject.setSort(getSectionsByModule(result.getModuleId()).indexOf(managedObject) + 1);
            return managedObject;
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the section with the lowest stored sort, with sort set to 1 so it matches the
     * 1-based positions used by getSectionInfoById.
     */
    public static SectionInfoDb getFirstSection(int moduleId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            SectionInfoDb result = realm.where(SectionInfoDb.class)
                    .equalTo("moduleId", moduleId)
                    .sort("sort", Sort.ASCENDING)
                    .findFirst();
            SectionInfoDb managedObject = result == null ? null : realm.copyFromRealm(result);

            if (result != null)
                managedObject.setSort(1);
            return managedObject;
        } finally {
            realm.close();
        }
    }

    /**
     * Returns all of the module's sections as unmanaged copies, ordered by stored sort ascending.
     * getSectionInfoById derives its positions from this order.
     */
    public static List<SectionInfoDb> getSectionsByModule(int moduleId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<SectionInfoDb> sectionDbs = realm.where(SectionInfoDb.class)
                    .equalTo("moduleId", moduleId)
                    .sort("sort", Sort.ASCENDING)
                    .findAll();

            return sectionDbs == null ? new ArrayList<>() : realm.copyFromRealm(sectionDbs);
        } finally {
            realm.close();
        }
    }

    /**
     * Like getSectionsByModule, but keeps only sections whose type is "files". Placing sort before
     * the equalTo does not change which rows match.
     */
    public static List<SectionInfoDb> getFileSections(int moduleId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<SectionInfoDb> sectionDbs = realm.where(SectionInfoDb.class)
                    .equalTo("moduleId", moduleId)
                    .sort("sort", Sort.ASCENDING)
                    .equalTo("type", "files")
                    .findAll();

            return sectionDbs == null ? new ArrayList<>() : realm.copyFromRealm(sectionDbs);
        } finally {
            realm.close();
        }
    }

    /**
     * Returns an unmanaged copy of file. An invalidated managed object, for example one whose row
     * was deleted or whose Realm was closed, is first looked up again by module and absolute path.
     * If that lookup finds nothing, null is returned.
     */
    public static FileModel getManagedFile(FileModel file) {
        if (file == null)
            return null;

        if (!file.isValid())
            file = getFileByPath(file.getModuleId(), file.getAbsoluteFilePath());
        if (file != null && file.isManaged()) {
            Realm realm = Realm.getDefaultInstance();
            try {
                return realm.copyFromRealm(file);
            } finally {
                realm.close();
            }
        } else {
            // An unmanaged file, or null from the path lookup, is returned as it is, without a
            // copy.
            return file;
        }
    }

    /**
     * The next adapter id for a module is its highest stored adapterId plus one, or 1 when the
     * module has no files and max returns null. A highest value of 41 gives 42. Other modules'
     * files are not considered.
     */
    public static int getNextAdapterId(int moduleId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<FileModel> query = realm.where(FileModel.class);
            query.equalTo("moduleId", moduleId);
            Number max = query.max("adapterId");
            return max == null ? 1 : 1 + max.intValue();
        } finally {
            realm.close();
        }
    }

    /**
     * Returns every stored module tag as unmanaged copies. An empty table gives an empty list.
     */
    public static List<ModuleTagsDb> getAllModuleTags() {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<ModuleTagsDb> query = realm.where(ModuleTagsDb.class);
            RealmResults<ModuleTagsDb> results = query.findAll();
            return realm.copyFromRealm(results);
        } finally {
            realm.close();
        }
    }

    /**
     * Returns an unmanaged copy of the user with this id, or null.
     */
    public static UserDb getUserById(int userId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            UserDb result = realm.where(UserDb.class)
                    .equalTo("id", userId)
                    .findFirst();
            return result == null ? null : realm.copyFromRealm(result);
        } finally {
            realm.close();
        }
    }

    /**
     * True only when the file is found in the module by id or alfrescoId and its status is 11. A
     * missing file gives false.
     */
    public static boolean isFileDownloaded(int moduleId, String fileId) {
        FileModel file = getFileByIdInModule(moduleId, fileId);
        return file != null && file.getFileStatus() == 11;
    }

    public static boolean isManagerNotParticipant(int moduleId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // getCurrentProfile opens and closes its own instance, which leaves realm open for the
            // membership query below. Without a stored profile the answer is false.
            ProfileDb currentProfileDb = getCurrentProfile();
            if (currentProfileDb == null)
                return false;

            // A match needs a membership of the current profile's id in this module that has
            // isManager true and isParticipant false.
            ModuleUserDb moduleUserDb = realm.where(ModuleUserDb.class)
                    .equalTo("moduleId", moduleId)
                    .equalTo("userId", currentProfileDb.getId())
                    .equalTo("isManager", true)
                    .equalTo("isParticipant", false)
                    .findFirst();

            return moduleUserDb != null;
        } finally {
            realm.close();
        }
    }

    /**
     * False when no profile is stored. Otherwise the current profile's id is compared with
     * profileId.
     */
    public static boolean isCurrentProfile(int profileId) {
        ProfileDb profileDb = getCurrentProfile();
        return profileDb != null && profileDb.getId() == profileId;
    }

    /**
     * Returns "" when no profile is stored. Otherwise the stored email is returned as it is.
     */
    public static String getCurrentProfileEmail() {
        ProfileDb profileDb = getCurrentProfile();
        return profileDb == null ? "" : profileDb.getEmail();
    }

    /**
     * Returns an unmanaged copy of the schedule event with this id, or null.
     */
    public static ScheduleEventDb getScheduleEventById(int scheduleEventId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            ScheduleEventDb result = realm.where(ScheduleEventDb.class)
                    .equalTo("id", scheduleEventId)
                    .findFirst();
            return result == null ? null : realm.copyFromRealm(result);
        } finally {
            realm.close();
        }
    }

    /**
     * isFromGlobal picks a search across all events with a module-status filter. Otherwise the
     * search is limited to one module, and filteredByModuleStatus is ignored.
     */
    public static List<ScheduleEventDb> getScheduleEvents(String filterBySearchedText, int filteredByModuleStatus, int moduleId, boolean isFromGlobal) {
        if (isFromGlobal)
            return searchScheduleEvents(filterBySearchedText, filteredByModuleStatus);
        else
            return searchModuleScheduleEvents(moduleId, filterBySearchedText);
    }

    /**
     * Search text, when given, must appear ignoring case in the event's name, its description or
     * its linked module's name.
     */
    private static List<ScheduleEventDb> searchScheduleEvents(String filterBySearchedText, int filteredByModuleStatus) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<ScheduleEventDb> query = realm.where(ScheduleEventDb.class);

            if (!TextUtils.isEmpty(filterBySearchedText))
                query.beginGroup()
                        .contains("name", filterBySearchedText, Case.INSENSITIVE)
                        .or()
                        .contains("description", filterBySearchedText, Case.INSENSITIVE)
                        .or()
                        .contains("module.moduleName", filterBySearchedText, Case.INSENSITIVE)
                        .endGroup();

            // 0 applies no filter, 2 keeps only events without a linked module, and 1 keeps only
            // events with one. Any other value matches no case and applies no filter, as 0 does.
            switch (filteredByModuleStatus) {
                case 0:
                    break;
                case 2:
                    query.isNull("module");
                    break;
                case 1:
                    query.isNotNull("module");
                    break;
            }
            RealmResults<ScheduleEventDb> results = query.findAll();
            return results == null ? new ArrayList<>() : realm.copyFromRealm(results);
        } finally {
            realm.close();
        }
    }

    /**
     * Filters on the exact module id. Search text is matched ignoring case against the name or the
     * description only.
     */
    private static List<ScheduleEventDb> searchModuleScheduleEvents(int moduleId, String filterBySearchedText) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<ScheduleEventDb> query = realm.where(ScheduleEventDb.class)
                    .equalTo("moduleId", moduleId);

            if (!TextUtils.isEmpty(filterBySearchedText))
                query.beginGroup()
                        .contains("name", filterBySearchedText, Case.INSENSITIVE)
                        .or()
                        .contains("description", filterBySearchedText, Case.INSENSITIVE)
                        .endGroup();
            RealmResults<ScheduleEventDb> results = query.findAll();
            return results == null ? new ArrayList<>() : realm.copyFromRealm(results);
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the first file in the module whose id or alfrescoId equals fileId, as an unmanaged
     * copy, or null.
     */
    public static FileModel getFileByIdInModule(int moduleId, String fileId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<FileModel> query = realm.where(FileModel.class);
            query.equalTo("moduleId", moduleId);
            query.beginGroup();
            query.equalTo("id", fileId);
            query.or();
            query.equalTo("alfrescoId", fileId);
            query.endGroup();
            FileModel result = query.findFirst();
            return result == null ? null : realm.copyFromRealm(result);
        } finally {
            realm.close();
        }
    }

    /**
     * Same id-or-alfrescoId match as getFileByIdInModule, but across all modules.
     */
    public static FileModel findFileById(String fileId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            FileModel result = realm.where(FileModel.class)
                    .beginGroup()
                    .equalTo("id", fileId)
                    .or()
                    .equalTo("alfrescoId", fileId)
                    .endGroup()
                    .findFirst();
            return result == null ? null : realm.copyFromRealm(result);
        } finally {
            realm.close();
        }
    }

    /**
     * Finds a file in the given folder whose name equals name ignoring case, in this module and
     * table and not in status 7. Its parentId may hold either form of the folder's id.
     */
    public static FileModel getFileByNameInParent(String name, int moduleId, String parentId, int currentTableId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // parentId is looked up as a file to get both of its id forms. If it resolves to a
            // file with id "p" and server-relevant id "s", children with parentId "s" or "p"
            // match. If it does not resolve, both forms stay equal to parentId.
            FileModel parent = getFileByIdInModule(moduleId, parentId);
            String parentEntryDbId = parentId;
            String parentAlfrescoId = parentId;

            if (parent != null) {
                parentEntryDbId = parent.getId();
                parentAlfrescoId = parent.getServerRelevantId();
            }

            RealmQuery<FileModel> query = realm.where(FileModel.class)
                    .beginGroup()
                    .equalTo("name", name, Case.INSENSITIVE)
                    .equalTo("moduleId", moduleId)
                    .equalTo("tableId", currentTableId)
                    .notEqualTo("fileStatus", 7)
                    .endGroup()
                    .beginGroup()
                    .equalTo("parentId", parentAlfrescoId)
                    .or()
                    .equalTo("parentId", parentEntryDbId)
                    .endGroup();

            FileModel result = query.findFirst();
            return result == null ? null : realm.copyFromRealm(result);
        } finally {
            realm.close();
        }
    }

    /**
     * Finds a file other than fileId in the same folder, module and table whose name matches
     * exactly, case included. Any status matches, and the parent id is resolved to both forms as
     * in getFileByNameInParent.
     */
    public static FileModel getFileByIdAndNameInParent(String fileId, String name, String parentId, int moduleId, int tableId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            FileModel parent = getFileByIdInModule(moduleId, parentId);
            String parentEntryDbId = parentId;
            String parentAlfrescoId = parentId;

            if (parent != null) {
                parentEntryDbId = parent.getId();
                parentAlfrescoId = parent.getServerRelevantId();
            }

            RealmQuery<FileModel> query = realm.where(FileModel.class)
                    .beginGroup()
                    .notEqualTo("id", fileId)
                    .equalTo("name", name)
                    .equalTo("moduleId", moduleId)
                    .equalTo("tableId", tableId)
                    .endGroup()
                    .beginGroup()
                    .equalTo("parentId", parentAlfrescoId)
                    .or()
                    .equalTo("parentId", parentEntryDbId)
                    .endGroup();

            FileModel result = query.findFirst();
            return result == null ? null : realm.copyFromRealm(result);
        } finally {
            realm.close();
        }
    }

    /**
     * Finds a file with this exact name in the same folder, module and table that is none of
     * these: id fileId, id downloadId, or alfrescoId fileId.
     */
    public static FileModel getFileByIdOrNameInParent(String fileId, String downloadId, String name, String parentId, int moduleId, int tableId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            FileModel parent = getFileByIdInModule(moduleId, parentId);
            String parentEntryDbId = parentId;
            String parentAlfrescoId = parentId;

            if (parent != null) {
                parentEntryDbId = parent.getId();
                parentAlfrescoId = parent.getServerRelevantId();
            }

            RealmQuery<FileModel> query = realm.where(FileModel.class)
                    .beginGroup()
                    .equalTo("name", name)
                    .equalTo("moduleId", moduleId)
                    .equalTo("tableId", tableId)
                    .endGroup()
                    .beginGroup()
                    .notEqualTo("id", fileId)
                    .and()
                    .notEqualTo("id", TextUtils.isEmpty(downloadId) ? fileId : downloadId)
                    .and()
                    .notEqualTo("alfrescoId", fileId)
                    .endGroup()
                    .beginGroup()
                    .equalTo("parentId", parentAlfrescoId)
                    .or()
                    .equalTo("parentId", parentEntryDbId)
                    .endGroup();

            FileModel result = query.findFirst();
            return result == null ? null : realm.copyFromRealm(result);
        } finally {
            realm.close();
        }
    }

    /**
     * Matches the exact absolute path within the module and returns an unmanaged copy, or null.
     * getManagedFile relies on it to find invalidated objects again.
     */
    public static FileModel getFileByPath(int moduleId, String filePath) {
        Realm realm = Realm.getDefaultInstance();
        try {
            FileModel fileModel = realm.where(FileModel.class)
                    .equalTo("absoluteFilePath", filePath)
                    .equalTo("moduleId", moduleId)
                    .findFirst();
            return fileModel == null ? null : realm.copyFromRealm(fileModel);
        } finally {
            realm.close();
        }
    }

    /**
     * Finds any file, in any module, that holds this adapterId but whose id and alfrescoId both
     * differ from fileId.
     */
    public static FileModel getFileByIdAndAdapterId(String fileId, int adapterId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<FileModel> query = realm.where(FileModel.class)
                    .equalTo("adapterId", adapterId)
                    .beginGroup()
                    .notEqualTo("id", fileId)
                    .and()
                    .notEqualTo("alfrescoId", fileId)
                    .endGroup();

            FileModel result = query.findFirst();
            return result == null ? null : realm.copyFromRealm(result);
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the module and table's files whose id is in childIds, skipping statuses 3 and 7,
     * sorted as described below.
     */
    public static List<FileModel> getFilesByIds(int tableId, int moduleId, List<String> childIds) {
        // Returning early here means the id group below always gets at least one condition.
        if (com.calrizo.calrizo.util.CollectionUtils.isNullOrEmpty(childIds))
            return new ArrayList<>();

        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<FileModel> query = realm.where(FileModel.class)
                    .beginGroup()
                    .equalTo("moduleId", moduleId)
                    .equalTo("tableId", tableId)
                    .notEqualTo("fileStatus", 3)
                    .notEqualTo("fileStatus", 7)
                    .endGroup()
                    .beginGroup();
            int c = 0;
            // The ids are chained with or() inside one group. Ids "a" and "b" give (id == "a" OR
            // id == "b"), which is then ANDed with the module, table and status group.
            for (String childFileId : childIds) {
                if (c != 0)
                    query.or();
                query.equalTo("id", childFileId);
                c++;
            }
            query.endGroup();

            RealmResults<FileModel> result = query.findAll();
            List<FileModel> resultList = result == null ? new ArrayList<>() : realm.copyFromRealm(result);
            // Order: folders first, newest modified first. Then non-folders grouped by type,
            // ignoring case, and newest first within a type. Items with no type on both sides
            // compare only by modifiedAt; one without a type sorts as type "". A null modifiedAt
            // throws.
            Collections.sort(resultList, (model1, model2) -> {
                if (TextUtils.isEmpty(model1.getType()) && TextUtils.isEmpty(model2.getType())) {
                    return model2.getModifiedAt().compareTo(model1.getModifiedAt());
                } else {
                    if (model1.isFolder() && model2.isFolder())
                        return model2.getModifiedAt().compareTo(model1.getModifiedAt());
                    else if (model1.isFolder() && !model2.isFolder())
                        return -1;
                    else if (!model1.isFolder() && model2.isFolder())
                        return 1;
                    else if (!model1.isFolder() && !model2.isFolder()) {
                        String type1 = TextUtils.isEmpty(model1.getType()) ? "" : model1.getType();
                        String type2 = TextUtils.isEmpty(model2.getType()) ? "" : model2.getType();
                        // equals is case-sensitive, but compareToIgnoreCase is not. Types "PDF"
                        // and "pdf" are therefore unequal yet compare as 0, so their modifiedAt is
                        // never consulted.
                        if (type1.equals(type2)) {
                            return model2.getModifiedAt().compareTo(model1.getModifiedAt());
                        } else {
                            return type1.compareToIgnoreCase(type2);
                        }
                    } else {
                        return 0;
                    }
                }
            });
            return resultList;
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the first FilePathDb row found, with no filter or ordering, or null.
     */
    public static FilePathDb getFirstFilePath() {
        Realm realm = Realm.getDefaultInstance();
        try {
            FilePathDb filePathDb = realm.where(FilePathDb.class).findFirst();
            return filePathDb == null ? null : realm.copyFromRealm(filePathDb);
        } finally {
            realm.close();
        }
    }

    /**
     * Matches the same files as getFileByIdInModule. Only the order of the conditions differs,
     * because the id group comes before the module condition.
     */
    public static FileModel findFile(int moduleId, String fileId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<FileModel> query = realm.where(FileModel.class)
                    .beginGroup()
                    .equalTo("id", fileId)
                    .or()
                    .equalTo("alfrescoId", fileId)
                    .endGroup();

            query.equalTo("moduleId", moduleId);

            FileModel result = query.findFirst();
            return result == null ? null : realm.copyFromRealm(result);
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the direct children of the resolved root or parent, with every status included.
     * The list holds unmanaged copies made with copyFromRealm, as elsewhere.
     */
    public static List<FileModel> getChildFilesUnsorted(int rootFolderType, int moduleId, FileModel parent) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // The table id is rootFolderType, so type 2 lists table 2 entries under the shared
            // root. Unlike the other child listings, no status is excluded.
            String folderId = resolveRootIdOfType(moduleId, rootFolderType, parent);
            if (folderId == null) {
                return new ArrayList<>();
            }

            String parentEntryDbId = folderId;
            String parentAlfrescoId = folderId;
            // The folder id is looked up again so that children stored with either of its id forms
            // are matched.
            FileModel parentFileModel = getFileByIdInModule(moduleId, folderId);
            if (parentFileModel != null) {
                parentEntryDbId = parentFileModel.getId();
                parentAlfrescoId = parentFileModel.getServerRelevantId();
            }

            RealmQuery<FileModel> query = realm.where(FileModel.class)
                    .beginGroup()
                    .equalTo("moduleId", moduleId)
                    .equalTo("tableId", rootFolderType)
                    .endGroup()
                    .beginGroup()
                    .equalTo("parentId", parentAlfrescoId)
                    .or()
                    .equalTo("parentId", parentEntryDbId)
                    .endGroup();

            RealmResults<FileModel> result = query.findAll();
            return result == null ? new ArrayList<>() : realm.copyFromRealm(result);
        } finally {
            realm.close();
        }
    }

    /**
     * Children for table 1 under the section or module root, excluding statuses 3 and 7, sorted by
     * FileModelComparator. The elements are unmanaged copies.
     */
    public static List<FileModel> getSortedChildFiles(int sectionId, int moduleId, FileModel parent) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Type 1 is always used here, so sectionId selects the section root when the module is
            // a section.
            String folderId = resolveRootId(moduleId, sectionId, 1, parent);
            if (folderId == null) {
                return new ArrayList<>();
            }

            String parentEntryDbId = folderId;
            String parentAlfrescoId = folderId;
            FileModel parentFileModel = getFileByIdInModule(moduleId, folderId);
            if (parentFileModel != null) {
                parentEntryDbId = parentFileModel.getId();
                parentAlfrescoId = parentFileModel.getServerRelevantId();
            }

            RealmQuery<FileModel> query = realm.where(FileModel.class)
                    .beginGroup()
                    .equalTo("moduleId", moduleId)
                    .equalTo("tableId", 1)
                    .notEqualTo("fileStatus", 3)
                    .notEqualTo("fileStatus", 7)
                    .endGroup()
                    .beginGroup()
                    .equalTo("parentId", parentAlfrescoId)
                    .or()
                    .equalTo("parentId", parentEntryDbId)
                    .endGroup();

            RealmResults<FileModel> result = query.findAll();
            List<FileModel> resultList = result == null ? new ArrayList<>() : realm.copyFromRealm(result);
            // FileModelComparator decides the final order. Sorting happens on the unmanaged copies
            // after the Realm query has finished.
            Collections.sort(resultList, new CollectionUtils.FileModelComparator());
            return resultList;
        } finally {
            realm.close();
        }
    }

    /**
     * Searches the whole module and table, not one folder, for names containing name ignoring
     * case, skipping statuses 3 and 7. An empty name returns all such files.
     */
    private static List<FileModel> searchFilesByName(int tableId, int moduleId, String name) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<FileModel> query = realm.where(FileModel.class)
                    .beginGroup()
                    .equalTo("moduleId", moduleId)
                    .equalTo("tableId", tableId)
                    .notEqualTo("fileStatus", 3)
                    .notEqualTo("fileStatus", 7)
                    .endGroup();
            if (!TextUtils.isEmpty(name))
                query.contains("name", name, Case.INSENSITIVE);
            RealmResults<FileModel> result = query.findAll();
            return result == null ? new ArrayList<>() : realm.copyFromRealm(result);
        } finally {
            realm.close();
        }
    }

    /**
     * Like getChildFilesUnsorted, but with tableId as the root type and with statuses 3 and 7
     * excluded.
     */
    private static List<FileModel> getChildFilesOfModel(int tableId, int moduleId, FileModel parent) {
        Realm realm = Realm.getDefaultInstance();
        try {
            String folderId = resolveRootIdOfType(moduleId, tableId, parent);
            if (folderId == null) {
                return new ArrayList<>();
            }

            String parentEntryDbId = folderId;
            String parentAlfrescoId = folderId;
            FileModel parentFileModel = getFileByIdInModule(moduleId, folderId);
            if (parentFileModel != null) {
                parentEntryDbId = parentFileModel.getId();
                parentAlfrescoId = parentFileModel.getServerRelevantId();
            }

            RealmQuery<FileModel> query = realm.where(FileModel.class)
                    .beginGroup()
                    .equalTo("moduleId", moduleId)
                    .equalTo("tableId", tableId)
                    .notEqualTo("fileStatus", 3)
                    .notEqualTo("fileStatus", 7)
                    .endGroup()
                    .beginGroup()
                    .equalTo("parentId", parentAlfrescoId)
                    .or()
                    .equalTo("parentId", parentEntryDbId)
                    .endGroup();

            RealmResults<FileModel> result = query.findAll();
            return result == null ? new ArrayList<>() : realm.copyFromRealm(result);
        } finally {
            realm.close();
        }
    }

    public static List<FileModel> getFilesForList(int tableId, int moduleId, FileModel parent, String filterBySearchedText) {
        List<FileModel> fileModelList;
        // Without search text, the listing is the direct children of the parent or resolved root.
        // With text, it is a table-wide name search in which parent is ignored.
        if (TextUtils.isEmpty(filterBySearchedText))
            fileModelList = getChildFilesOfModel(tableId, moduleId, parent);
        else
            fileModelList = searchFilesByName(tableId, moduleId, filterBySearchedText);

        // This is the same order as in getFilesByIds. A folder modified later sorts before an
        // older folder, and every folder comes before typed non-folders. Types "doc" and "pdf"
        // order as doc first. A null modifiedAt throws whenever it is compared.
        Collections.sort(fileModelList, (model1, model2) -> {
            if (TextUtils.isEmpty(model1.getType()) && TextUtils.isEmpty(model2.getType())) {
                return model2.getModifiedAt().compareTo(model1.getModifiedAt());
            } else {
                if (model1.isFolder() && model2.isFolder())
                    return model2.getModifiedAt().compareTo(model1.getModifiedAt());
                else if (model1.isFolder() && !model2.isFolder())
                    return -1;
                else if (!model1.isFolder() && model2.isFolder())
                    return 1;
                else if (!model1.isFolder() && !model2.isFolder()) {
                    String type1 = TextUtils.isEmpty(model1.getType()) ? "" : model1.getType();
                    String type2 = TextUtils.isEmpty(model2.getType()) ? "" : model2.getType();
                    if (type1.equals(type2)) {
                        return model2.getModifiedAt().compareTo(model1.getModifiedAt());
                    } else {
                        return type1.compareToIgnoreCase(type2);
                    }
                } else {
                    return 0;
                }
            }
        });
        return fileModelList;
    }

    /**
     * Files in status 9 or 11. The returned list holds unmanaged copies.
     */
    public static List<FileModel> getFilesPendingDeletion(int tableId, int moduleId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<FileModel> query = realm.where(FileModel.class)
                    .equalTo("moduleId", moduleId)
                    .equalTo("tableId", tableId)
                    .beginGroup()
                    .equalTo("fileStatus", 9)
                    .or()
                    .equalTo("fileStatus", 11)
                    .endGroup();

            RealmResults<FileModel> results = query.findAll();
            return results == null ? new ArrayList<>() : realm.copyFromRealm(results);
        } finally {
            realm.close();
        }
    }

    /**
     * Deletes the first file in any module whose id or alfrescoId equals fileId, and returns its
     * absolute path so the caller can use it afterwards. When no file matches, null is returned
     * and nothing is written.
     */
    public static String deleteFileById(String fileId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<FileModel> query = realm.where(FileModel.class)
                    .equalTo("id", fileId)
                    .or()
                    .equalTo("alfrescoId", fileId);
            FileModel fileModel = query.findFirst();

            String path = null;
            if (fileModel != null) {
                // The path is read before deleteFromRealm, because a deleted managed object can no
                // longer be read.
                path = fileModel.getAbsoluteFilePath();
                realm.beginTransaction();
                fileModel.deleteFromRealm();
                realm.commitTransaction();
            }
            return path;
        } finally {
            realm.close();
        }
    }

    /**
     * Lists the module and table's files in status 7, the status that several of the listings
     * above leave out.
     */
    public static List<FileModel> getFilesDeletedLocally(int moduleId, int tableId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<FileModel> query = realm.where(FileModel.class);
            query.equalTo("moduleId", moduleId);
            query.equalTo("tableId", tableId);
            query.equalTo("fileStatus", 7);
            RealmResults<FileModel> results = query.findAll();
            return results == null ? new ArrayList<>() : realm.copyFromRealm(results);
        } finally {
            realm.close();
        }
    }
}
