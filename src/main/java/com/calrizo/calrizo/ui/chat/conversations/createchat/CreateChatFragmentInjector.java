/*
 * Injection target that receives the create-chat screen's dependencies.
 */
package com.calrizo.calrizo.ui.chat.conversations.createchat;

public interface CreateChatFragmentInjector {
    void inject(CreateChatFragment conversationsFragment);
}
