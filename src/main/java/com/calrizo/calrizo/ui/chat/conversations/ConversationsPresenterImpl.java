package com.calrizo.calrizo.ui.chat.conversations;

import androidx.appcompat.widget.SearchView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.search.SearchQueryObservable;
import com.calrizo.calrizo.chat.repository.ChatRepository;
import com.calrizo.calrizo.model.ErrorEvent;
import com.calrizo.calrizo.ui.dashboard.badge.BadgeManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Loads conversations and reacts to badge count changes. userId and basicExtra are accepted but
 * not stored.
 */
public class ConversationsPresenterImpl implements ConversationsPresenter {

    private final ConversationsView view;
    private final ChatRepository dataSource;
    BadgeManager badgeManager;
    private CompositeDisposable disposables = new CompositeDisposable();

    public ConversationsPresenterImpl(ConversationsView view,
                                      int userId,
                                      int basicExtra,
                                      ChatRepository dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    private Disposable observeSearchQuery(SearchView searchView) {
        return SearchQueryObservable.fromSearchView(searchView)
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::filterConversations);
    }

    private void loadChatBadge() {
        badgeManager.resetBadge();
        // Every badge count triggers a full list refresh.
        Disposable disposable = badgeManager.getChatBadgeCount()
                .subscribeOn(Schedulers.io())
                .doOnError(e -> view.showMessage(R.string.error))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> refresh(), e -> {
                    timber.log.Timber.e(e, "Error loading chat badge");
                });
        disposables.add(disposable);
    }

    @Override
    public void cancel() {
        badgeManager.stop();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void bindSearchView(SearchView searchView) {
        Disposable disposable = observeSearchQuery(searchView);
        disposables.add(disposable);
    }

    @Override
    public void refresh() {
        // Replaces the composite, so streams added earlier drop out of it and cancel() no longer
        // reaches them. It also revives the presenter after a dispose.
        disposables = new CompositeDisposable();
        disposables.add(dataSource.getConversations()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(view::hideLoading)
                .subscribe(view::showConversations, (e) -> {
                    view.onEvent(new ErrorEvent(e, R.string.error_loading_chat));
                }));
    }

    @Override
    public void selectConversation(String conversationKey) {
        // Sends the selection to the badge manager, which tracks which conversation is open.
        badgeManager.selectConversation(conversationKey);
    }

    @Override
    public void onRetry() {
        // Subscribes to badge counts before starting the manager, so early counts are not missed.
        loadChatBadge();
        badgeManager.start();
        badgeManager.refresh();
    }
}
