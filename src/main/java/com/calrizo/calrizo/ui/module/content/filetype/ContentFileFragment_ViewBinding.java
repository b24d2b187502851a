/*
 * Binds the create button on top of the base bindings. It finds fab_create in the inflated view,
 * stores it on the fragment and sends debounced clicks to onCreateDocument. unbind reverses this
 * only once; a second call throws IllegalStateException.
 */
package com.calrizo.calrizo.ui.module.content.filetype;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelFragment_ViewBinding;

public class ContentFileFragment_ViewBinding extends FileModelFragment_ViewBinding {
    private ContentFileFragment target;

    private View viewFabCreate;

    public ContentFileFragment_ViewBinding(final ContentFileFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView fails with this description if the layout has no fab_create.
        View view = Utils.findRequiredView(source, co.infinum.stgallen.R.id.fab_create, "field 'fabCreate' and method 'onCreateDocument'");
        target.fabCreate = Utils.castView(view, co.infinum.stgallen.R.id.fab_create, "field 'fabCreate'", FloatingActionButton.class);
        viewFabCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCreateDocument();
            }
        });
    }

    @Override
    public void unbind() {
        ContentFileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fabCreate = null;

        // Clearing the listener drops the click callback's reference to the fragment.
        viewFabCreate.setOnClickListener(null);
        viewFabCreate = null;

        super.unbind();
    }
}
