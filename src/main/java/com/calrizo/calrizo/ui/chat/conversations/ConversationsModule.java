/*
 * Exposes the conversations fragment to the dependency graph, serving both as the view and as the
 * source of arguments.
 */
package com.calrizo.calrizo.ui.chat.conversations;

public class ConversationsModule {

    private ConversationsView view;
    private ConversationsFragment fragment;

    ConversationsModule(ConversationsFragment fragment) {
        this.view = fragment;
        this.fragment = fragment;
    }

    int getBasicExtra() {
        // Falls back to -1 when there is no fragment, no arguments or no value under the key; for
        // example, arguments without arg_basic_extra give -1.
        if (fragment != null && fragment.getArguments() != null)
            return fragment.getArguments().getInt("arg_basic_extra", -1);
        return -1;
    }

    int getUserId() {
        if (fragment != null && fragment.getArguments() != null)
            return fragment.getArguments().getInt("arg_user_id", -1);
        return -1;
    }

    ConversationsView getView() {
        return view;
    }

    /**
     * Returns the impl unchanged, so ConversationsPresenter resolves to
     * ConversationsPresenterImpl.
     */
    ConversationsPresenter providePresenter(ConversationsPresenterImpl presenter) {
        return presenter;
    }
}
