/*
 * Keeps the rows of the note editor: the note itself, its replies, and a trailing new-reply row
 * when replies are allowed. attach stores the view and loads the replies asynchronously, showNotes
 * fills the rows and pushes them to the view, and the EditorActionHandler callbacks edit both the
 * rows and the presenter. The view can be absent, so every view update checks it first. release
 * stops the replies load, hands every row's note to the presenter and detaches.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.annotations.authorstate.AnnotationState;
import com.pspdfkit.utils.PdfLog;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Connects the note editor's view (NoteEditorPopup) with its presenter (NoteEditorPresenter): it
 * shows the note and its replies, and turns the rows' actions into the presenter's edits. Releasing
 * it saves the edits.
 */
public class NoteEditorController implements EditorActionHandler {

    @NonNull private final NoteEditorPresenter presenter;
    @Nullable private NoteEditorPopup view;
    /**
     * Row order matters: the note is row 0 and the new-reply row, when present, is last, which
     * onNewReplyFocused relies on.
     */
    @NonNull private final List<NoteEditorItem> items = new ArrayList<>();
    @Nullable private Disposable repliesDisposable;
    /** The row that had the focus last, kept in the saved state. */
    private int focusedPosition = -1;
    /**
     * Increases for every row created and is never reused, so each row gets its own id across
     * rebuilds.
     */
    private int nextItemId = 0;

    public NoteEditorController(@NonNull NoteEditorPresenter presenter) {
        this.presenter = presenter;
    }

    public boolean isAttached() {
        return view != null;
    }

    /** Shows the note and its replies in the view; a saved state focuses its row again. */
    public void attach(@NonNull NoteEditorPopup view, @Nullable ViewState state) {
        this.view = view;
        // Any other kind of saved state, or null, keeps the current focus.
        if (state instanceof NotePresenterState) {
            focusedPosition = ((NotePresenterState) state).getFocusedPosition();
        }
        view.setNoteColor(presenter.getColor());
        // The rows are filled when the replies arrive on the main thread; an error is only logged
        // and leaves the rows as they were.
        repliesDisposable = presenter.getRepliesAsync()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showNotes,
                        throwable -> PdfLog.e("PSPDFKit.NoteEditor", throwable, "Replies of the note could not be loaded."));
    }

    private void showNotes(@NonNull List<NoteModel> replies) {
        // Rebuilt from scratch: the note first, then the replies in the order loaded.
        items.clear();
        items.add(createItem(presenter.getNoteModel(), false));
        for (NoteModel reply : replies) {
            items.add(createItem(reply, true));
        }
        // No new-reply row when replying is off or the note is read-only, so no reply can be
        // started.
        if (presenter.canReply() && !presenter.isReadOnly()) {
            items.add(NoteEditorItem.newReplyItem(nextItemId++));
        }
        updateView();
    }

    @NonNull
    private NoteEditorItem createItem(@NonNull NoteModel note, boolean isReply) {
        final EnumSet<NoteEditorOptions.Option> options = EnumSet.noneOf(NoteEditorOptions.Option.class);
        // The note itself never gets DELETE; only editable replies do.
        if (isReply && note.isEditable()) {
            options.add(NoteEditorOptions.Option.DELETE);
        }
        if (presenter.canReview() && note.isEditable()) {
            options.add(NoteEditorOptions.Option.SET_STATUS);
        }
        if (presenter.supportsContentSharing()) {
            options.add(NoteEditorOptions.Option.SHARE);
        }
        // E.g. an editable reply with reviewing and sharing both off gets only DELETE, while the
        // note in that case gets no option.
        return new NoteEditorItem(nextItemId++, note, options);
    }

    private void updateView() {
        if (view != null) {
            // The view also gets this controller, which is how row actions come back as the
            // callbacks below.
            view.setItems(items, this, focusedPosition);
        }
    }

    @Nullable
    public ViewState getState() {
        // Only the focused row is saved; the rows are rebuilt from the presenter on the next
        // attach.
        return new NotePresenterState(focusedPosition);
    }

    /** Saves the edits of the notes and lets go of the view. */
    public void release() {
        // Disposed first so showNotes cannot run after the view is gone.
        FrameworkUtilsKt.disposeQuietly(repliesDisposable);
        repliesDisposable = null;
        final List<NoteModel> notes = new ArrayList<>();
        for (NoteEditorItem item : items) {
            // Rows without a note are skipped.
            if (item.note != null) {
                notes.add(item.note);
            }
        }
        // Nothing is saved when no row holds a note, e.g. when the replies never arrived and the
        // list is still empty.
        if (!notes.isEmpty()) {
            presenter.updateNotes(notes);
        }
        view = null;
    }

    @Override
    public void onNewReplyFocused() {
        // The new reply is put before the "new reply" row, and gets the focus.
        final NoteEditorItem reply = createItem(presenter.createNote(), true);
        // Index of the last row: rows [note, reply, new-reply row] give 2, so the list becomes
        // [note, reply, new reply, new-reply row]; an empty list gives 0.
        final int position = Math.max(items.size() - 1, 0);
        items.add(position, reply);
        focusedPosition = position;
        updateView();
    }

    @Override
    public void onReviewStateClicked(@NonNull SelectableItem item) {
        // Shows or hides who reviewed the note with which state.
        item.setVisible(!item.isEnabled());
        refresh(item);
    }

    @Override
    public void onOptionSelected(@NonNull SelectableItem item, @NonNull NoteEditorOptions.Option option) {
        // Actions are dropped for rows without a note or while detached, since the view supplies
        // the context.
        if (!(item instanceof NoteEditorItem) || ((NoteEditorItem) item).note == null || view == null) {
            return;
        }
        final NoteModel note = ((NoteEditorItem) item).note;
        final Context context = view.getContext();
        switch (option) {
            case DELETE:
                presenter.removeNote(note);
                items.remove(item);
                // Positions after the removed row shift, so the stored focus is cleared rather
                // than left pointing at another row.
                focusedPosition = -1;
                updateView();
                break;
            case SET_STATUS:
                showStatusMenu(context, (NoteEditorItem) item, note);
                break;
            case SHARE:
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // A note without contents is shared as empty text.
                intent.putExtra(Intent.EXTRA_TEXT, note.getContents() != null ? note.getContents() : "");
                final Intent chooser = Intent.createChooser(intent, LocalizationUtils.getString(context, R.string.pspdf__share_note));
                // The context comes from the view and need not be an Activity, and starting an
                // activity from a non-Activity context requires a new task.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
                break;
            default:
                break;
        }
    }

    /** Lets the user pick the review state of the note. */
    private void showStatusMenu(@NonNull Context context, @NonNull NoteEditorItem item, @NonNull NoteModel note) {
        // states and titles are parallel arrays and a menu item's id is its index, e.g. id 3 picks
        // REJECTED with the rejected title, so both must keep the same order and length.
        final AnnotationState[] states = {AnnotationState.ACCEPTED, AnnotationState.COMPLETED,
                AnnotationState.CANCELLED, AnnotationState.REJECTED, AnnotationState.NONE};
        final int[] titles = {R.string.pspdf__note_state_accepted, R.string.pspdf__note_state_completed,
                R.string.pspdf__note_state_cancelled, R.string.pspdf__note_state_rejected, R.string.pspdf__note_state_none};
        // Anchored to the editor view, which is non-null here because onOptionSelected returns
        // early without it.
        final PopupMenu menu = new PopupMenu(context, view);
        for (int i = 0; i < states.length; i++) {
            menu.getMenu().add(Menu.NONE, i, i, LocalizationUtils.getString(context, titles[i]));
        }
        menu.setOnMenuItemClickListener(menuItem -> {
            presenter.appendState(note, states[menuItem.getItemId()]);
            // Only this row is redrawn to show the appended state.
            refresh(item);
            return true;
        });
        menu.show();
    }

    @Override
    public void onContentChanged(@NonNull SelectableItem item, @NonNull String contents) {
        if (item instanceof NoteEditorItem && ((NoteEditorItem) item).note != null) {
            presenter.setContents(((NoteEditorItem) item).note, contents);
            // Records the row being typed in so a saved state focuses it again; gives -1 if the
            // row is no longer listed.
            focusedPosition = items.indexOf(item);
        }
    }

    private void refresh(@NonNull SelectableItem item) {
        final int position = items.indexOf(item);
        // Skipped while detached or when the row is no longer in the list.
        if (view != null && position >= 0) {
            view.refreshItem(position);
        }
    }
}
