/*
 * Receives a participant page's clicks: chat gets a user id, and a link gets a social network's
 * stored value.
 */
package com.calrizo.calrizo.ui.participant.views;

/**
 * Clicks on a profile's chat action and on its social network links.
 */
public interface SocialMediaClickListener {

    void onChatClicked(int userId);

    void onLinkClicked(String link);
}
