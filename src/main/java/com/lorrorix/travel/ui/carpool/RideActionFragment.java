/*
 * onCreateView inflates the layout, injects dependencies and binds the view fields; onViewCreated
 * then subscribes to three RxJava streams from RideViewModel, adding each to one
 * CompositeDisposable. Ride data redraws the labels and switches panels by ride status, the
 * executing stream toggles the loading indicator, and errors go to an ErrorCallback. onDestroyView
 * unbinds the views and clears the composite. Click handlers read the current ride synchronously
 * with blockingFirst and pass it to another activity as an Intent extra.
 */
package com.lorrorix.travel.ui.carpool;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.helper.MessageHelper;
import com.lorrorix.travel.util.NumberUtils;
import com.lorrorix.travel.util.PhoneUtils;
import com.lorrorix.travel.util.error.ErrorCallback;
import com.lorrorix.travel.data.model.Payment;
import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.ui.base.BaseFragment;
import com.lorrorix.travel.ui.carpool.cancel.CancelSingleOrderActivity;
import com.lorrorix.travel.ui.carpool.guide.GuideActivity;
import com.lorrorix.travel.ui.carpool.payment.PaymentActivity;
import com.lorrorix.travel.ui.carpool.reassign.ReassignActivity;
import com.lorrorix.travel.ui.carpool.reprice.RepriceActivity;
import com.lorrorix.travel.ui.view.slideconfirmbtn.SlideConfirmButton;

import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import timber.log.Timber;

/**
 * Driver screen for one carpool ride. It shows data from rideViewModel.rideData() and offers call,
 * reprice, reassign, cancel and help actions.
 */
public class RideActionFragment extends BaseFragment {
  /**
   * Each view field below is filled by ButterKnife.bind in onCreateView and set back to null by
   * unbind in onDestroyView; outside that span they are null.
   */
  @BindView(R.id.appointment_textview)
  TextView appointmentTextview;
  @BindView(R.id.appointment_date_textview)
  TextView appointmentDateTextview;
  @BindView(R.id.drivider_reassign)
  View drividerReassign;
  @BindView(R.id.appointment_time_textview)
  TextView appointmentTimeTextview;
  @BindView(R.id.ride_origin_textview)
  TextView rideOriginTextview;
  @BindView(R.id.ride_destination_textview)
  TextView rideDestinationTextview;
  @BindView(R.id.phone_call)
  ImageView phoneCall;
  @BindView(R.id.ride_detail_layout)
  LinearLayout rideDetailLayout;
  @BindView(R.id.peoples_num)
  TextView peoplesNum;
  @BindView(R.id.peoples_textview)
  TextView peoplesTextview;
  @BindView(R.id.fee_textview)
  TextView feeTextview;
  @BindView(R.id.ride_fee_layout)
  LinearLayout rideFeeLayout;
  @BindView(R.id.slide_confirm_button_ride)
  SlideConfirmButton slideConfirmButton;
  @BindView(R.id.reprice_textview)
  TextView repriceTextview;
  @BindView(R.id.reprice_panel)
  LinearLayout repricePanel;
  @BindView(R.id.reassign_textview)
  TextView reassignTextview;
  @BindView(R.id.reassign_panel)
  LinearLayout reassignPanel;
  @BindView(R.id.cancel_textview)
  TextView cancelTextview;
  @BindView(R.id.cancel_panel)
  LinearLayout cancelPanel;
  @BindView(R.id.help_textview)
  TextView helpTextview;
  @BindView(R.id.help_panel)
  LinearLayout helpPanel;
  @BindView(R.id.unpay_notify_text)
  TextView unpayNotifyText;
  @BindView(R.id.paid_notify_text)
  TextView paidNotifyText;
  @BindView(R.id.bottom_action_panel)
  LinearLayout bottomActionPanel;
  @BindView(R.id.drivider_cancel)
  View drividerCancel;
  @BindView(R.id.drivider_help)
  View drividerHelp;

  /**
   * Used only for an in-progress ride: set to true when PaymentActivity is opened for a ride with
   * no payment, so later emissions without one don't open it again; it goes back to false once a
   * payment is present.
   */
  private boolean paymentShown;

  /**
   * Returned by ButterKnife.bind and released in onDestroyView.
   */
  Unbinder unbinder;
  /**
   * Holds every subscription made in onViewCreated; clear disposes them but leaves the composite
   * usable when the view is created again.
   */
  CompositeDisposable subscriptions = new CompositeDisposable();

  /**
   * Filled by component.inject in onCreateView.
   */
  @Inject
  RideViewModel rideViewModel;

  MessageHelper messageHelper;

  @OnClick({
    R.id.phone_call,
    R.id.reprice_panel,
    R.id.reassign_panel,
    R.id.cancel_panel,
    R.id.help_panel})
  public void onClick(View view) {
    // The clicked view comes from the generated binding, so its id picks the action.
    switch (view.getId()) {
      case R.id.phone_call:
        // blockingFirst holds the calling thread until rideData yields an item, then returns that
        // ride.
        Ride ride = rideViewModel.rideData().blockingFirst();
        PhoneUtils.dial(getActivity(), ride.getPassenger().getPhone());
        break;
      case R.id.reprice_panel:
        ride = rideViewModel.rideData().blockingFirst();
        Intent intent = new Intent(getActivity(), RepriceActivity.class);
        // RepriceActivity gets the ride under the key ride, while ReassignActivity and
        // CancelSingleOrderActivity below get it under order.
        intent.putExtra("ride", ride);
        startActivity(intent);
        break;
      case R.id.reassign_panel:
        ride = rideViewModel.rideData().blockingFirst();
        intent = new Intent(getActivity(), ReassignActivity.class);
        intent.putExtra("order", ride);
        startActivity(intent);
        break;
      case R.id.cancel_panel:
        ride = rideViewModel.rideData().blockingFirst();
        intent = new Intent(getActivity(), CancelSingleOrderActivity.class);
        intent.putExtra("order", ride);
        startActivity(intent);
        break;
      case R.id.help_panel:
        // This branch reads no ride; only the integer guide extra is sent.
        intent = new Intent(getActivity(), GuideActivity.class);
        intent.putExtra("guide", 2);
        startActivity(intent);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to container
    // itself.
    View inflate = inflater.inflate(R.layout.fragment_ride_action, container, false);
    // rideViewModel is never assigned in this class, so this call must set it before onViewCreated
    // uses it.
    component.inject(this);
    // Fills the @BindView fields and attaches onClick to the five clickable views.
    unbinder = ButterKnife.bind(this, inflate);

    return inflate;
  }

  @Override
  public void onDestroyView() {
    // Undoes what onCreateView and onViewCreated set up, so the next view starts with fresh
    // bindings and subscriptions.
    super.onDestroyView();
    unbinder.unbind();
    this.subscriptions.clear();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    //slide confirm button
    slideConfirmButton.setOnConfirmListener(() -> rideViewModel.actions.execute(null));

    //input data
    Disposable rideSubscription = rideViewModel.rideData().observeOn(AndroidSchedulers.mainThread()).subscribe(ride -> {

      Timber.w("Ride-->updateUI");
      // Only accepted and in_progress change the button label; any other status keeps the previous
      // text.
      if (TextUtils.equals(ride.getStatus(), "accepted"))
        slideConfirmButton.setText("乘客已上车");
      else if(TextUtils.equals(ride.getStatus(),"in_progress"))
        slideConfirmButton.setText("到达目的地");
      rideOriginTextview.setText(ride.getOrigin());
      rideDestinationTextview.setText(ride.getDestination());
      peoplesNum.setText(String.valueOf(ride.getPassengerCount()));
      // With hasFraction true a fee of 12.5 is shown as 12.50 through %.2f; otherwise the fee is
      // cast to int, so 12.0 is shown as 12.
      if (NumberUtils.hasFraction(ride.getFee()) )
        feeTextview.setText(String.format("%.2f", ride.getFee()));
      else
        feeTextview.setText(String.format("%d", (int)(ride.getFee())));
      // Parsed as an ISO zoned date-time and moved to the device's zone before its parts are
      // shown, so 01:30 UTC shows as 09:30 on a UTC+8 device and the day shown can differ from the
      // source.
      ZonedDateTime date = ZonedDateTime.parse(ride.getAppointmentTime()).withZoneSameInstant(ZoneId.systemDefault());
      appointmentDateTextview.setText(String.format(Locale.getDefault(), "%02d年%02d月%02d日",
          date.getYear(),
          date.getMonthValue(),
          date.getDayOfMonth()
      ));
      // Same conversion for hour and minute; %02d pads each, so 9:05 shows as 09:05.
      ZonedDateTime time = ZonedDateTime.parse(ride.getAppointmentTime()).withZoneSameInstant(ZoneId.systemDefault());
      appointmentTimeTextview.setText(String.format(Locale.getDefault(), "%02d:%02d",
          time.getHour(),
          time.getMinute()
      ));
      // Reset to red on each emission so a green background from a completed payment does not
      // carry over to a later state.
      slideConfirmButton.setBackgroundDrawable(R.drawable.shape_slide_button_red);
      if(ride.getStatus().equals("in_progress")){
        //乘客已上车得时候不需要改派和退单功能
        drividerReassign.setVisibility(View.GONE);
        drividerCancel.setVisibility(View.GONE);
        bottomActionPanel.setVisibility(View.GONE);
        // Only the first payment in the list decides which notice shows; a completed one also
        // turns the button green.
        if(ride.getPayments()!=null&&ride.getPayments().size()>0){
          Payment payment = ride.getPayments().get(0);
          Timber.i("payment id: %d", payment.getId());
          paymentShown = false;
          if(payment.getStatus().equals("completed")){
            unpayNotifyText.setVisibility(View.GONE);
            paidNotifyText.setVisibility(View.VISIBLE);
            slideConfirmButton.setBackgroundDrawable(R.drawable.shape_slide_button_green);
          }else{
            unpayNotifyText.setVisibility(View.VISIBLE);
            paidNotifyText.setVisibility(View.GONE);
          }
        } else {
          // No payment yet: open PaymentActivity with the ride at most once until a payment
          // appears, since the same in-progress ride can arrive again.
          if(!paymentShown){
            if(!paymentShown)
              paymentShown = true;
            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            intent.putExtra("ride", ride);
            startActivity(intent);
          }
        }
      }else{
        // Any other status restores the panel and dividers hidden by the in-progress branch and
        // hides both payment notices.
        bottomActionPanel.setVisibility(View.VISIBLE);
        drividerReassign.setVisibility(View.VISIBLE);
        drividerCancel.setVisibility(View.VISIBLE);
        unpayNotifyText.setVisibility(View.GONE);
        paidNotifyText.setVisibility(View.GONE);
      }
    });
    subscriptions.add(rideSubscription);

    //show or hide loading
    Disposable confirmSubscription = rideViewModel.actions.executing().subscribe(loading -> {
      // true from executing shows the loading indicator and false hides it.
      if (loading)
        showLoading();
      else
        hideLoading();
    });
    subscriptions.add(confirmSubscription);

    //the common error handling
    Disposable errorSubscription = rideViewModel.actions.errors().subscribe(new ErrorCallback() {
      // Only calls super, so errors get ErrorCallback's default handling; override here to treat a
      // code differently.
      @Override
      public final void onError(String code, String description) {
        super.onError(code, description);
      }
    });

    subscriptions.add(errorSubscription);
  }
}
