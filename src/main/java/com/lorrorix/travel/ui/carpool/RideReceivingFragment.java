/*
 * Shows the route the driver is receiving rides on and whether order taking is running or paused,
 * and lets the user reverse that route after a confirmation dialog. The injected ReceivingModel
 * supplies two sources. orderManager.events is filtered and mapped into route and status updates.
 * reverseRouteAction drives a message after each reversal and a loading indicator while it runs.
 * The event and busy-flag subscriptions live only from onResume to onPause in
 * compositeSubscription, while the reversal message lives from onViewCreated to onDestroyView.
 */
package com.lorrorix.travel.ui.carpool;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.helper.MessageHelper;
import com.lorrorix.travel.ui.base.BaseFragment;
import com.lorrorix.travel.util.UiUtils;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RideReceivingFragment extends BaseFragment {

  @Inject ReceivingModel model;
  @Inject MessageHelper messageHelper;

  @BindView(R.id.origin_textview) TextView originTextview;
  @BindView(R.id.destination_textview) TextView destinationTextview;
  @BindView(R.id.reverse_route_button) ImageButton reverseRouteButton;
  @BindView(R.id.notify_image_view) ImageView notifyImageView;
  @BindView(R.id.notify_textview) TextView notifyTextview;
  @BindView(R.id.image_notify_layout) LinearLayout imageNotifyLayout;
  @BindView(R.id.route_area) LinearLayout routeArea;
  Unbinder unbinder;

  /**
   * Holds the subscriptions made in onResume; clear() in onPause disposes them but leaves the
   * container usable, so the next onResume can add fresh ones.
   */
  CompositeDisposable compositeSubscription = new CompositeDisposable();
  /**
   * Kept apart from compositeSubscription because it is created once per view in onViewCreated and
   * disposed in onDestroyView, not on every pause.
   */
  Disposable subscription;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_ride_receiving, container, false);

    // Injection has to happen here, before onViewCreated reads model and messageHelper.
    component.inject(this);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    subscription.dispose();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Each element is the route after a reversal, and the message fills its two %s slots with that
    // route's origin name and then its destination name.
    subscription =
        model.reverseRouteAction.elements().observeOn(AndroidSchedulers.mainThread()).subscribe(route -> messageHelper.show(String
            .format("已切换路线,当前服务的路线为%s到%s",
                route.getOrigin().getName(),
                route.getDestination().getName())));
  }

  @Override
  public void onResume() {
    super.onResume();
    // distinctUntilChanged skips an update when consecutive events map to an equal route, so the
    // two text views are not reset needlessly.
    Disposable route = model.orderManager.events.filter(ReceivingRouteFilter.create())
        .map(ReceivingRouteMapper.create()).distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread()).subscribe(currentRoute -> {
          originTextview.setText(currentRoute.getOrigin().getName());
          destinationTextview.setText(currentRoute.getDestination().getName());
        });
    compositeSubscription.add(route);
    // Each event may expand into any number of status strings, and maxConcurrency of
    // Integer.MAX_VALUE lets every inner stream run at once.
    Disposable statuses = model.orderManager.events.flatMap(ReceivingStatusMapper.create(), Integer.MAX_VALUE)
        .observeOn(AndroidSchedulers.mainThread()).subscribe(status -> {
          // Only the exact string "online" shows the working image and text; any other status
          // shows the paused state.
          if ("online".equals(status)) {
            UiUtils.loadImage(R.drawable.ic_working, notifyImageView);
            notifyTextview.setText("正在努力接单...");
          } else {
            UiUtils.loadImage(R.drawable.ic_stop_car, notifyImageView);
            notifyTextview.setText("已暂停接单");

          }
        });
    compositeSubscription.add(statuses);
    // A true value shows the loading indicator and a false value hides it, so the screen is
    // blocked while a reversal is in progress.
    Disposable reversing = model.reverseRouteAction.executing().subscribe(executing -> {
      if (executing) {
        showLoading();
      } else {
        hideLoading();
      }
    });

    compositeSubscription.add(reversing);

  }

  @Override
  public void onPause() {
    super.onPause();

    compositeSubscription.clear();
  }

  /**
   * The dialog starts the reverse action only on confirm, and cancel only dismisses it. execute is
   * given null as its argument.
   */
  @OnClick(R.id.reverse_route_button)
  public void onClick() {
    // 切换路线
    final Dialog dialog = new Dialog(getActivity(), R.style.dialog);

    View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_reverse_route, null);

    Button confirmBtn = v.findViewById(R.id.reverse_button);
    confirmBtn.setFocusable(true);
    confirmBtn.setFocusableInTouchMode(true);

    Button cancelBtn = v.findViewById(R.id.cancel_button);

    cancelBtn.setOnClickListener(view -> dialog.dismiss());

    confirmBtn.setOnClickListener(view -> {
      model.reverseRouteAction.execute(null);
      dialog.dismiss();
    });

    dialog.setContentView(v);
    dialog.show();
  }
}
