/*
 * Handles AdapterView selections by refreshing the owning OptionsPanel's selection and then
 * showing or fading out its content view depending on whether it now has a selection.
 */
package com.pspdfkit.framework;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final OptionsPanel owner;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        OptionsPanel.updateSelection(this.owner);
        if (this.owner.hasSelection()) {
            this.owner.contentView.setVisibility(View.VISIBLE);
            this.owner.contentView.setEnabled(true);
            this.owner.contentView.animate().alpha(1.0F);
        } else {
            // Without a selection the view is disabled and faded to transparent but keeps its
            // visibility, so a later selection only has to fade it back in.
            this.owner.contentView.setEnabled(false);
            this.owner.contentView.animate().alpha(0.0F);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    ItemSelectedListener(OptionsPanel owner) {
        this.owner = owner;
    }
}
