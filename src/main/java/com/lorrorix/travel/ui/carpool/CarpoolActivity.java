package com.lorrorix.travel.ui.carpool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.g.i;
import android.view.View;
import android.view.WindowManager;

import b.b.i_2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrorix.travel.data.CarpoolData;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.navigation.BaseNavigationActivity;
import com.lorrorix.travel.ui.carpool.guide.GuideActivity;
import com.lorrorix.travel.ui.view.CarpoolBottomDialog;
import com.lorrorix.travel.util.PhoneUtils2;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.util.error.ErrorCallback;
import com.lorrorix.travel.voice.VoicePlayer;

import java.util.Arrays;
import java.util.List;

/**
 * 拼车
 */
public class CarpoolActivity extends BaseNavigationActivity {
    VoicePlayer voicePlayer;
    CarpoolViewModel carpoolViewModel;
    CarpoolBottomDialog bottomDialog;

    /**
     * Holds the subscriptions made in onCreate. It is kept apart from resumeDisposables so the
     * onPause call leaves these subscriptions untouched.
     */
    b.b.b.a_2 disposables = new b.b.b.a_2();
    /**
     * Holds only the order subscription added in each onResume. onPause calls c() on it, so every
     * resume gets its own subscription.
     */
    b.b.b.a_2 resumeDisposables = new b.b.b.a_2();

    /**
     * Both fragments are created once in onCreate and swapped in by onResume under the same tag,
     * "ride_serving".
     */
    private android.support.v4.b.l servingFragment;
    private android.support.v4.b.l receivingFragment;
    /**
     * This is the last title shown while not paused. A resumeAction success restores it, so it is
     * written only on the non-paused path.
     */
    String statusText;

    @Override
    public final int getContentLayoutId() {
        return R.layout.activity_carpool;
    }

    /**
     * Back presses are swallowed. super is never called, so the back key does not finish this
     * screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * All three views bound in the view binding (me, logout, merchant phone) arrive here and are
     * passed to leftClick unchanged.
     */
    @OnClick
    public void onClick(View v) {
        super.leftClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the keep-screen-on flag added in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        disposables.c();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumeDisposables.c();
        g.a.a_2.b("Ride-->onPause");
    }

    @Override
    protected void onResume() {
        // This is built before super.onResume. A non-empty order list shows the serving fragment
        // and an empty one shows the receiving fragment. While paused, the title is always 暂停接单
        // and statusText is left as it was.
        resumeDisposables.a(carpoolViewModel.orders.a()
                .a(b.b.a.b.a_2.a())
                .b(orders -> ((List) orders).size() > 0)
                .c((b.b.d.e_2<Boolean>) serving -> {
                            if (serving) {
                                g.a.a_2.b("Ride-->showServing");
                                android.support.v4.b.v fragmentTransaction = getSupportFragmentManager().a();
                                fragmentTransaction.b(servingFragment, "ride_serving");
                                fragmentTransaction.a();
                                if (carpoolViewModel.isPaused()) {
                                    setPageTitle("暂停接单");
                                } else {
                                    statusText = "服务中";
                                    setPageTitle(statusText);
                                }
                            } else {
                                g.a.a_2.b("Ride-->showListening");
                                android.support.v4.b.v fragmentTransaction = getSupportFragmentManager().a();
                                fragmentTransaction.b(receivingFragment, "ride_serving");
                                fragmentTransaction.a();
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
        // The show argument is ignored. The logout dialog is offered only when the order list read
        // here is empty.
        super.showLogoutDialog(((List) carpoolViewModel.orders.a().c()).size() == 0);
    }

    /**
     * Builds the status menu from the current state and shows it.
     */
    private void showStatusDialog() {
        // Items are dispatched by their text, so these labels must match the strings in the items
        // array below. Any other text does nothing.
        bottomDialog.onItemClickListener = item -> {
            switch (item) {
                case "暂停接单":
                    carpoolViewModel.pauseAction.execute((Object) null);
                    break;
                case "继续接单":
                    carpoolViewModel.resumeAction.execute((Object) null);
                    break;
                case "收车":
                    carpoolViewModel.offlineAction.execute((Object) null);
                    break;
                case "联系客服":
                    PhoneUtils2.dial(this, carpoolViewModel.getConfig().getServicePhone());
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
        // A null work status counts as not receiving, so the menu then offers 继续接单.
        CarpoolData.State state = carpoolViewModel.store.state.c();
        String receiveItem = "继续接单";
        if (state.getWorkStatus() != null && state.getWorkStatus().isReceiving()) {
            receiveItem = "暂停接单";
        }
        // "收车" is only offered while there are no orders
        String[] items = state.getOrders() != null && state.getOrders().size() > 0
                ? new String[]{receiveItem, "联系客服", "操作说明"}
                : new String[]{receiveItem, "收车", "联系客服", "操作说明"};
        // A new dialog is built on every call, so its views reflect the state read above.
        bottomDialog.dialog = new android.support.design.widget.c_2(bottomDialog.context);
        bottomDialog.dialog.setContentView(R.layout.dialog_carpool_status);
        ButterKnife.bind(bottomDialog, bottomDialog.dialog);
        // The width is set before show(), so the sheet spans the full window.
        bottomDialog.dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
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
        // Keeps the screen on while this activity is alive; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Injection must run before anything reads carpoolViewModel or voicePlayer.
        CarpoolInjector.inject(this);

        ButterKnife.bind(this);
        moreMenuView.setVisibility(View.VISIBLE);
        moreMenuView.setOnClickListener(v -> showStatusDialog());
        bottomDialog = new CarpoolBottomDialog(this);
        // This is the initial title until the first order list arrives in onResume.
        statusText = "接单中...";
        setPageTitle(statusText);

        // Successful uploads are ignored; each upload error shows a toast.
        disposables.a(carpoolViewModel.locationUploads.a(ignored -> {
        }, throwable -> UiUtils.showToast("上传位置出错!")));

        b.b.b.b_2 serviceCareDisposable = carpoolViewModel.statusChanges().a(b.b.a.b.a_2.a())
                .c(new o(this));

        disposables.a(serviceCareDisposable);

        // Errors from the three work actions share one ErrorCallback, which also logs the title.
        disposables.a(i_2.a(carpoolViewModel.resumeAction.errors(), carpoolViewModel.pauseAction.errors(), carpoolViewModel.offlineAction.errors())
                .a(b.b.a.b.a_2.a())
                .c(new ErrorCallback() {
                    @Override
                    public final void onError(String title, String content) {
                        g.a.a_2.d(title);
                        super.onError(title, content);
                    }
                }));

        // Each true from any of the three actions shows loading, and each false hides it.
        disposables.a(i_2.a(carpoolViewModel.resumeAction.executing().e(),
                carpoolViewModel.pauseAction.executing().e(),
                carpoolViewModel.offlineAction.executing().e()
        ).a(b.b.a.b.a_2.a()).c(new b.b.d.e_2<Boolean>() {

            @Override
            public void a(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    g.a.a_2.c("show Loading");
                    CarpoolActivity.this.showLoading();
                } else {
                    g.a.a_2.c("hide Loading");

                    CarpoolActivity.this.hideLoading();
                }
            }
        }));


        disposables.a(carpoolViewModel.events.orderEvents.a(z.a()).b(aa.a())
                .a(b.b.a.b.a_2.a()).c(new b.b.d.e_2<String>() {
                    @Override
                    public void a(String s) throws Exception {
                        voicePlayer.speak(s);
                    }
                }));

        disposables.a(carpoolViewModel.ride.updates.a(ab.a())
                .b(ac.a())
                .a(b.b.a.b.a_2.a())
                .c(new b.b.d.e_2<String>() {
                    @Override
                    public void a(String s) throws Exception {
                        voicePlayer.speak(s);
                    }
                }));

        i_2 orderChanges = carpoolViewModel.orders.a().b(ad.a());
        // The scan over order changes starts from the seed (0, 0). The check below rejects a null
        // seed.
        i seed = new i<>(0, 0);
        b.b.d.b_2 accumulator = ae.a();
        b.b.e.b.b_2.a(seed, "seed is null");
        i_2 scannedOrders = orderChanges.a(b.b.e.b.a_2.a(seed), accumulator);
        i_2 other = carpoolViewModel.statusChanges();
        b.b.d.b_2 combiner = af.a();
        b.b.e.b.b_2.a(other, "other is null");
        b.b.e.b.b_2.a(combiner, "combiner is null");
        disposables.a(
                b.b.h.a_2.a(new b.b.e.e.c.ap(scannedOrders, combiner, other))
                        .a(ag.a()).b(ai.a())
                        .a(b.b.a.b.a_2.a())
                        .c(new b.b.d.e_2<String>() {
                            @Override
                            public void a(String s) throws Exception {
                                voicePlayer.speak(s);
                            }
                        }));


        disposables.a(
                carpoolViewModel.store.state.a(au.a()).b(av.a()).b(aw.a()).a(new ax(carpoolViewModel))
                        .a(b.b.e.b.a_2.a())
                        .a(b.b.a.b.a_2.a())
                        .c(new t(this)));

        // The fragments are created after the subscriptions but before onResume, which is their
        // first user.
        servingFragment = new RideServingFragment();
        receivingFragment = new RideReceivingFragment();

        // Pause success sets a fixed title. Resume success restores statusText, which is why
        // statusText is never overwritten with the paused title.
        disposables.a(carpoolViewModel.pauseAction.elements().a(b.b.a.b.a_2.a())
                .c((b.b.d.e_2<Object>) ignored -> setPageTitle("暂停接单")));
        disposables.a(carpoolViewModel.resumeAction.elements().a(b.b.a.b.a_2.a())
                .c((b.b.d.e_2<Object>) ignored -> setPageTitle(statusText)));


        disposables.a(carpoolViewModel.events.statusEvents.a(aj.a()).a(ak.a()).b(al.a()).a(b.b.a.b.a_2.a()).c(new b.b.d.e_2<String>() {
            @Override
            public void a(String s) throws Exception {
                voicePlayer.speak(s);
            }
        }));


        disposables.a(carpoolViewModel.events.tripEvents.a(am.a()).b(an.a()).a(b.b.a.b.a_2.a()).c(
                new b.b.d.e_2<String>() {
                    @Override
                    public void a(String s) throws Exception {
                        voicePlayer.speak(s);
                    }
                }));


        disposables.a(carpoolViewModel.events.reassignEvents.a(ao.a())
                .b(ap.a())
                .a(b.b.a.b.a_2.a())
                .b((b.b.d.e_2<String>) s -> g.a.a_2.b("Reassign:RideActionFr" + s))
                .c(
                        new b.b.d.e_2<String>() {
                            @Override
                            public void a(String s) throws Exception {
                                voicePlayer.speak(s);
                            }
                        }));


        disposables.a(carpoolViewModel.events.cancelEvents.b(aq.a())
                .a(ar.a())
                .b(at.a())
                .a(b.b.a.b.a_2.a())
                .b((b.b.d.e_2<String>) s -> g.a.a_2.b("Cancel:RideActionFr" + s))
                .c(new b.b.d.e_2<String>() {
                    @Override
                    public void a(String s) throws Exception {
                        voicePlayer.speak(s);
                    }
                }));
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        g.a.a_2.d("onTrimMemory: " + level);
    }
}
