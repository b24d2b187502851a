/*
 * Exposes a RealmResults collection as LiveData holding the same objects. A change listener pushes
 * each updated collection through setValue and is attached only while the LiveData has active
 * observers. Published values are the live managed results rather than copies, so their Realm must
 * stay open while observed. setValue is also called from the constructor, and LiveData allows it
 * only on the main thread.
 */
package com.calrizo.calrizo.database.query;

import androidx.lifecycle.LiveData;

import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.List;

public class RealmResultsLiveData<T extends RealmModel> extends LiveData<List<T>> {
    private final RealmResults<T> results;
    /**
     * Held as one instance so onInactive removes exactly the listener that onActive added.
     */
    private OrderedRealmCollectionChangeListener<RealmResults<T>> changeListener = (updated, changeSet) -> setValue(updated);

    public RealmResultsLiveData(RealmResults<T> results) {
        if (results == null) {
            throw new IllegalArgumentException("Results cannot be null!");
        } else if (!results.isValid()) {
            throw new IllegalArgumentException(
                    "The provided RealmResults is no longer valid, the Realm instance it belongs to is closed. " +
                            "It can no longer be observed for changes."
            );
        } else {
            this.results = results;
            // Publishes the current contents at once when results.isLoaded() holds, so observers don't
            // wait for the first change.
            if (results.isLoaded()) {
                setValue(results);
            }
        }
    }

    @Override
    protected void onActive() {
        super.onActive();
        // Skipped once the owning Realm is closed, because the results can no longer be observed.
        if (this.results.isValid()) {
            this.results.addChangeListener(this.changeListener);
        }

    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (this.results.isValid()) {
            this.results.removeChangeListener(this.changeListener);
        }

    }

}
