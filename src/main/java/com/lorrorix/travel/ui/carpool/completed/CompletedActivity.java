/*
 * Shows a finished carpool ride to the driver and drives its payment stage. It reads the ride from
 * the launching intent, hands it to the injected presenter, and then redraws whenever the
 * presenter's payment, ride-status or bound-ride streams, or a payment event on the bus, yield a
 * status string. Each status reaches updateStatus on the main thread, which picks which notices
 * and buttons are visible. The presenter's ride field is the state shared by updateStatus and the
 * click handlers, so it is assigned before any stream is subscribed. Every subscription is held in
 * one CompositeDisposable that is cleared on destroy.
 */
package com.lorrorix.travel.ui.carpool.completed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorrorix.travel.helper.MessageHelper;
import com.lorrorix.travel.data.Eventbus.PaymentEvent;
import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.util.RxEventBus;
import com.lorrorix.travel.util.PhoneUtils;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.util.error.ErrorCallback;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.ui.carpool.reprice.RepriceActivity;
import com.lorrorix.travel.ui.view.slideconfirmbtn.SlideConfirmButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import timber.log.Timber;

public class CompletedActivity extends BaseActivity {
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.phone_call)
    ImageView phoneCall;
    @BindView(R.id.phone_panel)
    RelativeLayout phonePanel;
    @BindView(R.id.origin)
    TextView originTextView;
    @BindView(R.id.destination)
    TextView destinationTextView;
    @BindView(R.id.route_panel)
    LinearLayout routePanel;
    @BindView(R.id.peoples)
    TextView peoplesTextView;
    @BindView(R.id.fee)
    TextView feeTextView;
    @BindView(R.id.reprice_view)
    ImageView rewritePriceImageView;
    @BindView(R.id.slide_confirm_button)
    SlideConfirmButton slideConfirmButton;
    @BindView(R.id.call_service)
    TextView callService;
    @BindView(R.id.reprice_notify_panel)
    RelativeLayout rewritePriceNotifyPanel;
    @BindView(R.id.notify_payment_send_textview)
    TextView notifyPaymentSendTextview;
    @BindView(R.id.notify_payment_paid_textview)
    TextView notifyPaymentPaidTextview;
    @BindView(R.id.notify_payment_online_paid_textview)
    TextView notifyPaymentOnlinePaidTextview;
    @Inject CompletedPresenter presenter;
    MessageHelper messageHelper;
    RxEventBus eventBus;
    /**
     * Created in onCreate and shown or dismissed only by the busy stream of the payment and route
     * commands.
     */
    private KProgressHUD progressHud;
    /**
     * Collects every subscription made in onCreate so onDestroy can drop them all at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Maps a status string to the visible state of the payment controls, always refreshing the fee
     * from presenter.ride first. For example, "checkout" relabels the slide button for cash
     * payment and shows the sent-payment notice, while "completed" hides the slide button and
     * shows the paid notice. An unknown status changes only the fee text.
     */
    public final void updateStatus(String status) {
        feeTextView.setText(presenter.ride.getFee() + "");
        switch (status) {
            case "completed":
                slideConfirmButton.setVisibility(View.GONE);
                notifyPaymentSendTextview.setVisibility(View.GONE);
                rewritePriceNotifyPanel.setVisibility(View.VISIBLE);
                // Rides paid online get the online notice, all others the plain paid notice.
                if (presenter.ride.isPaidOnline()) {
                    notifyPaymentOnlinePaidTextview.setVisibility(View.VISIBLE);
                } else {
                    notifyPaymentPaidTextview.setVisibility(View.VISIBLE);
                }
                rewritePriceImageView.setVisibility(View.GONE);
                break;
            // This case only relabels the slide button and leaves the notice panel as it is.
            case "unpaid":
                slideConfirmButton.setText(getString(R.string.send_payment));
                break;
            case "checkout":
                slideConfirmButton.setText(getString(R.string.payment_by_cash));
                notifyPaymentPaidTextview.setVisibility(View.GONE);
                rewritePriceNotifyPanel.setVisibility(View.VISIBLE);
                notifyPaymentSendTextview.setVisibility(View.VISIBLE);
                rewritePriceImageView.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Pairs with the enter animation in onCreate so the screen slides back out to the right.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.translation_stay, R.anim.exit_to_right);
    }

    /**
     * Single handler for the three clickable views, which are told apart by id.
     */
    @OnClick({R.id.phone_call, R.id.reprice_view, R.id.call_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reprice_view:
                Intent intent = new Intent(this, RepriceActivity.class);
                // The reprice screen receives the presenter's current ride, not the one from the
                // intent, so it sees any later changes made through the presenter.
                intent.putExtra("ride", presenter.ride);
                startActivity(intent);
                break;
            case R.id.call_service:
                // The phone number to dial is not known here; it arrives through the routeCommand
                // elements subscription in onCreate.
                presenter.routeCommand.execute(null);
                break;
            case R.id.phone_call:
                PhoneUtils.dial(this, presenter.ride.getPassenger().getPhone());

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the enter animation applies to this activity's own
        // appearance.
        overridePendingTransition(R.anim.enter_from_right, R.anim.translation_stay);
        super.onCreate(savedInstanceState);
        // Injection must come before any use of presenter below, or the field would still be null.
        CompletedInjector.inject(this);
        setContentView(R.layout.activity_completed);
        ButterKnife.bind(this);
        setActionBarTitle("订单详情");
        progressHud = UiUtils.createProgressHud(this);
        // Sliding the button to its end runs the payment command; its result comes back as a
        // status through the paymentCommand elements subscription.
        slideConfirmButton.setOnConfirmListener(() -> presenter.paymentCommand.execute(null));
        // The caller must supply a ride under the "ride" key; a missing extra makes the next line
        // throw.
        Ride ride = getIntent().getParcelableExtra("ride");
        phoneNumber.setText(getString(R.string.passenger_phone, ride.getPassenger().getPhone()));
        originTextView.setText(ride.getOrigin());
        destinationTextView.setText(ride.getDestination());
        // %d needs getPassengerCount() to be an integral type, or String.format throws.
        peoplesTextView.setText(String.format("%d人", ride.getPassengerCount()));
        // Shows the fee at once, before any status has arrived.
        feeTextView.setText(ride.getFee() + "");
        // Must happen before the subscriptions below: bindRide is given presenter.ride as it is at
        // that moment, and updateStatus reads it on every status.
        presenter.ride = ride;
        disposables.add(presenter.routeCommand.elements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(route -> {
                    Timber.d("route:" + route);
                    // Stored on the presenter so the chosen route outlives this callback.
                    presenter.route = route;
                    PhoneUtils.dial(this, route.getPhone());
                }));

        disposables.add(presenter.paymentCommand.elements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    updateStatus(status);
                }));
        disposables.add(presenter.bindRide(Observable.just(presenter.ride))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateStatus));
        disposables.add(presenter.rideStatusCommand.elements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    updateStatus(status);
                }));
        // Errors of all three commands go to the shared error callback
        disposables.add(Observable.merge(presenter.paymentCommand.errors(), presenter.routeCommand.errors(), presenter.rideStatusCommand.errors())
                .subscribe(new ErrorCallback() {
                }));
        // Only the payment and route commands drive the HUD, so the ride-status refresh in
        // onResume runs without one. The HUD shows on a true value and hides on false.
        disposables.add(Observable.merge(presenter.paymentCommand.executing(),
                presenter.routeCommand.executing())
                .subscribe(busy -> {
                    if (busy) {
                        progressHud.show();
                    } else {
                        progressHud.dismiss();
                    }
                }));
        // Payment events go through RidePaymentEventFilter, PaymentEventRideId and RideStatusQuery before
        // updating the view. This chain has its own error handler instead of the shared one.
        disposables.add(presenter.rxBus.toObservable(PaymentEvent.class)
                .flatMap(new RidePaymentEventFilter(presenter), Integer.MAX_VALUE)
                .map(new PaymentEventRideId(presenter))
                .flatMap(new RideStatusQuery(presenter), Integer.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    Timber.d("paymentEent:" + status);
                    updateStatus(status);
                }, PaymentErrorHandler.create()));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes every subscription, so no status callback can touch the views after
        // the activity is gone.
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the latest status whenever the screen returns to the front, for example after
        // coming back from the reprice screen; the answer arrives through the rideStatusCommand
        // subscription.
        presenter.rideStatusCommand.execute(null);
    }
}
