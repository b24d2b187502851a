/*
 * Feeds Gson-parsed conversation JSON through ChatRepositoryImpl.getConversations, using a fake
 * chat service whose current user is 42, and checks the resulting ConversationItem fields. The
 * fake cache only records each list passed to removeStaleConversations, so a test can check that
 * the repository hands over the list it returns. A FilePathDb row with a subdomain is stored
 * first, because relative group photo paths are expected to become absolute addresses on that
 * subdomain.
 */
package com.calrizo.calrizo.chat.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calrizo.calrizo.RealmTestBase;
import com.calrizo.calrizo.api.service.chat.ChatService;
import com.calrizo.calrizo.base.conversations.ConversationsRepository;
import com.calrizo.calrizo.data.realmmodels.FilePathDb;
import com.calrizo.calrizo.network.models.UserResponse;
import com.calrizo.calrizo.network.models.chat.ConversationsResponse;
import com.calrizo.calrizo.ui.chat.conversations.adapter.ConversationItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How server conversations become list items: title, unread flag, image and avatar key, and the cache clean-up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatRepositoryImplTest extends RealmTestBase {

    /**
     * Current user. Ids such as "u-42" or "user-42" are expected to match it by the number after
     * the dash.
     */
    private static final int ME = 42;
    private final List<List<ConversationItem>> cleanedWith = new ArrayList<>();

    @Before
    public void setUp() {
        // Built with Gson so that only subdomainName is set; the host it produces is asserted in
        // the group test.
        FilePathDb path = new Gson().fromJson("{\"subdomainName\":\"myschool\"}", FilePathDb.class);
        realm.executeTransaction(r -> r.insertOrUpdate(path));
    }

    private List<ConversationItem> map(String json) {
        List<ConversationsResponse> responses =
                new Gson().fromJson(json, new TypeToken<List<ConversationsResponse>>() { }.getType());
        ChatService service = new ChatService() {
            @Override
            public Single<List<UserResponse>> getUsers() {
                return Single.just(new ArrayList<>());
            }

            @Override
            public Single<List<ConversationsResponse>> getConversations() {
                return Single.just(responses);
            }

            @Override
            public int getCurrentUserId() {
                return ME;
            }

            @Override
            public Completable conversationAction(int id) {
                return Completable.complete();
            }
        };
        ConversationsRepository cache = new ConversationsRepository() {
            @Override
            public void addConversationWithNotification(String conversationId) {
            }

            @Override
            public void addConversation(String conversationId) {
            }

            @Override
            public void clearConversations() {
            }

            @Override
            public void removeStaleConversations(List<ConversationItem> items) {
                cleanedWith.add(items);
            }

            @Override
            public int getConversationCount() {
                return 0;
            }
        };
        // blockingGet waits for the single list. Each call builds a new repository, and all of
        // them share the same cleanedWith list.
        return new ChatRepositoryImpl(service, cache).getConversations().blockingGet();
    }

    @Test
    public void directChatIsNamedAfterTheOtherParticipantAndKeyedByUser() {
        // Two participants, one of them the current user, so the item is named and pictured after
        // the other participant.
        List<ConversationItem> items = map("[{\"id\":\"c1\",\"createdAt\":5,\"participants\":["
                + "{\"userId\":\"u-42\",\"fullName\":\"Me Myself\",\"imageUrl\":\"me.png\"},"
                + "{\"userId\":\"u-7\",\"fullName\":\"Anna Muster\",\"imageUrl\":\"https://img/anna.png\"}]}]");
        ConversationItem item = items.get(0);
        assertEquals("Anna Muster", item.getParticipantName());
        assertEquals("https://img/anna.png", item.getImageUrl());
        // A direct chat is keyed by "userId", with 7 taken from "u-7".
        assertEquals("userId", item.getConversationType());
        assertEquals(7, item.getUserId());
        assertEquals(5, item.getTimestamp());          // no last message: creation time
        assertNull(item.getLastMessage());
        // With no last message, the item counts as unread (1).
        assertEquals(1, item.getUnreadCount());
        assertEquals(1, cleanedWith.size());
        // The stale clean-up runs once per load and receives a list equal to the one returned.
        assertEquals(items, cleanedWith.get(0));
    }

    @Test
    public void lastMessageIsReadWhenSentOrReadByMeAndUnreadOtherwise() {
        // Four last-message cases in order: sent by the current user, read by the current user
        // among others, read only by the sender, and a sender id with no usable number and no
        // readBy.
        List<ConversationItem> items = map("["
                + "{\"id\":\"sent\",\"subject\":\"S\",\"participants\":[],\"lastMessage\":{\"senderId\":\"user-42\",\"createdAt\":9,\"text\":\"hi\",\"readBy\":[]}},"
                + "{\"id\":\"read\",\"subject\":\"S\",\"participants\":[],\"lastMessage\":{\"senderId\":\"user-7\",\"readBy\":[\"user-3\",\"user-42\"]}},"
                + "{\"id\":\"unread\",\"subject\":\"S\",\"participants\":[],\"lastMessage\":{\"senderId\":\"user-7\",\"readBy\":[\"user-7\"],\"attachment\":{\"url\":\"f.pdf\"}}},"
                + "{\"id\":\"broken\",\"subject\":\"S\",\"participants\":[],\"lastMessage\":{\"senderId\":\"user-x\"}}]");
        assertEquals(4, items.size());
        // Sent by 42, so it is read, and its createdAt of 9 becomes the item's timestamp.
        assertEquals(0, items.get(0).getUnreadCount());
        assertEquals(9, items.get(0).getTimestamp());
        assertEquals("hi", items.get(0).getLastMessage());
        // "user-42" appears in readBy, so the conversation is read.
        assertEquals(0, items.get(1).getUnreadCount());
        assertEquals(1, items.get(2).getUnreadCount());
        assertEquals("f.pdf", items.get(2).getAttachment());
        // A malformed sender with no readBy still yields an unread item rather than an error or a
        // dropped entry.
        assertEquals(1, items.get(3).getUnreadCount());
    }

    @Test
    public void groupChatsUseSubjectPhotoAndModuleOrGroupAvatarKeys() {
        // g1 has a relative photo and a moduleId; g2 has an absolute photo and only a group name.
        List<ConversationItem> items = map("["
                + "{\"id\":\"g1\",\"subject\":\"Class 3a\",\"photoUrl\":\"photos/3a.png\",\"custom\":{\"groupName\":\"3a\",\"moduleId\":\"15\"},"
                + "\"participants\":[{\"userId\":\"u-7\",\"fullName\":\"Anna\",\"imageUrl\":\"anna.png\"}]},"
                + "{\"id\":\"g2\",\"subject\":\"Friends\",\"photoUrl\":\"https://cdn/x.png\",\"custom\":{\"groupName\":\"friends\"},\"participants\":[]}]");
        assertEquals("Class 3a", items.get(0).getParticipantName());
        // The relative photoUrl is prefixed with the host built from the stored subdomain, and the
        // subject, not the participant, names the item.
        assertEquals("https://myschool.eduplatform.example/photos/3a.png", items.get(0).getImageUrl());
        assertEquals("moduleId", items.get(0).getConversationType());
        // The moduleId string "15" becomes the numeric key.
        assertEquals(15, items.get(0).getUserId());
        assertEquals("https://cdn/x.png", items.get(1).getImageUrl());
        // Without a module id the type is "groupId", the key is the conversation id, and the
        // numeric id falls back to -1.
        assertEquals("groupId", items.get(1).getConversationType());
        assertEquals("g2", items.get(1).getConversationKey());
        assertEquals(-1, items.get(1).getUserId());
    }
}
