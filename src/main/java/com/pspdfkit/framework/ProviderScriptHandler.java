/*
 * Binds one document provider to the shared JavaScript engine and its delegate registry. The link
 * and form field entry points each resolve an Action and pass it to executeAction, which runs only
 * JavaScript actions. Every script ends in executeScript, which evaluates it in the engine's
 * virtual machine and turns an evaluation error into a logged warning and a false result.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionTrigger;
import com.pspdfkit.annotations.actions.JavaScriptAction;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.framework.jni.NativeDocumentProvider;
import com.pspdfkit.framework.jni.NativeJSResult;
import com.pspdfkit.utils.PdfLog;

/**
 * Runs the JavaScript of one document provider (one source file of the document) in the shared
 * engine: free scripts, the scripts of link actions and the scripts of form field triggers.
 */
final class ProviderScriptHandler {
    private static final String TAG = "PSPDFKit.JavaScript";

    @NonNull private final NativeDocumentProvider documentProvider;
    @NonNull private final JavaScriptEngine engine;
    @NonNull private final JavaScriptDelegateRegistry delegates;

    ProviderScriptHandler(@NonNull NativeDocumentProvider documentProvider, @NonNull JavaScriptEngine engine,
                          @NonNull JavaScriptDelegateRegistry delegates) {
        this.documentProvider = documentProvider;
        this.engine = engine;
        this.delegates = delegates;
    }

    /**
     * Runs the document-level scripts of the provider. The engine runs them itself once the
     * document's JavaScript status is enabled; the engine stand-in here holds none to run.
     */
    void executeDocumentScripts() {
        PdfLog.d(TAG, "Document scripts of %s run by the engine.", documentProvider.getFilePath());
    }

    /** Runs the script; returns whether it ran without an error. */
    boolean executeScript(@NonNull String script) {
        final NativeJSResult result = engine.getVirtualMachine().evaluate(script);
        // The error field of the result decides the outcome; a null error counts as a successful
        // run.
        if (result.getError() != null) {
            PdfLog.w(TAG, "Error executing JavaScript: %s", result.getError().getMessage());
            return false;
        }
        return true;
    }

    /** Runs the script of the link's action, when it is a JavaScript action. */
    boolean acceptAnnotation(@NonNull LinkAnnotation annotation) {
        // A link without an action, or with a non-JavaScript action, gives false through the type
        // check in executeAction.
        return executeAction(annotation.getAction());
    }

    /** Runs the script the form element's widget has for the given trigger, if any. */
    boolean acceptAnnotationAction(@NonNull FormElement formElement, @NonNull ActionTrigger trigger) {
        final WidgetAnnotation widget = formElement.getAnnotation();
        // Only the widget's additional action for this trigger is looked at; a trigger with no
        // action gives false.
        return executeAction(widget.getAccessor().getAdditionalAction(trigger));
    }

    private boolean executeAction(Action action) {
        // instanceof is false for null, so a missing action needs no separate check.
        if (!(action instanceof JavaScriptAction)) {
            return false;
        }
        return executeScript(((JavaScriptAction) action).getScript());
    }
}
