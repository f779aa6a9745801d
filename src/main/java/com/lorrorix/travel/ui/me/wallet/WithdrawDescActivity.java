/*
 * Static screen that shows the withdrawal description layout under its own action bar title; it
 * sets no transition animation and uses no injection or view model.
 */
package com.lorrorix.travel.ui.me.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.BaseActivity;

public class WithdrawDescActivity extends BaseActivity {
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_desc);
        ButterKnife.bind(this);
        this.setActionBarTitle(R.string.withdraw_desc);
    }
}
