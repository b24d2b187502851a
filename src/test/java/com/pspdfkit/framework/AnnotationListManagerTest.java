package com.pspdfkit.framework;

import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.RectF;

import com.calrizo.calrizo.AppRun;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.configuration.PdfActivityConfiguration;
import com.pspdfkit.forms.FormField;
import com.pspdfkit.forms.FormType;
import com.pspdfkit.forms.TextFormElement;
import com.pspdfkit.framework.jni.NativeFormControl;
import com.pspdfkit.settings.ViewerConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnnotationListManagerTest {

    /** Deleting a form field's row in the annotation list (or clearing all) resets the field instead of removing its widget. */
    @Test
    public void deletingAFormFieldRowResetsTheField() {
        FormField field = new FormField(FormType.TEXT, "name", "name", false, new FormFieldInternal(new NativeFormControl()));
        field.setValue("Ada");
        WidgetAnnotation widget = new WidgetAnnotation(0, new RectF(10, 10, 100, 30));
        AnnotationListManager manager = new AnnotationListManager(PdfActivityConfiguration.DEFAULT_LISTED_ANNOTATION_TYPES,
                new AnnotationListAdapter(AppRun.app(), new AnnotationListView(AppRun.app(), null)), (items, loading) -> { });
        manager.setAnnotationEditor(new ViewerConfiguration.Builder().build());

        manager.removeItem(new AnnotationListItem.WidgetListItem(widget, new TextFormElement(field, widget), true));

        assertNull(field.getValue());
    }
}
