/*
 * Runs the conversation request for one user and reports the outcome to InboxView. On success it
 * shows the inbox; on failure it posts an error event and closes the screen. Every subscription
 * goes into one CompositeDisposable, which cancel disposes.
 */
package com.calrizo.calrizo.ui.chat;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.api.service.chat.ChatService;
import com.calrizo.calrizo.model.ErrorEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InboxPresenterImpl implements InboxPresenter {

    /**
     * Once cancel disposes it, it stays disposed, so any subscription that onRetry adds later is
     * disposed as soon as it is added.
     */
    private CompositeDisposable disposables;
    private final InboxView view;
    private final int userId;
    private final int basicExtra;
    private final String conversationType;
    private final ChatService chatRepository;

    public InboxPresenterImpl(final InboxView view,
                              final int userId,
                              final int basicExtra,
                              final String conversationType,
                              final ChatService chatRepository) {
        this.disposables = new CompositeDisposable();
        this.view = view;
        this.userId = userId;
        this.basicExtra = basicExtra;
        this.conversationType = conversationType;
        this.chatRepository = chatRepository;
    }

    @Override
    public int getBasicExtra() {
        return basicExtra;
    }

    @Override
    public void cancel() {
        if (!disposables.isDisposed())
            disposables.dispose();
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public void onRetry() {
        // Each call starts a fresh request and adds one more subscription. Work is subscribed on
        // the io scheduler and results arrive on the main thread, whatever position subscribeOn
        // takes in the chain.
        final Disposable subscription = chatRepository.conversationAction(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.hideLoading())
                .doFinally(view::hideProgress)
                .doOnError(e -> {
                    // The error event carries R.string.error and is sent before closeScreen
                    // finishes the activity. The doFinally step then calls hideProgress after
                    // success, error or disposal.
                    view.onEvent(new ErrorEvent(e, R.string.error));
                    view.closeScreen();
                })
                .subscribe(view::showInbox);
        disposables.add(subscription);
    }

    @Override
    public String getConversationType() {
        return conversationType;
    }
}
