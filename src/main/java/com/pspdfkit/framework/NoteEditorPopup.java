/*
 * Builds the note editor's view in code: a vertical layout with a title bar holding the title and
 * a close button, and below it a RecyclerView that fills the remaining height. The controller sets
 * the listeners and the fragment manager, then calls setNoteColor and setItems. The private
 * adapter binds each row and passes the row's actions to the EditorActionHandler given with the
 * items. Closing and status bar colouring both go through callbacks, so the view never closes or
 * styles its dialog itself and does nothing when no callback is set.
 */
package com.pspdfkit.framework;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.framework.utilities.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The view of the note editor: a title bar in the note's colour with a close button, and the list
 * of the note and its replies (NoteEditorViewHolder rows), ending with the row that starts a new
 * reply. Its controller (NoteEditorController) fills it and hears the rows' actions.
 */
public class NoteEditorPopup extends LinearLayout {

    /** Closes the editor when its close button is pressed. */
    public interface OnDismissViewListener {
        void dismiss();
    }

    /** Gives the dialog whose status bar takes the note's colour. */
    public interface StatusBarColorCallback {
        @Nullable
        Dialog getDialog();
    }

    @NonNull private final LinearLayout titleBar;
    @NonNull private final TextView titleView;
    @NonNull private final RecyclerView listView;
    @NonNull private final NoteItemsAdapter adapter = new NoteItemsAdapter();
    @Nullable private OnDismissViewListener onDismissViewListener;
    @Nullable private StatusBarColorCallback statusBarColorCallback;
    @Nullable private FragmentManager fragmentManager;

    public NoteEditorPopup(@NonNull Context context) {
        super(context);
        setOrientation(VERTICAL);

        titleBar = new LinearLayout(context);
        titleBar.setOrientation(HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp converted to pixels for the screen density, applied on all four sides of the title
        // bar.
        final int padding = ViewUtils.dpToPx(context, 12);
        titleBar.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setText(LocalizationUtils.getString(context, R.string.pspdf__note_editor_title));
        // Zero width with weight 1 gives the title all the space the close button leaves, which
        // pushes the button to the right end.
        titleBar.addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        final ImageButton closeButton = new ImageButton(context);
        closeButton.setImageResource(R.drawable.pspdf__ic_close);
        closeButton.setContentDescription(LocalizationUtils.getString(context, R.string.pspdf__close));
        closeButton.setOnClickListener(v -> {
            if (onDismissViewListener != null) {
                onDismissViewListener.dismiss();
            }
        });
        titleBar.addView(closeButton);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        // Zero height with weight 1 makes the list fill the height below the title bar instead of
        // wrapping its content.
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setOnDismissViewListener(@Nullable OnDismissViewListener listener) {
        this.onDismissViewListener = listener;
    }

    public void setStatusBarColorCallback(@Nullable StatusBarColorCallback callback) {
        this.statusBarColorCallback = callback;
    }

    /** The fragment manager of the editor's dialog. */
    public void setFragmentManager(@Nullable FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Colours the title bar (and the dialog's status bar) with the note's colour. */
    public void setNoteColor(@ColorInt int color) {
        titleBar.setBackgroundColor(color);
        // Window.setStatusBarColor exists only from API 21 (Lollipop), so on older devices only
        // the title bar takes the colour.
        if (statusBarColorCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Dialog dialog = statusBarColorCallback.getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().setStatusBarColor(color);
            }
        }
    }

    /** Shows the rows; the row at focusedPosition (-1 for none) takes the focus. */
    public void setItems(@NonNull List<NoteEditorItem> items, @NonNull EditorActionHandler listener, int focusedPosition) {
        // The list is copied, so later changes to the caller's list don't reach the adapter until
        // setItems is called again.
        adapter.items = new ArrayList<>(items);
        adapter.listener = listener;
        adapter.focusedPosition = focusedPosition;
        // Every row is rebound, and the row at the focused position gets its focus during that
        // bind.
        adapter.notifyDataSetChanged();
        if (focusedPosition >= 0) {
            listView.scrollToPosition(focusedPosition);
        }
    }

    /** Shows the row again after its note changed. */
    public void refreshItem(int position) {
        // Rebinds this one row only; focus is not requested again because the adapter cleared
        // focusedPosition after the first bind.
        adapter.notifyItemChanged(position);
    }

    private static final class NoteItemsAdapter extends RecyclerView.Adapter<NoteEditorViewHolder> {
        @NonNull List<NoteEditorItem> items = new ArrayList<>();
        @Nullable EditorActionHandler listener;
        int focusedPosition = -1;

        @NonNull
        @Override
        public NoteEditorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NoteEditorViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pspdf__note_editor_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NoteEditorViewHolder holder, int position) {
            // Focus is requested only for the row whose position matches; for example,
            // setItems(items, handler, 2) focuses the third row.
            holder.bindWithFocus(items.get(position), listener, position == focusedPosition);
            if (position == focusedPosition) {
                // Reset after the first bind, so a later rebind of this row, through recycling or
                // refreshItem, doesn't pull the focus back to it.
                focusedPosition = -1;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
