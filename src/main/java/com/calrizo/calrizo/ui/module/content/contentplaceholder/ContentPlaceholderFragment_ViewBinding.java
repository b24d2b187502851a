/*
 * Finds the fragment's views inside a given root view, stores them in the fragment's fields, and
 * wires two click handlers. The constructor fills the fields and keeps the two clickable views, so
 * unbind can later detach their listeners. Optional lookups leave a field null when the layout
 * lacks that view, while the sections placeholder and the create button must be present. Unbind
 * clears every field and listener and may run only once.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.views.CompleteSectionView;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.views.NavigationArrowsView;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.views.SectionsBarView;

public class ContentPlaceholderFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ContentPlaceholderFragment target;

    /**
     * Kept only so unbind can remove its listener; stays null when the layout has no section bar.
     */
    private View viewSectionBar;

    private View viewFabCreate;

    public ContentPlaceholderFragment_ViewBinding(final ContentPlaceholderFragment target, View source) {
        this.target = target;

        target.sectionsPlaceholderBarView = Utils.findOptionalViewAsType(source, R.id.view_sections_complete_bar, "field 'sectionsPlaceholderBarView'", RelativeLayout.class);
        View view;
        // A plain lookup rather than a required one, so a layout without the section bar leaves
        // the field null and gets no listener.
        view = source.findViewById(R.id.view_section_bar);
        target.sectionsBarView = Utils.castView(view, R.id.view_section_bar, "field 'sectionsBarView'", SectionsBarView.class);
        viewSectionBar = view;
        if (view != null) {
            // ButterKnife's debouncing listener drops rapid repeated clicks before forwarding one
            // to the fragment.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onSectionsClick();
                }
            });
        }
        target.completeSectionView = Utils.findOptionalViewAsType(source, R.id.complete_section_view, "field 'completeSectionView'", CompleteSectionView.class);
        // Stored without a type check; stays null when the layout has no divider.
        target.sectionsDivider = source.findViewById(R.id.sections_divider);
        target.layoutWeight = Utils.findOptionalViewAsType(source, R.id.layout_weight, "field 'layoutWeight'", LinearLayout.class);
        target.sectionsListPlaceholder = Utils.findOptionalViewAsType(source, R.id.sections_list_placeholder, "field 'sectionsListPlaceholder'", FrameLayout.class);
        // Required lookup: fails with an exception if the layout has no sections placeholder.
        target.sectionsPlaceholder = Utils.findRequiredViewAsType(source, R.id.sections_placeholder, "field 'sectionsPlaceholder'", FrameLayout.class);
        target.navigationArrowsView = Utils.findOptionalViewAsType(source, R.id.arrow_layout, "field 'navigationArrowsView'", NavigationArrowsView.class);
        // Required, so the listener below is set without a null check.
        view = Utils.findRequiredView(source, R.id.fab_create, "field 'fabCreate' and method 'onCreateDocument'");
        target.fabCreate = Utils.castView(view, R.id.fab_create, "field 'fabCreate'", FloatingActionButton.class);
        viewFabCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCreateDocument();
            }
        });
    }

    @Override
    public void unbind() {
        ContentPlaceholderFragment target = this.target;
        // A repeated unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sectionsPlaceholderBarView = null;
        target.sectionsBarView = null;
        target.completeSectionView = null;
        target.sectionsDivider = null;
        target.layoutWeight = null;
        target.sectionsListPlaceholder = null;
        target.sectionsPlaceholder = null;
        target.navigationArrowsView = null;
        target.fabCreate = null;

        // Matches the optional lookup in the constructor; the create button needs no check because
        // its lookup was required.
        if (viewSectionBar != null) {
            viewSectionBar.setOnClickListener(null);
            viewSectionBar = null;
        }
        viewFabCreate.setOnClickListener(null);
        viewFabCreate = null;
    }
}
