package com.calrizo.calrizo.util;

import com.calrizo.calrizo.database.query.RealmResultsLiveData;

import io.realm.c0;
import io.realm.h0;

/**
 * The static method and Companion both wrap the query in a new RealmResultsLiveData. Each call
 * creates a separate instance.
 */
public final class LiveDataExtensions {
    public static final Companion Companion = new Companion();

    public LiveDataExtensions() {
    }

    public static final <T extends c0> RealmResultsLiveData<T> asLiveData(h0<T> query) {
        return Companion.asLiveData(query);
    }

    public static final class Companion {
        private Companion() {
        }

        public final <T extends c0> RealmResultsLiveData<T> asLiveData(h0<T> query) {
            return new RealmResultsLiveData<>(query);
        }
    }
}
