/*
 * Shows an incoming ride order as a full-screen prompt that is accepted either on a touch anywhere
 * or when a countdown ends. onCreate reads the ride and the countdown length from the intent. It
 * formats the seats, fee, addresses and a relative appointment time, and passes the ride to the
 * injected view model before any subscription is made. The countdown, the view model's message,
 * error and loading streams, and a short reminder timer are all kept in one CompositeDisposable
 * that onDestroy clears.
 */
package com.lorrorix.travel.ui.carpool.neworder;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.helper.MessageHelper;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.util.HtmlUtils;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.util.error.ErrorCallback;
import com.lorrorix.travel.util.rx.RxCountdown;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public class NewOrderActivity extends BaseActivity {

    @BindView(R.id.appointment_time_textview)
    TextView appointmentTimeTextview;

    @BindView(R.id.totalNoTextView)
    TextView totalNoTextView;

    @BindView(R.id.originTextView)
    TextView originTextView;

    @BindView(R.id.destTextView)
    TextView destTextView;

    @BindView(R.id.totalFeeTextView)
    TextView totalFeeTextView;

    @BindView(R.id.countDownButton)
    Button countDownButton;

    private KProgressHUD progressHud;

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Kept apart from disposables so that a touch can cancel just the spoken reminders while the
     * countdown and state streams keep running.
     */
    Disposable reminderDisposable;

    @Inject
    MessageHelper notifier;

    @Inject
    NewOrderViewModel viewModel;

    /**
     * The ride is kept here and also handed to viewModel.ride; count comes from the intent and is
     * used only to start the countdown.
     */
    private Ride ride;
    private int count;

    /**
     * Each touch that reaches the window calls acceptOrder once, on its down event. Returning true
     * consumes every event, so no child view, countDownButton included, receives it. This relies on
     * reminderDisposable, which onCreate assigns last.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            viewModel.acceptOrder();
            reminderDisposable.dispose();
            viewModel.state.post(null);
        }
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that anim_out replaces the default closing transition.
        overridePendingTransition(0, R.anim.anim_out);
    }

    /**
     * Because super is never called, Back does nothing here; the screen closes through finish,
     * which the countdown's completion and a 422 error both call.
     */
    @Override
    public void onBackPressed() {
        //禁用back键
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.anim_in, 0);
        super.onCreate(savedInstanceState);
        initWindow();
        ActivityInjector.inject(this);
        setContentView(R.layout.activity_neworder);
        ButterKnife.bind(this);
        progressHud = UiUtils.createProgressHud(this);

        // ride is dereferenced immediately, so the ride extra must be present; a missing count
        // extra gives 0.
        ride = getIntent().getParcelableExtra("ride");
        count = getIntent().getIntExtra("count", 0);

        // Fewer than 4 seats show the number, so 3 gives 3 座; 4 or more seats show 包车.
        if (ride.getSeats() < 4) {
            totalNoTextView.setText(String.format("%d 座", ride.getSeats()));
        } else totalNoTextView.setText("包车");

        // A fee with a fractional part shows two decimals and a whole fee shows none: 12.5 gives
        // 12.50元, while 12.0 gives 12元.
        if (ride.getFee() % 1.0 > 0) {
            HtmlUtils.setHtml(totalFeeTextView, String.format("<font color=red>%.2f元<font>", ride.getFee()));
        } else {
            HtmlUtils.setHtml(totalFeeTextView, String.format("<font color=red>%d元<font>", (int) ride.getFee()));
        }
        originTextView.setText(ride.getOrigin());
        destTextView.setText(ride.getDestination());

        // ZonedDateTime.parse expects ISO zoned date-time text and throws DateTimeParseException
        // for anything else.
        ZonedDateTime appointmentTime = ZonedDateTime.parse(ride.getAppointmentTime());
        {
            ZonedDateTime nowTime = ZonedDateTime.now();
            // Converting to the device zone before taking local dates makes day count calendar
            // days as the driver sees them. For example, an appointment a few minutes after the
            // coming midnight gives day 1.
            appointmentTime = appointmentTime.withZoneSameInstant(ZoneId.systemDefault());
            int day = (int) (appointmentTime.toLocalDate().toEpochDay() - nowTime.toLocalDate().toEpochDay());
            int hour = appointmentTime.getHour();
            int minute = appointmentTime.getMinute();
            boolean immediateTimeFlag = nowTime.isAfter(appointmentTime);

            String timeText;
            // Only a past time on today's date counts as immediate. A past time on an earlier date
            // has a negative day and falls through to the dated branch.
            if (immediateTimeFlag && day == 0) {
                timeText = "立即出发";
            } else {
                StringBuilder timeHtmlBuilder = new StringBuilder();
                // Days 1 and 2 get a word prefix. Day 0 gets none, so a later time today, such as
                // 14:30, shows as " 14:30" with its leading space.
                switch (day) {
                    case 1:
                        timeHtmlBuilder.append("明天 ");
                        break;
                    case 2:
                        timeHtmlBuilder.append("后天 ");
                        break;
                }
                // A negative day, or any day beyond 2, shows the zero-padded month and day before
                // the time.
                if (day > 2 || day < 0) {
                    timeHtmlBuilder.append(String.format(Locale.getDefault(), "%02d月%02d日", appointmentTime.getMonthValue(), appointmentTime.getDayOfMonth()));
                }
                timeHtmlBuilder.append(String.format(Locale.getDefault(), " %02d:%02d", hour, minute));
                timeText = timeHtmlBuilder.toString();
            }
            appointmentTimeTextview.setText(timeText);
        }

        // Assigned before the countdown subscription below, whose completion calls acceptOrder.
        viewModel.ride = ride;

        NewOrderActivity activity = this;
        // When the countdown completes, acceptOrder runs and then finish, both on the main thread.
        // Each emitted value is shown on the button with an s suffix.
        disposables.add(RxCountdown.start(count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(viewModel::acceptOrder)
                .doOnComplete(this::finish)
                .subscribe(seconds -> activity.countDownButton.setText(String.format("%d s", seconds)), Throwable::printStackTrace));

        // Every message from the view model plays the same fixed spoken notice; the message
        // content itself is not used.
        disposables.add(viewModel.state.messages()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> notifier.announce("您有新订单了")));

        // Errors are observed on the main thread, so the finish call and the toasts below run
        // there.
        disposables.add(viewModel.state.errors()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorCallback() {
                    @Override
                    public final void onFailure(String code, String description, int status) {
                        super.onFailure(code, description, status);
                        // Status 422 closes the screen before its toast. Every other status only shows
                        // a toast and leaves the screen open.
                        if (status == 422) {
                            activity.finish();
                            UiUtils.showToast("接单失效");
                        } else {
                            UiUtils.showToast("当前网络状况不佳");
                        }
                    }
                }));

        // Shows the HUD while loading emits true and dismisses it on false; this subscription has
        // no observeOn.
        disposables.add(viewModel.state.loading()
                .subscribe(visible -> {
                    if (visible) {
                        activity.progressHud.show();
                    } else {
                        activity.progressHud.dismiss();
                    }
                }));

        // With take(2), interval announces twice, about 3 and 6 seconds after onCreate, on
        // RxJava's computation scheduler, and then completes.
        reminderDisposable = Observable.interval(3L, TimeUnit.SECONDS)
                .take(2L)
                .subscribe(tick -> notifier.announce("您有新订单了"));
        disposables.add(reminderDisposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every tracked subscription, including reminderDisposable, and leaves the
        // container able to accept new ones.
        disposables.clear();
        // The null check covers an onDestroy that runs before onCreate has reached the reminder
        // assignment.
        if (reminderDisposable != null && !reminderDisposable.isDisposed()) {
            reminderDisposable.dispose();
        }
    }
}
