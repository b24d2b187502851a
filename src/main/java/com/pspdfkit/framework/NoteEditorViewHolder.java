/*
 * Binds one note or reply item to a row that shows author, date, an editable text field,
 * per-status author counts and an options menu, and forwards user actions to the listener. bind
 * first resets every view it may have changed for a previous item, because the holder is reused
 * across rows, then fills them in for the new item. Items whose isExpandable() is true are treated
 * as a blank new-reply row. Every listener call casts the EditorListener to EditorActionHandler,
 * so the listener passed in must implement that interface.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.pspdfkit.R;
import com.pspdfkit.annotations.authorstate.AnnotationState;
import com.pspdfkit.annotations.authorstate.AuthorStateMapping;
import com.pspdfkit.framework.utilities.KeyboardUtils;
import com.pspdfkit.framework.utilities.LocalizationUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * View holder for note editor entries.
 */
public class NoteEditorViewHolder extends BaseAnnotationViewHolder<SelectableItem> {

    private final TextView authorNameView;
    private final TextView createdDateView;
    private final ImageView optionsButton;

    private final EditText contentEditText;

    // For reading & changing the review state
    private final LinearLayout reviewsLayout;
    private final LinearLayout reviewStateListLayout;
    private final LinearLayout statusDetailsLayout;
    private final TextView acceptedStatusView;
    private final TextView completedStatusView;
    private final TextView cancelledStatusView;
    private final TextView rejectedStatusView;
    private final TextView acceptedAuthorsLabel;
    private final TextView completedAuthorsLabel;
    private final TextView cancelledAuthorsLabel;
    private final TextView rejectedAuthorsLabel;
    private final TextView acceptedAuthorsTextView;
    private final TextView completedAuthorsTextView;
    private final TextView cancelledAuthorsTextView;
    private final TextView rejectedAuthorsTextView;
    /**
     * One-shot request set by bindWithFocus and cleared once a non-new-reply bind has consumed it.
     */
    private boolean shouldFocus = false;
    /** Reports the edits of the content to the item the holder is bound to. */
    private ContentTextWatcher contentTextWatcher;

    /**
     * Looks up every view once; bind only changes their content and visibility.
     */
    public NoteEditorViewHolder(View itemView) {
        super(itemView);

        authorNameView = (TextView) itemView.findViewById(R.id.pspdf__note_editor_item_author_name);
        createdDateView = (TextView) itemView.findViewById(R.id.pspdf__note_editor_item_created_date);
        optionsButton = (ImageView) itemView.findViewById(R.id.pspdf__note_editor_item_options_item);

        contentEditText = (EditText) itemView.findViewById(R.id.pspdf__note_editor_item_content);

        reviewsLayout = (LinearLayout) itemView.findViewById(R.id.pspdf__note_item_reviews_layout);

        reviewStateListLayout = (LinearLayout) itemView.findViewById(R.id.pspdf__note_item_review_state_list_layout);
        statusDetailsLayout = (LinearLayout) itemView.findViewById(R.id.pspdf__note_item_status_details);

        acceptedStatusView = (TextView) itemView.findViewById(R.id.pspdf__note_status_accepted_text_view);
        completedStatusView = (TextView) itemView.findViewById(R.id.pspdf__note_status_completed_text_view);
        cancelledStatusView = (TextView) itemView.findViewById(R.id.pspdf__note_status_cancelled_text_view);
        rejectedStatusView = (TextView) itemView.findViewById(R.id.pspdf__note_status_rejected_text_view);

        acceptedAuthorsLabel = (TextView) itemView.findViewById(R.id.pspdf__accepted_authors_label);
        completedAuthorsLabel = (TextView) itemView.findViewById(R.id.pspdf__completed_authors_label);
        cancelledAuthorsLabel = (TextView) itemView.findViewById(R.id.pspdf__cancelled_authors_label);
        rejectedAuthorsLabel = (TextView) itemView.findViewById(R.id.pspdf__rejected_authors_label);

        acceptedAuthorsTextView = (TextView) itemView.findViewById(R.id.pspdf__accepted_authors_text_box);
        completedAuthorsTextView = (TextView) itemView.findViewById(R.id.pspdf__completed_authors_text_box);
        cancelledAuthorsTextView = (TextView) itemView.findViewById(R.id.pspdf__cancelled_authors_text_box);
        rejectedAuthorsTextView = (TextView) itemView.findViewById(R.id.pspdf__rejected_authors_text_box);
    }


    /**
     * Requests focus and forces the soft keyboard open; run through post from bind so it happens
     * after the current bind returns.
     */
    private void focusContentEditor() {
        contentEditText.requestFocus();
        KeyboardUtils.showKeyboard(contentEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Same as bind, but asks it to focus the text field afterwards when the item is editable.
     */
    public void bindWithFocus(SelectableItem item, EditorListener listener, boolean focus) {
        shouldFocus = focus;
        bind(item, listener);
    }

    @SuppressLint("SetTextI18n")
    public void bind(final SelectableItem item, final EditorListener listener) {
        // Expandable items stand for the empty add-reply row, which has no author, date or
        // options.
        final boolean isNewReply = item.isExpandable();

        // The three header views are shown again for normal items because a reused row may have
        // hidden them.
        authorNameView.setVisibility(isNewReply ? View.GONE : View.VISIBLE);
        createdDateView.setVisibility(isNewReply ? View.GONE : View.VISIBLE);
        optionsButton.setVisibility(isNewReply ? View.GONE : View.VISIBLE);

        // Checked items are editable; an unchecked item shows its text but cannot be edited or
        // focused automatically.
        contentEditText.setEnabled(item.isChecked());
        if (isNewReply) {
            // The hint appears only in the new-reply row; other rows clear it so a reused row does
            // not keep it.
            contentEditText.setHint(LocalizationUtils.getString(contentEditText.getContext(), R.string.pspdf__hint_add_your_comment));
        } else {
            contentEditText.setHint("");
        }
        // The watcher of an earlier bind is removed first, so a recycled holder does not report
        // this text (or later edits) to the item it was bound to before.
        if (contentTextWatcher != null) {
            contentEditText.removeTextChangedListener(contentTextWatcher);
            contentTextWatcher = null;
        }
        // The text is set before a new watcher is attached, so filling the field during bind is
        // not reported as an edit.
        contentEditText.setText(isNewReply ? "" : item.getDescription());
        // The click handler is cleared here and set again only when the item has a status mapping,
        // so a reused row never calls back for its previous item.
        reviewStateListLayout.setOnClickListener(null);

        if (isNewReply) {
            // Hide the review list.
            reviewsLayout.setVisibility(View.GONE);
            contentEditText.setOnFocusChangeListener(
                    (v, hasFocus) -> onContentFocusChanged(listener, v, hasFocus));
            // Hide the options button.
            optionsButton.setVisibility(View.GONE);
        } else {
            AuthorStateMapping item_type = item.getType();
            // Without a status mapping the whole status section stays hidden.
            if (item_type == null) {
                reviewsLayout.setVisibility(View.GONE);
            } else {
                // Hide all status views.

                acceptedStatusView.setVisibility(View.GONE);
                completedStatusView.setVisibility(View.GONE);
                cancelledStatusView.setVisibility(View.GONE);
                rejectedStatusView.setVisibility(View.GONE);

                // Resetting visibility and selection of all four states matters because only
                // non-empty states are turned back on below; otherwise a reused row would keep
                // counts from its previous item.
                acceptedStatusView.setSelected(false);
                completedStatusView.setSelected(false);
                cancelledStatusView.setSelected(false);
                rejectedStatusView.setSelected(false);

                acceptedAuthorsLabel.setVisibility(View.GONE);
                completedAuthorsLabel.setVisibility(View.GONE);
                cancelledAuthorsLabel.setVisibility(View.GONE);
                rejectedAuthorsLabel.setVisibility(View.GONE);

                acceptedAuthorsTextView.setVisibility(View.GONE);
                completedAuthorsTextView.setVisibility(View.GONE);
                cancelledAuthorsTextView.setVisibility(View.GONE);
                rejectedAuthorsTextView.setVisibility(View.GONE);

                // Ensure reviewList is visible.
                reviewsLayout.setVisibility(View.VISIBLE);

                // Make the review state list clickable.
                reviewStateListLayout.setClickable(true);
                // The click passes the item captured for this bind, not whatever the holder shows
                // later.
                reviewStateListLayout.setOnClickListener(v -> onItemClicked(listener, item, v));

                // Find the status boxes to show and label them with the number of Authors.
                final Map<AnnotationState, List<String>> allUsers = item_type.getUsersByState();

                // Example: an empty map or {NONE: [a]} hides the section, while {ACCEPTED: [a, b]}
                // or {NONE: [a], REJECTED: [b]} shows it.
                final boolean canAddReply = allUsers.isEmpty()
                        || (allUsers.size() == 1 && allUsers.containsKey(AnnotationState.NONE));

                // This overrides the VISIBLE set just above; the status views are still filled
                // below even when hidden.
                reviewsLayout.setVisibility(canAddReply ? View.GONE : View.VISIBLE);

                final List<String> acceptedList = allUsers.get(AnnotationState.ACCEPTED);
                // A state is shown only when it has at least one author; the badge shows the
                // count, so two accepted authors give "2" and the names "a, b".
                if (acceptedList != null && !acceptedList.isEmpty()) {
                    acceptedStatusView.setVisibility(View.VISIBLE);
                    acceptedStatusView.setText(Integer.toString(acceptedList.size()));
                    // The badge is marked selected when getAuthorState() of the mapping equals
                    // this state.
                    acceptedStatusView.setSelected(item_type.getAuthorState() == AnnotationState.ACCEPTED);

                    acceptedAuthorsTextView.setVisibility(View.VISIBLE);
                    acceptedAuthorsTextView.setText(joinNames(acceptedList));
                    acceptedAuthorsLabel.setVisibility(View.VISIBLE);
                }

                // The completed, cancelled and rejected blocks repeat the accepted logic with
                // their own views.
                final List<String> completedList = allUsers.get(AnnotationState.COMPLETED);
                if (completedList != null && !completedList.isEmpty()) {
                    completedStatusView.setVisibility(View.VISIBLE);
                    completedStatusView.setText(Integer.toString(completedList.size()));
                    completedStatusView.setSelected(item_type.getAuthorState() == AnnotationState.COMPLETED);

                    completedAuthorsTextView.setVisibility(View.VISIBLE);
                    completedAuthorsTextView.setText(joinNames(completedList));
                    completedAuthorsLabel.setVisibility(View.VISIBLE);
                }

                final List<String> cancelledList = allUsers.get(AnnotationState.CANCELLED);
                if (cancelledList != null && !cancelledList.isEmpty()) {
                    cancelledStatusView.setVisibility(View.VISIBLE);
                    cancelledStatusView.setText(Integer.toString(cancelledList.size()));
                    cancelledStatusView.setSelected(item_type.getAuthorState() == AnnotationState.CANCELLED);

                    cancelledAuthorsTextView.setVisibility(View.VISIBLE);
                    cancelledAuthorsTextView.setText(joinNames(cancelledList));
                    cancelledAuthorsLabel.setVisibility(View.VISIBLE);
                }

                final List<String> rejectedList = allUsers.get(AnnotationState.REJECTED);
                if (rejectedList != null && !rejectedList.isEmpty()) {
                    rejectedStatusView.setVisibility(View.VISIBLE);
                    rejectedStatusView.setText(Integer.toString(rejectedList.size()));
                    rejectedStatusView.setSelected(item_type.getAuthorState() == AnnotationState.REJECTED);

                    rejectedAuthorsTextView.setVisibility(View.VISIBLE);
                    rejectedAuthorsTextView.setText(joinNames(rejectedList));
                    rejectedAuthorsLabel.setVisibility(View.VISIBLE);
                }

                // The author name lists are shown only for enabled items; the count badges do not
                // depend on it.
                statusDetailsLayout.setVisibility(item.isEnabled() ? View.VISIBLE : View.GONE);
            }

            // Fill in author name and creation date.
            authorNameView.setText(item.getLabel());
            createdDateView.setText(item.getSubtitle());

            // Removes a focus listener left from an earlier new-reply bind of this reused holder.
            contentEditText.setOnFocusChangeListener(null);
            // Only the item the holder is bound to now hears the changes.
            contentTextWatcher = new ContentTextWatcher(item, listener);
            contentEditText.addTextChangedListener(contentTextWatcher);

            // Setup options button.
            final Set<NoteEditorOptions.Option> categories = item.getCategories();
            // With no options the button is hidden instead of getting a menu.
            if (!categories.isEmpty()) {
                // The lambda captures the option set of this bind, so each menu shows the options
                // of the item bound at that moment.
                optionsButton.setOnClickListener((v) -> showOptionsMenu(categories, listener, item, v));
            } else {
                optionsButton.setVisibility(View.GONE);
            }

            if (shouldFocus) {
                // If focus is selected, try to focus on the contentEditText
                if (item.isChecked()) {
                    contentEditText.post(this::focusContentEditor);
                }
                // The flag is cleared even when the item is not checked, so the request applies to
                // this bind only.
                shouldFocus = false;
            }

        }

    }

    private void onContentFocusChanged(EditorListener listener, View v, boolean hasFocus) {
        // Focusing the new reply field is handed to the listener and the focus is dropped again.
        if (listener != null && hasFocus) {
            ((EditorActionHandler) listener).onNewReplyFocused();
            // Clearing focus right away means the field never stays focused, so each later tap
            // raises the callback again.
            contentEditText.clearFocus();
        }
    }

    /**
     * Forwards a tap on the status list to the listener; a null listener makes the tap do nothing.
     */
    private static void onItemClicked(
            EditorListener listener, SelectableItem item,
            View v) {
        if (listener != null) {
            ((EditorActionHandler) listener).onReviewStateClicked(item);
        }
    }

    private void showOptionsMenu(
            final Set<NoteEditorOptions.Option> options,
            final EditorListener listener,
            final SelectableItem selectableItem, View view) {
        // Anchored to the options button; the menu resource holds every option and only those in
        // the item's set are made visible.
        final PopupMenu popupMenu = new PopupMenu(itemView.getContext(), optionsButton);
        popupMenu.getMenuInflater().inflate(R.menu.pspdf__menu_note_annotation_editor_options, popupMenu.getMenu());

        // Show the items for the available options.
        for (NoteEditorOptions.Option option : options) {
            MenuItem menuItem = popupMenu.getMenu().findItem(option.getMenuItemId());
            // Options without a matching menu item are skipped.
            if (menuItem != null) {
                menuItem.setVisible(true);
            }
        }

        popupMenu.setOnMenuItemClickListener(
                (menuItem) -> onOptionsItemSelected(listener, selectableItem, menuItem));

        popupMenu.show();
    }

    private boolean onOptionsItemSelected(
            EditorListener listener,
            SelectableItem selectableItem,
            MenuItem menuItem) {
        // Focus and keyboard are dropped before dispatch, even when no listener is set.
        contentEditText.clearFocus();
        KeyboardUtils.hideKeyboard(contentEditText);

        // Can't handle an event if we don't have a listener.
        if (listener == null) {
            return false;
        }

        // Delete and set-status return true to mark the click as handled.
        if (menuItem.getItemId() == R.id.pspdf__note_editor_option_delete_reply) {
            ((EditorActionHandler) listener).onOptionSelected(selectableItem,
                    NoteEditorOptions.Option.DELETE);
            return true;
        } else if (menuItem.getItemId() == R.id.pspdf__note_editor_option_set_reply_status) {
            ((EditorActionHandler) listener).onOptionSelected(selectableItem,
                    NoteEditorOptions.Option.SET_STATUS);
            return true;
        } else if (menuItem.getItemId() == R.id.pspdf__note_editor_option_share) {
            ((EditorActionHandler) listener).onOptionSelected(selectableItem,
                    NoteEditorOptions.Option.SHARE);

        }

        return false;
    }

    /**
     * Drops focus from the text field and hides the keyboard; callable from outside the holder at
     * any time.
     */
    public void releaseFocus() {
        contentEditText.clearFocus();
        KeyboardUtils.hideKeyboard(contentEditText);
    }

    /**
     * Joins names with ", " and no trailing separator: [a, b, c] gives "a, b, c", one name gives
     * just that name, an empty list gives an empty string.
     */
    private String joinNames(List<String> list) {
        StringBuilder names = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            names.append(list.get(i));
            if (i < list.size() - 1) {
                names.append(", ");
            }
        }
        return names.toString();
    }

    /**
     * Static so it holds only the item and listener of one bind, not the holder; bind swaps
     * instances on each rebind.
     */
    private static class ContentTextWatcher implements TextWatcher {
        SelectableItem item;
        EditorListener listener;

        ContentTextWatcher(SelectableItem item, EditorListener listener) {
            this.item = item;
            this.listener = listener;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each change reports the full current text, not the changed range, so the listener
            // sees every keystroke as a complete new value.
            if (listener != null) {
                ((EditorActionHandler) listener).onContentChanged(item, s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
