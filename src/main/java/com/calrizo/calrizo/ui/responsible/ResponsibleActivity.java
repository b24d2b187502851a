/*
 * Shows a module responsible's card in the participant layout. newIntent packs the module id and
 * the responsible into the intent. Injection goes through the participant screen component, with a
 * ParticipantModule wrapped around this activity. onCreate calls presenter.onRetry and sets up the
 * toolbar. It then has the presenter load the participant and binds ParticipantOverviewView with
 * that participant, a listener for chat and link clicks, and the presenter's isAllowed flag.
 */
package com.calrizo.calrizo.ui.responsible;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.Responsible;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.chat.InboxActivity;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.participant.ParticipantModule;
import com.calrizo.calrizo.ui.participant.ParticipantPresenter;
import com.calrizo.calrizo.ui.participant.ParticipantView;
import com.calrizo.calrizo.ui.participant.views.ParticipantOverviewView;
import com.calrizo.calrizo.ui.participant.views.SocialMediaClickListener;

import java.util.List;

/**
 * A module's responsible person, shown like a participant. It shares the participant screen's module and
 * presenter; a chat opened from here is marked as opened from the responsible's contact card.
 */
public class ResponsibleActivity extends BaseActivity implements ParticipantView {

    ParticipantPresenter presenter;

    public static Intent newIntent(final Context context, final int moduleId, final Responsible responsible) {
        final Intent intent = new Intent(context, ResponsibleActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putInt("arg_module", moduleId);
        // The responsible is stored as a Parcelable under "arg_participant"; the module id under
        // "arg_module" is what getModuleId reads back.
        bundle.putParcelable("arg_participant", responsible);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_participant;
    }

    @Override
    protected void injectComponent(final AppComponent appComponent) {
        appComponent.createParticipantScreenComponent(new ParticipantModule(this)).injectResponsibleActivity(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> taskCallbacks) {
        taskCallbacks.add(presenter);
    }

    @Override
    protected int getModuleId() {
        final Bundle extras = getIntent().getExtras();
        // Missing extras and a missing key both give module id 0.
        return extras != null ? extras.getInt("arg_module", 0) : 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.onRetry();
        setSupportActionBar(findViewById(R.id.toolbar));
        // getSupportActionBar is null when no action bar was set, for example when the layout has
        // no toolbar view, so the title and the up arrow are then skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(presenter.getTitle());
        }
        // Loaded before getParticipant is read for the overview binding below.
        presenter.loadParticipant();
        ((ParticipantOverviewView) findViewById(R.id.participant_overview_view)).bind(presenter.getParticipant(), new SocialMediaClickListener() {
            @Override
            public void onChatClicked(int userId) {
                startActivity(InboxActivity.newIntent(ResponsibleActivity.this, userId, 1, "userId"));
            }

            @Override
            public void onLinkClicked(String url) {
                // Null and empty links show invalid_url instead of starting anything.
                if (TextUtils.isEmpty(url)) {
                    showMessage(R.string.invalid_url);
                    return;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.startsWith("http://") || url.startsWith("https://") ? url : "https://" + url)));
                } catch (ActivityNotFoundException e) {
                    // Thrown when no installed app handles ACTION_VIEW for the URI; the user sees
                    // a message instead of a crash.
                    showMessage(R.string.no_activity_to_parse_url);
                }
            }
        }, presenter.isAllowed());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like Back instead of navigating to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
