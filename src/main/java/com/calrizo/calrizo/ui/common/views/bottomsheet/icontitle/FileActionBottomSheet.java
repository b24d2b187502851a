/*
 * Bottom sheet listing file actions and routing a tapped action to the host screen. newInstance
 * stores the title, state, item id, menu items and an optional FileModel in the arguments.
 * createAdapter builds a BottomMenuAdapter with stable ids and registers the sheet as its
 * listener. onAttach takes the host as the action listener. onItemSelected then picks the
 * read-only or the full handler by that listener's type, maps the item's icon to a callback and
 * closes the sheet.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.icontitle;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.common.views.bottomsheet.CustomBottomSheet;

import java.util.ArrayList;

public class FileActionBottomSheet extends CustomBottomSheet implements BottomMenuAdapter.OnItemSelectListener {

    /**
     * Default is the empty full-action listener, so taps before a host is attached are ignored.
     */
    private ItemActionListener listener = FileActionListener.EMPTY_FILE_ACTIONS;
    private BottomMenuAdapter adapter;

    public static FileActionBottomSheet newInstance(String title, int state, ArrayList<BottomMenuItem> menuItems, int itemId, Object obj) {
        FileActionBottomSheet bottomSheet = new FileActionBottomSheet();
        Bundle args = CustomBottomSheet.createArguments(title, state, itemId);
        // Only a FileModel is kept; for any other obj no "arg_object" entry is written.
        args.putSerializable("arg_data", menuItems);
        if (obj instanceof FileModel) {
            args.putParcelable("arg_object", (FileModel) obj);
        }
        bottomSheet.setArguments(args);
        return bottomSheet;
    }

    @Override
    protected RecyclerView.Adapter createAdapter(int state) {
        adapter = new BottomMenuAdapter();
        // The sheet removes itself from the adapter again in onDetach.
        adapter.addListener(this);
        adapter.setHasStableIds(true);
        return adapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ItemActionListener) {
            listener = (ItemActionListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Resets to the empty listener of the same kind, so the type checks in onItemSelected
        // still choose a handler but its calls do nothing.
        if (listener instanceof FileActionListener) {
            listener = FileActionListener.EMPTY_FILE_ACTIONS;
        } else if (listener instanceof ReadOnlyFileActionListener) {
            listener = ReadOnlyFileActionListener.EMPTY_READ_ONLY_ACTIONS;
        } else {
            listener = null;
        }
        adapter.removeListener(this);
        super.onDetach();
    }

    @Override
    public void onItemSelected(BottomMenuItem item) {
        // the icon resource identifies the chosen action
        if (listener instanceof ReadOnlyFileActionListener) {
            handleViewerAction(item.getIcon());
        } else if (listener instanceof FileActionListener) {
            handleFileAction(item.getIcon());
        }
        dismiss();
    }

    /**
     * Matches the icon resource to one callback. Example: a row with ic_rename_green calls
     * onRename with the sheet's file; new folder, camera, gallery and the pdf icon pass no file.
     * Icons without a case do nothing.
     */
    private void handleFileAction(int itemRes) {
        FileActionListener fileListener = (FileActionListener) listener;
        switch (itemRes) {
            case R.drawable.ic_new_folder:
                fileListener.onNewFolder();
                break;
            case R.drawable.ic_camera:
                fileListener.onNewFromCamera();
                break;
            case R.drawable.ic_gallery:
                fileListener.onNewFromGallery();
                break;
            case R.drawable.ic_go_to:
                fileListener.onGoToParent(getFileModel());
                break;
            case R.drawable.ic_info_green:
                fileListener.onDetails(getFileModel());
                break;
            case R.drawable.ic_version_history_green:
                fileListener.onVersionHistory(getFileModel());
                break;
            case R.drawable.ic_rename_green:
                fileListener.onRename(getFileModel());
                break;
            case R.drawable.ic_edit_mode:
                fileListener.onEditMode(getFileModel());
                break;
            case R.drawable.pspdf__ic_share:
                fileListener.onShare(getFileModel());
                break;
            case R.drawable.ic_sync_green:
                fileListener.onSync(getFileModel());
                break;
            case R.drawable.ic_delete_green:
                fileListener.onDelete(getFileModel());
                break;
            case R.drawable.ic_move_green:
                fileListener.onMove(getFileModel());
                break;
            case R.drawable.ic_copy_green:
                fileListener.onCopy(getFileModel());
                break;
            case R.drawable.ic_recent_files:
                fileListener.onRecents(getFileModel());
                break;
            case R.drawable.ic_pdf:
                fileListener.onNewDocument();
            default:
                break;
        }
    }

    /**
     * Handles only settings, details, recents and share; any other icon, such as rename, is
     * ignored for read-only hosts.
     */
    private void handleViewerAction(int itemRes) {
        ReadOnlyFileActionListener viewerListener = (ReadOnlyFileActionListener) listener;

        switch (itemRes) {
            case R.drawable.pspdf__ic_settings:
                viewerListener.onSettings(getFileModel());
                break;
            case R.drawable.ic_info_green:
                viewerListener.onDetails(getFileModel());
                break;
            case R.drawable.ic_recent_files:
                viewerListener.onRecents(getFileModel());
                break;
            case R.drawable.pspdf__ic_share:
                viewerListener.onShare(getFileModel());
                break;
            default:
                break;
        }
    }
}
