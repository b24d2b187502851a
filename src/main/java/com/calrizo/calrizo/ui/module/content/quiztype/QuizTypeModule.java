/*
 * Supplies the quiz screen's dependencies from the fragment it wraps: the fragment as QuizView,
 * QuizPresenterImpl as QuizPresenter, and the section id and module record read from the
 * fragment's arguments.
 */
package com.calrizo.calrizo.ui.module.content.quiztype;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.database.query.RealmQueries;

public class QuizTypeModule {

    private final QuizView view;
    private final QuizTypeFragment fragment;

    QuizTypeModule(QuizTypeFragment fragment) {
        this.view = fragment;
        this.fragment = fragment;
    }

    QuizPresenter providePresenter(QuizPresenterImpl impl) {
        return impl;
    }

    QuizView getView() {
        return view;
    }

    int getSectionId() {
        // -1 when the fragment or its arguments are missing, or when the arg_section_id key is
        // absent.
        if (fragment != null && fragment.getArguments() != null) {
            return fragment.getArguments().getInt("arg_section_id", -1);
        }

        return -1;
    }

    ModuleDb getModuleDb() {
        if (fragment != null && fragment.getArguments() != null) {
            ModuleDb moduleDb = RealmQueries.getModuleById(fragment.getArguments().getInt("arg_module", -1));

            // An unknown module id gives a new empty ModuleDb, so getModuleDb returns null only
            // when there are no arguments, and ModuleDbFactory rejects that null.
            if (moduleDb == null) {
                moduleDb = new ModuleDb();
            }
            return moduleDb;
        }

        return null;
    }
}
