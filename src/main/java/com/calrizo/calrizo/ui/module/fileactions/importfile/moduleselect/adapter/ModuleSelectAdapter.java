/*
 * Lists modules for selection and reports taps to registered listeners. Each row is a
 * ModuleSelectItem whose icon comes from the adapter-wide mode plus the module id, whose text is
 * the module name, and whose click calls onModuleClick with that row's module on every listener.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.util.CollectionUtils;
import com.calrizo.calrizo.ui.common.base.BaseRecyclerAdapter;
import com.calrizo.calrizo.ui.modulelist.adapter.ModuleListListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter for the list of modules to select from.
 */
public class ModuleSelectAdapter extends BaseRecyclerAdapter<ModuleDb> {

    /**
     * Listeners called on a row tap; as a HashSet it holds an equal listener only once.
     */
    private Set<ModuleListListener> selectedModules = new HashSet<>();

    public static final int MODE_MODULE = 0;

    public static final int MODE_FOLDER = 1;

    public static final int MODE_SUBFOLDER = 2;

    /**
     * Read at bind time, so a setMode change shows on a row only when that row is next bound.
     */
    private int mode = MODE_MODULE;

    public ModuleSelectAdapter() {
        super(Collections.emptyList());
    }

    @Override
    public long getItemId(int position) {
        return getItems().get(position).getId();
    }

    public synchronized void addListener(ModuleListListener listener) {
        this.selectedModules.add(listener);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout root must be a ModuleSelectItem, since bind casts itemView to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module_select, parent, false);

        return new ModuleViewHolder(view);
    }

    public synchronized void removeListener(ModuleListListener listener) {
        this.selectedModules.remove(listener);
    }

    private class ModuleViewHolder extends BaseViewHolder {

        ModuleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(ModuleDb module, List<Object> payloads) {
            ModuleSelectItem itemView = (ModuleSelectItem) this.itemView;
            // A null module falls back to id 1, giving the course-content icon in folder mode, and
            // to an empty name, which the item shows as the not-available text.
            itemView.updateIcon(mode, module != null ? module.getId() : 1);
            itemView.setItem(module != null ? module.getModuleName() : "");
            itemView.setOnClickListener(v -> CollectionUtils.forEachElement(selectedModules,
                    listener -> listener.onModuleClick(module)));
        }
    }
}
