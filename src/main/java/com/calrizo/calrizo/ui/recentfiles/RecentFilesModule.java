/*
 * Supplies the recent-files dependencies from the launching activity. It gives the activity as the
 * view, the FileModel looked up from the intent extras, the module id, and the presenter
 * implementation bound to its interface.
 */
package com.calrizo.calrizo.ui.recentfiles;

import android.content.Intent;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;

public class RecentFilesModule {

    private final Intent intent;
    private final RecentFilesView activity;

    RecentFilesModule(RecentFilesActivity activity) {
        this.activity = activity;
        this.intent = activity.getIntent();
    }


    FileModel getFile(){
        FileModel fileModel = null;
        // Without a file id extra this returns null, which FileModelProvider rejects.
        if (intent != null && intent.hasExtra("arg_file_id") ) {
            String fileId = intent.getStringExtra("arg_file_id");
            fileModel = RealmQueries.getFileByIdInModule(intent.getIntExtra("arg_module",-1), fileId);
        }
        return fileModel;
    }

    int getModuleId(){
        // -1 stands for a missing intent or a missing module extra.
        return intent != null ? intent.getIntExtra("arg_module",-1) : -1;
    }

    RecentFilesView getActivity() {
        return activity;
    }

    RecentFilesPresenter providePresenter(RecentFilesPresenterImpl presenter){
        return presenter;
    }
}
