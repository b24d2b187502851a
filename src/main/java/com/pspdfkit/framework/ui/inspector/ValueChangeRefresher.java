/*
 * Integer callback that ignores its argument, forwards to onInputChanged on the owning
 * CustomColorPicker with true, and then returns Unit, as Kotlin function types require.
 */
package com.pspdfkit.framework.ui.inspector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/* package */ final class ValueChangeRefresher extends Lambda<Unit> implements Function1<Integer, Unit> {
    final CustomColorPicker owner;

    @Override
    public Unit invoke(Integer it) {
        CustomColorPicker.onInputChanged(this.owner, true);
        return Unit.INSTANCE;
    }

    ValueChangeRefresher(CustomColorPicker owner) {
        super(1);
        this.owner = owner;
    }
}
