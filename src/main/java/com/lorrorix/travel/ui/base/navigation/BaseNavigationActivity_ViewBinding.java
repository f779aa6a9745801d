/*
 * Connects four drawer entries of a BaseNavigationActivity to its onNavigation method and detaches
 * them again. The constructor finds each entry by id, installs a click listener that forwards the
 * tapped view, and keeps the view so unbind can remove that listener.
 */
package com.lorrorix.travel.ui.base.navigation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class BaseNavigationActivity_ViewBinding<T extends BaseNavigationActivity> implements Unbinder {
	private View myFreightView;
	private View myTravelView;
	private View myWalletView;
	protected T target;
	private View userProtocolView;

	public BaseNavigationActivity_ViewBinding(final T t, View view) {
		this.target = t;
		View myTravel = Utils.findRequiredView(view, R.id.my_travel, "method 'onNavigation'");
		this.myTravelView = myTravel;
		// The debouncing listener ignores a click that follows another too closely, so a double
		// tap does not open the same screen twice.
		myTravel.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View view) {
				t.onNavigation(view);
			}
		});
		View myWallet = Utils.findRequiredView(view, R.id.my_wallet, "method 'onNavigation'");
		this.myWalletView = myWallet;
		myWallet.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View view) {
				t.onNavigation(view);
			}
		});
		View userProtocol = Utils.findRequiredView(view, R.id.user_protocol, "method 'onNavigation'");
		this.userProtocolView = userProtocol;
		userProtocol.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View view) {
				t.onNavigation(view);
			}
		});
		View myFreight = Utils.findRequiredView(view, R.id.my_freight, "method 'onNavigation'");
		this.myFreightView = myFreight;
		myFreight.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View view) {
				t.onNavigation(view);
			}
		});
	}

	@Override
	public void unbind() {
		// A second unbind throws. Otherwise each stored view loses its listener and reference, so
		// later taps no longer reach the activity and the binding holds neither it nor the views.
		if (this.target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.myTravelView.setOnClickListener(null);
		this.myTravelView = null;
		this.myWalletView.setOnClickListener(null);
		this.myWalletView = null;
		this.userProtocolView.setOnClickListener(null);
		this.userProtocolView = null;
		this.myFreightView.setOnClickListener(null);
		this.myFreightView = null;
		this.target = null;
	}
}
