/*
 * Wires LicenseInfoFragment's view fields and click handlers to an inflated layout, in the form
 * Butter Knife generates. The constructor looks up each required id in source, casts it to the
 * field's type and stores it on the target. The five upload slots and the submit button also get a
 * debouncing click listener and are remembered here. unbind reverses this: it nulls the target's
 * fields, detaches the listeners and drops the target, and it may run once per binding.
 */
package com.lorrorix.travel.ui.user.register.info.license;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.view.uploadview.UploadView;

public class LicenseInfoFragment_ViewBinding<T extends LicenseInfoFragment> implements Unbinder {
  protected T target;

  /**
   * These views are kept here so unbind can remove their click listeners after the target's fields
   * have been nulled.
   */
  private View viewUploadIdCardFrontal;

  private View viewUploadIdCardBack;

  private View viewUploadDriverLicense;

  private View viewUploadRwc;

  private View viewUploadDriverAndCar;

  private View viewSubmit;

  /**
   * If an id is missing or has the wrong view type, Utils throws with the quoted field and method
   * names in its message, so the layout and the fragment must agree.
   */
  public LicenseInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.upload_id_card_frontal, "field 'uploadIdCardFrontal' and method 'onImageSelect'");
    target.uploadIdCardFrontal = Utils.castView(view, R.id.upload_id_card_frontal, "field 'uploadIdCardFrontal'", UploadView.class);
    viewUploadIdCardFrontal = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before it re-enables itself after
    // a handled click, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        // The clicked view is passed on so onImageSelect can switch on its id.
        target.onImageSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_id_card_back, "field 'uploadIdCardBack' and method 'onImageSelect'");
    target.uploadIdCardBack = Utils.castView(view, R.id.upload_id_card_back, "field 'uploadIdCardBack'", UploadView.class);
    viewUploadIdCardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onImageSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_driver_license, "field 'uploadDriverLicense' and method 'onImageSelect'");
    target.uploadDriverLicense = Utils.castView(view, R.id.upload_driver_license, "field 'uploadDriverLicense'", UploadView.class);
    viewUploadDriverLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onImageSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_rwc, "field 'uploadRwc' and method 'onImageSelect'");
    target.uploadRwc = Utils.castView(view, R.id.upload_rwc, "field 'uploadRwc'", UploadView.class);
    viewUploadRwc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onImageSelect(v);
      }
    });
    // A plain lookup with no listener; findRequiredViewAsType does the find and the cast in one
    // call.
    target.exampleArea = Utils.findRequiredViewAsType(source, R.id.example_area, "field 'exampleArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.upload_driver_and_car, "field 'uploadDriverAndCar' and method 'onImageSelect'");
    target.uploadDriverAndCar = Utils.castView(view, R.id.upload_driver_and_car, "field 'uploadDriverAndCar'", UploadView.class);
    viewUploadDriverAndCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onImageSelect(v);
      }
    });
    target.uploadImagesArea = Utils.findRequiredViewAsType(source, R.id.upload_images_area, "field 'uploadImagesArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        // Submit calls onSubmit with no argument, because that handler takes none.
        target.onSubmit();
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uploadIdCardFrontal = null;
    target.uploadIdCardBack = null;
    target.uploadDriverLicense = null;
    target.uploadRwc = null;
    target.exampleArea = null;
    target.uploadDriverAndCar = null;
    target.uploadImagesArea = null;
    target.submit = null;

    // Removing the listeners stops a late click from reaching a fragment whose fields are already
    // null.
    viewUploadIdCardFrontal.setOnClickListener(null);
    viewUploadIdCardFrontal = null;
    viewUploadIdCardBack.setOnClickListener(null);
    viewUploadIdCardBack = null;
    viewUploadDriverLicense.setOnClickListener(null);
    viewUploadDriverLicense = null;
    viewUploadRwc.setOnClickListener(null);
    viewUploadRwc = null;
    viewUploadDriverAndCar.setOnClickListener(null);
    viewUploadDriverAndCar = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
