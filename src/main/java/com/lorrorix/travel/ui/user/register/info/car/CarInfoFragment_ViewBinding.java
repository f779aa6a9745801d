/*
 * Binds the car fragment's views from its root view and wires its handlers. The seats field, area
 * selector, Next button and three date rows get debounced click listeners. The brand, model,
 * colour and plate-number fields get text watchers. Each wired view and watcher is kept in a field
 * so that unbind can detach exactly what was attached, while the four plain labels get no
 * listener. unbind first nulls the fragment's view fields, then removes each listener, then drops
 * target, and it throws if called again.
 */
package com.lorrorix.travel.ui.user.register.info.car;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class CarInfoFragment_ViewBinding<T extends CarInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still reach each wired view after the fragment's own fields are
   * nulled.
   */
  private View seatsView;
  private View bandView;
  private TextWatcher bandWatcher;
  private View modelView;
  private TextWatcher modelWatcher;
  private View colorView;
  private TextWatcher colorWatcher;
  private View carAreaView;
  private View nextView;
  private View registDateView;
  private View tciDateView;
  private View vciDateView;
  private View carNumView;
  private TextWatcher carNumWatcher;

  public CarInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and puts the description in its message;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.edit_seats, "field 'editSeats' and method 'onSelectSeats'");
    target.editSeats = Utils.castView(view, R.id.edit_seats, "field 'editSeats'", TextView.class);
    seatsView = view;
    // The debouncing listener ignores clicks that arrive before the re-enable posted by the first
    // click has run, so a fast double tap opens the seat dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectSeats();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_band, "field 'editBand' and method 'onBandChanged'");
    target.editBand = Utils.castView(view, R.id.edit_band, "field 'editBand'", EditText.class);
    bandView = view;
    // Only afterTextChanged forwards, passing the Editable that onBandChanged expects; the other
    // two methods are required by TextWatcher and do nothing.
    bandWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Fires for text set in code as well as for typing, so the activity's pre-fill also
        // reaches onBandChanged.
        target.onBandChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(bandWatcher);
    view = Utils.findRequiredView(source, R.id.edit_model, "field 'editModel' and method 'onModelChanged'");
    target.editModel = Utils.castView(view, R.id.edit_model, "field 'editModel'", EditText.class);
    modelView = view;
    modelWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onModelChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(modelWatcher);
    view = Utils.findRequiredView(source, R.id.edit_color, "field 'editColor' and method 'onColorChanged'");
    target.editColor = Utils.castView(view, R.id.edit_color, "field 'editColor'", EditText.class);
    colorView = view;
    colorWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onColorChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(colorWatcher);
    // The selector click only opens the province dialog; the picked area comes back through the
    // fragment's selectedListener.
    view = Utils.findRequiredView(source, R.id.car_area_selector, "field 'carAreaSelector' and method 'showProvinceSelector'");
    target.carAreaSelector = Utils.castView(view, R.id.car_area_selector, "field 'carAreaSelector'", TextView.class);
    carAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProvinceSelector();
      }
    });
    // These labels only display values; clicks reach the date picker through the surrounding date
    // rows bound below.
    target.carRegistDate = Utils.findRequiredViewAsType(source, R.id.car_regist_date, "field 'carRegistDate'", TextView.class);
    target.insuranceText = Utils.findRequiredViewAsType(source, R.id.insurance_text, "field 'insuranceText'", TextView.class);
    target.tciDate = Utils.findRequiredViewAsType(source, R.id.tci_date, "field 'tciDate'", TextView.class);
    target.vciDate = Utils.findRequiredViewAsType(source, R.id.vci_date, "field 'vciDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onNext'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_car_register_date, "field 'selectCarRegisterDate' and method 'onSelectDate'");
    target.selectCarRegisterDate = Utils.castView(view, R.id.select_car_register_date, "field 'selectCarRegisterDate'", RelativeLayout.class);
    registDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that onSelectDate can tell the three rows apart by id.
        target.onSelectDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_tci_date, "field 'selectTciDate' and method 'onSelectDate'");
    target.selectTciDate = Utils.castView(view, R.id.select_tci_date, "field 'selectTciDate'", RelativeLayout.class);
    tciDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_vci_date, "field 'selectVciDate' and method 'onSelectDate'");
    target.selectVciDate = Utils.castView(view, R.id.select_vci_date, "field 'selectVciDate'", RelativeLayout.class);
    vciDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_car_num, "field 'editCarNum' and method 'onCarNumChanged'");
    target.editCarNum = Utils.castView(view, R.id.edit_car_num, "field 'editCarNum'", EditText.class);
    carNumView = view;
    carNumWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onCarNumChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(carNumWatcher);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields releases the views from the fragment; the copies stored in this binding
    // still allow detaching below.
    target.editSeats = null;
    target.editBand = null;
    target.editModel = null;
    target.editColor = null;
    target.carAreaSelector = null;
    target.carRegistDate = null;
    target.insuranceText = null;
    target.tciDate = null;
    target.vciDate = null;
    target.next = null;
    target.selectCarRegisterDate = null;
    target.selectTciDate = null;
    target.selectVciDate = null;
    target.editCarNum = null;

    // Click listeners are cleared by setting null on the same stored views. Text watchers are
    // removed by passing the same instance, which is why each watcher was kept.
    seatsView.setOnClickListener(null);
    seatsView = null;
    ((TextView) bandView).removeTextChangedListener(bandWatcher);
    bandWatcher = null;
    bandView = null;
    ((TextView) modelView).removeTextChangedListener(modelWatcher);
    modelWatcher = null;
    modelView = null;
    ((TextView) colorView).removeTextChangedListener(colorWatcher);
    colorWatcher = null;
    colorView = null;
    carAreaView.setOnClickListener(null);
    carAreaView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    registDateView.setOnClickListener(null);
    registDateView = null;
    tciDateView.setOnClickListener(null);
    tciDateView = null;
    vciDateView.setOnClickListener(null);
    vciDateView = null;
    ((TextView) carNumView).removeTextChangedListener(carNumWatcher);
    carNumWatcher = null;
    carNumView = null;

    this.target = null;
  }
}
