/*
 * Yes-or-no checks deciding whether a form field name, a form element action for a given trigger,
 * or a link annotation is accepted.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.actions.ActionTrigger;
import com.pspdfkit.forms.FormElement;

public interface InteractionFilter {
   boolean acceptFieldName(String formfieldname);
   boolean acceptAnnotationAction(FormElement formElement, ActionTrigger trigger);
   boolean acceptAnnotation(LinkAnnotation annotation);
}
