/*
 * Debug screen whose buttons call pieces of the injected presenter directly: one fetches user info
 * through presenter.api, one clears the token via presenter.client, one sends over
 * presenter.client, and one opens a three-item bottom sheet. onCreate must run injection, layout,
 * view binding and presenter.attachView in that order, because the click handlers reach both
 * presenter fields and bound views. The user-info callbacks go through presenter.view rather than
 * calling this activity, so results reach showInfo or showToast only through whatever view
 * attachView registered. The bottom sheet and its item list are built once per onCreate and reused
 * by every show.
 */
package com.lorrorix.travel.ui.test;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.ui.user.login.LoginActivity;
import com.lorrorix.travel.ui.view.bottomsheet.BottomSheetMenu;
import com.lorrorix.travel.ui.view.bottomsheet.OnMenuItemClickListener;
import com.lorrorix.travel.ui.view.passengerinfo.OrderItemListView;
import com.lorrorix.travel.util.UiUtils;

import dagger.android.AndroidInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okio.ByteString;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TestActivity extends BaseActivity implements TestView {

  @BindView(R.id.getUserInfoButton)
  Button getUserInfoButton;
  @BindView(R.id.infoTextView)
  TextView infoTextView;
  @BindView(R.id.tokenTextView)
  TextView tokenTextView;
  @BindView(R.id.websocketButton)
  Button websocketButton;
  @BindView(R.id.crashTokenButton)
  Button crashTokenButton;
  @BindView(R.id.gotoMallButton)
  Button gotoMallButton;
  @BindView(R.id.passenger_info_list)
  OrderItemListView passengerListView;
  @Inject
  TestPresenter presenter;
  private List<String> menuItems = new ArrayList<>();
  private BottomSheetMenu bottomSheet;

  @Override public void showToast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  }

  /**
   * Clears the token on presenter.client, blanks its display and opens LoginActivity on top; this
   * activity is not finished, so it stays on the back stack.
   */
  @OnClick(R.id.crashTokenButton) public void crashToken() {

    presenter.client.crashToken();
    tokenTextView.setText("");
    Toast.makeText(this, "Crash token success", Toast.LENGTH_LONG).show();
    startActivity(new Intent(this, LoginActivity.class));
  }

  @Override public void showInfo(String info) {
    infoTextView.setText(info);
  }

  @OnClick(R.id.getUserInfoButton) public void getUserInfo() {
    // The request runs on the io scheduler and its callbacks on the main thread, so the views can
    // be updated; info with id 7, name A and phone 123 is shown as "7 A 123".
    Disposable userInfoDisposable = presenter.api.getUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(info -> presenter.view.showInfo(info.getId() + " " + info.getName() + " " + info.getPhoneNumber()),
            error -> presenter.view.showToast(error.getMessage()));
    // The subscription is stored in the presenter's disposables rather than locally, so whatever
    // clears that container also cancels a request still in flight.
    presenter.disposables.add(userInfoDisposable);
  }

  @OnClick(R.id.gotoMallButton) public void gotoMall() {
    // the started task does nothing
    new Thread(() -> {
    }).start();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection comes before anything reads presenter; binding follows setContentView so the views
    // it looks up already exist.
    AndroidInjection.inject(this);
    setContentView(R.layout.activity_test);
    ButterKnife.bind(this);
    presenter.attachView(this);
    menuItems.add("hi");
    menuItems.add("hello");
    menuItems.add("cancel");
    // The sheet is built from the three strings added just above, in that order.
    bottomSheet = new BottomSheetMenu(this, menuItems);
    OnMenuItemClickListener listener = item -> UiUtils.showToast(item);
    // Replacing the adapter's click listener sends each tapped row, with its view and position,
    // through dispatchItemClick together with the toast listener.
    bottomSheet.adapter.itemClickListener = (itemView, position) -> bottomSheet.dispatchItemClick(listener, itemView, position);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pairs with attachView in onCreate.
    presenter.detachView();
  }

  @OnClick(R.id.show_bottom_sheet) public void showBottomSheet() {
    bottomSheet.show();
  }

  @OnClick(R.id.websocketButton) public void webSocket() {
    Timber.v("send hi to server");
    presenter.client.send(ByteString.EMPTY.hex());
  }
}
