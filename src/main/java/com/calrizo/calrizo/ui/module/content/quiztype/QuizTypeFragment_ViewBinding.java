/*
 * Binds QuizTypeFragment's views by id when constructed and clears them in unbind. The constructor
 * looks up each required view under the source view and stores it in the fragment's fields. It
 * also attaches a debounced click listener to the empty sync layout that calls onSyncEmptyView.
 * unbind nulls the same fields and removes that listener; it can run only once, because the
 * cleared target makes a second call throw IllegalStateException.
 */
package com.calrizo.calrizo.ui.module.content.quiztype;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.module.content.quiztype.views.QuizMainView;

public class QuizTypeFragment_ViewBinding implements Unbinder {
    private QuizTypeFragment target;

    private View emptySyncLayoutView;

    public QuizTypeFragment_ViewBinding(final QuizTypeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing from the layout or the view has another type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_content_text, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.quizMainView = Utils.findRequiredViewAsType(source, R.id.view_content_text, "field 'quizMainView'", QuizMainView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.empty_sync_layout, "field 'emptySyncLayout' and method 'onSyncEmptyView'");
        target.emptySyncLayout = Utils.castView(view, R.id.empty_sync_layout, "field 'emptySyncLayout'", RelativeLayout.class);
        // Kept so unbind can remove the click listener after the fragment's field has been
        // cleared.
        emptySyncLayoutView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls
        // onSyncEmptyView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSyncEmptyView();
            }
        });
        target.syncButtonEmpty = Utils.findRequiredViewAsType(source, R.id.sync_button_empty, "field 'syncButtonEmpty'", ImageView.class);
        target.fileBadgeCount = Utils.findRequiredViewAsType(source, R.id.file_badge_count, "field 'fileBadgeCount'", TextView.class);
    }

    @Override
    public void unbind() {
        QuizTypeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.quizMainView = null;
        target.empty = null;
        target.emptySyncLayout = null;
        target.syncButtonEmpty = null;
        target.fileBadgeCount = null;

        emptySyncLayoutView.setOnClickListener(null);
        emptySyncLayoutView = null;
    }
}
