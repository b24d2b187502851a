/*
 * Runs the create-chat screen's repository calls and search input on RxJava and sends the results
 * to CreateChatView on the main thread. Every subscription goes into one CompositeDisposable.
 * loadParticipants and createConversation clear that composite before adding their own request,
 * and cancel disposes it for good.
 */
package com.calrizo.calrizo.ui.chat.conversations.createchat;

import androidx.appcompat.widget.SearchView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.search.SearchQueryObservable;
import com.calrizo.calrizo.chat.repository.ChatRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CreateChatPresenterImpl implements CreateChatPresenter {
    /**
     * Holds the search subscription and the current repository request so that clear and cancel
     * can stop them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private final ChatRepository repository;

    private final CreateChatView view;

    public CreateChatPresenterImpl(CreateChatView view, ChatRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    private Disposable observeSearchQuery(SearchView searchView) {
        return SearchQueryObservable.fromSearchView(searchView)
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::filterParticipants);
    }

    @Override
    public void createConversation(int conversationID) {
        // clear disposes any subscription already in the composite and leaves it usable, so the
        // new request can still be added.
        disposables.clear();
        disposables.add(repository
                .markConversationRead(conversationID)
                .subscribeOn(Schedulers.io())
                .doOnEvent(result -> view.hideLoading())
                .doFinally(view::hideProgress)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> view.openConversation(conversationID),
                        (throwable -> view.showMessage(R.string.error_creating_chat))
                ));
    }

    @Override
    public void cancel() {
        if (!disposables.isDisposed()) {
            // After dispose, the composite disposes anything added to it later, so the presenter
            // cannot start new work.
            disposables.dispose();
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void bindSearchView(SearchView searchView) {
        Disposable subscription = observeSearchQuery(searchView);
        disposables.add(subscription);
    }

    @Override
    public void loadParticipants() {
        disposables.clear();
        disposables.add(repository
                .getParticipants()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(participants -> view.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideParticipantsLoading)
                .subscribe(
                        view::showParticipants,
                        (throwable -> view.showMessage(R.string.error_loading_chat))
                ));
    }
}
