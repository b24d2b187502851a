/*
 * Shows document info groups in a list with a floating edit button, passes button clicks to an
 * optional presenter, and colours the list and button from an outline style. The presenter drives
 * the view through the contract methods. setItems fills the adapter, while scrollToTop and reload
 * switch the adapter into and out of editing, and each of the two redraws the button icon. A
 * presenter state captured on save waits in pendingState across restore and goes to the next
 * presenter passed to setPresenter.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pspdfkit.framework.ui.documentinfo.DocumentInfoAdapter;
import com.pspdfkit.framework.ui.documentinfo.DocumentInfoGroup;
import com.pspdfkit.framework.utilities.KeyboardUtils;
import com.pspdfkit.framework.utilities.ViewUtils;

import java.util.List;

public class DocumentInfoView extends RelativeLayout implements DocumentInfoContract {

    private ListView listView;

    private DocumentInfoAdapter adapter;

    private FloatingActionButton editButton;

    /**
     * Last style passed to applyTheme. It stays null until then, and while it is null the icon
     * refreshes from reload and scrollToTop do nothing.
     */
    private OutlineViewStyle theme;

    @Nullable private DocumentInfoViewPresenter presenter;

    /**
     * Restored presenter state waiting for a presenter; setPresenter hands it over and then clears
     * it.
     */
    private ViewState pendingState = null;

    public DocumentInfoView(Context context) {
        super(context);

        setUp(context);
    }

    private void setUp(Context context) {
        // Inflates the layout into this view itself, so the list and button lookups below rely on
        // ids inside that layout.
        inflate(context, R.layout.pspdf__document_info_view, this);
        setId(R.id.pspdf__document_info_view);

        adapter = new DocumentInfoAdapter(context);

        listView = findViewById(R.id.pspdf__document_info_list_view);
        listView.setAdapter(adapter);

        editButton = findViewById(R.id.pspdf__document_info_edit_fab);
        editButton.setOnClickListener(this::onEditClicked);
    }

    @Override public void reload() {
        // Leaves adapter editing, hides the soft keyboard and redraws the button, which then shows
        // the edit icon because the adapter is no longer editable.
        adapter.stopEditing();
        KeyboardUtils.hideKeyboard(this);
        updateFabColors(getContext(), theme);
    }

    @Override
    public boolean hasItems() {
        // Reports the adapter's editable flag, the same value that chooses between the done and
        // edit icons in updateFabColors.
        return adapter.isEditable();
    }

    @Override
    public List<DocumentInfoGroup> getItems() {
        return adapter.getItems();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // States that onSaveInstanceState did not produce go straight to the superclass and leave
        // pendingState as it was.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState)state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Kept until setPresenter, since no presenter may be attached when restore runs.
        pendingState = savedState.state;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());

        // With no presenter, or a state of another type, the saved presenter state stays null.
        if (presenter != null) {
            ViewState state = (ViewState) presenter.getState();
            if (state instanceof DocumentInfoState) {
                savedState.state = (DocumentInfoState) state;
            }
        }

        return savedState;
    }

    @Override
    public void setItems(List<DocumentInfoGroup> items) {
        adapter.setItems(items);
    }

    public void setPresenter(final @Nullable DocumentInfoViewPresenter presenter) {
        // A non-null presenter replaces the field without detaching an earlier one; null detaches
        // and clears the current presenter, and does nothing when none is attached.
        if (presenter != null) {
            this.presenter = presenter;
            presenter.attachView(this, pendingState);
            // Cleared so a restored state reaches only one presenter.
            pendingState = null;
        } else if (this.presenter != null) {
            this.presenter.detachView();
            this.presenter = null;
        }
    }

    private void onEditClicked(View view) {
      if (presenter != null) {
        presenter.toggleEditingMode();
      }
    }

    public void applyTheme(OutlineViewStyle style) {
        setBackgroundColor(style.backgroundColor);
        this.theme = style;
        updateFabColors(getContext(), style);
        adapter.setStyle(style);
    }

    private void updateFabColors(final Context context, final @Nullable OutlineViewStyle style) {
        // Nothing is drawn until a style has been applied.
        if (style == null) {
            return;
        }
        editButton.setBackgroundColor(style.documentInfoFabBackgroundColor);
        Drawable drawable = ContextCompat.getDrawable(context,
                hasItems() ? style.documentInfoFabDoneIcon : style.documentInfoFabEditIcon);
        editButton.setImageDrawable(ViewUtils.tintDrawable(drawable, style.documentInfoFabIconColor));
    }

    @Override
    public void scrollToTop() {
      // Editing starts before the scroll, so the icon refresh below shows the done icon.
      adapter.startEditing();

      listView.smoothScrollToPosition(0);
      updateFabColors(getContext(), theme);
    }

    /**
     * Carries the presenter's document info state in the view state bundle beside the superclass
     * state.
     */
    private static class SavedState extends BaseSavedState {
        DocumentInfoState state;

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Written after the superclass data, matching the read order in the private
            // constructor.
            out.writeParcelable(state, 0);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private SavedState(Parcel in) {
            super(in);

            // Uses the state class's loader to recreate the parcelable; this gives null when a
            // null state was written.
            state = in.readParcelable(DocumentInfoState.class.getClassLoader());
        }
    }
}
