package com.calrizo.calrizo.ui.module.content.activity;

public final class ContentViewFactory implements d.a.c_2<ContentActivityView> {
    public static ContentActivityView provideView(ContentActivityModule module) {
        // The activity is the view; a null fails here.
        return d.a.e_2.c(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
