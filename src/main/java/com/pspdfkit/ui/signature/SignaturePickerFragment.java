/*
 * show first tries restore, which rewires an already attached picker found by tag; only if none is
 * found does it create one with the options in its arguments. The listener and the storage live in
 * plain fields that are not saved with the fragment, so after recreation restore must be called
 * again or callbacks are dropped. onCreateDialog builds the drawing area, an optional keep box and
 * a list of stored signatures; a drawn or listed signature ends in onSignatureChosen, which marks
 * the pick so onDismiss does not also report a cancel.
 */
package com.pspdfkit.ui.signature;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.R;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.settings.signatures.SignatureSavingStrategy;
import com.pspdfkit.signatures.Signature;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a signature: one kept in the {@link SignatureStorage}, or a new one drawn with
 * the finger. A new signature is kept in the storage as the {@link SignatureOptions}' saving
 * strategy says.
 */
public class SignaturePickerFragment extends DialogFragment {

    /** Hears the signature picked or created, and when the picker is dismissed. */
    public interface OnSignaturePickedListener {
        void onSignaturePicked(@NonNull Signature signature);

        /** A new signature was drawn; {@code shouldBeSaved} tells whether it was kept in the storage. */
        void onSignatureCreated(@NonNull Signature signature, boolean shouldBeSaved);

        void onDismiss();
    }

    private static final String FRAGMENT_TAG = "com.pspdfkit.ui.signature.SignaturePickerFragment.FRAGMENT_TAG";
    private static final String ARG_OPTIONS = "PSPDFKit.SignatureOptions";
    /**
     * Used both for the on-screen stroke and as the color of the created Signature.
     */
    private static final int INK_COLOR = Color.BLACK;
    private static final float LINE_WIDTH_DP = 3f;

    @Nullable private OnSignaturePickedListener listener;
    @Nullable private SignatureStorage signatureStorage;
    /** Whether a signature was picked, so the dismissal is not reported as a cancel as well. */
    private boolean signaturePicked;

    /** Shows the picker with the given options, or connects the one already shown to the listener. */
    public static void show(@NonNull FragmentManager fragmentManager, @NonNull OnSignaturePickedListener listener,
                            @NonNull SignatureOptions options, @NonNull SignatureStorage signatureStorage) {
        if (restore(fragmentManager, listener, signatureStorage)) {
            return;
        }
        final Bundle args = new Bundle();
        args.putParcelable(ARG_OPTIONS, options);
        final SignaturePickerFragment fragment = new SignaturePickerFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        fragment.signatureStorage = signatureStorage;
        fragment.show(fragmentManager, FRAGMENT_TAG);
    }

    /**
     * Connects the picker that is shown (such as after the activity was recreated) to the listener
     * and the storage again; false when no picker is shown.
     */
    public static boolean restore(@NonNull FragmentManager fragmentManager, @NonNull OnSignaturePickedListener listener,
                                  @NonNull SignatureStorage signatureStorage) {
        final Fragment shown = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (!(shown instanceof SignaturePickerFragment)) {
            return false;
        }
        ((SignaturePickerFragment) shown).listener = listener;
        ((SignaturePickerFragment) shown).signatureStorage = signatureStorage;
        return true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Context context = requireContext();
        final SignatureOptions options = requireArguments().getParcelable(ARG_OPTIONS);
        // Missing options fall back to never saving.
        final SignatureSavingStrategy savingStrategy = options != null ? options.getSavingStrategy() : SignatureSavingStrategy.NEVER_SAVE;

        final LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final int padding = ViewUtils.dpToPx(context, 16);
        content.setPadding(padding, padding, padding, 0);

        // The dp width is cast to int before conversion, so 3f becomes 3 dp; the same pixel width
        // is later stored in the Signature.
        final SignatureDrawingView drawingView = new SignatureDrawingView(context, ViewUtils.dpToPx(context, (int) LINE_WIDTH_DP));
        content.addView(drawingView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(context, 200)));

        final CheckBox keepCheckBox = new CheckBox(context);
        keepCheckBox.setText(R.string.pspdf__signature_picker_keep);
        // The keep box is only shown for SAVE_IF_SELECTED; for other strategies it exists but is
        // never added or asked.
        if (savingStrategy == SignatureSavingStrategy.SAVE_IF_SELECTED) {
            content.addView(keepCheckBox);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.pspdf__signature_picker_title)
                .setView(content)
                .setPositiveButton(R.string.pspdf__save, (dialog, which) -> {
                    // With nothing drawn the dialog still closes, as AlertDialog buttons do by
                    // default, and since nothing was picked onDismiss reports it as a cancel.
                    if (drawingView.hasLines()) {
                        // ALWAYS_SAVE keeps every drawing, SAVE_IF_SELECTED only when the box is
                        // checked, and NEVER_SAVE or any other strategy never.
                        final boolean keep = savingStrategy == SignatureSavingStrategy.ALWAYS_SAVE
                                || (savingStrategy == SignatureSavingStrategy.SAVE_IF_SELECTED && keepCheckBox.isChecked());
                        onSignatureDrawn(new Signature(drawingView.getLines(), INK_COLOR, drawingView.getLineWidth(), null, null), keep);
                    }
                })
                .setNeutralButton(R.string.pspdf__signature_picker_clear, null)
                .setNegativeButton(android.R.string.cancel, null);

        // Signatures kept earlier are offered for picking.
        final List<Signature> keptSignatures = signatureStorage != null ? signatureStorage.getSignatures() : new ArrayList<>();
        // Each stored signature is listed as the signature label plus its 1-based position; the
        // click index maps straight back into keptSignatures.
        if (!keptSignatures.isEmpty()) {
            final CharSequence[] names = new CharSequence[keptSignatures.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = getString(R.string.pspdf__signature) + " " + (i + 1);
            }
            builder.setItems(names, (dialog, which) -> onSignatureChosen(keptSignatures.get(which)));
        }

        final AlertDialog dialog = builder.create();
        // Clearing keeps the dialog open.
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> drawingView.clear()));
        return dialog;
    }

    private void onSignatureDrawn(@NonNull Signature signature, boolean keep) {
        // Stored before the listener hears of it, and onSignatureCreated comes before
        // onSignaturePicked for the same signature.
        if (keep && signatureStorage != null) {
            signatureStorage.addSignature(signature);
        }
        if (listener != null) {
            listener.onSignatureCreated(signature, keep);
        }
        onSignatureChosen(signature);
    }

    private void onSignatureChosen(@NonNull Signature signature) {
        // Set even when no listener is attached, so a dismissal after a pick is never reported as
        // a cancel.
        signaturePicked = true;
        if (listener != null) {
            listener.onSignaturePicked(signature);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reported only for a dismissal without a pick while the fragment's state is not saved, so
        // a dismissal that happens after the state was saved, as while the activity is stopping,
        // stays silent.
        if (!signaturePicked && listener != null && !isStateSaved()) {
            listener.onDismiss();
        }
    }

    /** The area the signature is drawn in: each touch gesture is one line of points. */
    @SuppressLint("ViewConstructor")
    private static final class SignatureDrawingView extends View {
        /**
         * One list of points per touch gesture, in view pixels, in drawing order; path holds all
         * strokes at once for drawing.
         */
        @NonNull private final List<List<PointF>> lines = new ArrayList<>();
        @NonNull private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        @NonNull private final Path path = new Path();
        private final float lineWidth;

        SignatureDrawingView(@NonNull Context context, float lineWidth) {
            super(context);
            this.lineWidth = lineWidth;
            paint.setColor(INK_COLOR);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(lineWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            setBackgroundColor(Color.WHITE);
        }

        boolean hasLines() {
            return !lines.isEmpty();
        }

        @NonNull
        List<List<PointF>> getLines() {
            // Returns the view's own list, not a copy.
            return lines;
        }

        float getLineWidth() {
            return lineWidth;
        }

        /**
         * Empties both the points and the drawn path so hasLines and the screen agree.
         */
        void clear() {
            lines.clear();
            path.reset();
            invalidate();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            final float x = event.getX();
            final float y = event.getY();
            switch (event.getActionMasked()) {
                // A gesture starts a new line; a tap with no movement still gives two points, one
                // from DOWN and one from UP.
                case MotionEvent.ACTION_DOWN:
                    final List<PointF> line = new ArrayList<>();
                    line.add(new PointF(x, y));
                    lines.add(line);
                    path.moveTo(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    // Guards against MOVE or UP without a prior DOWN.
                    if (!lines.isEmpty()) {
                        lines.get(lines.size() - 1).add(new PointF(x, y));
                        path.lineTo(x, y);
                    }
                    break;
                default:
                    // Other actions, such as CANCEL or a second pointer, are not consumed and
                    // trigger no redraw.
                    return false;
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }
    }
}
