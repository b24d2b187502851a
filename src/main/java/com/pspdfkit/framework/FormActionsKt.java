/*
 * Helpers that connect form elements to the document's JavaScript form handling and to its
 * background scheduler. getInputFormat classifies a field from its FORM_CHANGED script.
 * getContents and setContents turn a choice element's selection into a comma-joined label string
 * and back. The keystroke methods run the field's native keystroke handler when the element
 * belongs to a document with JavaScript enabled, and return the value it produces or an error
 * message. The async setters pass a mutation to executeAsync, which runs it on the document's
 * scheduler. The choice setters then send the new contents back through the keystroke handler.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionTrigger;
import com.pspdfkit.annotations.actions.JavaScriptAction;
import com.pspdfkit.datastructures.Range;
import com.pspdfkit.forms.ChoiceFormElement;
import com.pspdfkit.forms.ChoiceOption;
import com.pspdfkit.forms.ComboBoxFormElement;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.forms.FormField;
import com.pspdfkit.forms.InputFormat;
import com.pspdfkit.forms.SelectableFormElement;
import com.pspdfkit.forms.TextFormElement;
import com.pspdfkit.forms.ToggleFormElement;
import com.pspdfkit.framework.jni.NativeJSError;
import com.pspdfkit.framework.jni.NativeJSEvent;
import com.pspdfkit.framework.jni.NativeJSResult;
import com.pspdfkit.framework.jni.NativeJSValue;
import com.pspdfkit.framework.jni.NativeTextRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.pspdfkit.document.PdfDocument;

public final class FormActionsKt {
    /**
     * Matches plain substrings in a fixed order, so a script that names both AFNumber_Keystroke
     * and AFDate_Keystroke counts as NUMBER. A missing action, or an action that is not
     * JavaScript, gives NORMAL.
     */
    public static final InputFormat getInputFormat(FormElement formElement) {
        Intrinsics.checkParameterIsNotNull(formElement, "$this$getInputFormat");
        Annotation annotation = formElement.getAnnotation();
        Intrinsics.checkExpressionValueIsNotNull(annotation, "this.annotation");
        Action additionalAction = annotation.getAccessor().getAdditionalAction(ActionTrigger.FORM_CHANGED);
        JavaScriptAction javaScriptAction = (JavaScriptAction) (!(additionalAction instanceof JavaScriptAction) ? null : additionalAction);
        if (javaScriptAction != null) {
            String script = javaScriptAction.getScript();
            Intrinsics.checkExpressionValueIsNotNull(script, "action.script");
            // Case-sensitive search, because ignoreCase is false.
            return StringsKt.contains(script, "AFNumber_Keystroke", false) ? InputFormat.NUMBER : StringsKt.contains(script, "AFDate_Keystroke", false) ? InputFormat.DATE : StringsKt.contains(script, "AFTime_Keystroke", false) ? InputFormat.TIME : InputFormat.NORMAL;
        }
        return InputFormat.NORMAL;
    }

    /**
     * A combo box's non-null custom value wins over its selection. Otherwise the labels of the
     * selected options are joined by commas, with no prefix, postfix or limit. Example: indexes
     * [2, 0] with labels A, B, C give "C,A", and an empty selection gives "".
     */
    public static final String getContents(final ChoiceFormElement choiceFormElement) {
        Intrinsics.checkParameterIsNotNull(choiceFormElement, "$this$getContents");
        if (choiceFormElement instanceof ComboBoxFormElement) {
            String str = ((ComboBoxFormElement) choiceFormElement).getCustomValue();
            if (str != null) {
                return str;
            }
        }
        List<Integer> selectedIndexes = choiceFormElement.getSelectedIndexes();
        Intrinsics.checkExpressionValueIsNotNull(selectedIndexes, "this.selectedIndexes");
        return CollectionsKt.joinToString(selectedIndexes, ",", "", "", -1, "...", new Function1<Integer, String>() {
            @Override
            public String invoke(Integer it) {
                List<ChoiceOption> options = choiceFormElement.getOptions();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                // Each selected index must lie inside the options list, or get throws.
                ChoiceOption option = options.get(it);
                Intrinsics.checkExpressionValueIsNotNull(option, "this.options[it]");
                String label = option.getLabel();
                Intrinsics.checkExpressionValueIsNotNull(label, "this.options[it].label");
                return label;
            }
        });
    }

    /**
     * Compares labels for exact, case-sensitive equality. The first match wins, so duplicate
     * labels resolve to the lowest index; -1 means no label matched.
     */
    private static final int findOptionIndex(ChoiceFormElement choiceFormElement, String searchLabel) {
        List<ChoiceOption> options = choiceFormElement.getOptions();
        Intrinsics.checkExpressionValueIsNotNull(options, "options");
        int index = 0;
        for (ChoiceOption it : options) {
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            if (Intrinsics.areEqual(it.getLabel(), searchLabel)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Reverses getContents. Null clears the selection and, on a combo box, the custom value. A
     * value equal to one whole label selects only that option, so labels that contain commas stay
     * intact. Any other value is split on commas.
     */
    public static final void setContents(ChoiceFormElement choiceFormElement, String value) {
        Intrinsics.checkParameterIsNotNull(choiceFormElement, "$this$setContents");
        if (value == null) {
            if (choiceFormElement instanceof ComboBoxFormElement) {
                ((ComboBoxFormElement) choiceFormElement).setCustomValue(null);
            }
            choiceFormElement.setSelectedIndexes(CollectionsKt.emptyList());
            return;
        }
        int optionIndex = findOptionIndex(choiceFormElement, value);
        if (optionIndex >= 0) {
            choiceFormElement.setSelectedIndexes(CollectionsKt.listOf(Integer.valueOf(optionIndex)));
            return;
        }
        // Parts are not trimmed. With labels A, B, C: "B,C" selects [1, 2], while "B, C" fails on
        // " C". A failed value becomes a combo box's custom value and leaves the old selection in
        // place; on other choice elements nothing changes.
        List<String> split = StringsKt.split(value, new String[]{","}, false, 0);
        List<String> list = split;
        // Only select options when every comma separated part matches an option label.
        boolean doSelectionChange = true;
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator<String> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                String part = iterator.next();
                if (findOptionIndex(choiceFormElement, part) < 0) {
                    doSelectionChange = false;
                    break;
                }
            }
        }
        if (doSelectionChange) {
            // The second lookup repeats the first pass's search, so every index added here is
            // non-negative. Repeated parts are kept: "B,B" gives [1, 1].
            Collection<Integer> indexes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(split, 10));
            for (String part : split) {
                int partIndex = findOptionIndex(choiceFormElement, part);
                indexes.add(Integer.valueOf(partIndex));
            }
            choiceFormElement.setSelectedIndexes(CollectionsKt.toList(indexes));
        } else if (choiceFormElement instanceof ComboBoxFormElement) {
            ((ComboBoxFormElement) choiceFormElement).setCustomValue(value);
        }
    }

    /**
     * With no document, or with JavaScript disabled, the change is applied locally: characters
     * from the range's start up to its end are replaced by change. Example: "abc" with range 1..2
     * and change "XY" gives "aXYc". Otherwise the field's native control runs the keystroke
     * script.
     */
    public static final KeystrokeResult executeKeystrokeEvent(TextFormElement textFormElement, String value, String change, Range changedRange, boolean isFinal) {
        Intrinsics.checkParameterIsNotNull(textFormElement, "$this$executeKeystrokeEvent");
        Intrinsics.checkParameterIsNotNull(value, "contents");
        Intrinsics.checkParameterIsNotNull(change, "change");
        Intrinsics.checkParameterIsNotNull(changedRange, "range");
        Annotation annotation = textFormElement.getAnnotation();
        Intrinsics.checkExpressionValueIsNotNull(annotation, "annotation");
        AnnotationInternal internal = annotation.getAccessor();
        Intrinsics.checkExpressionValueIsNotNull(internal, "annotation.internal");
        PdfDocument document = internal.getInternalDocument();
        if (document == null) {
            String newValue = StringsKt.replaceRange(value, changedRange.getStartPosition(), changedRange.getEndPosition(), change).toString();
            return new KeystrokeResult(newValue, null);
        }
        JavaScriptProvider javaScriptProvider = document.getJavaScriptProvider();
        Intrinsics.checkExpressionValueIsNotNull(javaScriptProvider, "document.javaScriptProvider");
        // Whether scripts run is decided by the document's JavaScriptManager.
        if (!((JavaScriptManager) javaScriptProvider).isEnabled()) {
            String newValue2 = StringsKt.replaceRange(value, changedRange.getStartPosition(), changedRange.getEndPosition(), change).toString();
            return new KeystrokeResult(newValue2, null);
        }
        // The native range takes a start and a length instead of a start and an end; the two lists
        // are passed empty.
        NativeTextRange nativeTextRange = new NativeTextRange(changedRange.getStartPosition(), changedRange.getLength(), new ArrayList(), new ArrayList());
        FormField formField = textFormElement.getFormField();
        Intrinsics.checkExpressionValueIsNotNull(formField, "formField");
        FormFieldInternal internal2 = formField.getInternal();
        Intrinsics.checkExpressionValueIsNotNull(internal2, "formField.internal");
        NativeJSResult result = internal2.getNativeFormControl().executeKeystrokeEventForTextSelection(value, change, nativeTextRange, isFinal);
        Intrinsics.checkExpressionValueIsNotNull(result, "formField.internal.nativ\u2026nge,\n            isFinal)");
        // A script error gives a null value together with the error's message.
        if (result.getError() != null) {
            NativeJSError error = result.getError();
            return new KeystrokeResult(null, error != null ? error.getMessage() : null);
        }
        NativeJSEvent event = result.getEvent();
        // A handler that sets rc to false rejects the keystroke. The error was already found to be
        // null above, so both the value and the message are null.
        if (event != null && !event.getRc()) {
            NativeJSError error2 = result.getError();
            return new KeystrokeResult(null, error2 != null ? error2.getMessage() : null);
        }
        // The keystroke was accepted: the script's value as a string, or null when the result
        // carries no value.
        NativeJSValue value2 = result.getValue();
        String str = value2 != null ? value2.getStringValue() : null;
        return new KeystrokeResult(str, null);
    }

    /**
     * Follows the same decision path as executeKeystrokeEvent for choice fields. The differences:
     * without a document or with JavaScript off, the contents come back unchanged, and the native
     * call takes only the contents.
     */
    public static final KeystrokeResult executeComboOrListKeystrokeEvent(ChoiceFormElement choiceFormElement, String value) {
        Intrinsics.checkParameterIsNotNull(choiceFormElement, "$this$executeKeystrokeEvent");
        Intrinsics.checkParameterIsNotNull(value, "contents");
        Annotation annotation = choiceFormElement.getAnnotation();
        Intrinsics.checkExpressionValueIsNotNull(annotation, "annotation");
        AnnotationInternal internal = annotation.getAccessor();
        Intrinsics.checkExpressionValueIsNotNull(internal, "annotation.internal");
        PdfDocument document = internal.getInternalDocument();
        if (document == null) {
            return new KeystrokeResult(value, null);
        }
        JavaScriptProvider javaScriptProvider = document.getJavaScriptProvider();
        Intrinsics.checkExpressionValueIsNotNull(javaScriptProvider, "document.javaScriptProvider");
        if (!((JavaScriptManager) javaScriptProvider).isEnabled()) {
            return new KeystrokeResult(value, null);
        }
        FormField formField = choiceFormElement.getFormField();
        Intrinsics.checkExpressionValueIsNotNull(formField, "this.formField");
        FormFieldInternal internal2 = formField.getInternal();
        Intrinsics.checkExpressionValueIsNotNull(internal2, "this.formField.internal");
        NativeJSResult result = internal2.getNativeFormControl().executeKeystrokeEventForComboOrListFields(value);
        Intrinsics.checkExpressionValueIsNotNull(result, "this.formField.internal.\u2026mboOrListFields(contents)");
        if (result.getError() != null) {
            NativeJSError error = result.getError();
            return new KeystrokeResult(null, error != null ? error.getMessage() : null);
        }
        NativeJSEvent event = result.getEvent();
        if (event != null && !event.getRc()) {
            NativeJSError error2 = result.getError();
            return new KeystrokeResult(null, error2 != null ? error2.getMessage() : null);
        }
        NativeJSValue value2 = result.getValue();
        String str = value2 != null ? value2.getStringValue() : null;
        return new KeystrokeResult(str, null);
    }

    /**
     * Sends the current contents through the keystroke script and writes the script's value back
     * with setContents. An error leaves the element unchanged. A rejected keystroke carries no
     * error, so its null value clears the selection and any custom value.
     */
    public static final void executeKeystrokeEventAndUpdateContents(ChoiceFormElement choiceFormElement) {
        Intrinsics.checkParameterIsNotNull(choiceFormElement, "$this$executeKeystrokeEventAndUpdateContents");
        KeystrokeResult result = executeComboOrListKeystrokeEvent(choiceFormElement, getContents(choiceFormElement));
        String newValue = result.getValue();
        if (result.getError() == null) {
            setContents(choiceFormElement, newValue);
        }
    }

    /**
     * Emits setText's result. Like the other Single setters, it fails with IllegalStateException
     * when the element has no document.
     */
    public static final Single<Boolean> setTextAsync(final TextFormElement textFormElement, final String text) {
        Intrinsics.checkParameterIsNotNull(textFormElement, "$this$setTextAsync");
        Intrinsics.checkParameterIsNotNull(text, "text");
        return executeAsync(textFormElement, new Function1<FormElement, Boolean>() {
            @Override
            public Boolean invoke(FormElement it) {
                Intrinsics.checkParameterIsNotNull(it, "$receiver");
                return textFormElement.setText(text);
            }
        });
    }

    public static final Single<Boolean> selectAsync(final SelectableFormElement selectableFormElement) {
        Intrinsics.checkParameterIsNotNull(selectableFormElement, "$this$selectAsync");
        return executeAsync(selectableFormElement, new Function1<FormElement, Boolean>() {
            @Override
            public Boolean invoke(FormElement it) {
                Intrinsics.checkParameterIsNotNull(it, "$receiver");
                return selectableFormElement.select();
            }
        });
    }

    public static final Single<Boolean> toggleSelectionAsync(final ToggleFormElement toggleFormElement) {
        Intrinsics.checkParameterIsNotNull(toggleFormElement, "$this$toggleSelectionAsync");
        return executeAsync(toggleFormElement, new Function1<FormElement, Boolean>() {
            @Override
            public Boolean invoke(FormElement it) {
                Intrinsics.checkParameterIsNotNull(it, "$receiver");
                return toggleFormElement.toggle();
            }
        });
    }

    /**
     * Sets the indexes, then lets the keystroke script rewrite them through
     * executeKeystrokeEventAndUpdateContents, all on the document's scheduler.
     */
    public static final Completable setSelectedIndexesAsync(final ChoiceFormElement choiceFormElement, final List<Integer> selectedIndexes) {
        Intrinsics.checkParameterIsNotNull(choiceFormElement, "$this$setSelectedIndexesAsync");
        Intrinsics.checkParameterIsNotNull(selectedIndexes, "selectedIndexes");
        Function1<FormElement, Unit> block = new Function1<FormElement, Unit>() {
            @Override
            public Unit invoke(FormElement it) {
                Intrinsics.checkParameterIsNotNull(it, "$receiver");
                choiceFormElement.setSelectedIndexes(selectedIndexes);
                FormActionsKt.executeKeystrokeEventAndUpdateContents(choiceFormElement);
                return Unit.INSTANCE;
            }
        };
        // Runs the block on the document's scheduler, completing without a result.
        Intrinsics.checkParameterIsNotNull(choiceFormElement, "$this$executeAsync");
        Intrinsics.checkParameterIsNotNull(block, "block");
        Annotation annotation = choiceFormElement.getAnnotation();
        Intrinsics.checkExpressionValueIsNotNull(annotation, "annotation");
        AnnotationInternal internal = annotation.getAccessor();
        Intrinsics.checkExpressionValueIsNotNull(internal, "annotation.internal");
        PdfDocument document = internal.getInternalDocument();
        Completable completable;
        if (document != null) {
            Intrinsics.checkExpressionValueIsNotNull(document, "annotation.internal.inte\u2026ttached to a document!\"))");
            // fromAction defers the work until subscription, and subscribeOn moves it to the
            // document scheduler with the same argument executeAsync uses.
            completable = Completable.fromAction(new ExecuteAsyncAction(choiceFormElement, block)).subscribeOn(((InternalPdfDocument) document).getScheduler(5));
            Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026heduler.PRIORITY_NORMAL))");
        } else {
            // The missing document is reported on subscription through onError, not thrown when
            // this method is called.
            completable = Completable.error(new IllegalStateException("Can't set value to form elements that are not attached to a document!"));
            Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.error(Illega\u2026ttached to a document!\"))");
        }
        return completable;
    }

    /**
     * Emits false, and skips the keystroke script, when setCustomValue refuses the value.
     */
    public static final Single<Boolean> setCustomValueAsync(final ComboBoxFormElement comboBoxFormElement, final String value) {
        Intrinsics.checkParameterIsNotNull(comboBoxFormElement, "$this$setCustomValueAsync");
        return executeAsync(comboBoxFormElement, new Function1<FormElement, Boolean>() {
            @Override
            public Boolean invoke(FormElement it) {
                Intrinsics.checkParameterIsNotNull(it, "$receiver");
                if (comboBoxFormElement.setCustomValue(value)) {
                    FormActionsKt.executeKeystrokeEventAndUpdateContents(comboBoxFormElement);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The document is looked up when this method is called. block runs only on subscription, on
     * the document's scheduler, and its return value becomes the Single's item.
     */
    public static final <R> Single<R> executeAsync(final FormElement formElement, final Function1<? super FormElement, ? extends R> block) {
        Intrinsics.checkParameterIsNotNull(formElement, "$this$executeAsync");
        Intrinsics.checkParameterIsNotNull(block, "block");
        Annotation annotation = formElement.getAnnotation();
        Intrinsics.checkExpressionValueIsNotNull(annotation, "annotation");
        AnnotationInternal internal = annotation.getAccessor();
        Intrinsics.checkExpressionValueIsNotNull(internal, "annotation.internal");
        PdfDocument document = internal.getInternalDocument();
        if (document == null) {
            // As in setSelectedIndexesAsync, the failure reaches callers through the Single and is
            // not thrown here.
            Single<R> r = Single.error(new IllegalStateException("Can't set value to form elements that are not attached to a document!"));
            Intrinsics.checkExpressionValueIsNotNull(r, "Single.error(IllegalStat\u2026ttached to a document!\"))");
            return r;
        }
        Intrinsics.checkExpressionValueIsNotNull(document, "annotation.internal.inte\u2026ttached to a document!\"))");
        Single<R> single = Single.fromCallable(new Callable<R>() {
            @Override
            public final R call() {
                return block.invoke(formElement);
            }
        }).subscribeOn(((InternalPdfDocument) document).getScheduler(5));
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable({ bl\u2026heduler.PRIORITY_NORMAL))");
        return single;
    }
}
