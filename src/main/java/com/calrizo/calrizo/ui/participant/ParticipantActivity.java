/*
 * Shows one participant's profile, taken from the launching intent. A toolbar is titled with the
 * participant's name, and an overview view offers chat and link actions. newIntent packs a module
 * id and the participant into extras, the injected module reads the participant back out, and the
 * presenter exposes it. onCreate sets up the toolbar, then binds the overview with a listener. The
 * listener opens the inbox for chat or an external viewer for links. Whether chat is allowed comes
 * from the presenter.
 */
package com.calrizo.calrizo.ui.participant;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.Participant;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.chat.InboxActivity;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.participant.views.ParticipantOverviewView;
import com.calrizo.calrizo.ui.participant.views.SocialMediaClickListener;
import com.calrizo.calrizo.ui.utils.theme.ThemeColors;

import java.util.List;

import javax.inject.Inject;

public class ParticipantActivity extends BaseActivity implements ParticipantView {

    @Inject
    ParticipantPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.participant_overview_view)
    ParticipantOverviewView participantOverviewView;

    /**
     * The extra keys must match getModuleId and ParticipantModule.provideParticipant, which read
     * them back; the participant travels as a Parcelable.
     */
    public static Intent newIntent(final Context context, final int moduleId,
                                   final Participant participant) {
        final Intent intent = new Intent(context, ParticipantActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putInt("arg_module", moduleId);
        bundle.putParcelable("arg_participant", participant);
        intent.putExtras(bundle);
        return intent;
    }

    private void setupToolbar() {

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(presenter.getTitle());

            // On tablets the up indicator is replaced by a close icon.
            if (getResources().getBoolean(R.bool.isTablet)) {
                final Drawable newNavigationIcon = getResources().getDrawable(R.drawable.ic_close_cricle);
                newNavigationIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_cricle);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_participant;
    }

    @Override
    protected void injectComponent(final AppComponent appComponent) {
        appComponent.createParticipantScreenComponent(new ParticipantModule(this)).injectParticipantActivity(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> taskCallbacks) {
        taskCallbacks.add(presenter);
    }

    @Override
    protected int getModuleId() {
        final Bundle extras = getIntent().getExtras();
        // With no extras, or no arg_module key, the module id defaults to 0.
        return extras != null ? extras.getInt("arg_module", 0) : 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // presenter is used right after super.onCreate, so injection must already have happened
        // inside the base onCreate.
        presenter.onRetry();

        setupToolbar();

        presenter.loadParticipant();
        // The overview gets the participant, this listener, and the chat setting read through the
        // presenter.
        participantOverviewView.bind(presenter.getParticipant(), new SocialMediaClickListener() {
            @Override
            public void onChatClicked(int userId) {
                startActivity(InboxActivity.newIntent(ParticipantActivity.this, userId, 2, "userId"));
            }

            @Override
            public void onLinkClicked(String url) {
                // TextUtils.isEmpty covers both null and "", and either one shows the invalid_url
                // message.
                if (!TextUtils.isEmpty(url)) {
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "https://" + url;

                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the URI; the user sees a message instead of a crash.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        showMessage(R.string.no_activity_to_parse_url);
                    }

                } else
                    showMessage(R.string.invalid_url);
            }
        }, presenter.isAllowed());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button acts as back and closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void applyTheme() {
        // The theme depends on the tablet flag; setTheme only affects views inflated after it
        // runs.
        final int theme = ThemeColors.getThemeRes(this, getResources().getBoolean(R.bool.isTablet));
        setTheme(theme);
    }
}
