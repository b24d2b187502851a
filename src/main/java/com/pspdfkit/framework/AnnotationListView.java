/*
 * Builds an outline tab that lists a document's annotations in a RecyclerView and lets the user
 * open, copy, delete or drag-reorder them, with a clear-all confirmation. The adapter renders the
 * rows and reports clicks, long clicks, deletes and moves back to this view, which forwards them
 * to the AnnotationListManager. The manager loads annotations into the adapter and calls
 * onItemsChanged when the list changes. Loading needs a document: an onResume before
 * setDocumentAndConfiguration only sets pendingUpdate, and the document setter then replays the
 * load. The toolbar shows only when editing is allowed and the configuration can annotate.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.configuration.PdfActivityConfiguration;
import com.pspdfkit.document.DocumentPermission;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.framework.utilities.ViewUtils;

import java.util.EnumSet;
import java.util.List;

/**
 * Outline page that lists the document's annotations.
 */
@SuppressLint("ViewConstructor")
public class AnnotationListView extends AbstractAnnotationListView<Annotation> implements
    AnnotationListAdapter.ItemActionListener, AnnotationListManager.Listener {

  /**
   * Shared with the manager and the drag callback, so all three act on the same rows.
   */
  private final AnnotationListAdapter adapter;
  private final AnnotationListManager annotationListController;
  private final ImageButton editButton;
  private final Button clearAllButton;
  private final View toolbar;
  private final Callback<Annotation> listener;

  /**
   * Drag reordering is off until the edit toggle turns it on; toggleEditing and exitEditing switch
   * it together with the adapter's editing flag.
   */
  private final AnnotationDragCallback dragCallback;
  /**
   * Both icons are set by applyTheme, and the edit toggle swaps between them.
   */
  private Drawable editDrawable;
  private Drawable closeDrawable;
  private TextView emptyTextView;
  private ProgressBar progressBar;

  private boolean editing;

  /**
   * Starts at the configured defaults; setListedAnnotationTypes replaces it and passes the new set
   * on to the manager.
   */
  private EnumSet<AnnotationType> listedAnnotationTypes = PdfActivityConfiguration.DEFAULT_LISTED_ANNOTATION_TYPES;
  @Nullable private PdfDocument document;
  /**
   * Set when onResume runs before a document exists, so that setDocumentAndConfiguration can run
   * the deferred load.
   */
  private boolean pendingUpdate = false;
  /**
   * The toolbar is visible only when this flag and hasEditableAnnotations are both true.
   */
  private boolean annotationEditingEnabled = true;
  private boolean hasEditableAnnotations = false;

  public AnnotationListView(@NonNull final Context context, final Callback<Annotation> listener) {
    super(context);

    this.listener = listener;

    adapter = new AnnotationListAdapter(context, this);
    // Field initializers have already run at this point, so the manager starts with the default
    // listed types.
    annotationListController = new AnnotationListManager(listedAnnotationTypes, adapter, this);

    // Inflated with attachToRoot false and then added with addView, so the later findViewById
    // calls on this view reach the toolbar and buttons inside it.
    final View view = LayoutInflater.from(context)
        .inflate(R.layout.pspdf__outline_annotation_view, this, false);

    emptyTextView = view.findViewById(R.id.pspdf__annotation_list_empty_text);
    progressBar = view.findViewById(R.id.pspdf__annotation_list_progress_bar);

    addView(view);

    final RecyclerView listView = view.findViewById(R.id.pspdf__annotation_list_view);
    listView.setLayoutManager(new LinearLayoutManager(context));
    listView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    listView.setAdapter(adapter);

    // Dragging stays disabled here until edit mode is entered.
    dragCallback = new AnnotationDragCallback(adapter);
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
    itemTouchHelper.attachToRecyclerView(listView);

    toolbar = findViewById(R.id.pspdf__annotation_list_toolbar);

    clearAllButton = findViewById(R.id.pspdf__annotation_list_clear_all);
    clearAllButton.setOnClickListener(v -> showClearConfirmation(context, v));

    editButton = findViewById(R.id.pspdf__annotation_list_edit);
    editButton.setOnClickListener(v -> toggleEditing(v));
  }

  /**
   * Only the positive button acts; the negative button has a null listener, so it just dismisses
   * the dialog.
   */
  private void showClearConfirmation(Context context, View v) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setMessage(LocalizationUtils.getString(context, R.string.pspdf__clear_annotations_confirm));

    builder.setPositiveButton(LocalizationUtils.getString(context, R.string.pspdf__clear_annotations), (dialog, which) -> {
      onClearConfirmed(dialog, which);
    });
    builder.setNegativeButton(LocalizationUtils.getString(context, R.string.pspdf__cancel), null);

    final AlertDialog dialog = builder.create();
    dialog.show();
  }

  /**
   * Reads the adapter's count rather than the items passed to onItemsChanged.
   */
  private boolean hasAnnotations() {
    return adapter.getAnnotationCount() > 0;
  }

  /**
   * Called by the toggle and also by onItemsChanged when the list has no annotations, so editing
   * is left whenever the list becomes empty.
   */
  private void exitEditing() {
    editing = false;
    dragCallback.setEnabled(false);
    adapter.setEditingEnabled(false);
    editButton.setImageDrawable(editDrawable);
  }

  private void updateToolbarVisibility() {
    if (annotationEditingEnabled && hasEditableAnnotations) {
      toolbar.setVisibility(View.VISIBLE);
    } else {
      toolbar.setVisibility(View.GONE);
    }
  }

  @Override
  public void onShow() {
    super.onShow();
    // Showing the tab reloads the list, or defers the load if no document is set yet.
    onResume();
  }

  @Override
  public void onItemLongClick(AnnotationListItem item) {
    Annotation annotation = item.getAnnotation();
    // Copying is skipped without a document, without the extract permission, for rows with no
    // annotation, and while in edit mode.
    if (document == null || !document.hasPermission(DocumentPermission.EXTRACT) || annotation == null || editing) {
      return;
    }

    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    if (clipboard != null) {
      // The row label serves as both the clip label and the clip text.
      clipboard.setPrimaryClip(ClipData.newPlainText(item.getLabel(getContext()), item.getLabel(getContext())));
      Toast.makeText(getContext(), R.string.pspdf__text_copied_to_clipboard, Toast.LENGTH_SHORT).show();
    }

  }

  @Override
  public int getTabButtonId() {
    return R.id.pspdf__menu_pdf_outline_view_annotations;
  }

  @Override
  public String getTitle() {
    return LocalizationUtils.getString(getContext(), R.string.pspdf__annotations);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Detaching cancels any load still running, through release.
    release();
  }

  /**
   * Affects only toolbar visibility; the adapter's editing flag is changed only by the edit
   * toggle.
   */
  public void setAnnotationEditingEnabled(final boolean annotationEditingEnabled) {
    this.annotationEditingEnabled = annotationEditingEnabled;
    updateToolbarVisibility();

  }

  public void setAnnotationListReorderingEnabled(final boolean annotationListReorderingEnabled) {
    annotationListController.setEnabled(annotationListReorderingEnabled);
  }

  /**
   * Updates the manager's filter and then reloads, or defers the reload when no document is set.
   */
  public void setListedAnnotationTypes(@NonNull EnumSet<AnnotationType> listedAnnotationTypes) {
    this.listedAnnotationTypes = listedAnnotationTypes;
    annotationListController.setAnnotationTypes(listedAnnotationTypes);
    onResume();
  }

  @Override
  public void onDeleteClick(AnnotationListItem item) {
    annotationListController.removeItem(item);
  }

  @Override
  public void onResume() {
    // With no document there is nothing to load, so the request is remembered and replayed by
    // setDocumentAndConfiguration.
    if (document == null) {
      pendingUpdate = true;
    } else {
      pendingUpdate = false;
      annotationListController.loadAnnotations();
    }
  }

  /**
   * Runs when the dialog's positive button is pressed and hands the work to the manager's
   * updateAdapter.
   */
  private void onClearConfirmed(DialogInterface dialog, int which) {
    annotationListController.updateAdapter();

  }

  /**
   * Entering edit mode enables drag and the adapter's editing rows and shows the close icon;
   * exitEditing reverses all three.
   */
  private void toggleEditing(View v) {
    if (editing) {
      exitEditing();
    } else {
      editing = true;
      dragCallback.setEnabled(true);
      adapter.setEditingEnabled(true);
      editButton.setImageDrawable(closeDrawable);
    }
  }

  @Override
  public void setDocumentAndConfiguration(@NonNull InternalPdfDocument document, @Nullable ViewerConfiguration configuration) {
    // The document, the adapter configuration and the manager are all set before the deferred
    // onResume runs at the end.
    this.document = document;
    adapter.setConfiguration(configuration);
    annotationListController.setDocument(document);
    annotationListController.setAnnotationEditor(configuration);
    // A null configuration counts as unable to annotate, which hides the toolbar.
    hasEditableAnnotations = configuration != null && ServiceLocator.getFeatureLicenseChecker().canAnnotate(configuration);
    updateToolbarVisibility();
    if (pendingUpdate) onResume();
  }

  @Override
  public void applyTheme(final OutlineViewStyle theme) {
    setBackgroundColor(theme.backgroundColor);
    // The empty-list text gets a color that contrasts with the background set just above.
    emptyTextView.setTextColor(CommonUtils.getContrastingTextColor(theme.backgroundColor));

    adapter.applyTheme(theme);
    clearAllButton.setTextColor(theme.annotationsBarIconColor);
    // The edit icon is applied right away, while the close icon is only stored until edit mode is
    // entered.
    editDrawable = ViewUtils.getTintedDrawable(getContext(), theme.annotationsEditIcon, theme.annotationsBarIconColor);
    editButton.setImageDrawable(editDrawable);
    closeDrawable = ViewUtils.getTintedDrawable(getContext(), theme.annotationsDoneIcon, theme.annotationsBarIconColor);
    toolbar.setBackgroundColor(theme.annotationsBarBackgroundColor);
  }

  @Override
  public void release() {
    annotationListController.cancelLoading();
  }

  @Override
  public void onItemClick(AnnotationListItem item) {
    // Rows without an annotation ignore taps; otherwise an event is sent and the callback is told
    // which annotation was picked.
    final Annotation annotation = item.getAnnotation();
    if (annotation != null) {
      dialog.hide();
      ServiceLocator.getDispatcher().event("tap_annotation_in_outline_list").addAnnotationData(annotation).send();
      listener.onAnnotationSelected(this, annotation);
    }
  }

  @Override
  public void onItemMoved(AnnotationListItem from, AnnotationListItem to, int fromPosition) {
    // Reordering is left entirely to the manager, which receives both rows and the start position.
    annotationListController.moveItem(from, to, fromPosition);
  }

  @Override
  public void onItemsChanged(@NonNull List<? extends AnnotationListItem> items, boolean loading) {
    // With rows, the spinner and empty text are hidden; with no rows while still loading, both are
    // left unchanged; with no rows after loading, the empty text is shown.
    if (items.size() > 0) {
      progressBar.setVisibility(GONE);
      // INVISIBLE, unlike GONE, keeps the text's space in the layout.
      emptyTextView.setVisibility(INVISIBLE);
    } else if (!loading) {
      progressBar.setVisibility(GONE);
      emptyTextView.setVisibility(VISIBLE);
    }

    // Button state follows the adapter's count, not items.size(); with no annotations both buttons
    // are disabled, dimmed to half opacity (128 of 255 for the icon), and edit mode is left.
    clearAllButton.setEnabled(hasAnnotations());
    editButton.setEnabled(hasAnnotations());
    if (hasAnnotations()) {
      clearAllButton.setAlpha(1.0f);
      editButton.getDrawable().setAlpha(255);
    } else {
      exitEditing();
      clearAllButton.setAlpha(0.5f);
      editButton.getDrawable().setAlpha(128);
    }
  }
}
