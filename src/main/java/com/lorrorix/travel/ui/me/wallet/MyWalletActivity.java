/*
 * Shows the account balance and blocked withdrawal amount from the view model's accountAction,
 * under a custom action bar with a back button and a bank card button. onCreate subscribes to the
 * action's results and its executing flag, and only then executes it once with null. The amount
 * text is updated only for non-null results, and the progress HUD follows the executing flag.
 * Tapping the withdrawal description text opens WithdrawDescActivity, and all subscriptions are
 * cleared in onDestroy.
 */
package com.lorrorix.travel.ui.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import dagger.android.AndroidInjection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorrorix.travel.data.model.Account;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.ui.me.wallet.bankcard.BankcardActivity;
import com.lorrorix.travel.util.ActionBarHelper;
import com.lorrorix.travel.util.ActivityNavigator;
import com.lorrorix.travel.util.UiUtils;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.panel_settlement) RelativeLayout panelSettlement;
    @BindView(R.id.withdraw_desc_textview) TextView withdrawDescTextview;
    @BindView(R.id.blocked_withdraw_textview) TextView blockedWithdrawTextview;
    @BindView(R.id.balance_textview) TextView balanceTextview;

    private KProgressHUD progressHud;

    private CompositeDisposable disposables = new CompositeDisposable();
    @Inject WalletViewModel viewModel;

    //navgation action
    @OnClick(R.id.withdraw_desc_textview) public void onClick (View view) {
        ActivityNavigator.startActivity(this, new Intent(this, WithdrawDescActivity.class));
    }

    /**
     * Plays the slide-out animation that pairs with the slide-in set at the start of onCreate.
     */
    public void finish(){
        super.finish();
        overridePendingTransition(R.anim.translation_stay,R.anim.exit_to_right);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.enter_from_right,R.anim.translation_stay);
        super.onCreate(savedInstanceState);
            AndroidInjection.inject(this);
            setContentView(R.layout.activity_mywallet);
            ButterKnife.bind(this);
            // Replaces the action bar with a custom layout; its back button calls finish, so the
            // exit animation plays too.
            View actionBar = ActionBarHelper.setCustomView(this, R.layout.actionbar_withbankcard_layout);
            TextView title = actionBar.findViewById(R.id.title_text);
            title.setText(R.string.my_wallet);
            actionBar.findViewById(R.id.back).setOnClickListener(v -> finish());
            actionBar.findViewById(R.id.bankcard).setOnClickListener(
                    v -> ActivityNavigator.startActivity(this, new Intent(this, BankcardActivity.class)));
            progressHud = UiUtils.createProgressHud(this);
            Disposable disposable =
                    viewModel.accountAction.elements().observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                        // A null response leaves both amounts showing whatever text they had
                        // before.
                        if (response != null) {
                            // Adding "" turns the formatted amount into a String before it is
                            // passed to setText.
                            blockedWithdrawTextview.setText(Account.formatAmount(response.getBlockedWithdraw()) + "");
                            balanceTextview.setText(Account.formatAmount(response.getBalance()) + "");
                        }
                    });
        disposables.add(disposable);
        // The HUD is shown while the account request runs and dismissed when it stops.
        disposable = viewModel.accountAction.executing().subscribe(isLoading -> {
            if (isLoading) {
                progressHud.show();
            } else {
                progressHud.dismiss();
            }
        });
        disposables.add(disposable);
        // Runs once per creation, unlike MyTravelActivity, which reloads on every resume.
        viewModel.accountAction.execute(null);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Ends both subscriptions, so later results no longer reach this screen's views.
        disposables.clear();
    }
}
