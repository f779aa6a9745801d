/*
 * Shows a carpool ride's origin, destination, passenger count and fee, lets the driver change the
 * passenger count or type a new price, and submits a payment request. onCreate reads the ride from
 * the intent into the view model and streams the passenger and price text into the view model's
 * inputs. It also binds the plus, minus and create buttons to view-model commands whose results
 * come back on the main thread. The fee follows count times unit price until the price text first
 * differs from originalPrice; after that only the count changes. Subscriptions collected in
 * disposables are cleared in onDestroy.
 */
package com.lorrorix.travel.ui.carpool.payment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorrorix.command.RxViewBinder;
import com.lorrorix.travel.helper.MessageHelper;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.util.NumberUtils;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.util.rx.TextViewObservable;
import com.lorrorix.travel.util.RxEventBus;
import com.lorrorix.travel.util.error.ErrorCallback;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.ui.main.SchedulerProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class PaymentActivity extends BaseActivity {

  @BindView(R.id.minus_passenger)
  ImageView minusPassenger;
  @BindView(R.id.plus_passengers)
  ImageView plusPassengers;
  @Inject PaymentViewModel paymentViewModel;
  RxEventBus eventBus;
  MessageHelper messageHelper;
  private KProgressHUD mProgressHud;
  @BindView(R.id.origin)
  TextView originTextView;
  @BindView(R.id.destination)
  TextView destinationTextView;
  @BindView(R.id.fee)
  TextView feeTextView;
  @BindView(R.id.reprice_view)
  ImageView rewritePriceImageView;
  @BindView(R.id.title_text)
  TextView titleText;
  @BindView(R.id.show_price_area)
  RelativeLayout showPriceArea;
  @BindView(R.id.price_editor)
  EditText priceEditor;
  @BindView(R.id.edit_price_area)
  RelativeLayout editPriceArea;
  @BindView(R.id.create_payment)
  Button createPayment;
  @BindView(R.id.passengers)
  TextView passengersTextView;
  private CompositeDisposable disposables = new CompositeDisposable();
  /**
   * True until the price editor emits text that differs from originalPrice; once false, nothing in
   * this class sets it back to true.
   */
  private boolean priceAutoUpdate = true;
  /**
   * Fee text from the first showFee call; null until then, and later calls leave it unchanged.
   */
  private String originalPrice;

  @Override public void finish() {
    super.finish();
    // Dismisses the progress indicator shown while the payment command runs, because the busy
    // subscriber only ever shows it.
    mProgressHud.dismiss();
    overridePendingTransition(0, R.anim.anim_out);
  }

  /**
   * The empty body means the back key does not close this screen.
   */
  @Override public void onBackPressed() {

  }

  /**
   * Swaps the read-only fee row for the editor, fills the editor with the shown fee and asks for
   * the soft keyboard. If the passenger count changed since the first fee, this text differs from
   * originalPrice, so the price watcher turns auto-update off.
   */
  @OnClick(R.id.reprice_view) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.reprice_view:
        feeTextView.setText(feeTextView.getText());
        showPriceArea.setVisibility(View.GONE);
        editPriceArea.setVisibility(View.VISIBLE);
        priceEditor.setText(feeTextView.getText());
        priceEditor.requestFocus();
        priceEditor.requestFocusFromTouch();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(priceEditor,
            InputMethodManager.SHOW_IMPLICIT);
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    overridePendingTransition(R.anim.enter_from_right, R.anim.translation_stay);
    super.onCreate(savedInstanceState);
    initWindow();
    PaymentInjector.inject(this);
    setContentView(R.layout.activity_payment);
    ButterKnife.bind(this);
    mProgressHud = UiUtils.createProgressHud(this);
    // The ride extra must be present, because the following lines dereference it directly.
    paymentViewModel.ride = getIntent().getParcelableExtra("ride");

    titleText.setText(String.format("确认尾号%s的订单", paymentViewModel.ride.getPassenger().getPhoneTail()));
    originTextView.setText(paymentViewModel.ride.getOrigin());
    destinationTextView.setText(paymentViewModel.ride.getDestination());
    passengersTextView.setText(String.valueOf(paymentViewModel.ride.getPassengerCount()));
    // This is the first showFee call, so it also records originalPrice and fills the editor.
    showFee(paymentViewModel.ride.getFee());

    TextViewObservable.textChanges(passengersTextView).subscribe(paymentViewModel.passengerInput);
    // once the user edits the price, stop recalculating it from the passenger count
    TextViewObservable.textChanges(priceEditor).doOnNext(text -> {
      // Text equal to originalPrice, such as the editor being filled by showFee, keeps auto-update
      // on; any other text turns it off for good.
      if (priceAutoUpdate && !TextUtils.equals(text, originalPrice)) {
        priceAutoUpdate = false;
      }
    }).subscribe(paymentViewModel.priceInput);

    disposables.add(RxViewBinder.bind(plusPassengers, paymentViewModel.addPassengerCommand));
    disposables.add(RxViewBinder.bind(minusPassenger, paymentViewModel.removePassengerCommand));
    // Each command emits the new count. For example, with a ride fee of 90 for 3 passengers,
    // tapping plus to reach 4 shows a fee of 4 * 30 = 120.
    disposables.add(paymentViewModel.addPassengerCommand.elements().observeOn(AndroidSchedulers.mainThread()).subscribe(count -> {
      passengersTextView.setText(String.valueOf(count));
      if (priceAutoUpdate) {
        showFee(count * getUnitPrice());
      }
    }));
    disposables.add(paymentViewModel.removePassengerCommand.elements().observeOn(AndroidSchedulers.mainThread()).subscribe(count -> {
      passengersTextView.setText(String.valueOf(count));
      if (priceAutoUpdate) {
        showFee(count * getUnitPrice());
      }
    }));

    disposables.add(RxViewBinder.bind(createPayment, paymentViewModel.createPaymentCommand));
    disposables.add(paymentViewModel.createPaymentCommand.errors().subscribe(new ErrorCallback() {
      @Override public void onError(String errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        mProgressHud.dismiss();
      }
    }));

    // Only shows the progress indicator; it is dismissed on an error or when the activity
    // finishes.
    disposables.add(paymentViewModel.createPaymentCommand.executing().subscribe(busy -> {
      if (busy) mProgressHud.show();
    }));
    // Each successful create result is mapped into a message built from the view model and handed
    // to PaymentRequestedHandler on the main thread.
    disposables.add(paymentViewModel.createPaymentCommand.elements()
        .map(new PaymentRequestMessage(paymentViewModel))
        .subscribeOn(SchedulerProvider.get())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new PaymentRequestedHandler(this)));
    priceEditor.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Moves the cursor to the end after every change, including text set by code.
        priceEditor.setSelection(s.length());
      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    disposables.clear();
  }


  /**
   * When NumberUtils.hasFraction is false the fee prints as a whole number, otherwise with two
   * decimal places. For example, 120.0 shows as 120 and 133.333 shows as 133.33.
   */
  private void showFee(double fee) {
    if (NumberUtils.hasFraction(fee)) {
      feeTextView.setText(String.format("%.2f", fee));
      if (originalPrice == null) {
        originalPrice = String.format("%.2f", fee);
        priceEditor.setText(String.format("%.2f", fee));
      }
    } else {
      feeTextView.setText(String.format("%d", (int) fee));
      if (originalPrice == null) {
        originalPrice = String.format("%d", (int) fee);
        priceEditor.setText(String.format("%d", (int) fee));
      }
    }
  }

  private double getUnitPrice() {
    // Assumes getPassengerCount() is non-zero, e.g. 90 / 3 = 30.
    return paymentViewModel.ride.getFee() / paymentViewModel.ride.getPassengerCount();
  }
}
