/*
 * Wraps a RealmResults query in RealmResultsLiveData. The static asLiveData delegates to the
 * single Companion instance, which builds a new wrapper on each call.
 */
package com.calrizo.calrizo.util;

import com.calrizo.calrizo.database.query.RealmResultsLiveData;

import io.realm.RealmModel;
import io.realm.RealmResults;

public final class LiveDataExtensions {
    public static final Companion Companion = new Companion();

    public LiveDataExtensions() {
    }

    public static final <T extends RealmModel> RealmResultsLiveData<T> asLiveData(RealmResults<T> query) {
        return Companion.asLiveData(query);
    }

    public static final class Companion {
        private Companion() {
        }

        public final <T extends RealmModel> RealmResultsLiveData<T> asLiveData(RealmResults<T> query) {
            return new RealmResultsLiveData<>(query);
        }
    }
}
