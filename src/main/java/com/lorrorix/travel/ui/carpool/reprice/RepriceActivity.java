/*
 * Lets the user change the fee of a ride or, when the intent carries no ride, of a freight, and
 * submit it through commands held in the injected RepriceState. For a ride it also shows a
 * passenger count that the plus and minus images step within bounds, and each step rewrites the
 * fee as count times the per-person price. Fee text flows into state.feeInput, and the confirm
 * button drives the matching reprice command. That command's executing, error and result streams
 * show a progress HUD, report errors and close the screen. Every subscription made in onCreate is
 * collected in disposables and cleared in onDestroy.
 */
package com.lorrorix.travel.ui.carpool.reprice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.command.RxViewBinder;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.ui.carpool.cancel.CancelClickListener;
import com.lorrorix.travel.util.ActionBarHelper;
import com.lorrorix.travel.util.NumberUtils;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.util.error.ErrorCallback;
import com.lorrorix.travel.util.rx.TextViewObservable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;

public class RepriceActivity extends BaseActivity {
    @BindView(R.id.original_fee_textview)
    TextView originalFeeTextview;
    @BindView(R.id.fee_symbol)
    TextView feeSymbol;
    @BindView(R.id.confirm_button)
    Button confirmButton;
    @BindView(R.id.reprice_edittext)
    EditText repriceEdittext;
    @BindView(R.id.people_layout)
    LinearLayout peopleLayout;
    @BindView(R.id.pelopes_textivew)
    TextView pelopesTextivew;
    @BindView(R.id.minus_passenger)
    ImageView minusPassenger;
    @BindView(R.id.add_passenger)
    ImageView addPassenger;
    /**
     * Shared with the reprice commands: onCreate fills ride or freight, passengerCount and
     * pricePerPerson, and pushes the fee and passenger text streams into its inputs.
     */
    @Inject RepriceState state;
    private KProgressHUD progressDialog;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Picks the format from the original ride fee, not from the fee passed in. A whole original
     * fee shows a whole number (the int cast drops any fraction), otherwise two decimals: 25.5
     * split over 3 people and stepped down to 2 shows 17.00. Reads state.ride, so it is only
     * called on the ride branch.
     */
    private void showFee(double fee) {
        if (NumberUtils.hasFraction(state.ride.getFee())) {
            repriceEdittext.setText(String.format("%.2f", fee));
        } else {
            repriceEdittext.setText(String.format("%d", (int) fee));
        }
        // Moves the cursor to the end so further typing appends to the shown fee.
        repriceEdittext.setSelection(repriceEdittext.length());
    }

    static void onRideRepriced(RepriceActivity activity) throws Exception {
        UiUtils.showToast("已成功改价");
        activity.finish();
    }

    static void onFreightRepriced(RepriceActivity activity) throws Exception {
        UiUtils.showToast("已成功改价");
        activity.finish();
    }

    public void setActionBarTitle(String title) {
        final View actionBar = ActionBarHelper.setCustomView(this, R.layout.actionbar_withcancel_layout);
        TextView titleText = actionBar.findViewById(R.id.title_text);
        titleText.setText(title);
        actionBar.findViewById(R.id.cancel).setOnClickListener(CancelClickListener.create(this));
    }

    /**
     * The prefix increment changes the shared count before the value is emitted, so each call
     * mutates state.
     */
    static Observable<Integer> increasePassengerCount(RepriceActivity activity) throws Exception {
        return Observable.just(++activity.state.passengerCount);
    }

    static Observable<Integer> decreasePassengerCount(RepriceActivity activity) throws Exception {
        return Observable.just(--activity.state.passengerCount);
    }

    /**
     * Adding is allowed while the count is below seat count minus one, so a 5-seat vehicle caps at
     * 4 passengers; removal below stops at 1.
     */
    static Boolean canAddPassenger(RepriceActivity activity) throws Exception {
        return activity.state.passengerCount < activity.state.ride.getTrip().getVehicle().getSeatCount() - 1;
    }

    static Boolean canRemovePassenger(RepriceActivity activity) throws Exception {
        return activity.state.passengerCount > 1;
    }

    /**
     * Plays the closing animation on every exit, matching the opening one set in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.popup_none, R.anim.popup_hiden_from_top);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.popup_show_from_bottom, R.anim.popup_none);
        super.onCreate(savedInstanceState);
        // Injection must come before state is used, and binding must follow setContentView so the
        // bound views exist.
        RepriceViewInjector.inject(this);
        setContentView(R.layout.activity_reprice);
        ButterKnife.bind(this);
        progressDialog = UiUtils.createProgressHud(this);
        // One of ride or freight is expected: the branch below treats a non-null ride as the ride
        // case and otherwise reads freight without a null check.
        state.ride = getIntent().getParcelableExtra("ride");
        state.freight = getIntent().getParcelableExtra("freight");
        TextViewObservable.textChanges(repriceEdittext).subscribe(state.feeInput);
        if (state.ride != null) {
            setActionBarTitle(getString(R.string.reprice_passenger_fee, state.ride.getRoute().getName()));
            if (NumberUtils.hasFraction(state.ride.getFee())) {
                originalFeeTextview.setText(String.format("原费用%.2f元", state.ride.getFee()));
            } else {
                originalFeeTextview.setText(String.format("原费用%d元", (int) state.ride.getFee()));
            }
            state.passengerCount = state.ride.getPassengerCount();
            // The per-person price is derived once from the original values and later counts
            // multiply it back: 60 over 3 passengers gives 20.
            state.pricePerPerson = state.ride.getFee() / state.ride.getPassengerCount();
            peopleLayout.setVisibility(View.VISIBLE);
            pelopesTextivew.setText(String.format("%d", state.ride.getPassengerCount()));
            showFee(state.ride.getFee());

            TextViewObservable.textChanges(pelopesTextivew).subscribe(state.passengerInput);
            Subject<CharSequence> passengerInputRelay = PublishSubject.create();

            TextViewObservable.textChanges(pelopesTextivew).subscribe(passengerInputRelay);
            // Each change of the count text is mapped to whether another step up or down is
            // allowed, and each result is paired with its action below.
            Observable<Boolean> canAddPassenger = passengerInputRelay
                    .map(new CanAddPassengerFunc(this));
            Observable<Boolean> canRemovePassenger = passengerInputRelay
                    .map(new CanRemovePassengerFunc(this));
            ObservableCombiner<Object, Integer> addPassengerCommand =
                    ObservableCombiner.combine(canAddPassenger, new AddPassengerFunc(this));
            ObservableCombiner<Object, Integer> removePassengerCommand = ObservableCombiner.combine(canRemovePassenger, new MinusPassengerFunc(this));
            // Each new count replaces the shown count and the fee, overwriting any fee typed by
            // hand: 3 at 20 per person shows 60.
            disposables.add(removePassengerCommand.elements().subscribe(integer -> {
                pelopesTextivew.setText(String.format("%d", integer));
                showFee(integer * state.pricePerPerson);
            }));

            disposables.add(addPassengerCommand.elements().subscribe(integer -> {
                pelopesTextivew.setText(String.format("%d", integer));
                showFee(integer * state.pricePerPerson);
            }));

            disposables.add(RxViewBinder.bind(addPassenger, addPassengerCommand));

            disposables.add(RxViewBinder.bind(minusPassenger, removePassengerCommand));
        } else {
            setActionBarTitle(getString(R.string.reprice_passenger_fee, state.freight.getRoute().getName()));
            if (NumberUtils.hasFraction(state.freight.getFee())) {
                originalFeeTextview.setText(String.format("原费用%.2f元", state.freight.getFee()));
            } else {
                originalFeeTextview.setText(String.format("原费用%d元", (int) state.freight.getFee()));
            }
        }

        // Starts disabled; only the repriceRide stream may turn it on.
        confirmButton.setEnabled(false);
        // Results are observed on the main thread so the handlers run on the UI thread.
        disposables.add(state.repriceRide.elements().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RideRepricedHandler(this)));
        disposables.add(state.repriceFreight.elements()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new FreightRepricedHandler(this)));
        // The executing flags of both commands share one progress HUD; only one command is bound
        // to the button.
        disposables.add(Observable
                .merge(state.repriceRide.executing(), state.repriceFreight.executing())
                .subscribe(loading -> {
                    if (loading) {
                        progressDialog.show();
                    } else {
                        progressDialog.dismiss();
                    }
                }));

        disposables.add(Observable.merge(
                state.repriceRide.errors(),
                state.repriceFreight.errors()
        ).subscribe(new ErrorCallback() {
            @Override
            public final void onError(String code, String message) {
                super.onError(code, message);
            }
        }));

        // Confirm is tied to the command that matches the branch chosen above.
        if (state.ride != null) {
            disposables.add(RxViewBinder.bind(confirmButton, state.repriceRide));
        } else {
            disposables.add(RxViewBinder.bind(confirmButton, state.repriceFreight));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes every subscription from onCreate, so no result or HUD update reaches a
        // destroyed activity.
        disposables.clear();
    }
}
