/*
 * Upgrades a stored Realm schema from an older schema version to the current one, one version step
 * at a time. Each `if (oldVersion < N)` block stands alone rather than being chained with else, so
 * an older file runs every later block in ascending order: a file at version 20 runs blocks 21
 * through 25. Later blocks depend on earlier ones. Tables created at steps 5, 6 and 15 are
 * extended at steps 8, 9, 11, 14, 20, 21, 23 and 24. Every schema change sits in its own try/catch
 * that logs through Timber, so a change that throws does not stop the changes after it.
 */
package com.calrizo.calrizo.util;

import android.text.TextUtils;

import timber.log.Timber;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

public class AppRealmMigration implements RealmMigration {
    /**
     * Realm calls this inside its migration write transaction with a DynamicRealm, so classes and
     * fields are addressed by string name and objects as DynamicRealmObject. The string names here
     * are the schema names Realm checks against the app's model classes.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Step to version 2. FileModel gets an indexed tableId, set to 1 on every existing row,
        // and FilePathDb gets sharedPath, set to "Collaboration". If schema.get finds no such
        // class it returns null, and the resulting NullPointerException is caught and logged like
        // any other failure.
        if (oldVersion < 2) {
            RealmSchema schema = realm.getSchema();

            RealmObjectSchema fileModel = schema.get("FileModel");
            RealmObjectSchema fileDb = schema.get("FilePathDb");

            // addField throws if the field already exists. Catching it here still lets the
            // backfill below run.
            try {
                fileModel.addField("tableId", int.class, FieldAttribute.INDEXED);
            } catch (Exception e) {
                Timber.e(e, "Failed adding table id");
            }

            try {
                // transform visits every existing FileModel object. Without it, old rows would
                // keep the int default of 0 instead of 1.
                fileModel.transform((obj) -> {
                    obj.set("tableId", 1);
                });
            } catch (Exception e) {
                Timber.e(e, "Failed adding table id");
            }

            try {
                fileDb.addField("sharedPath", String.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding shared path");
            }

            try {
                fileDb.transform((obj) -> {
                    obj.set("sharedPath", "Collaboration");
                });
            } catch (Exception e) {
                Timber.e(e, "Failed setting path to collaboration");
            }
        }

        // Step to version 3. The String field is nullable and gets no backfill, so existing rows
        // hold null.
        if (oldVersion < 3) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema fileDb = schema.get("FilePathDb");

            try {
                fileDb.addField("tenantFullName", String.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding tenant name");
            }
        }

        // Step to version 4. The local named fileDb here holds the FileModel schema, which gets an
        // indexed, nullable alfrescoId.
        if (oldVersion < 4) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema fileDb = schema.get("FileModel");

            try {
                fileDb.addField("alfrescoId", String.class, FieldAttribute.INDEXED);
            } catch (Exception e) {
                Timber.e(e, "Failed adding tenant name");
            }
        }

        // Step to version 5. ModuleDb gets a section flag set to false, and two new tables are
        // created.
        if (oldVersion < 5) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema moduleDb = schema.get("ModuleDb");

            try {
                moduleDb.addField("section", boolean.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding tenant name");
            }

            try {
                moduleDb.transform((obj) -> {
                    obj.set("section", false);
                });
            } catch (Exception e) {
                Timber.e(e, "Failed setting path to collaboration");
            }

            try {
                // SectionInfoDb is keyed by id, with an index on moduleId. Steps 9, 11, 14, 20, 21
                // and 24 add fields to it, so it must exist before they run.
                schema.create("SectionInfoDb")
                        .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("name", String.class)
                        .addField("sort", int.class)
                        .addField("type", String.class)
                        .addField("moduleId", int.class, FieldAttribute.INDEXED);
            } catch (Exception e) {
                Timber.e(e, "Failed creating section info db");
            }

            try {
                // One row per section, keyed by sectionId.
                schema.create("ModuleSectionRootIdDb")
                        .addField("sectionId", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("moduleId", int.class)
                        .addField("rootId", String.class);
            } catch (Exception e) {
                Timber.e(e, "Failed creating module section root db");
            }
        }

        if (oldVersion < 6) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema moduleDb = schema.get("ModuleDb");
            // tagsDb stays null if create throws. The check below then skips the list field rather
            // than passing null to addRealmListField.
            RealmObjectSchema tagsDb = null;
            try {
                tagsDb = schema.create("ModuleTagsDb")
                        .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("name", String.class);
            } catch (Exception e) {
                Timber.e(e, "Failed creating tags db");
            }

            if (tagsDb != null) {
                try {
                    // Gives ModuleDb a list of links to ModuleTagsDb objects.
                    moduleDb.addRealmListField("moduleTagsDbs", tagsDb);
                } catch (Exception e) {
                    Timber.e(e, "Failed adding tenant name");
                }
            }
        }

        // Step to version 7. Existing files get fileRenameStatus 1 rather than the int default of
        // 0.
        if (oldVersion < 7) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema fileDb = schema.get("FileModel");

            try {
                fileDb.addField("fileRenameStatus", int.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding tenant name");
            }

            try {
                fileDb.transform((obj) -> {
                    obj.set("fileRenameStatus", 1);
                });
            } catch (Exception e) {
                Timber.e(e, "Failed setting rename in sync");
            }
        }

        if (oldVersion < 8) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema fileDb = schema.get("FileModel");

            try {
                fileDb.addField("ownership", String.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding tenant name");
            }

            // This is the table created at step 6. If it was never created, tagsDb is null and the
            // catch below takes the NullPointerException.
            RealmObjectSchema tagsDb = schema.get("ModuleTagsDb");

            try {
                tagsDb.addField("color", String.class);
            } catch (Exception e) {
                Timber.e(e, "Failed creating tags db");
            }
        }

        // Step to version 9. ModuleDb gets rule = "default", and SectionInfoDb gets two boolean
        // fields.
        if (oldVersion < 9) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema moduleDb = schema.get("ModuleDb");

            try {
                moduleDb.addField("rule", String.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding tenant name");
            }

            try {
                moduleDb.transform((obj) -> {
                    obj.set("rule", "default");
                });
            } catch (Exception e) {
                Timber.e(e, "Failed adding rule to module");
            }

            RealmObjectSchema sectionDb = schema.get("SectionInfoDb");

            try {
                // accessible gets no backfill and keeps the boolean default of false, while
                // completed is set to false explicitly below.
                sectionDb.addField("accessible", boolean.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding accessible on section");
            }

            try {
                sectionDb.addField("completed", boolean.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding completed on section");
            }

            try {
                sectionDb.transform((obj) -> {
                    obj.set("completed", false);
                });
            } catch (Exception e) {
                Timber.e(e, "Failed failed setting completed on section");
            }
        }

        if (oldVersion < 10) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema fileDb = schema.get("FileModel");
            try {
                fileDb.addField("lastOpenedAt", Date.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding last opened attribute");
            }
        }

        // Step to version 11. Existing sections are marked published = true.
        if (oldVersion < 11) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema sectionDb = schema.get("SectionInfoDb");

            try {
                sectionDb.addField("published", boolean.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding published on section");
            }

            try {
                sectionDb.transform((obj) -> {
                    obj.set("published", true);
                });
            } catch (Exception e) {
                Timber.e(e, "Failed failed setting published on section");
            }
        }

        // Step to version 12. sortStatus is derived from each module's status string so that
        // modules can be ordered by status.
        if (oldVersion < 12) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema moduleDb = schema.get("ModuleDb");

            try {
                moduleDb.addField("sortStatus", int.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding sort field on module");
            }

            try {
                moduleDb.transform((obj) -> {
                    // The empty check comes first, so a null status never reaches the equals calls
                    // below. Example: "published" maps to 3 and "" maps to 999. A status not
                    // listed matches no branch and keeps the value addField gave the field.
                    if (TextUtils.isEmpty((CharSequence) obj.get("status"))) {
                        // push this one at the end if it has no status
                        obj.set("sortStatus", 999);
                    } else if (obj.get("status").equals("running")) {
                        obj.set("sortStatus", 1);
                    } else if (obj.get("status").equals("unpublished")) {
                        obj.set("sortStatus", 2);
                    } else if (obj.get("status").equals("published")) {
                        obj.set("sortStatus", 3);
                    } else if (obj.get("status").equals("completed")) {
                        obj.set("sortStatus", 4);
                    } else if (obj.get("status").equals("canceled")) {
                        obj.set("sortStatus", 5);
                    } else if (obj.get("status").equals("archived")) {
                        obj.set("sortStatus", 6);
                    }
                });
            } catch (Exception e) {
                Timber.e(e, "Failed setting published on module");
            }
        }

        // Step to version 13. Every existing module starts at pageIndex 0.
        if (oldVersion < 13) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema moduleDb = schema.get("ModuleDb");

            try {
                moduleDb.addField("pageIndex", int.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding page index field on module");
            }

            try {
                moduleDb.transform((obj) -> {
                    obj.set("pageIndex", 0);
                });
            } catch (Exception e) {
                Timber.e(e, "Failed setting page index on module");
            }
        }

        // Step to version 14. SectionInfoDb gets a nullable quizUrl left at null and an
        // additionalAssessments count set to 0.
        if (oldVersion < 14) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema sectionDb = schema.get("SectionInfoDb");

            try {
                sectionDb.addField("quizUrl", String.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding quizUrl on section");
            }

            try {
                sectionDb.transform((obj) -> {
                    obj.set("quizUrl", null);
                });
            } catch (Exception e) {
                Timber.e(e, "Failed failed setting quizUrl on section");
            }

            try {
                sectionDb.addField("additionalAssessments", int.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding additionalAssessments on section");
            }

            try {
                sectionDb.transform((obj) -> {
                    obj.set("additionalAssessments", 0);
                });
            } catch (Exception e) {
                Timber.e(e, "Failed failed setting additionalAssessments on section");
            }
        }

        // Step to version 15. All three tables are created in one try because GradeBookModelDb
        // needs the other two schemas as link targets. If either creation throws, the gradebook
        // table is skipped as well.
        if (oldVersion < 15) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema finalGradeDb = null;
            RealmObjectSchema gradeUnitDb = null;

            try {
                finalGradeDb = schema.create("FinalGradeModelDb")
                        .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("gradeValue", String.class)
                        .addField("comment", String.class)
                        .addField("averageScore", String.class);

                gradeUnitDb = schema.create("GradeUnitModelDb")
                        .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("gradeName", String.class)
                        .addField("gradeValue", String.class)
                        .addField("comment", String.class)
                        .addField("sequence", int.class)
                        .addField("weight", int.class);

                // Each gradebook links to a single FinalGradeModelDb and to a list of
                // GradeUnitModelDb rows.
                schema.create("GradeBookModelDb")
                        .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("isGradeBookActive", boolean.class)
                        .addRealmObjectField("finalGradeModelDb", finalGradeDb)
                        .addRealmListField("gradeUnitModelDbs", gradeUnitDb);
            } catch (Exception e) {
                Timber.e(e, "Failed creating grade book db");
            }
        }

        // Step to version 16. TranslationValuesModelDb has no primary key. TranslationsModelDb,
        // keyed by language, holds a list of those key/value rows, and it can only be created once
        // valueDb exists.
        if (oldVersion < 16) {
            RealmSchema schema = realm.getSchema();

            try {
                RealmObjectSchema valueDb = schema.create("TranslationValuesModelDb")
                        .addField("key", String.class)
                        .addField("value", String.class);

                schema.create("TranslationsModelDb")
                        .addField("language", String.class, FieldAttribute.PRIMARY_KEY)
                        .addRealmListField("valuesModelDbs", valueDb);
            } catch (Exception e) {
                Timber.e(e, "Failed creating grade book db");
            }
        }

        // Step to version 17. ScheduleEventDb gets an indexed serverId copied from each object's
        // own id, so id 42 becomes serverId 42.
        if (oldVersion < 17) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema scheduleAppointmentDb = schema.get("ScheduleEventDb");

            try {
                scheduleAppointmentDb.addField("serverId", int.class, FieldAttribute.INDEXED);
            } catch (Exception e) {
                Timber.e(e, "Failed adding serverId on section");
            }

            try {
                scheduleAppointmentDb.transform((obj) -> {
                    obj.set("serverId", obj.getInt("id"));
                });
            } catch (Exception e) {
                Timber.e(e, "Failed setting serverId");
            }
        }

        // Step to version 18. Existing modules get type "basic".
        if (oldVersion < 18) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema moduleDb = schema.get("ModuleDb");

            try {
                moduleDb.addField("type", String.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding fields on module");
            }

            try {
                moduleDb.transform((obj) -> {
                    obj.set("type", "basic");
                });
            } catch (Exception e) {
                Timber.e(e, "Failed setting variables on module");
            }
        }

        // Step to version 19. The boxed Integer makes expectedDuration nullable, so existing rows
        // hold null. The empty FieldAttribute array is the same as passing no attributes.
        if (oldVersion < 19) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema moduleDb = schema.get("ModuleDb");

            try {
                moduleDb.addField("expectedDuration", Integer.class, new FieldAttribute[0]);
            } catch (Exception e) {
                Timber.e(e, "Failed adding fields on module");
            }
        }

        // Step to version 20. ModuleDb and SectionInfoDb each get a nullable courseImportJobId,
        // and a metrics table is created.
        if (oldVersion < 20) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema moduleDb = schema.get("ModuleDb");
            RealmObjectSchema sectionDb = schema.get("SectionInfoDb");

            try {
                moduleDb.addField("courseImportJobId", String.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding course import job id");
            }

            try {
                sectionDb.addField("courseImportJobId", String.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding course import job id");
            }

            try {
                // The boxed Boolean and Integer fields are nullable, while totalTime is a plain
                // int and defaults to 0. moduleId and sectionId are indexed for lookups by module
                // or section.
                schema.create("ElearningMetricsDb")
                        .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("completed", Boolean.class, new FieldAttribute[0])
                        .addField("success", Boolean.class)
                        .addField("totalTime", int.class)
                        .addField("rawScore", Integer.class)
                        .addField("moduleId", Integer.class, FieldAttribute.INDEXED)
                        .addField("sectionId", Integer.class, FieldAttribute.INDEXED);
            } catch (Exception e) {
                Timber.e(e, "Failed creating elearning metrics db");
            }
        }

        // Step to version 21. retryable is a nullable Boolean, while attempts is a plain int that
        // defaults to 0.
        if (oldVersion < 21) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema sectionDb = schema.get("SectionInfoDb");

            try {
                sectionDb.addField("retryable", Boolean.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding retryable to section");
            }

            try {
                sectionDb.addField("attempts", int.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding retryable to section");
            }
        }

        // Step to version 22. Every existing file is set to allowDistribution = true rather than
        // the boolean default of false.
        if (oldVersion < 22) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema fileModel = schema.get("FileModel");
            try {
                fileModel.addField("allowDistribution", boolean.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding copyright");
            }

            try {
                fileModel.transform((obj) -> {
                    obj.setBoolean("allowDistribution", true);
                });
            } catch (Exception e) {
                Timber.e(e, "Failed setting copyright");
            }
        }

        // Step to version 23. Extends the gradebook tables from step 15: existing gradebooks get
        // rule "average", and final grades get an empty sum rather than null.
        if (oldVersion < 23) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema gradeBookDb = schema.get("GradeBookModelDb");

            try {
                gradeBookDb.addField("rule", String.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding rule");
            }

            try {
                gradeBookDb.transform((obj) -> obj.setString("rule", "average"));
            } catch (Exception e) {
                Timber.e(e, "Failed setting rule");
            }

            RealmObjectSchema finalGradeDb = schema.get("FinalGradeModelDb");

            try {
                finalGradeDb.addField("sum", String.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding rule");
            }

            try {
                finalGradeDb.transform((obj) -> obj.setString("sum", ""));
            } catch (Exception e) {
                Timber.e(e, "Failed setting serverId");
            }
        }

        // Step to version 24. linkHidden is a nullable Boolean with no backfill.
        if(oldVersion < 24){
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema sectionDb = schema.get("SectionInfoDb");

            try {
                sectionDb.addField("linkHidden", Boolean.class);
            } catch (Exception e) {
                Timber.e(e, "Failed adding hidden link to section");
            }
        }

        // Step to version 25. This is the highest step and matches schemaVersion(25) in
        // RealmConfigProvider. A new step needs a new block here and that number raised to match.
        if (oldVersion < 25) {
            RealmSchema schema = realm.getSchema();

            try {
                schema.create("ConversationDb")
                        .addField("conversationId", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("badgeCount", int.class)
                        .addField("notificationId", int.class);
            } catch (Exception e) {
                Timber.e(e, "Failed creating conversation db");
            }
        }
    }

    /**
     * Equality is by type: any non-null RealmMigration counts as equal to this one.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        else if (object == this) {
            return true;
        }
        else return object instanceof RealmMigration;
    }

    /**
     * Every instance returns the same constant, which stays consistent with equals for instances
     * of this class.
     */
    @Override
    public int hashCode() {
        return RealmMigration.class.hashCode();
    }
}
