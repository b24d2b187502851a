/*
 * Saves one grade book model to the default Realm. execute hands the model to writeToRealm, which
 * opens a Realm instance, wraps the upsert in a transaction and closes the instance when done.
 */
package com.calrizo.calrizo.gradebook.storage;

import com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeBookModelDb;

import io.realm.Realm;

public class GradeBookWriterImpl implements GradeBookWriter {

	GradeBookWriterImpl() {
	}

	@Override
	public Void execute(GradeBookModelDb gradeBookModelDb) throws Throwable {
		writeToRealm(gradeBookModelDb);
		// Void has no instances, so null is the only value execute can return.
		return null;
	}

	// Stores the model within one transaction on the default Realm.
	private void writeToRealm(GradeBookModelDb gradeBookModelDb){
		// If insertOrUpdate throws, the commit is skipped, but try-with-resources still closes the
		// Realm instance.
		try(Realm realm = Realm.getDefaultInstance()){
			realm.beginTransaction();
			realm.insertOrUpdate(gradeBookModelDb);
			realm.commitTransaction();
		}
	}

}
