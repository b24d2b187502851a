/*
 * Runs an ImportTask over a three-file FileBatch with a stub import function that records each
 * display name it receives and throws a chosen exception on the second file. The test then checks
 * which files were tried and what the ImportCallback heard. doInBackground and onPostExecute are
 * called directly on the test thread, in that order, so the callback sees whatever the background
 * step returned. A general failure ends the batch with an imported count against the total. A
 * DuplicateNameException ends it with only the clashing name.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.task;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Parcel;

import com.calrizo.calrizo.data.interactors.files.importfile.DuplicateNameException;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.model.AttachedFile;
import com.calrizo.calrizo.model.FileBatch;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Several files imported at once: what the import screen is told when one of them fails or clashes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImportTaskTest {

    /**
     * Display names handed to the import function, in call order, which shows whether the batch
     * stops after the failing file.
     */
    private final List<String> tried = new ArrayList<>();
    /**
     * Every callback event as text, so a test can assert which callback fired and that it fired
     * only once.
     */
    private final List<String> told = new ArrayList<>();

    /**
     * Builds an AttachedFile through its Parcelable CREATOR, writing values in the order the
     * creator reads them: a file Uri, the display name, the File, a null parcelable, a byte and
     * three ints. Any change to AttachedFile's parcel layout must be mirrored here.
     */
    private static AttachedFile picked(String name) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Uri.fromFile(new File(name)), 0);
        parcel.writeString(name);
        parcel.writeSerializable(new File(name));
        parcel.writeParcelable(null, 0);
        parcel.writeByte((byte) 1);
        parcel.writeInt(1);
        parcel.writeInt(5);
        parcel.writeInt(-1);
        // Reading starts where writing began. Without this reset the creator would read past the
        // written data.
        parcel.setDataPosition(0);
        AttachedFile file = AttachedFile.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the file is created, because the creator reads from
        // it.
        parcel.recycle();
        return file;
    }

    /**
     * onSecond is thrown only for b.pdf, so a.pdf always succeeds first and c.pdf shows whether
     * the batch carries on.
     */
    private void importBatch(RuntimeException onSecond) {
        FileBatch batch = new FileBatch(Arrays.asList(picked("a.pdf"), picked("b.pdf"), picked("c.pdf")));
        ImportTask task = new ImportTask(file -> {
            tried.add(file.getDisplayName());
            if (file.getDisplayName().equals("b.pdf")) {
                throw onSecond;
            }
            return new FileModel();
        }, batch, new ImportCallback() {
            @Override
            public void onImportFinished(int importedCount, int totalCount) {
                told.add(importedCount + " of " + totalCount);
            }

            @Override
            public void onDuplicateName(String fileFileName) {
                told.add("exists: " + fileFileName);
            }

            @Override
            public void onTimeout() {
                told.add("timeout");
            }
        });
        // The background result is handed straight to onPostExecute, as the task framework would
        // do, but with no separate thread.
        task.onPostExecute(task.doInBackground());
    }

    @Test
    public void aFailingFileStopsTheBatchAndTheImportedCountIsReportedAgainstTheTotal() {
        importBatch(new IllegalStateException("upload refused"));
        assertEquals(Arrays.asList("a.pdf", "b.pdf"), tried);
        // Only a.pdf imported before the failure, so the count reads 1 of 3, and c.pdf was never
        // tried.
        assertEquals(Arrays.asList("1 of 3"), told);
    }

    @Test
    public void aNameAlreadyThereStopsTheBatchWithThatNameAndNoCount() {
        importBatch(new DuplicateNameException());
        assertEquals(Arrays.asList("a.pdf", "b.pdf"), tried);
        // A clash reports the file's display name and no import count at all.
        assertEquals(Arrays.asList("exists: b.pdf"), told);
    }
}
