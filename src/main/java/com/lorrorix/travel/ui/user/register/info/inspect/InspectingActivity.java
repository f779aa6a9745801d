/*
 * A static screen: it sets the waiting layout and the driver-join title on the base activity's
 * action bar and has no behaviour of its own.
 */
package com.lorrorix.travel.ui.user.register.info.inspect;

import android.os.Bundle;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.BaseActivity;

/** Shown once the sign-up details are sent: they wait for review. */
public class InspectingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspecting);
        setActionBarTitle(R.string.driver_join);
    }
}
