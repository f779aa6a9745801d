/*
 * Shows an incoming freight offer as a full-screen prompt that is accepted either on a touch
 * anywhere or when a countdown ends. onCreate reads the freight, the countdown length and the
 * route from the intent into the injected view model, then fills the text views. It then
 * subscribes to the countdown, to the view model's message, error and loading streams, and to a
 * short reminder timer, keeping them all in one CompositeDisposable. A touch and the countdown's
 * completion both call acceptOrder, and the view model reports results back through its state
 * streams. onDestroy drops every subscription that onCreate made.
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
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.helper.MessageHelper;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.util.HtmlUtils;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.util.error.ErrorCallback;
import com.lorrorix.travel.util.rx.RxCountdown;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class NewFreightActivity extends BaseActivity {

    @BindView(R.id.originTextView)
    TextView originTextView;

    @BindView(R.id.destTextView)
    TextView destTextView;

    @BindView(R.id.totalFeeTextView)
    TextView totalFeeTextView;

    @BindView(R.id.countDownButton)
    Button countDownButton;

    private KProgressHUD progressHud;

    /**
     * Collects each subscription made in onCreate, so onDestroy can drop them together and stop
     * callbacks into a closed activity.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Kept apart from disposables so that a touch can cancel just the spoken reminders while the
     * countdown and state streams keep running.
     */
    Disposable reminderDisposable;

    @Inject
    MessageHelper notifier;

    @Inject
    NewFreightViewModel viewModel;

    /**
     * Each touch that reaches the window calls acceptOrder once, on its down event. Returning true
     * consumes every event, so no child view, countDownButton included, ever receives it. This
     * relies on reminderDisposable, which onCreate assigns last.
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
        // Called after super.finish so that anim_out replaces the default closing transition for
        // this activity.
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
        // Replaces the default opening transition with anim_in; the matching exit animation is set
        // in finish.
        overridePendingTransition(R.anim.anim_in, 0);
        super.onCreate(savedInstanceState);
        initWindow();
        ActivityInjector.inject(this);
        setContentView(R.layout.activity_new_freight);
        ButterKnife.bind(this);
        progressHud = UiUtils.createProgressHud(this);

        // A missing count extra gives 0, but freight and route are dereferenced straight away
        // below, so both of those extras must be present.
        viewModel.freight = getIntent().getParcelableExtra("freight");
        viewModel.count = getIntent().getIntExtra("count", 0);
        viewModel.route = getIntent().getParcelableExtra("route");

        // A fee with a fractional part shows two decimals and a whole fee shows none: 12.5 gives
        // 12.50元, while 12.0 gives 12元.
        if (viewModel.freight.getFee() % 1.0 > 0) {
            HtmlUtils.setHtml(totalFeeTextView, String.format("<font color=red>%.2f元<font>", viewModel.freight.getFee()));
        } else {
            HtmlUtils.setHtml(totalFeeTextView, String.format("<font color=red>%d元<font>", (int) viewModel.freight.getFee()));
        }
        originTextView.setText(viewModel.route.getOrigin().getAddress());
        destTextView.setText(viewModel.route.getDestination().getAddress());

        NewFreightActivity activity = this;
        // When the countdown completes, the two doOnComplete callbacks run in order on the main
        // thread: acceptOrder first, then finish. Each emitted value is shown on the button with
        // an s suffix.
        disposables.add(RxCountdown.start(viewModel.count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(viewModel::acceptOrder)
                .doOnComplete(() -> {
                    finish();
                })
                .subscribe(
                        seconds -> activity.countDownButton.setText(String.format("%d s", seconds)),
                        Throwable::printStackTrace
                ));

        // Every message from the view model plays the same fixed spoken notice; the message
        // content itself is not used.
        disposables.add(viewModel.state.messages()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> notifier.announce("您有新订单了")));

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
                        }else {
                            UiUtils.showToast("当前网络状况不佳");
                        }
                    }
                }));

        // Shows the HUD created in onCreate while loading emits true and dismisses it on false;
        // unlike the two subscriptions above, this one has no observeOn.
        disposables.add(viewModel.state.loading()
                .subscribe(visible -> {
                    if (visible) {
                        activity.progressHud.show();
                    } else {
                        activity.progressHud.dismiss();
                    }
                }));

        // With take(2), interval announces twice, about 3 and 6 seconds after onCreate, and then
        // completes. It ticks on RxJava's computation scheduler, so announce is called from that
        // thread.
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
