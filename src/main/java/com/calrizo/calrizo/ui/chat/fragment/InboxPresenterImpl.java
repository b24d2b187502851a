/*
 * Builds the authenticated chat address from the stored subdomain and session token, then asks the
 * view to load it. onRetry drives the flow: it creates authentication, builds the URL (which also
 * loads it) and reports the user id and title to the badge manager. url and displayUrl stay empty
 * until a subdomain record exists. cancel resets the badge manager's user id to -1.
 */
package com.calrizo.calrizo.ui.chat.fragment;

import android.net.Uri;

import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.realmmodels.FilePathDb;
import com.calrizo.calrizo.ui.dashboard.badge.BadgeManager;

public class InboxPresenterImpl implements InboxPresenter {
    private final CredentialsStore sessionStore;
    private final InboxView inboxView;
    private final int userId;
    private final int openedFrom;
    private final String title;
    private final String userIdParam;
    private String url = "";
    private String displayUrl = "";

    /**
     * Set by PresenterViewInjector after construction; onRetry and cancel use it without null
     * checks.
     */
    BadgeManager view;

    public InboxPresenterImpl(
        InboxView inboxView,
        CredentialsStore sessionStore,
        int userId,
        int openedFrom,
        String userIdParam,
        String title
    ) {
        this.inboxView = inboxView;
        this.sessionStore = sessionStore;
        this.userId = userId;
        this.openedFrom = openedFrom;
        this.userIdParam = userIdParam;
        this.title = title;
    }

    private void buildUrl() {
        final FilePathDb filePath = RealmQueries.getFirstFilePath();
        // With no stored subdomain, url and displayUrl stay empty and nothing loads, so the
        // fragment treats every link as external.
        if (filePath == null) {
            return;
        }
        this.url = "https://" + filePath.getSubdomainName() + ".learnhub.example/chat";
        // displayUrl drops the scheme because the fragment's isChatUrl compares it against host
        // plus path.
        this.displayUrl = filePath.getSubdomainName() + ".learnhub.example/chat";
        final String accessToken = sessionStore.refreshAccessToken();
        Uri.Builder builtUri = Uri.parse(this.url).buildUpon()
                .appendQueryParameter("token", accessToken);
        // -1 marks an absent value, matching the module's defaults. For example, userId 7 with a
        // parameter name of member adds member=7.
        if (userId != -1) {
            builtUri.appendQueryParameter(userIdParam, userId + "");
        }
        // Any other value that is not -1, such as 1, reports the responsible contact card.
        if (openedFrom != -1) {
            // 2 means the chat was opened from the participant list
            builtUri.appendQueryParameter("opened_from", openedFrom == 2 ?
                    "contact_card_participants" : "contact_card_responsible");
        }
        url = builtUri.build().toString();
        // Loading happens here, so buildUrl also serves as the first page load.
        openUrl();
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public CharSequence getDisplayUrl() {
        return displayUrl;
    }

    @Override
    public void cancel() {
        view.setCurrentUserId(-1);
    }

    @Override
    public void openUrl() {
        inboxView.loadUrl(url);
    }

    @Override
    public void onRetry() {
        // Authentication is created before buildUrl asks the store for a refreshed token.
        sessionStore.createAuthentication();
        buildUrl();
        view.setCurrentUserId(userId);
        if(title!=null)
            view.setCurrentTitle(title);
    }

    @Override
    public void onPageLoaded() {

    }
}
