/*
 * Provides a shared screen shell with a side drawer, which concrete screens fill by returning a
 * content layout id. onCreate builds the shell, inflates the subclass layout into contentLayout
 * and subscribes to socket connection events. A connectivity receiver lives between onResume and
 * onPause, and onDestroy disposes the subscription and closes any logout dialog. The title bar
 * doubles as a status line: socket and network events replace the page title and later restore it
 * from pageTitle.
 */
package com.lorrorix.travel.ui.base.navigation;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.lorrorix.travel.MainApp;
import com.lorrorix.travel.data.Eventbus.DriverWebSocketEvent;
import com.lorrorix.travel.data.session.UserSession;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.util.ActivityNavigator;
import com.lorrorix.travel.util.NetworkUtils;
import com.lorrorix.travel.util.RxEventBus;
import com.lorrorix.travel.util.PhoneUtils;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.ui.me.freight.FreightOrderActivity;
import com.lorrorix.travel.ui.me.setting.AgreementActivity;
import com.lorrorix.travel.ui.me.travel.MyTravelActivity;
import com.lorrorix.travel.ui.me.wallet.MyWalletActivity;
import com.lorrorix.travel.ui.user.login.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public abstract class BaseNavigationActivity extends BaseActivity {
	private RxEventBus eventBus;
	public FrameLayout contentLayout;
	public TextView currentVersionView;
	public DrawerLayout drawerLayout;
	Dialog logoutDialog;
	public TextView networkIndicatorView;
	private BroadcastReceiver networkReceiver;
	public ImageView moreMenuView;

	/**
	 * Kept so the title can be restored after a status message replaced it. It stays null until
	 * setPageTitle is first called.
	 */
	String pageTitle;

	public UserSession userSession;

	public TextView titleView;
	private Disposable subscription;

	/**
	 * Uses titleView, so it only works after onCreate has looked it up.
	 */
	final void showTitle(String title) {
		titleView.setText(title);
	}

	public static void onNetworkRestored() {
		// Do nothing
	}

	/**
	 * ordersCompleted picks which of the two button layouts is visible, and both cancel buttons only
	 * dismiss. Confirming clears the session before opening login and finishing. The dialog is
	 * kept so onDestroy can dismiss it.
	 */
	public void showLogoutDialog(boolean ordersCompleted) {

		final Dialog dialog = new Dialog(this, R.style.dialog);
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_logout, null);
		Button cancelButton = dialogView.findViewById(R.id.cancel_button);
		cancelButton.setFocusable(true);
		cancelButton.setFocusableInTouchMode(true);
		Button confirmButton = dialogView.findViewById(R.id.ok_button);
		Button uncompletedConfirmCancelButton = dialogView.findViewById(R.id.ok_uncompleted_button);
		cancelButton.setOnClickListener(v -> dialog.dismiss());
		// The dialog is not dismissed here. Finishing leads to onDestroy, which dismisses it
		// through logoutDialog.
		confirmButton.setOnClickListener(v -> {
			userSession.clear();
			ActivityNavigator.startActivity(this, new Intent(this, LoginActivity.class));
			finish();
		});
		uncompletedConfirmCancelButton.setOnClickListener(v -> dialog.dismiss());
		uncompletedConfirmCancelButton.setFocusable(true);
		uncompletedConfirmCancelButton.setFocusableInTouchMode(true);
		dialog.setContentView(dialogView);
		if (ordersCompleted) {
			dialogView.findViewById(R.id.completed_layout).setVisibility(View.VISIBLE);
			dialogView.findViewById(R.id.uncompleted_layout).setVisibility(View.GONE);
		} else {
			dialogView.findViewById(R.id.completed_layout).setVisibility(View.GONE);
			dialogView.findViewById(R.id.uncompleted_layout).setVisibility(View.VISIBLE);
		}
		this.logoutDialog = dialog;
		logoutDialog.show();
	}

	public final void setPageTitle(String title) {
		this.pageTitle = title;
		showTitle(title);
	}

	public abstract int getContentLayoutId();

	/**
	 * Dispatches on the tapped view's id, and ids other than these three do nothing. The logout
	 * entry always passes true, so the completed-orders buttons are the ones shown.
	 */
	public void leftClick(View v) {
		switch (v.getId()) {
			case R.id.me:
				drawerLayout.openDrawer(GravityCompat.START);
				break;
			case R.id.logout_textview:
				showLogoutDialog(true);
				break;
			case R.id.merchant_phone_textview:
				PhoneUtils.dial(this, getString(R.string.customer_service_tel));
				break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		initWindow();
		setContentView(R.layout.activity_main);
		contentLayout = findViewById(R.id.content_layout);
		drawerLayout = findViewById(R.id.drawer_layout);
		networkIndicatorView = findViewById(R.id.networkIndicatorTextView);
		currentVersionView = findViewById(R.id.current_version_textview);
		titleView = findViewById(R.id.actionbar_title_textivew);
		moreMenuView = findViewById(R.id.more_menu);
		moreMenuView.setClickable(true);
		currentVersionView.setText(getString(R.string.footer_version, "2.2.0", 1576));
		// Runs after the shell lookups because contentLayout must already exist. Passing it as the
		// parent attaches the subclass content to it directly.
		LayoutInflater.from(this).inflate(getContentLayoutId(), contentLayout);
		eventBus = MainApp.getInstance().getAppComponent().rxEventBus();

		userSession = MainApp.getInstance().getAppComponent().userSession();
		// Events are moved to the main thread because the handler writes to titleView. A "success"
		// message restores the saved page title, and any other message is shown in its place.
		subscription = eventBus.toObservable(DriverWebSocketEvent.WebSocketConnectStatus.class).observeOn(AndroidSchedulers.mainThread()).subscribe(status -> {
			if (status.msg.equals("success")) {
				showTitle(pageTitle);

			} else {
				showTitle(status.msg);

			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops socket status events from reaching this screen's views once it is destroyed.
		subscription.dispose();
		// Null when no logout dialog was opened during this screen's life.
		if (logoutDialog != null) {
			logoutDialog.dismiss();
		}
	}

	@OnClick({R.id.my_travel, R.id.my_freight, R.id.my_wallet, R.id.user_protocol})
	public void onNavigation(View v) {
		switch (v.getId()) {
			case R.id.my_freight:
				startActivity(new Intent(this, FreightOrderActivity.class));
				break;
			case R.id.my_travel:
				startActivity(new Intent(this, MyTravelActivity.class));
				break;
			case R.id.my_wallet:
				startActivity(new Intent(this, MyWalletActivity.class));
				break;
			case R.id.user_protocol:
				startActivity(new Intent(this, AgreementActivity.class));
				break;
		}
		// Runs for any tapped entry, so the drawer also closes after a new screen has been
		// started.
		drawerLayout.closeDrawers();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume. A new receiver is created on each resume, so
		// each pause releases the one registered last.
		unregisterReceiver(networkReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();

		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		// With no handler given to registerReceiver, this runs on the main thread and can update
		// the title directly. When offline it shows a fixed status text. When back online it
		// restores pageTitle and then calls onNetworkRestored.
		networkReceiver = new BroadcastReceiver() {
			@Override
			public final void onReceive(Context context, Intent intent) {
				Timber.i("network connection changed! isConnection:%b", NetworkUtils.isConnected());
				if (!NetworkUtils.isConnected()) {
					showTitle("网络不可用");
				} else {
					showTitle(pageTitle);
					onNetworkRestored();
				}
			}
		};
		registerReceiver(networkReceiver, filter);
	}
}
