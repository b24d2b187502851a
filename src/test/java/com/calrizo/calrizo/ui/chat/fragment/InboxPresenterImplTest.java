/*
 * Builds InboxPresenterImpl with dynamic proxies. The view records every URL passed to loadUrl.
 * The credentials store answers refreshAccessToken with "tok" and null to everything else. onRetry
 * builds the chat URL from the stored subdomain, the token, the partner id under the given
 * parameter name and the opened-from code, and reports the open chat to the badge manager. cancel
 * clears that report. With no subdomain stored, the URL stays empty and nothing loads.
 */
package com.calrizo.calrizo.ui.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrizo.calrizo.RealmTestBase;
import com.calrizo.calrizo.data.realmmodels.FilePathDb;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.ui.dashboard.badge.BadgeManager;
import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The chat page the inbox loads: the tenant's chat with a fresh token, the chat partner under the
 * conversation's key (none for a group chat), where it was opened from (responsible's card), and the
 * badge manager told whose chat is open until the inbox closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InboxPresenterImplTest extends RealmTestBase {

    /**
     * Shared by every open call in a test, so index 0 holds the first presenter's URL.
     */
    private final List<String> loaded = new ArrayList<>();
    /**
     * Assigned to each presenter's field named view; the test reads the active user id from it.
     */
    private final BadgeManager badge = new BadgeManager(null);

    private void storeSubdomain() {
        // Only subdomainName is set. The record is written in a Realm transaction so the presenter
        // can find it when it builds the URL.
        FilePathDb path = new Gson().fromJson("{\"subdomainName\":\"myschool\"}", FilePathDb.class);
        realm.executeTransaction(r -> r.insertOrUpdate(path));
    }

    private InboxPresenterImpl open(int userId, int openedFrom, String userIdParam) {
        // Every method answers null. If an InboxView method returning a primitive were called,
        // unboxing that null would throw NullPointerException.
        InboxView view = (InboxView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{InboxView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("loadUrl")) {
                        loaded.add((String) args[0]);
                    }
                    return null;
                });
        CredentialsStore session = (CredentialsStore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CredentialsStore.class},
                (proxy, method, args) -> method.getName().equals("refreshAccessToken") ? "tok" : null);
        InboxPresenterImpl presenter = new InboxPresenterImpl(view, session, userId, openedFrom, userIdParam, "Title");
        presenter.view = badge;
        // The URL and badge checks below depend on this call having built and loaded the URL.
        presenter.onRetry();
        return presenter;
    }

    @Test
    public void chatUrlCarriesTokenPartnerAndTheCardItWasOpenedFrom() {
        storeSubdomain();
        // openedFrom 1 becomes opened_from=contact_card_responsible, and the partner id 3 goes
        // under "userId".
        InboxPresenterImpl responsible = open(3, 1, "userId");
        assertEquals("https://myschool.learnhub.example/chat?token=tok&userId=3&opened_from=contact_card_responsible",
                responsible.getUrl());
        assertEquals("myschool.learnhub.example/chat", responsible.getDisplayUrl().toString());
        assertEquals(3, badge.getActiveUserId());
        responsible.cancel();
        // cancel sets the active user id back to -1.
        assertEquals(-1, badge.getActiveUserId());

        // openedFrom -1 adds no opened_from parameter, and the partner id uses the given name
        // "moduleId".
        assertEquals("https://myschool.learnhub.example/chat?token=tok&moduleId=15", open(15, -1, "moduleId").getUrl());
        // A user id of -1 leaves out the partner parameter, whatever name is given, so only the
        // token remains.
        assertEquals("https://myschool.learnhub.example/chat?token=tok", open(-1, -1, "groupId").getUrl());
        // Three opens give three loadUrl calls, recorded in call order.
        assertEquals(3, loaded.size());
        assertEquals(responsible.getUrl(), loaded.get(0));
    }

    @Test
    public void withoutAStoredSubdomainNothingLoads() {
        // openedFrom 2 is never checked, because with no subdomain stored nothing is built.
        InboxPresenterImpl presenter = open(3, 2, "userId");
        assertTrue("loaded: " + loaded, loaded.isEmpty());
        // The URL is empty, not null, when no subdomain is stored.
        assertEquals("", presenter.getUrl());
    }
}
