/*
 * Writes server responses into the default Realm and removes local records that the server no
 * longer returns. The save methods upsert one module user, section or schedule event, copying
 * linked objects with copyToRealmOrUpdate. The deleteStale methods build local models from a
 * response list, query the matching local rows and delete those absent from the list. Except
 * saveSection, each method opens its own Realm in try-with-resources and begins a transaction only
 * when the thread's Realm isn't already in one. Each method logs any exception with Timber before
 * rethrowing it wrapped in a Throwable.
 */
package com.calrizo.calrizo.sync;

import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleUserDb;
import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;
import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.sections.QuizSessionUseCase;
import com.calrizo.calrizo.sections.SectionSaveUseCase;
import com.calrizo.calrizo.util.CollectionUtils;
import com.calrizo.calrizo.network.models.FileMetadataResponse;
import com.calrizo.calrizo.network.models.ModuleUser;
import com.calrizo.calrizo.network.models.NodeResponse;
import com.calrizo.calrizo.network.models.ScheduleEventResponse;
import com.calrizo.calrizo.network.models.SectionInfoResponse;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class RealmSyncHelper {

    /**
     * A null section throws NullPointerException here; only quiz-type sections trigger the session
     * use case, keyed by the section id.
     */
    private void syncQuizSection(QuizSessionUseCase quizSessionUseCase, SectionInfoDb section) throws Throwable {
        if(Objects.requireNonNull(section).isQuizType()) {
            quizSessionUseCase.execute(section.getId());
        }
    }

    /**
     * Upserts by the response's id: an existing row is updated in place, otherwise a new row is
     * created with that id as its primary key.
     */
    protected void saveModuleUser(ModuleUser moduleUserResponse) throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {
            ModuleUserDb moduleUserDb = new ModuleUserDb(moduleUserResponse);
            ModuleUserDb foundModuleUserDb = realm.where(ModuleUserDb.class)
                    .equalTo("id", moduleUserResponse.getId())
                    .findFirst();

            // beginTransaction throws if a transaction is already open on this Realm, so it is
            // called only when none is.
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }

            if (foundModuleUserDb == null) {
                foundModuleUserDb = realm.createObject(ModuleUserDb.class, moduleUserResponse.getId());
            }

            // The linked module and user are copied in as managed objects, or cleared when the
            // response has none.
            foundModuleUserDb.setModule(moduleUserDb.getModule() == null ? null
                    : realm.copyToRealmOrUpdate(moduleUserDb.getModule()));
            foundModuleUserDb.setUserDb(moduleUserDb.getUserDb() != null
                    ? realm.copyToRealmOrUpdate(moduleUserDb.getUserDb()) : null);
            foundModuleUserDb.setManager(moduleUserDb.isManager());
            foundModuleUserDb.setParticipant(moduleUserDb.isParticipant());
            foundModuleUserDb.setResponsible(moduleUserDb.isResponsible());
            foundModuleUserDb.setRoleLabel(moduleUserDb.getRoleLabel());
            foundModuleUserDb.setUserId(moduleUserDb.getUserId());
            foundModuleUserDb.setModuleId(moduleUserDb.getModuleId());

            realm.insertOrUpdate(foundModuleUserDb);
            realm.commitTransaction();
        } catch (Exception e) {
            // Only Exceptions are caught; Errors pass through without the log line or the
            // wrapping.
            Timber.e(e, "Error fixing local copies");
            throw new Throwable(e);
        }
    }

    /**
     * The published flag comes from moduleFromCalendar, not from the response; saving is delegated
     * to the use case, and this method opens no Realm itself.
     */
    protected void saveSection(SectionSaveUseCase sectionSaveUseCase, QuizSessionUseCase quizSessionUseCase, SectionInfoResponse sectionInfoResponse, boolean moduleFromCalendar) throws Throwable {
        try {
            SectionInfoDb sectionInfoDb = new SectionInfoDb(sectionInfoResponse);
            sectionInfoDb.setPublished(moduleFromCalendar);

            sectionSaveUseCase.execute(sectionInfoDb);

            // A failed quiz-session sync is logged and swallowed, so the section still counts as
            // saved.
            try {
                syncQuizSection(quizSessionUseCase, sectionInfoDb);
            } catch (Exception e) {
                Timber.e(e, "We don't mind not syncing session url");
            }
        } catch (Exception e) {
            Timber.e(e, "Error creating sections");
            throw new Throwable(e);
        }
    }

    protected void saveScheduleEvent(ScheduleEventResponse scheduleEventResponse) throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {
            ScheduleEventDb newScheduleEventDb = new ScheduleEventDb(scheduleEventResponse);

            // An event is identified by its server id together with its module id, so the same
            // server id under two modules gives two local rows.
            ScheduleEventDb foundScheduleEventDb = realm.where(ScheduleEventDb.class)
                    .equalTo("serverId", newScheduleEventDb.getServerId())
                    .and()
                    .equalTo("moduleId", newScheduleEventDb.getModuleId())
                    .findFirst();

            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }

            if (foundScheduleEventDb == null) {
                // New rows get the largest local id plus one; with ids 3 and 7 stored the next is
                // 8, and an empty table starts at 1.
                Number maxId = realm.where(ScheduleEventDb.class).max("id");
                int nextId = (maxId == null) ? 1 : maxId.intValue() + 1;
                foundScheduleEventDb = realm.createObject(ScheduleEventDb.class, nextId);
            }

            foundScheduleEventDb.setName(newScheduleEventDb.getName());
            foundScheduleEventDb.setDescription(newScheduleEventDb.getDescription());
            foundScheduleEventDb.setLocation(newScheduleEventDb.getLocation() == null ? null
                    : realm.copyToRealmOrUpdate(newScheduleEventDb.getLocation()));
            foundScheduleEventDb.setStartDate(newScheduleEventDb.getStartDate());
            foundScheduleEventDb.setEndDate(newScheduleEventDb.getEndDate());
            foundScheduleEventDb.setAllDay(newScheduleEventDb.isAllDay());
            foundScheduleEventDb.setModule(newScheduleEventDb.getModule() != null
                    ? realm.copyToRealmOrUpdate(newScheduleEventDb.getModule()) : null);
            // The module id is taken from the raw response, with -1 when the event has no module.
            foundScheduleEventDb.setModuleId((scheduleEventResponse.getModuleResponse() != null
                    ? scheduleEventResponse.getModuleResponse().getId() : -1));
            foundScheduleEventDb.setServerId(scheduleEventResponse.getId());

            realm.insertOrUpdate(foundScheduleEventDb);
            realm.commitTransaction();
        } catch (Exception e) {
            Timber.e(e, "Error fixing local copies");
            throw new Throwable(e);
        }
    }

    /**
     * Recurses depth-first: each node's children are reconciled first with that node's id as their
     * parent, then the local children of nodeId are compared with this level's nodes. An empty
     * nodes list marks every local child of nodeId as stale.
     */
    protected void deleteStaleFiles(List<NodeResponse> nodes, int moduleId, String nodeId, boolean keepFolders, int tableId) throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {
            List<FileModel> savedFiles = new ArrayList<>();

            for (NodeResponse nodeResponse : nodes) {
                if (!CollectionUtils.isNullOrEmpty(nodeResponse.getNodeResponses())) {
                    deleteStaleFiles(nodeResponse.getNodeResponses(), moduleId, nodeResponse.getNodeId(), keepFolders, tableId);
                }

                FileMetadataResponse metadataResponse = nodeResponse.getMetadata();
                savedFiles.add(new FileModel(metadataResponse));
            }

            // A local parent may be referenced by either its server-relevant id or its local id,
            // so children matching either one are collected; without a local parent, nodeId stands
            // for both.
            FileModel fileModel = RealmQueries.getFileByIdInModule(moduleId, nodeId);
            String serverRelevantId;
            String id;

            if (fileModel != null) {
                serverRelevantId = fileModel.getServerRelevantId();
                id = fileModel.getId();
            } else {
                id = nodeId;
                serverRelevantId = nodeId;
            }

            RealmResults<FileModel> fileDb = realm.where(FileModel.class)
                    .equalTo("moduleId", moduleId)
                    .equalTo("tableId", tableId)
                    .beginGroup()
                    .equalTo("parentId", serverRelevantId)
                    .or()
                    .equalTo("parentId", id)
                    .endGroup()
                    .findAll();

            // The loop walks a copy of the results, so rows deleted along the way don't alter the
            // list being iterated.
            List<FileModel> remoteFiles = new ArrayList<>(fileDb);

            for(FileModel fileFromRealm : remoteFiles) {
                if (!realm.isInTransaction()) {
                    realm.beginTransaction();
                }

                // Whether a local file is still present is decided by CollectionUtils.containsFile
                // against the models built from the response.
                if (!CollectionUtils.containsFile(savedFiles, fileFromRealm)) {
                    // Check children of the folder we are removing as well
                    if (!keepFolders && fileFromRealm.isFolder()) {
                        // The recursive call commits on this thread's Realm when it changes
                        // anything, which can close the transaction opened above; hence the reopen
                        // before this file is touched.
                        deleteStaleFiles(new ArrayList<>(), moduleId, fileFromRealm.getId(), false, tableId);

                        if (!realm.isInTransaction()) {
                            realm.beginTransaction();
                        }
                    }

                    // Stale files with status 5, 9, 11 or 12 are kept, and every other status is
                    // deleted; e.g. status 5 becomes 1 with rename status 1, status 9 is left as
                    // is, and status 3 is removed.
                    if (fileFromRealm.getFileStatus() == 5
                            || fileFromRealm.getFileStatus() == 9
                            || fileFromRealm.getFileStatus() == 12
                            || fileFromRealm.getFileStatus() == 11) {
                        if (fileFromRealm.getFileStatus() != 9
                                && fileFromRealm.getFileStatus() != 12
                                && fileFromRealm.getFileStatus() != 11) {
                            fileFromRealm.setFileStatus(1);
                            fileFromRealm.setFileRenameStatus(1);

                            realm.insertOrUpdate(fileFromRealm);
                        }

                    } else {
                        fileFromRealm.deleteFromRealm();
                    }
                }

                // Commits once per local file, whether or not it was changed.
                realm.commitTransaction();
            }
        } catch (Exception e) {
            Timber.e(e, "Error deleting local copies");
            throw new Throwable(e);
        }
    }

    /**
     * An empty list deletes every module membership stored for userId; presence is decided by
     * ModuleUserDb's equals.
     */
    protected void deleteStaleModuleUsers(List<ModuleUser> savedFiles, int userId) throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {
            List<ModuleUserDb> savedMembers = new ArrayList<>();

            for (ModuleUser moduleUser : savedFiles) {
                savedMembers.add(new ModuleUserDb(moduleUser));
            }

            RealmResults<ModuleUserDb> memberDb = realm.where(ModuleUserDb.class)
                    .equalTo("userId", userId)
                    .findAll();

            List<ModuleUserDb> remoteMembers = new ArrayList<>(memberDb);

            for(ModuleUserDb memberFromRealm : remoteMembers) {
                if (!realm.isInTransaction()) {
                    realm.beginTransaction();
                }

                if (!savedMembers.contains(memberFromRealm)) {
                    memberFromRealm.deleteFromRealm();
                }

                realm.commitTransaction();
            }
        } catch (Exception e) {
            Timber.e(e, "Error deleting local copies");
            throw new Throwable(e);
        }
    }

    protected void deleteStaleScheduleEvents(List<ScheduleEventResponse> savedFiles, int moduleId) throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {
            List<ScheduleEventDb> savedEvents = new ArrayList<>();

            for (ScheduleEventResponse eventResponse : savedFiles) {
                savedEvents.add(new ScheduleEventDb(eventResponse));
            }

            RealmQuery<ScheduleEventDb> query = realm.where(ScheduleEventDb.class);

            // A negative moduleId skips the filter, so -1 checks every stored event against the
            // list.
            if (moduleId >= 0) {
                query.equalTo("moduleId", moduleId);
            }

            RealmResults<ScheduleEventDb> eventDb = query.findAll();

            List<ScheduleEventDb> remoteEvents = new ArrayList<>(eventDb);

            for(ScheduleEventDb eventFromRealm : remoteEvents) {
                if (!realm.isInTransaction()) {
                    realm.beginTransaction();
                }

                if (!savedEvents.contains(eventFromRealm)) {
                    eventFromRealm.deleteFromRealm();
                }

                realm.commitTransaction();
            }
        } catch (Exception e) {
            Timber.e(e, "Error deleting local copies");
            throw new Throwable(e);
        }
    }

    protected void deleteStaleModuleUsersByRole(List<ModuleUser> savedFiles, int moduleId, Boolean isManager, Boolean isParticipant, Boolean isResponsible) throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {
            List<ModuleUserDb> savedModels = new ArrayList<>();

            for (ModuleUser moduleUser : savedFiles) {
                savedModels.add(new ModuleUserDb(moduleUser));
            }

            RealmQuery<ModuleUserDb> query = realm.where(ModuleUserDb.class);
            query.equalTo("moduleId", moduleId);

            // Only the first non-null flag filters: with isManager true and isParticipant false,
            // only managers are checked; with all three null, every member of the module is
            // checked.
            if (isManager != null) {
                query.equalTo("isManager", isManager);
            } else if (isParticipant != null) {
                query.equalTo("isParticipant", isParticipant);
            } else if (isResponsible != null) {
                query.equalTo("isResponsible", isResponsible);
            }

            RealmResults<ModuleUserDb> memberDb = query.findAll();

            List<ModuleUserDb> remoteMembers = new ArrayList<>(memberDb);

            for(ModuleUserDb memberFromRealm : remoteMembers) {
                if (!realm.isInTransaction()) {
                    realm.beginTransaction();
                }

                if (!savedModels.contains(memberFromRealm)) {
                    memberFromRealm.deleteFromRealm();
                }

                realm.commitTransaction();
            }
        } catch (Exception e) {
            Timber.e(e, "Error deleting local copies");
            throw new Throwable(e);
        }
    }

    protected void deleteStaleSections(int moduleId, List<SectionInfoResponse> sections) throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<SectionInfoDb> sectionInfoDbs = realm.where(SectionInfoDb.class)
                    .equalTo("moduleId", moduleId)
                    .findAll();

            // Each local row is turned back into a SectionInfoResponse and looked up in the server
            // list, so presence depends on SectionInfoResponse's equals.
            for (SectionInfoDb sectionInfoDb : sectionInfoDbs) {
                if (!sections.contains(new SectionInfoResponse(sectionInfoDb))) {
                    // A transaction is opened and committed only around each deletion, so kept
                    // sections cause no commit.
                    if (!realm.isInTransaction()) {
                        realm.beginTransaction();
                    }

                    sectionInfoDb.deleteFromRealm();
                    realm.commitTransaction();
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Error fixing section");
            throw new Throwable(e);
        }
    }
}
