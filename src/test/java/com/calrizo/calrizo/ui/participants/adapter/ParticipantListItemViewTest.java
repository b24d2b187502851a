/*
 * Inflates item_participant into a ParticipantListItemView, passes either a plain Participant or a
 * CommunityMember to setItem, and reads texts and visibilities by view id. The same three text
 * slots serve both kinds of person. A participant fills them with e-mail and phone and hides the
 * office line. A community member fills them from its own fields, and its arrow to a page is
 * hidden.
 */
package com.calrizo.calrizo.ui.participants.adapter;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.CommunityMember;
import com.calrizo.calrizo.data.realmmodels.Participant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A row of the participants list and of the community list: a participant shows e-mail and phone ("-"
 * where missing), no office line, and an arrow to their page; a community member shows programme,
 * company and office in those slots instead, and no arrow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParticipantListItemViewTest {

    private static ParticipantListItemView row(Participant participant) {
        // The cast holds only while item_participant's root is a ParticipantListItemView. The null
        // root and false attach keep the row detached.
        ParticipantListItemView row = (ParticipantListItemView) LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat))
                .inflate(R.layout.item_participant, null, false);
        // A CommunityMember is passed here as a Participant, so setItem must tell the two apart
        // from the object it receives.
        row.setItem(participant);
        return row;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void participantsShowContactsAndMembersShowWhereTheyStudyAndWork() {
        Participant anna = new Participant();
        anna.setFirstName("Anna");
        anna.setLastName("Muster");
        anna.setEmail("a.m@school.example");
        View participant = row(anna);
        assertEquals("Anna Muster", text(participant, R.id.participant_name));
        assertEquals("a.m@school.example", text(participant, R.id.participant_email));
        // No phone was set, so the phone slot shows "-".
        assertEquals("-", text(participant, R.id.participant_phone));
        assertEquals(View.GONE, participant.findViewById(R.id.participant_office).getVisibility());
        assertEquals(View.VISIBLE, participant.findViewById(R.id.go_to_participant).getVisibility());
        assertEquals("AM", text(participant, R.id.initials_if_needed));

        // The programme value lands in the e-mail slot and the company value in the phone slot.
        View member = row(new CommunityMember(4, "Carla Meier", "c@x.example", "079", null,
                "MBA 2020", "Acme", "Engineer", "Tech", null, "2020"));
        assertEquals("MBA 2020", text(member, R.id.participant_email));
        assertEquals("Acme", text(member, R.id.participant_phone));
        assertEquals("-", text(member, R.id.participant_office));
        // The office line is visible for members, and shows "-" here.
        assertEquals(View.VISIBLE, member.findViewById(R.id.participant_office).getVisibility());
        // Members get no arrow, so the row offers no way to a person's page.
        assertEquals(View.GONE, member.findViewById(R.id.go_to_participant).getVisibility());
    }
}
