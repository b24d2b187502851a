/*
 * Butter Knife binding for TenantView: the constructor resolves the three views into the target's
 * fields and attaches a debounced click listener to the focus target that calls focusEditText.
 * unbind reverses this by nulling the fields and detaching the listener, and it throws if called
 * twice.
 */
package com.calrizo.calrizo.ui.tenant.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class TenantView_ViewBinding implements Unbinder {
  private TenantView target;

  private View focusEditTextView;

  public TenantView_ViewBinding(final TenantView target, View source) {
    this.target = target;

    target.tenantAddress = Utils.findRequiredViewAsType(source, R.id.tenant_address, "field 'tenantAddress'", EditText.class);
    target.tenantSuffix = Utils.findRequiredViewAsType(source, R.id.tenant_suffix, "field 'tenantSuffix'", EditText.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'next'", Button.class);
    // Kept in a field so unbind can remove the listener; like the typed lookups above,
    // findRequiredView throws if the layout lacks this id.
    focusEditTextView = Utils.findRequiredView(source, R.id.focus_on_edit_text, "method 'focusEditText'");
    focusEditTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.focusEditText();
      }
    });
  }

  @Override
  public void unbind() {
    TenantView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tenantAddress = null;
    target.tenantSuffix = null;
    target.next = null;

    focusEditTextView.setOnClickListener(null);
    focusEditTextView = null;
  }
}
