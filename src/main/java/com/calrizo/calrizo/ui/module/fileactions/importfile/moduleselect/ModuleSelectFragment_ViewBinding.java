/*
 * Fills the fragment's RecyclerView and SwipeRefreshLayout fields from the inflated layout by id,
 * and nulls them again on unbind. The constructor throws if either id is missing or of the wrong
 * type. unbind may run only once; a second call throws IllegalStateException because the target
 * was cleared the first time.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ModuleSelectFragment_ViewBinding implements Unbinder {
    private ModuleSelectFragment target;

    public ModuleSelectFragment_ViewBinding(ModuleSelectFragment target, View source) {
        this.target = target;

        target.rvMyModules = Utils.findRequiredViewAsType(source, R.id.rv_my_modules, "field 'rvMyModules'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_modules, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ModuleSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyModules = null;
        target.swipeRefreshLayout = null;
    }
}
