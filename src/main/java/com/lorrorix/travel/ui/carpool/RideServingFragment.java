/*
 * Lists the driver's current orders with the selected one marked. Below the list it shows an
 * action panel chosen by the selected order's type: a RideActionFragment for a Ride and a
 * FreightActionFragment for any other order. Both streams come from the injected model's
 * orderManager; they are subscribed in onResume and cleared in onPause. Tapping a list item pushes
 * an OrderSelectedEvent into orderManager.events.
 */
package com.lorrorix.travel.ui.carpool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorrorix.travel.data.event.OrderSelectedEvent;
import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.helper.MessageHelper;
import com.lorrorix.travel.ui.adapter.OnOrderItemSelectedListener;
import com.lorrorix.travel.ui.adapter.OrderItemAdapter;
import com.lorrorix.travel.ui.base.BaseFragment;
import com.lorrorix.travel.ui.view.passengerinfo.OrderItemListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import timber.log.Timber;

public class RideServingFragment extends BaseFragment implements OnOrderItemSelectedListener {

  @Inject ServingModel model;
  MessageHelper messageHelper;

  @BindView(R.id.order_list) OrderItemListView orderListView;
  CompositeDisposable compositeSubscription = new CompositeDisposable();
  Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_ride_serving, container, false);


    component.inject(this);
    unbinder = ButterKnife.bind(this, view);
    // The listener can only be set after ButterKnife.bind, because orderListView is null until
    // then.
    orderListView.setOnOrderItemSelectedListener(this);
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();

    // combineLatest emits only after both orderItems and selectedOrder have each emitted once.
    // After that it emits again whenever either one changes, and each time OrderItemsZipper builds
    // the full list that replaces the view's items.
    Disposable listSubscription =
        Observable.combineLatest(model.orderManager.orderItems(), model.orderManager.selectedOrder(),
            OrderItemsZipper.create()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
            list -> {

              orderListView.setItems(list);

            });

    compositeSubscription.add(listSubscription);
    // Panels are kept by tag and hidden or shown rather than replaced, so switching between a ride
    // and another order keeps each panel's state. A panel is added to the action container only
    // the first time its kind is selected.
    Disposable actionSubscription = model.orderManager.selectedOrder().observeOn(AndroidSchedulers.mainThread())
        .subscribe(order -> {
          Timber.d("Ride-->RideServing showAction");
          if (order instanceof Ride) {

            FragmentManager manager = getChildFragmentManager();
            Fragment fragment = manager.findFragmentByTag("freight");
            if (fragment != null) {
              // The other kind's panel is hidden in its own transaction, which is committed before
              // the show-or-add transaction is built.
              manager.beginTransaction().hide(fragment).commit();
            }
            manager = getChildFragmentManager();
            fragment = manager.findFragmentByTag("ride");
            FragmentTransaction transaction = manager.beginTransaction();
            if (fragment != null) {
              transaction.show(fragment);
            } else {
              transaction.add(R.id.action, new RideActionFragment(), "ride");
            }
            transaction.commit();
          } else {
            FragmentManager manager = getChildFragmentManager();
            Fragment fragment = manager.findFragmentByTag("ride");
            if (fragment != null) {
              manager.beginTransaction().hide(fragment).commit();
            }
            manager = getChildFragmentManager();
            fragment = manager.findFragmentByTag("freight");
            FragmentTransaction transaction = manager.beginTransaction();
            if (fragment != null) {
              transaction.show(fragment);
            } else {
              transaction.add(R.id.action, new FreightActionFragment(), "freight");

            }
            transaction.commit();


          }

        });

    compositeSubscription.add(actionSubscription);
  }

  @Override
  public void onPause() {
    super.onPause();
    compositeSubscription.clear();
  }

  @Override
  public final void onOrderItemSelected(OrderItemAdapter.OrderItem item) {
    // The list is not changed here; it redraws only when the combined streams subscribed in
    // onResume emit.
    this.model.orderManager.events.onNext(new OrderSelectedEvent(item.order));
  }
}
