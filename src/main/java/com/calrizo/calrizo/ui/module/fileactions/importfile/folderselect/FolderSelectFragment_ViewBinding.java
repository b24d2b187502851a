/*
 * ButterKnife binding for FolderSelectFragment. After the FileModelFragment bindings, it finds the
 * list, the empty text and the create button in the inflated view, and it wires the button to
 * onCreateFolder. unbind clears these fields and the listener.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelFragment_ViewBinding;

public class FolderSelectFragment_ViewBinding extends FileModelFragment_ViewBinding {
    private FolderSelectFragment target;
    private View fabCreateView;

    public FolderSelectFragment_ViewBinding(final FolderSelectFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so binding fails at once.
        target.rvGroupFiles = Utils.findRequiredViewAsType(source, R.id.rv_group_files, "field 'rvGroupFiles'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fab_create, "field 'fabCreate' and method 'onCreateFolder'");
        target.fabCreate = Utils.castView(view, R.id.fab_create, "field 'fabCreate'", FloatingActionButton.class);
        fabCreateView = view;
        // ButterKnife's debouncing listener drops a second tap that arrives before the first one
        // has been handled, so quick taps don't open several dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCreateFolder();
            }
        });
    }

    @Override
    public void unbind() {
        FolderSelectFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGroupFiles = null;
        target.empty = null;
        target.fabCreate = null;

        // The listener is removed so that the view no longer holds a reference to the fragment
        // through target.
        this.fabCreateView.setOnClickListener(null);
        this.fabCreateView = null;

        super.unbind();
    }
}
