/*
 * Supplies the fragment as CreateChatView, and CreateChatPresenterImpl as CreateChatPresenter, to
 * the injection factories.
 */
package com.calrizo.calrizo.ui.chat.conversations.createchat;

public class CreateChatModule {
    private CreateChatView view;

    CreateChatModule(CreateChatFragment view) {
        this.view = view;
    }

    CreateChatView provideView() {
        return view;
    }

    CreateChatPresenter providePresenter(CreateChatPresenterImpl presenter) {
        return presenter;
    }
}
