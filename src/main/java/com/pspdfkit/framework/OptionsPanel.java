/*
 * Builds the sharing dialog's form in code and keeps sharingOptions in step with it. The
 * constructor fills in the name, preselects either all pages or the current page, and computes the
 * first page ranges before attaching the spinner and text listeners. updateSelection turns the
 * spinner choice into page ranges, parsing the typed text when ranges are chosen, and then calls
 * refreshState. refreshState enables confirm only when at least one range results. The dialog is
 * attached later so the cancel button can close it, and confirm only hands the panel to the
 * listener, which reads getSharingOptions.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;
import com.pspdfkit.datastructures.Range;
import com.pspdfkit.document.sharing.SharingOptions;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.ui.dialog.DocumentSharingDialogConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The content of the document sharing dialog: the dialog's title, the name of the shared file, which
 * pages to share (all, the current one, or typed page ranges) and the confirm and cancel buttons.
 * Confirming is only possible while the chosen pages are valid.
 */
public class OptionsPanel extends LinearLayout {

    /** Told when the user confirms sharing with the options shown. */
    public interface OnConfirmDocumentSharingListener {
        void onConfirmDocumentSharing(@NonNull OptionsPanel optionsPanel);
    }

    /** Spinner positions: the whole document, the current page, typed page ranges. */
    private static final int PAGES_ALL = 0;
    private static final int PAGES_CURRENT = 1;
    private static final int PAGES_RANGE = 2;

    /**
     * Holds the page ranges last computed by updateSelection; its name is the one from
     * construction, which is why getSharingOptions reads the current name separately.
     */
    @NonNull final SharingOptions sharingOptions;
    final int pageCount;
    private final int currentPage;
    @NonNull final EditText pageRangeInput;
    /** The page range row; shown and enabled only while typed ranges are chosen. */
    @NonNull final View contentView;
    final int validInputColor;
    final int invalidInputColor;

    @NonNull private final EditText documentNameInput;
    @NonNull private final Spinner pagesSpinner;
    @NonNull private final Button confirmButton;
    @Nullable private OnConfirmDocumentSharingListener confirmListener;
    @Nullable private AlertDialog dialog;

    public OptionsPanel(@NonNull Context context, @NonNull DocumentSharingDialogConfig configuration, @Nullable SharingOptions initialOptions) {
        super(context);
        setOrientation(VERTICAL);
        int padding = ViewUtils.dpToPx(context, 16);
        setPadding(padding, padding, padding, padding);

        this.pageCount = configuration.getDocumentPages();
        this.currentPage = configuration.getCurrentPage();
        this.validInputColor = ContextCompat.getColor(context, R.color.pspdf__color);
        this.invalidInputColor = Color.RED;

        TextView titleView = new TextView(context);
        titleView.setText(configuration.getDialogTitle());
        titleView.setTextSize(20);
        addView(titleView);

        documentNameInput = new EditText(context);
        documentNameInput.setSingleLine(true);
        documentNameInput.setHint(LocalizationUtils.getString(context, R.string.pspdf__sharing_document_name));
        // A name in the initial options wins; otherwise the configuration's initial name is used.
        documentNameInput.setText(initialOptions != null && initialOptions.getDocumentName() != null
            ? initialOptions.getDocumentName() : configuration.getInitialDocumentName());
        addView(documentNameInput);

        pagesSpinner = new Spinner(context);
        ArrayAdapter<String> pagesAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, new String[]{
            LocalizationUtils.getString(context, R.string.pspdf__sharing_all_pages),
            LocalizationUtils.getString(context, R.string.pspdf__sharing_current_page),
            LocalizationUtils.getString(context, R.string.pspdf__sharing_page_range)});
        pagesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pagesSpinner.setAdapter(pagesAdapter);
        // Typed ranges are never preselected, so the dialog always starts on a choice that needs
        // no parsing.
        pagesSpinner.setSelection(configuration.isInitialPagesSpinnerAllPages() ? PAGES_ALL : PAGES_CURRENT);
        addView(pagesSpinner);

        pageRangeInput = new EditText(context);
        pageRangeInput.setSingleLine(true);
        pageRangeInput.setInputType(InputType.TYPE_CLASS_TEXT);
        pageRangeInput.setHint(LocalizationUtils.getString(context, R.string.pspdf__sharing_page_range_hint));
        contentView = pageRangeInput;
        // The range field starts disabled and fully transparent, matching the preselected choice,
        // which is never typed ranges.
        contentView.setEnabled(false);
        contentView.setAlpha(0f);
        addView(pageRangeInput);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        Button cancelButton = new Button(context);
        cancelButton.setText(LocalizationUtils.getString(context, R.string.pspdf__cancel));
        cancelButton.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.cancel();
            }
        });
        confirmButton = new Button(context);
        confirmButton.setText(configuration.getPositiveButtonText());
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirmDocumentSharing(this);
            }
        });
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        addView(buttons);

        // Starts with the initial options' ranges, or an empty list, and the name just shown; the
        // updateSelection call right below replaces these ranges with the spinner's choice.
        sharingOptions = new SharingOptions(initialOptions != null ? initialOptions.getPageRanges() : Collections.<Range>emptyList(),
            documentNameInput.getText().toString());
        updateSelection(this);
        refreshState(this);

        // Listeners are attached last, so they only see a fully built panel whose ranges are
        // already computed.
        pagesSpinner.setOnItemSelectedListener(new ItemSelectedListener(this));
        pageRangeInput.addTextChangedListener(new TextChangeWatcher(this));
    }

    /** Whether the pages are chosen by typed page ranges. */
    boolean hasSelection() {
        return pagesSpinner.getSelectedItemPosition() == PAGES_RANGE;
    }

    /** Sets the pages to share from the spinner's choice. */
    static void updateSelection(@NonNull OptionsPanel panel) {
        List<Range> pageRanges = new ArrayList<>();
        switch (panel.pagesSpinner.getSelectedItemPosition()) {
            case PAGES_ALL:
                // The whole document: with pageCount 10 this is a range from page 0 covering 10
                // pages.
                pageRanges.add(new Range(0, panel.pageCount));
                break;
            case PAGES_CURRENT:
                // One page at the current page; a current page of 4 gives a range starting at 4
                // with length 1.
                pageRanges.add(new Range(panel.currentPage, 1));
                break;
            default:
                // The typed text is parsed against pageCount; if it yields no ranges the list
                // stays empty, and refreshState then disables confirm.
                pageRanges.addAll(com.pspdfkit.document.sharing.PageRangeParser.parsePageRanges(
                    panel.pageRangeInput.getText().toString(), panel.pageCount));
                break;
        }
        // refreshState has to run after this assignment because it reads the new list.
        panel.sharingOptions.pageRanges = pageRanges;
        refreshState(panel);
    }

    /** Confirming is possible only while there are pages to share. */
    static void refreshState(@NonNull OptionsPanel panel) {
        // An empty list, such as when the typed ranges produce none, disables the button; one or
        // more ranges enable it.
        panel.confirmButton.setEnabled(!panel.sharingOptions.pageRanges.isEmpty());
    }

    public void setOnConfirmDocumentSharingListener(@Nullable OnConfirmDocumentSharingListener listener) {
        this.confirmListener = listener;
    }

    /** The pages chosen and the file name typed. */
    @NonNull
    public SharingOptions getSharingOptions() {
        // A new object on each call, pairing the last computed ranges with the name as it is typed
        // now.
        return new SharingOptions(sharingOptions.pageRanges, documentNameInput.getText().toString());
    }

    /** The dialog showing this panel, which the cancel button closes. */
    public void attachToDialog(@NonNull AlertDialog dialog) {
        // Until this is called, the cancel button does nothing.
        this.dialog = dialog;
    }
}
