/*
 * An RxJava consumer that casts its input to a list of form fields and calls refresh on each,
 * through one shared instance.
 */
package com.pspdfkit.framework;

import java.util.List;

import com.pspdfkit.forms.FormField;

final class ItemListConsumer<T> implements io.reactivex.functions.Consumer {
    public static final ItemListConsumer INSTANCE = new ItemListConsumer();

    ItemListConsumer() {
    }

    @Override
    public void accept(Object obj) {
        for (FormField formField : (List<FormField>) obj) {
            formField.refresh();
        }
    }
}
