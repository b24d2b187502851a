/*
 * Binds the edit mode toolbar's five TextViews and click handlers, and clears them again. The
 * constructor looks up each required view in the source, casts it into the matching toolbar field
 * and keeps the view. It then attaches a debouncing click listener that calls the toolbar's
 * handler. unbind reverses this. The target reference doubles as the bound state, so unbind may
 * run only once per binding.
 */
package com.calrizo.calrizo.ui.module.toolbar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class EditModeBottomToolbar_ViewBinding implements Unbinder {
    private EditModeBottomToolbar target;

    private View syncView;
    private View renameView;
    private View shareView;
    private View detailsView;
    private View deleteView;

    public EditModeBottomToolbar_ViewBinding(EditModeBottomToolbar target,
                                             View source) {
        this.target = target;

        // findRequiredView throws with a message naming this field and method if the id is absent,
        // and castView throws if the view is not a TextView.
        View view = Utils.findRequiredView(source, R.id.sync, "field 'sync' and method 'onSync'");
        target.sync = Utils.castView(view, R.id.sync, "field 'sync'", TextView.class);
        syncView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks across bound views, so quick
        // repeated taps do not each reach the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSync();
            }
        });
        view = Utils.findRequiredView(source, R.id.rename, "field 'rename' and method 'onRename'");
        target.rename = Utils.castView(view, R.id.rename, "field 'rename'", TextView.class);
        renameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRename();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_share, "field 'share' and method 'onShare'");
        target.share = Utils.castView(view, R.id.action_share, "field 'share'", TextView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_details, "field 'details' and method 'onDetails'");
        target.details = Utils.castView(view, R.id.action_details, "field 'details'", TextView.class);
        detailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDetails();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDelete'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDelete();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target and then nulling it first makes a second unbind throw Bindings already
        // cleared instead of touching views that were already released.
        EditModeBottomToolbar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sync = null;
        target.rename = null;
        target.share = null;
        target.details = null;
        target.delete = null;

        // Removing the click listeners stops the views from calling back into the toolbar after
        // unbinding; the stored views are then released.
        syncView.setOnClickListener(null);
        syncView = null;
        renameView.setOnClickListener(null);
        renameView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        detailsView.setOnClickListener(null);
        detailsView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
