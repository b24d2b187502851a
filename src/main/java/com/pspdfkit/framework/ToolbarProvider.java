/*
 * Supplies the contextual and main toolbar styling objects for one context, building each on first
 * access and reusing it afterwards. Each getter reads its Kotlin Lazy delegate. The delegate's
 * initializer, an inner class of the provider, builds the style from the stored context. The
 * static table holds reflection metadata for the two properties at indices 0 and 1, matching the
 * getters.
 */
package com.pspdfkit.framework;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ToolbarProvider {
    // Reflection metadata of the two lazily created toolbar styles.
    static final KProperty[] properties;

    static {
        KProperty[] array = new KProperty[2];
        PropertyReference1Impl contextualToolbarProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ToolbarProvider.class), "contextualToolbarTheme",
                "getContextualToolbarTheme()Lcom/pspdfkit/framework/configuration/theming/ContextualToolbarStyle;");
        Reflection.property1(contextualToolbarProperty);
        array[0] = contextualToolbarProperty;
        PropertyReference1Impl mainToolbarProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ToolbarProvider.class), "mainToolbarStyle",
                "getMainToolbarStyle()Lcom/pspdfkit/framework/configuration/theming/MainToolbarStyle;");
        Reflection.property1(mainToolbarProperty);
        array[1] = mainToolbarProperty;
        properties = array;
    }

    private final Context context;

    /**
     * LazyKt.lazy without an explicit mode initializes under synchronization, so concurrent first
     * reads build one instance.
     */
    private final Lazy contextualToolbar$delegate = LazyKt.lazy(new ContextualToolbarInitializer());

    private final Lazy mainToolbar$delegate = LazyKt.lazy(new MainToolbarInitializer());

    public ToolbarProvider(Context context) {
        // A null context throws here before it is stored, so the initializers never build from
        // null.
        Intrinsics.checkParameterIsNotNull(context, "context");

        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    public final ContextualToolbarColors getContextualToolbar() {
        Lazy delegate = this.contextualToolbar$delegate;
        // Index 0 is the contextual toolbar entry built in the static block; the returned value
        // comes from the Lazy.
        KProperty property = properties[0];
        return (ContextualToolbarColors) delegate.getValue();
    }

    public final MainToolbarStyle getMainToolbar() {
        Lazy delegate = this.mainToolbar$delegate;
        KProperty property = properties[1];
        return (MainToolbarStyle) delegate.getValue();
    }

    private final class ContextualToolbarInitializer extends Lambda<ContextualToolbarColors> implements Function0<ContextualToolbarColors> {
        ContextualToolbarInitializer() {
            // Arity 0, because Lazy calls invoke with no arguments the first time getValue is
            // read.
            super(0);
        }

        @Override
        public ContextualToolbarColors invoke() {
            // Reads the enclosing provider's context, so the colors follow the context given to
            // the constructor.
            return new ContextualToolbarColors(ToolbarProvider.this.getContext());
        }
    }

    private final class MainToolbarInitializer extends Lambda<MainToolbarStyle> implements Function0<MainToolbarStyle> {
        MainToolbarInitializer() {
            super(0);
        }

        @Override
        public MainToolbarStyle invoke() {
            // Built once per provider; later getMainToolbar calls return this same instance.
            return new MainToolbarStyle(ToolbarProvider.this.getContext());
        }
    }
}
