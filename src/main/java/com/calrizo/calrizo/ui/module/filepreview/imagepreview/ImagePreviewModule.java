/*
 * Supplies the image preview bindings from the fragment it wraps: the fragment itself as the view,
 * the presenter implementation as the presenter interface, and the file record found by the id in
 * the fragment arguments.
 */
package com.calrizo.calrizo.ui.module.filepreview.imagepreview;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Objects;

public class ImagePreviewModule {

    private ImagePreviewFragment fragment;

    ImagePreviewModule(ImagePreviewFragment fragment) {
        this.fragment = fragment;
    }

    // Looks up the file whose id was passed in the fragment arguments
    FileModel provideFileModel() {
        // Throws if the fragment has no arguments, which happens when it was created without
        // newInstance.
        String fileId = Objects.requireNonNull(fragment.getArguments())
                .getString("arg_file_id");

        // Queries the default Realm for the first FileModel whose id field equals the argument,
        // and findFirst returns null when none matches.
        RealmQuery<FileModel> query = Realm.getDefaultInstance().where(FileModel.class);
        query.equalTo("id", fileId);

        return query.findFirst();
    }

    ImagePreviewView provideView() {
        return fragment;
    }

    ImagePreviewPresenter providePresenter(ImagePreviewPresenterImpl impl) {
        return impl;
    }
}
