/*
 * Binds the activity's three tab labels from the given root view and throws if any id is missing
 * or is not a TextView. unbind clears those fields again.
 */
package com.lorrorix.travel.ui.user.register.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class FillInInfoActivity_ViewBinding<T extends FillInInfoActivity> implements Unbinder {
  protected T target;

  public FillInInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.driverInfoTab = Utils.findRequiredViewAsType(source, R.id.driver_info_tab, "field 'driverInfoTab'", TextView.class);
    target.carInfoTab = Utils.findRequiredViewAsType(source, R.id.car_info_tab, "field 'carInfoTab'", TextView.class);
    target.licenseInfoTab = Utils.findRequiredViewAsType(source, R.id.license_info_tab, "field 'licenseInfoTab'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.driverInfoTab = null;
    target.carInfoTab = null;
    target.licenseInfoTab = null;

    this.target = null;
  }
}
