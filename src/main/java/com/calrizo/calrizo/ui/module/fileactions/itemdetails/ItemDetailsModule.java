/*
 * Supplies the details screen's file, view and presenter, all tied to one activity.
 */
package com.calrizo.calrizo.ui.module.fileactions.itemdetails;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Objects;

public class ItemDetailsModule {
    private final ItemDetailsActivity activity;

    ItemDetailsModule(ItemDetailsActivity activity) {
        this.activity = activity;
    }

    FileModel provideFile() {
        // Throws if the intent has no extras; when no record matches the id, findFirst returns
        // null, which the file factory then rejects.
        String fileId = Objects.requireNonNull(activity.getIntent().getExtras()).getString("arg_file_id");
        RealmQuery<FileModel> query = Realm.getDefaultInstance().where(FileModel.class);
        query.equalTo("id", fileId);
        return query.findFirst();
    }

    ItemDetailsMvpView provideActivity() {
        return activity;
    }

    ItemDetailsPresenter providePresenter(ItemDetailsPresenterImpl presenter) {
        return presenter;
    }

}
