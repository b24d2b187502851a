/*
 * Runs a fetcher observable, either for all of the module's participants or for a search among
 * them, on the io scheduler and reports on the main thread. On success the view reads the stored
 * participants again, and on failure it shows the error string. Only one fetch is live at a time,
 * since each load clears the one before, and cancel clears it too.
 */
package com.calrizo.calrizo.ui.participants;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.domain.repository.moduleusersfetch.ModuleUsersFetcher;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the module's participants, which the fetcher stores, and tells the view to show the stored
 * list again; a search fetches the matching participants the same way.
 */
public class ParticipantsPresenter implements TaskCallback {
    private final ParticipantsView view;
    private final ModuleDb module;
    private final ModuleUsersFetcher fetcher;
    /**
     * Holds at most one subscription, because load clears it before adding a new one.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ParticipantsPresenter(ParticipantsView view, ModuleDb module, ModuleUsersFetcher fetcher) {
        this.view = view;
        this.module = module;
        this.fetcher = fetcher;
    }

    public int getModuleId() {
        return module.getId();
    }

    public String getTitle() {
        return module.getModuleName();
    }

    @Override
    public void onRetry() {
        // Also serves as the first load: ParticipantsActivity calls it from onCreate.
        load(fetcher.getModuleUsers(module.getId()));
    }

    public void search(String query) {
        load(fetcher.searchModuleUsers(module.getId(), query));
    }

    private void load(Observable<?> fetch) {
        // Disposing the running fetch stops an older, slower request from updating the view after
        // a newer one.
        disposables.clear();
        // Every outcome, including an error, passes doFinally, so hideProgress always runs once
        // the fetch ends or is disposed.
        disposables.add(fetch
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.hideLoading())
                .doFinally(view::hideProgress)
                .subscribe(page -> view.onParticipantsUpdated(),
                        throwable -> view.showMessage(R.string.error)));
    }

    @Override
    public void cancel() {
        disposables.clear();
    }
}
