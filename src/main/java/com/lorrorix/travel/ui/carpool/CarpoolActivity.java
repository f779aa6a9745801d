/*
 * Hosts the driver's carpool screen. It keeps the screen on and switches between a serving
 * fragment and a receiving fragment depending on whether the order list is empty. It also keeps
 * the page title in step with pause, resume and work-status changes. Nearly all view-model streams
 * are subscribed in onCreate into disposables and cleared in onDestroy; only the order-driven
 * fragment switch is subscribed per onResume. A more menu opens a bottom sheet whose items run the
 * pause, resume and offline actions, dial support or open the guide. The VoicePlayer announces new
 * orders, boarding, status changes, trip end, reassignment and cancellation, and an "offline"
 * status finishes the activity.
 */
package com.lorrorix.travel.ui.carpool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.Pair;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.WindowManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrorix.travel.data.CarpoolData;
import com.lorrorix.travel.data.Eventbus.RideEvent;
import com.lorrorix.travel.data.model.CarpoolStatus;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.navigation.BaseNavigationActivity;
import com.lorrorix.travel.ui.carpool.guide.GuideActivity;
import com.lorrorix.travel.ui.view.CarpoolBottomDialog;
import com.lorrorix.travel.util.PhoneUtils;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.util.error.ErrorCallback;
import com.lorrorix.travel.voice.VoicePlayer;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 拼车
 */
public class CarpoolActivity extends BaseNavigationActivity {
    /**
     * Speaks every announcement string built by the subscriptions in onCreate.
     */
    @Inject
    VoicePlayer voicePlayer;
    @Inject
    CarpoolViewModel carpoolViewModel;
    /**
     * Created once in onCreate; showStatusDialog gives it a fresh BottomSheetDialog and rebinds
     * its views on every call.
     */
    CarpoolBottomDialog bottomDialog;

    /**
     * Receives every subscription made in onCreate and is cleared in onDestroy, so those streams
     * live as long as the activity.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds only the order subscription added in each onResume. onPause clears it, so every
     * resume gets its own subscription.
     */
    CompositeDisposable resumeDisposables = new CompositeDisposable();

    /**
     * Both fragments are created once in onCreate and reused; the onResume subscription only swaps
     * them in and out of carpool_fragment_container.
     */
    private Fragment servingFragment;
    private Fragment receivingFragment;
    /**
     * The last non-paused title ("接单中..." or "服务中"). Paused states set "暂停接单" without touching it,
     * so a resume can put the earlier title back.
     */
    String statusText;

    @Override
    public final int getContentLayoutId() {
        return R.layout.activity_carpool;
    }

    /**
     * The empty body swallows the back key, so back does not close this screen; the offline status
     * subscription calls finish instead.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Target of the three clicks wired in CarpoolActivity_ViewBinding; each one is passed to the
     * base class's leftClick.
     */
    @OnClick
    public void onClick(View v) {
        super.leftClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the FLAG_KEEP_SCREEN_ON added in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        disposables.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumeDisposables.clear();
        Timber.d("Ride-->onPause");
    }

    @Override
    protected void onResume() {
        // A non-empty order list shows the serving fragment, and an empty one shows the receiving
        // fragment. When the view model is paused the title is "暂停接单" in both cases; otherwise
        // statusText is updated and shown. For example, a list of two orders while not paused
        // gives the serving fragment and the title "服务中". The subscription is added before
        // super.onResume.
        resumeDisposables.add(carpoolViewModel.orders.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .map(orders -> orders.size() > 0)
                .subscribe(serving -> {
                            if (serving) {
                                Timber.d("Ride-->showServing");
                                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.replace(R.id.carpool_fragment_container, servingFragment, "ride_serving");
                                fragmentTransaction.commit();
                                // The paused title wins over the serving one, and statusText keeps
                                // its old value so a later resume restores it.
                                if (carpoolViewModel.isPaused()) {
                                    setPageTitle("暂停接单");
                                } else {
                                    statusText = "服务中";
                                    setPageTitle(statusText);
                                }
                            } else {
                                Timber.d("Ride-->showListening");
                                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.replace(R.id.carpool_fragment_container, receivingFragment, "ride_serving");
                                fragmentTransaction.commit();
                                if (carpoolViewModel.isPaused()) {
                                    setPageTitle("暂停接单");
                                } else {
                                    statusText = "接单中...";


                                    setPageTitle(statusText);
                                }
                            }
                        }

                ));
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public final void showLogoutDialog(boolean show) {
        // The show argument is not used. Instead it takes the first order list (blocking the
        // calling thread until one is available) and passes true only when that list is empty.
        super.showLogoutDialog(carpoolViewModel.orders.hide().blockingFirst().size() == 0);
    }

    /**
     * Builds the status menu from the current state and shows it.
     */
    private void showStatusDialog() {
        // The case labels must match the item strings built below exactly; any other string falls
        // through to default and does nothing.
        bottomDialog.onItemClickListener = item -> {
            switch (item) {
                case "暂停接单":
                    carpoolViewModel.pauseAction.execute(null);
                    break;
                case "继续接单":
                    carpoolViewModel.resumeAction.execute(null);
                    break;
                case "收车":
                    carpoolViewModel.offlineAction.execute(null);
                    break;
                case "联系客服":
                    PhoneUtils.dial(this, carpoolViewModel.getConfig().getServicePhone());
                    break;
                case "操作说明":
                    Intent intent = new Intent(this, GuideActivity.class);
                    intent.putExtra("guide", 1);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        };
        // Reads the store's current state, so the menu reflects the state at the moment it is
        // opened.
        CarpoolData.State state = carpoolViewModel.store.state.getValue();
        String receiveItem = "继续接单";
        // A null work status counts as not receiving, so the menu offers "继续接单".
        if (state.getWorkStatus() != null && state.getWorkStatus().isReceiving()) {
            receiveItem = "暂停接单";
        }
        // "收车" is only offered while there are no orders
        String[] items = state.getOrders() != null && state.getOrders().size() > 0
                ? new String[]{receiveItem, "联系客服", "操作说明"}
                : new String[]{receiveItem, "收车", "联系客服", "操作说明"};
        // A new BottomSheetDialog is made on each call, and ButterKnife rebinds the
        // CarpoolBottomDialog fields to that dialog's views.
        bottomDialog.dialog = new BottomSheetDialog(bottomDialog.context);
        bottomDialog.dialog.setContentView(R.layout.dialog_carpool_status);
        ButterKnife.bind(bottomDialog, bottomDialog.dialog);
        bottomDialog.dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        // The list is only used for contains checks. For example, while receiving with two orders
        // the items are [暂停接单, 联系客服, 操作说明], so the offline row and its divider are hidden and the
        // receive row reads "暂停接单".
        List list = Arrays.asList(items);
        if (list.contains("收车")) {
            bottomDialog.dividerBelowOffline.setVisibility(View.VISIBLE);
            bottomDialog.carpoolOfflineTextview.setVisibility(View.VISIBLE);
        } else {
            bottomDialog.dividerBelowOffline.setVisibility(View.GONE);
            bottomDialog.carpoolOfflineTextview.setVisibility(View.GONE);
        }
        if (list.contains("暂停接单")) {
            bottomDialog.carpoolReceiveTextview.setText("暂停接单");
        } else {
            bottomDialog.carpoolReceiveTextview.setText("继续接单");
        }
        bottomDialog.dialog.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps the display on for as long as the activity lives; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Injection must run before any use of carpoolViewModel or voicePlayer further down.
        CarpoolInjector.inject(this);

        ButterKnife.bind(this);
        moreMenuView.setVisibility(View.VISIBLE);
        moreMenuView.setOnClickListener(v -> showStatusDialog());
        bottomDialog = new CarpoolBottomDialog(this);
        statusText = "接单中...";
        setPageTitle(statusText);

        // Only errors matter here: they show a toast. By Rx rules, an error also ends this
        // subscription, so later uploads are no longer observed.
        disposables.add(carpoolViewModel.locationUploads.subscribe(ignored -> {
        }, throwable -> UiUtils.showToast("上传位置出错!")));

        // An "offline" status closes the activity; every other status value is ignored.
        disposables.add(carpoolViewModel.statusChanges().observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    if ("offline".equals(status)) finish();
                }));

        // Errors from the three work actions share one ErrorCallback, which also logs the code.
        disposables.add(Observable.merge(carpoolViewModel.resumeAction.errors(), carpoolViewModel.pauseAction.errors(), carpoolViewModel.offlineAction.errors())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorCallback() {
                    @Override
                    public final void onError(String code, String description) {
                        Timber.w(code);
                        super.onError(code, description);
                    }
                }));

        // The executing flags of the three actions drive one shared loading indicator: true shows
        // it and false hides it.
        disposables.add(Observable.merge(carpoolViewModel.resumeAction.executing().share(),
                carpoolViewModel.pauseAction.executing().share(),
                carpoolViewModel.offlineAction.executing().share()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {

            @Override
            public void accept(Boolean executing) throws Exception {
                if (executing) {
                    Timber.i("show Loading");
                    CarpoolActivity.this.showLoading();
                } else {
                    Timber.i("hide Loading");

                    CarpoolActivity.this.hideLoading();
                }
            }
        }));


        // Only NewRide order events are announced; other event types are filtered out.
        disposables.add(carpoolViewModel.events.orderEvents.filter(event -> event instanceof RideEvent.NewRide).map(event -> "您有新的拼车订单")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        voicePlayer.speak(s);
                    }
                }));

        // A ride update with status "in_progress" is announced as the passenger being on board.
        disposables.add(carpoolViewModel.ride.updates.filter(ride -> "in_progress".equals(ride.getStatus()))
                .map(ride -> "乘客已上车")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        voicePlayer.speak(s);
                    }
                }));

        // Reduces each order-list emission to its size.
        Observable<Integer> orderChanges = carpoolViewModel.orders.hide().map(List::size);
        // The scan over order changes starts from the seed (0, 0).
        Pair<Integer, Integer> seed = new Pair<>(0, 0);
        // Each step pairs the previous size with the new size. For example, sizes 2 then 1 give
        // (0,0), (0,2), (2,1).
        Observable<Pair<Integer, Integer>> scannedOrders = orderChanges.scan(seed, (counts, count) -> new Pair<>(counts.second, count));
        // Emits the growth in order count while the status is "online" and 0 otherwise. Only
        // positive values are announced: (0,2) speaks "您有2个新订单", while (2,1) gives -1 and is
        // dropped. Pairs that arrive before statusChanges has emitted anything are dropped by
        // withLatestFrom.
        disposables.add(
                scannedOrders.withLatestFrom(carpoolViewModel.statusChanges(), (counts, status) -> "online".equals(status) ? counts.second - counts.first : 0)
                        .filter(added -> added > 0).map(added -> String.format("您有%d个新订单", added))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                voicePlayer.speak(s);
                            }
                        }));


        // The receiving flag passes only while no order is served (serving has a title of its own).
        disposables.add(
                carpoolViewModel.store.state.filter(state -> state.getWorkStatus() != null).map(CarpoolData.State::getWorkStatus)
                        .map(CarpoolStatus::isReceiving).filter(receiving -> carpoolViewModel.orders.blockingFirst().isEmpty())
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(receiving -> setPageTitle(receiving ? statusText : "暂停接单")));

        // Both fragments must exist before the first onResume uses them in the replace calls.
        servingFragment = new RideServingFragment();
        receivingFragment = new RideReceivingFragment();

        // A successful pause sets the paused title; a successful resume restores statusText.
        disposables.add(carpoolViewModel.pauseAction.elements().observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> setPageTitle("暂停接单")));
        disposables.add(carpoolViewModel.resumeAction.elements().observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> setPageTitle(statusText)));


        // Status events with a non-null status other than "offline" are announced as "开始接单" or
        // "已暂停接单", depending on the receiving flag.
        disposables.add(carpoolViewModel.events.statusEvents.filter(status -> status.getStatus() != null).filter(status -> !"offline".equals(status.getStatus())).map(status -> status.isReceiving() ? "开始接单" : "已暂停接单").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                voicePlayer.speak(s);
            }
        }));


        // Only trip events whose status is "completed" are announced.
        disposables.add(carpoolViewModel.events.tripEvents.filter(event -> "completed".equals(event.status)).map(event -> "行程已结束").observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        voicePlayer.speak(s);
                    }
                }));


        // Only Reassigned events pass and are spoken; each one is also logged on the main thread.
        disposables.add(carpoolViewModel.events.reassignEvents.filter(event -> event instanceof RideEvent.Reassigned)
                .map(event -> "您有订单已被改派")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(s -> Timber.d("Reassign:RideActionFr" + s))
                .subscribe(
                        new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                voicePlayer.speak(s);
                            }
                        }));


        // Every cancel event is logged before filtering, but only Canceled events are announced.
        disposables.add(carpoolViewModel.events.cancelEvents.doOnNext(event -> Timber.d("Cancel event: %s", event))
                .filter(event -> event instanceof RideEvent.Canceled)
                .map(event -> "乘客已取消订单")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(s -> Timber.d("Cancel:RideActionFr" + s))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        voicePlayer.speak(s);
                    }
                }));
    }

    /**
     * Only logs the trim level after the default handling.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Timber.w("onTrimMemory: " + level);
    }
}
