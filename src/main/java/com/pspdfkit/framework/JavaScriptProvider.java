/*
 * Entry points for running a document's scripts, keyed by where the script comes from: raw script
 * text, a link annotation, or a form element together with the trigger that fired.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.actions.ActionTrigger;
import com.pspdfkit.forms.FormElement;

/**
 * Runs a document's JavaScript: a script on its own, a link's script, or a form element's script
 * for an event. Each method returns whether the script ran.
 */
public interface JavaScriptProvider {

    boolean executeScript(String script);

    boolean executeAnnotationScript(LinkAnnotation annotation);

    boolean executeFormElementScript(FormElement formElement, ActionTrigger annotationTriggerEvent);
}
