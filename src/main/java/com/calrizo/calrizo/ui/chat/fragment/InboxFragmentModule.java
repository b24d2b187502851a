/*
 * Reads the fragment's argument bundle for the chat subcomponent and exposes the same fragment as
 * the InboxView. Each getter returns -1 or null when the fragment, its arguments or the key is
 * missing.
 */
package com.calrizo.calrizo.ui.chat.fragment;

public class InboxFragmentModule {
    private InboxFragment fragment;
    private InboxView view;

    InboxFragmentModule(InboxFragment fragment) {
        // One object is held twice: once as the view contract and once for argument access.
        this.view = fragment;
        this.fragment = fragment;
    }

    int getBasicExtra() {
        if (fragment != null && fragment.getArguments() != null) {
            return fragment.getArguments().getInt("arg_basic_extra", -1);
        }
        return -1;
    }

    String getConversationId() {
        if (fragment != null && fragment.getArguments() != null) {
            return fragment.getArguments().getString("arg_conversation_id", null);
        }
        return null;
    }

    String getConversationType() {
        if (fragment != null && fragment.getArguments() != null) {
            return fragment.getArguments().getString("arg_conversation_type", null);
        }
        return null;
    }

    int getUserId() {
        if (fragment != null && fragment.getArguments() != null) {
            return fragment.getArguments().getInt("arg_user_id", -1);
        }
        return -1;
    }

    InboxView provideView() {
        return view;
    }

    /**
     * Binds the interface to the concrete presenter, so injection sites asking for InboxPresenter
     * receive an InboxPresenterImpl.
     */
    InboxPresenter providePresenter(InboxPresenterImpl presenterImpl) {
        return presenterImpl;
    }
}
