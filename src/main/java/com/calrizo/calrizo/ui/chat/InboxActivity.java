/*
 * Hosts the inbox screen. newIntent packs a user id, an extra int and a conversation type into the
 * launch intent. During onCreate the activity asks the injected presenter to run its load through
 * onRetry. The presenter answers through InboxView: on success showInbox swaps in an InboxFragment
 * built from the presenter's own values, and on failure closeScreen finishes the activity. The up
 * arrow also finishes it.
 */
package com.calrizo.calrizo.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.chat.fragment.InboxFragment;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

import java.util.List;

public class InboxActivity extends BaseActivity implements InboxView {

    /**
     * Assigned through InboxPresenterInjector. onCreate dereferences it right after
     * super.onCreate, and showInbox does too, so it must be set by the time super.onCreate
     * returns.
     */
    InboxPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * These bundle keys are the same strings ConversationsFragment.newInstance uses. For example,
     * newIntent(ctx, 7, -1, type) stores 7 under arg_user_id and -1 under arg_basic_extra.
     */
    public static Intent newIntent(Context context, int userId, int basicExtra, String conversationType) {
        final Intent intent = new Intent(context, InboxActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putInt("arg_user_id", userId);
        bundle.putInt("arg_basic_extra", basicExtra);
        bundle.putString("arg_conversation_type", conversationType);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_inbox;
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    protected void loadItems(List<TaskCallback> items) {
        items.add(presenter);
    }

    @Override
    protected int getModuleId() {
        return 0;
    }

    @Override
    public void showInbox() {
        // All three fragment arguments come from the presenter, so the fragment gets the same user
        // id, extra and type the presenter holds.
        replaceFragment(InboxFragment.TAG, InboxFragment.newInstance(presenter.getUserId(), presenter.getBasicExtra(), presenter.getConversationType()), R.id.fragment_container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar must already be bound here. If no action bar results, the up arrow is simply
        // not enabled.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Starts the load. Success leads to showInbox and failure to closeScreen, both reached
        // through InboxView.
        presenter.onRetry();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; pressing it finishes this
        // activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Passes this activity to InboxModule; the view handed to the presenter comes from that
        // module's getView.
        appComponent
                .createChatComponent(new InboxModule(this))
                .injectMembers(this);
    }
}
