/*
 * Supplies the import screen's dependencies. The activity itself serves as the view, the action
 * type is read from the launching intent, and the presenter implementation is handed out under its
 * interface.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile;

/**
 * Supplies the import screen's view, its action ("arg_action_type": 1 copy, 2 move, otherwise
 * import) and its presenter.
 */
public class ImportFileModule {

    private final ImportFileActivity activity;

    public ImportFileModule(ImportFileActivity activity) {
        this.activity = activity;
    }

    public int provideFileAction() {
        // No intent gives -1, the same as a missing extra, so both cases count as an import.
        if (activity.getIntent() == null) {
            return -1;
        }
        return activity.getIntent().getIntExtra("arg_action_type", -1);
    }

    public ImportFileView provideView() {
        return activity;
    }

    public ImportFilePresenter providePresenter(ImportFilePresenterImpl presenter) {
        return presenter;
    }
}
