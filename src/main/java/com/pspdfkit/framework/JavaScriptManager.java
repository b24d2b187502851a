/*
 * Runs PDF JavaScript for a document. On first use while enabled, it creates a single
 * JavaScriptEngine and one ProviderScriptHandler per native document provider, and all handlers
 * share that engine and the delegate registry. Every script request first calls ensureInitialized,
 * which returns false when JavaScript is disabled. The request then picks a handler: either the
 * first one, or the one found by mapping an annotation's page to its provider index. The enabled
 * and quiet flags are pushed to the native document as one of three statuses. Engine creation and
 * enabling are synchronized, and handlers are built once and never removed here.
 */
package com.pspdfkit.framework;

import com.pspdfkit.document.PdfDocument;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.annotations.actions.ActionTarget;
import com.pspdfkit.annotations.actions.ActionTrigger;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.framework.jni.NativeDocument;
import com.pspdfkit.framework.jni.NativeDocumentJavaScriptStatus;
import com.pspdfkit.framework.jni.NativeDocumentProvider;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Completable;

import java.util.ArrayList;

public final class JavaScriptManager implements JavaScriptProvider {
    /**
     * Created lazily by ensureInitialized and never reset, so null means the handlers have not
     * been built yet.
     */
    private JavaScriptEngine virtualMachine;
    private boolean quietMode;
    private final InternalPdfDocument document;
    private final JavaScriptDelegateRegistry delegates;
    /**
     * Filled in the same order as the native document providers, so a provider index from the
     * document selects its handler directly.
     */
    private final ArrayList<ProviderScriptHandler> providerHandlers;
    private boolean enabled;

    public JavaScriptManager(InternalPdfDocument document) {
        this.document = document;
        this.delegates = new JavaScriptDelegateRegistry();
        this.providerHandlers = new ArrayList<>();
        // JavaScript starts enabled, so the first script request builds the engine without any
        // setEnabled call.
        this.enabled = true;
    }

    private final ProviderScriptHandler getFirstHandler() {
        return this.providerHandlers.isEmpty() ? null : this.providerHandlers.get(0);
    }

    private final void updateJavaScriptStatus() {
        NativeDocument nativeDocument = this.document.getNativeDocument();
        // Quiet mode only matters while enabled: enabled plus quiet gives ENABLED_QUIET_MODE,
        // enabled alone gives ENABLED, and disabled gives DISABLED whatever quietMode holds.
        nativeDocument.setJavascriptStatus(this.enabled ? this.quietMode ? NativeDocumentJavaScriptStatus.ENABLED_QUIET_MODE : NativeDocumentJavaScriptStatus.ENABLED : NativeDocumentJavaScriptStatus.DISABLED);
    }

    public void addDelegate(JsPlatformDelegate delegate) {
        this.delegates.add(delegate);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void clearDelegates() {
        this.delegates.clear();
    }

    public synchronized void setEnabled(boolean enable) {
        // Returns early only when the engine exists and the flag is unchanged. Before the first
        // initialization the status is pushed even if the value matches.
        if (this.virtualMachine != null && this.enabled == enable) {
            return;
        }
        this.enabled = enable;
        updateJavaScriptStatus();
        // Disabling leaves the engine and handlers in place, because ensureInitialized only builds
        // them when enabled and not yet built.
        ensureInitialized();
    }

    public Completable executeHandlersAsync() {
        // When disabled, the returned Completable finishes at once without running any handler.
        if (!ensureInitialized()) {
            return Completable.complete();
        }
        // Runs the handlers on the document's scheduler with normal priority (5).
        return Completable.fromAction(() -> {
            // Handlers run one after another in provider order on the scheduler thread.
            for (ProviderScriptHandler handler : this.providerHandlers) {
                handler.executeDocumentScripts();
            }
        }).subscribeOn(this.document.getScheduler(5));
    }

    public synchronized boolean ensureInitialized() {
        if (this.enabled && this.virtualMachine == null) {
            updateJavaScriptStatus();
            JavaScriptEngine javaScriptEngine = new JavaScriptEngine();
            this.virtualMachine = javaScriptEngine;
            NativeDocument nativeDocument = this.document.getNativeDocument();
            // One handler per provider, so a document with two providers gets handlers at index 0
            // and 1.
            for (NativeDocumentProvider documentProvider : nativeDocument.getDocumentProviders()) {
                ArrayList<ProviderScriptHandler> handlers = this.providerHandlers;
                handlers.add(new ProviderScriptHandler(documentProvider, javaScriptEngine, this.delegates));
            }
        }
        // Reports the enabled flag, not whether an engine was built by this call.
        return this.enabled;
    }

    public void removeDelegate(JsPlatformDelegate delegate) {
        this.delegates.remove(delegate);
    }

    public boolean executeScript(String script, ActionTarget actionTarget) {
        if (!ensureInitialized()) {
            return false;
        }
        // With no target the script goes to the first handler, and the result is false if the
        // document has no providers.
        if (actionTarget == null) {
            ProviderScriptHandler firstHandler = getFirstHandler();
            return firstHandler != null ? firstHandler.executeScript(script) : false;
        }
        Annotation annotation = actionTarget.getAnnotation();
        FormElement formElement = actionTarget.getFormElement();
        // An annotation takes precedence over a form element when the target carries both.
        if (annotation != null) {
            ProviderScriptHandler annotationHandler = findHandlerForAnnotation(annotation);
            return annotationHandler != null ? annotationHandler.executeScript(script) : false;
        } else if (formElement != null) {
            // A form element is resolved through its widget annotation, whose page picks the
            // provider.
            WidgetAnnotation widgetAnnotation = formElement.getAnnotation();
            ProviderScriptHandler formElementHandler = findHandlerForAnnotation(widgetAnnotation);
            return formElementHandler != null ? formElementHandler.executeScript(script) : false;
        } else {
            PdfLog.w("PSPDFKit.JavaScript", "Trying to execute a JavaScript action on something that is not a form element is not supported yet.");
            return false;
        }
    }

    @Override
    public boolean executeScript(String script) {
        if (!ensureInitialized()) {
            return false;
        }
        ProviderScriptHandler firstHandler = getFirstHandler();
        return firstHandler != null ? firstHandler.executeScript(script) : false;
    }

    @Override
    public boolean executeAnnotationScript(LinkAnnotation annotation) {
        if (!ensureInitialized()) {
            return false;
        }
        ProviderScriptHandler annotationHandler = findHandlerForAnnotation(annotation);
        // Link annotations go through acceptAnnotation rather than executeScript, so the handler
        // decides which script to run.
        return annotationHandler != null ? annotationHandler.acceptAnnotation(annotation) : false;
    }

    @Override
    public boolean executeFormElementScript(FormElement formElement, ActionTrigger annotationTriggerEvent) {
        if (!ensureInitialized()) {
            return false;
        }
        WidgetAnnotation annotation = formElement.getAnnotation();
        ProviderScriptHandler annotationHandler = findHandlerForAnnotation(annotation);
        return annotationHandler != null ? annotationHandler.acceptAnnotationAction(formElement, annotationTriggerEvent) : false;
    }

    private final ProviderScriptHandler findHandlerForAnnotation(Annotation annotation) {
        ProviderScriptHandler handler = null;
        int pageIndex = annotation.getPageIndex();
        // A detached annotation or a negative page index is logged and yields a null handler,
        // which callers turn into false.
        if (!annotation.isAttached() || pageIndex < 0) {
            PdfLog.e("PSPDFKit.JavaScript", "Error executing javascript action for annotation %s. Annotation was not attached to document.", annotation);
        } else {
            // Example: if page 7 belongs to the document's second provider, providerIndex is 1 and
            // the handler at index 1 is used.
            int providerIndex = this.document.getDocumentProviderIndex(pageIndex);
            // Guards against a negative index or one beyond the handlers built, returning null
            // instead of throwing.
            if (providerIndex >= 0 && providerIndex < this.providerHandlers.size()) {
                handler = this.providerHandlers.get(providerIndex);
            }
        }
        return handler;
    }
}
