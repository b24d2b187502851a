/*
 * Fetches the user's conversations from the chat service and turns each response into a list row
 * with display name, preview text, image, timestamp and a received flag. The finished rows then go
 * to the conversations cache so it can drop stale entries. Participants come from the same service
 * and are wrapped one per user response, and marking read is passed straight to the service. All
 * results are lazy Rx types, so no request runs until a subscriber attaches.
 */
package com.calrizo.calrizo.chat.repository;

import timber.log.Timber;
import android.text.TextUtils;

import com.calrizo.calrizo.data.realmmodels.Participant;
import com.calrizo.calrizo.base.conversations.ConversationsRepository;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.network.models.UserResponse;
import com.calrizo.calrizo.network.models.chat.ChatParticipantResponse;
import com.calrizo.calrizo.network.models.chat.ConversationsResponse;
import com.calrizo.calrizo.api.service.chat.ChatService;
import com.calrizo.calrizo.ui.chat.conversations.adapter.ConversationItem;

import io.reactivex.Single;
import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

public class ChatRepositoryImpl implements ChatRepository {

    private final ChatService chatService;
    private final ConversationsRepository conversationCache;

    public ChatRepositoryImpl(ChatService chatService, ConversationsRepository conversationCache) {
        this.chatService = chatService;
        this.conversationCache = conversationCache;
    }

    @Override
    public Single<List<ConversationItem>> getConversations() {
        // The cache cleanup runs after mapping and gets the mapped rows, not the raw responses,
        // once per successful fetch.
        return chatService.getConversations()
                .map(this::mapConversations)
                .map(conversationsResponses -> {
                    conversationCache.removeStaleConversations(conversationsResponses);
                    return conversationsResponses;
                });
    }

    private List<ConversationItem> mapConversations(List<ConversationsResponse> conversationsResponseList) {
        List<ConversationItem> conversations = new ArrayList<>();
        // Read once per batch, and every sender and reader id below is compared against it.
        int userId = chatService.getCurrentUserId();

        for (ConversationsResponse conversation : conversationsResponseList) {
            String name;
            String userName = "";
            String imagePath = "";
            String avatar = "";
            boolean isGroup = conversation.isGroup();

            if (TextUtils.isEmpty(conversation.getSubject())) {

                // Conversations without a subject are named after the other participant. If there
                // are several others, the last one in the list wins, and if there are none the
                // name stays empty.
                for (ChatParticipantResponse user : conversation.getParticipants()) {
                    if (userId != user.getParsedUserId()) {
                        avatar = user.getUserId();
                        userName = user.getFullName();
                        imagePath = user.getImageUrl();
                    }
                }
                name = userName;
            } else {
                name = conversation.getSubject();
            }

            // Stays true unless the last message was sent or already read by the current user
            boolean isReceived = true;

            try {
                if (conversation.getLastMessage() != null) {
                    String senderId = conversation.getLastMessage().getSenderId();
                    // The numeric id is the text after the last hyphen, so an id ending in "-42"
                    // yields 42. A parse failure jumps to the catch and leaves isReceived as it
                    // was.
                    int id = Integer.parseInt(senderId.substring(senderId.lastIndexOf("-") + 1));
                    if (id == userId) {
                        isReceived = false;
                    } else {

                        // Someone else sent it, so the conversation counts as received unless the
                        // current user appears among its readers.
                        for (String readBy : conversation.getLastMessage().getReadBy()) {
                            id = Integer.parseInt(readBy.substring(readBy.lastIndexOf("-") + 1));
                            if (id == userId) {
                                isReceived = false;
                                break;
                            }

                        }
                    }

                }
            } catch (Exception ex) {
                // Errors here only affect the received flag, so they are logged and the row is
                // still built.
                Timber.e(ex, "Error reading last message");
            }


            // A relative photo path gets an https host built from the stored subdomain, and an
            // absolute https URL is used as is. An empty one keeps the participant image.
            if (!TextUtils.isEmpty(conversation.getPhotoUrl()))
                imagePath = conversation.getPhotoUrl().startsWith("https://") ?
                        conversation.getPhotoUrl() :
                        "https://" + RealmQueries.getFirstFilePath().getSubdomainName() + ".eduplatform.example/" + conversation.getPhotoUrl();

            String idKey = null;
            // Group rows replace the avatar key: module groups use "moduleId-" plus the module id
            // (module 7 gives "moduleId-7"), and other groups use the conversation id. Direct
            // chats keep the other participant's user id.
            if (isGroup) {
                if (conversation.isModule()) {
                    idKey = "moduleId";
                    avatar = "moduleId-" + conversation.getModuleId();
                } else {
                    idKey = "groupId";
                    avatar = conversation.getId();
                }
            } else {
                idKey = "userId";
            }

            // Without a last message, the creation time is used and the text and attachment URL
            // are null.
            long time = conversation.getLastMessage() != null ? conversation.getLastMessage().getCreatedAt() : conversation.getCreatedAt();
            ConversationItem item = new ConversationItem(conversation.getId(),
                    name,
                    conversation.getLastMessage() != null ? conversation.getLastMessage().getText() : null,
                    conversation.getLastMessage() != null && conversation.getLastMessage().getAttachmentResponse() != null ? conversation.getLastMessage().getAttachmentResponse().getUrl() : null,
                    time,
                    imagePath,
                    avatar,
                    idKey,
                    isReceived ? 1 : 0);
            conversations.add(item);
        }
        return conversations;
    }

    @Override
    public Completable markConversationRead(int id) {
        return chatService.conversationAction(id);
    }

    @Override
    public Single<List<Participant>> getParticipants() {
        return chatService.getUsers()
                .map(userResponses -> {
                    List<Participant> participants = new ArrayList<>();

                    for (UserResponse user : userResponses) {
                        participants.add(new Participant(user));
                    }
                    return participants;
                });
    }
}
