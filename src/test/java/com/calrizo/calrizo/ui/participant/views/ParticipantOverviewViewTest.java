/*
 * Builds a ParticipantOverviewView and binds the same Participant twice, first without chat
 * allowed and then with it, reading texts and visibilities by view id. A SocialMediaClickListener
 * records the user ids that chat clicks pass on, and link clicks are ignored. The second bind
 * shows that rebinding the same view updates the e-mail and the chat button instead of keeping the
 * first state.
 */
package com.calrizo.calrizo.ui.participant.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.Participant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The contact rows of a participant's or responsible's page: a missing e-mail or phone reads "Not
 * available", the initials stand in for a missing picture, and the chat button shows only where chat
 * is allowed and starts the chat with that person.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParticipantOverviewViewTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void missingContactsReadNotAvailableAndChatFollowsThePermission() {
        // The context is wrapped in an AppCompat theme, which AppCompat widgets need in order to
        // inflate.
        ParticipantOverviewView view = new ParticipantOverviewView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat), null);
        Participant carla = new Participant();
        carla.setId(3);
        carla.setFirstName("Carla");
        carla.setLastName("Meier");
        // The phone is an empty string and the e-mail is never set, so the empty case and the null
        // case both read as not available.
        carla.setPhone("");
        List<Integer> chats = new ArrayList<>();
        SocialMediaClickListener listener = new SocialMediaClickListener() {
            @Override
            public void onChatClicked(int userId) {
                chats.add(userId);
            }

            @Override
            public void onLinkClicked(String url) {
            }
        };

        // The last argument says whether chat is allowed; false hides the chat button.
        view.bind(carla, listener, false);
        assertEquals("Carla Meier", text(view, R.id.participant_name));
        assertEquals("Not available", text(view, R.id.participant_email));
        assertEquals("Not available", text(view, R.id.participant_phone));
        // The initials are the first letters of the first and last name, shown because no picture
        // is set.
        assertEquals("CM", text(view, R.id.initials_if_needed));
        assertEquals(View.VISIBLE, view.findViewById(R.id.initials_if_needed).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.start_chat).getVisibility());

        carla.setEmail("c.meier@school.example");
        view.bind(carla, listener, true);
        assertEquals("c.meier@school.example", text(view, R.id.participant_email));
        View chat = view.findViewById(R.id.start_chat);
        assertEquals(View.VISIBLE, chat.getVisibility());
        // The click goes through the listener set by the second bind, which passes the
        // participant's id 3 to onChatClicked.
        chat.performClick();
        assertEquals(Collections.singletonList(3), chats);
    }
}
