/*
 * Shows the driver service agreement, a bundled HTML asset, inside a MyWebViewFragment. onCreate
 * sets the layout and title, passes the page address to the fragment as an argument and adds the
 * fragment into the layout's container. finish plays the exit animation that matches the entrance.
 */
package com.lorrorix.travel.ui.me.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.ui.webview.MyWebViewFragment;

public class AgreementActivity extends BaseActivity {

    private MyWebViewFragment webFragment;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(
                R.anim.translation_stay,
                R.anim.exit_to_right
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The slide-in from the right is set before super.onCreate; finish reverses it.
        overridePendingTransition(
                R.anim.enter_from_right,
                R.anim.translation_stay
        );
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setActionBarTitle(R.string.user_agreement);
        webFragment = new MyWebViewFragment();
        Bundle bundle = new Bundle();
        // The fragment receives a file URL for the asset under the argument key "url".
        bundle.putString("url", "file:///android_asset/agrement_for_driver_service.html");
        webFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added with the tag "WebViewFragment" into the myWebViewFragment
        // container from activity_web_view.
        transaction.add(R.id.myWebViewFragment, webFragment, "WebViewFragment");
        transaction.commit();
    }
}
