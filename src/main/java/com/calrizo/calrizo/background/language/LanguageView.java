/*
 * Callbacks LanguagePresenter reports progress and errors to, plus the Context whose locale it
 * changes.
 */
package com.calrizo.calrizo.background.language;

import android.content.Context;

public interface LanguageView {
    void onSetLanguageStart();
    void onError(Throwable t);
    void onSetLanguageEnd();
    Context getContext();
}
