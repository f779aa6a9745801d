/*
 * Fills LoginActivity's eight view fields from an inflated hierarchy and connects service_call and
 * click_agreement_textview to the activity's shared onClick(View). Lookups fail through Utils when
 * a required id is missing or has the wrong type. Both clickable views are remembered privately,
 * so unbind can remove their debouncing listeners after the activity's fields are nulled. Calling
 * unbind twice throws IllegalStateException.
 */
package com.lorrorix.travel.ui.user.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View viewClickAgreement;

  private View viewServiceCall;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // verifyEditText, getCodeButton, loginButton, phoneEditText and mainLayout are bound as fields
    // only; the activity attaches their behaviour itself in onCreate.
    target.verifyEditText = Utils.findRequiredViewAsType(source, R.id.verifyEditText, "field 'verifyEditText'", EditText.class);
    target.getCodeButton = Utils.findRequiredViewAsType(source, R.id.getCodeButton, "field 'getCodeButton'", Button.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.loginButton, "field 'loginButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.service_call, "field 'serviceCall' and method 'onClick'");
    target.serviceCall = Utils.castView(view, R.id.service_call, "field 'serviceCall'", TextView.class);
    viewServiceCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        // Passing v lets onClick switch on the clicked view's id, since both listeners call the
        // same method.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_agreement_textview, "field 'clickAgreementTextview' and method 'onClick'");
    target.clickAgreementTextview = Utils.castView(view, R.id.click_agreement_textview, "field 'clickAgreementTextview'", TextView.class);
    viewClickAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    // hideView1 is kept as a plain View, so the lookup needs no type argument.
    target.hideView1 = Utils.findRequiredView(source, R.id.hide_view1, "field 'hideView1'");
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A null target marks an earlier unbind; carrying on would dereference the view fields below,
    // which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.verifyEditText = null;
    target.getCodeButton = null;
    target.loginButton = null;
    target.serviceCall = null;
    target.clickAgreementTextview = null;
    target.phoneEditText = null;
    target.mainLayout = null;
    target.hideView1 = null;

    viewServiceCall.setOnClickListener(null);
    viewServiceCall = null;
    viewClickAgreement.setOnClickListener(null);
    viewClickAgreement = null;

    this.target = null;
  }
}
