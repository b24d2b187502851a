/*
 * Looks up both tenant views in the inflated layout when created, and on unbind nulls them before
 * delegating to the base binding.
 */
package com.calrizo.calrizo.ui.tenant;

import android.view.View;

import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseActivity_ViewBinding;
import com.calrizo.calrizo.ui.tenant.views.TenantView;
import com.calrizo.calrizo.ui.tenant.views.TenantViewBranded;

public class TenantActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TenantActivity target;

  public TenantActivity_ViewBinding(TenantActivity target, View source) {
    super(target, source);

    this.target = target;

    // An optional lookup returns null when the layout has no view with that id, which is why
    // TenantActivity null-checks both fields.
    target.tenantView = Utils.findOptionalViewAsType(source, R.id.tenant_view, "field 'tenantView'", TenantView.class);
    target.tenantViewBranded = Utils.findOptionalViewAsType(source, R.id.tenant_view_branded, "field 'tenantViewBranded'", TenantViewBranded.class);
  }

  @Override
  public void unbind() {
    TenantActivity target = this.target;
    // A second call to unbind() throws, so the bindings must not be released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tenantView = null;
    target.tenantViewBranded = null;

    super.unbind();
  }
}
