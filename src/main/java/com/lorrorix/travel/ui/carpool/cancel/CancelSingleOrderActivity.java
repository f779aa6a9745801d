/*
 * Lets the user cancel the single order passed in the launching intent under the "order" extra.
 * The screen loads cancel reasons, lets the user pick one and then sends the cancellation. Two
 * ObservableCombiner actions do this, one loading reasons and one cancelling. Each is built from
 * the shared CancelOrderModel and a flag that says whether the order is a Ride. Their results fill
 * the reason list or close the screen with a message. Their busy flags are merged onto one
 * progress HUD and their errors onto one ErrorCallback.
 */
package com.lorrorix.travel.ui.carpool.cancel;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.command.RxViewBinder;
import com.lorrorix.travel.data.model.Order;
import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.ui.view.SingleSelectListView;
import com.lorrorix.travel.util.ActionBarHelper;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.util.error.ErrorCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class CancelSingleOrderActivity extends BaseActivity {

  /**
   * Both actions receive this same model; order comes from the intent, and reason holds whatever
   * the user picked last in the selector.
   */
  @Inject public CancelOrderModel cancelModel;
  @BindView(R.id.cancel_reason_selector) SingleSelectListView cancelReasonSelector;
  @BindView(R.id.cancel_order) Button cancelOrder;
  @BindView(R.id.reload_btn) Button reloadBtn;
  private CompositeDisposable compositeSubscription = new CompositeDisposable();

  private KProgressHUD progressHud;

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.popup_none, R.anim.popup_hiden_from_top);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    overridePendingTransition(R.anim.popup_show_from_bottom, R.anim.popup_none);
    super.onCreate(savedInstanceState);
    component.inject(this);
    setContentView(R.layout.activity_cancelsingleorder);
    ButterKnife.bind(this);

    progressHud = UiUtils.createProgressHud(this);

    View titleContainer = ActionBarHelper.setCustomView(this, R.layout.actionbar_withcancel_layout);
    TextView title = titleContainer.findViewById(R.id.title_text);
    title.setText("取消订单");

    titleContainer.findViewById(R.id.cancel)
        .setOnClickListener(CancelClickListener.create(this));
    cancelOrder.setText(getString(R.string.cancel_order_single_confirm));
    cancelReasonSelector.setOnSingleItemSelectListener(reason -> {
      cancelModel.reason = reason;
    });

    // order must be set before the two actions are built, because each one takes its Ride check
    // from it at construction.
    cancelModel.order = getIntent().getParcelableExtra("order");

    ObservableCombiner<Object, List> reasonLoader =
        ObservableCombiner.create(new CancelReasonsLoader(cancelModel,
            cancelModel.order instanceof Ride));
    ObservableCombiner<Object, Order> canceler = ObservableCombiner.create(new CancelOrderRequest(
        cancelModel,
        cancelModel.order instanceof Ride));

    Disposable loadSubscription = reasonLoader.elements()
        .observeOn(AndroidSchedulers.mainThread()).subscribe(cancelReasons -> {
          cancelReasonSelector.setItems(cancelReasons);

          // With reasons, the reload button is swapped for confirm. An empty list shows reload so
          // the user can retry, and leaves confirm's visibility as it was.
          if (cancelReasons.size() > 0) {
            reloadBtn.setVisibility(View.GONE);
            cancelOrder.setVisibility(View.VISIBLE);
          } else {
            reloadBtn.setVisibility(View.VISIBLE);
          }
        });
    compositeSubscription.add(loadSubscription);

    Disposable cancelSubscription =
        canceler.elements().observeOn(AndroidSchedulers.mainThread())
            .subscribe(order -> {
              // The message depends on whether the returned order is a Ride, and finish then
              // closes the screen with the exit animation.
              if (order instanceof Ride) {
                Toast.makeText(CancelSingleOrderActivity.this, "订单取消成功", Toast.LENGTH_SHORT)
                    .show();
              } else {
                Toast.makeText(CancelSingleOrderActivity.this, "小物寄送订单取消成功",
                    Toast.LENGTH_SHORT).show();
              }
              finish();
            })

        ;
    compositeSubscription.add(cancelSubscription);

    // Both busy streams drive one HUD: any true shows it and any false dismisses it.
    Disposable procedureSubscription =
        Observable
            .merge(reasonLoader.executing(), canceler.executing())
            .subscribe(busy -> {
              if (busy) {
                progressHud.show();
              } else {
                progressHud.dismiss();
              }
            });
    compositeSubscription.add(procedureSubscription);

    Disposable errorSubscription =
        Observable.merge(reasonLoader.errors(), canceler.errors())
            .subscribe(new ErrorCallback() {
              @Override
              public void onError(final String title, final String message) {
                super.onError(title, message);
              }
            });
    compositeSubscription.add(errorSubscription);

    // Each button is tied to its action, and the returned Disposable is kept so that onDestroy
    // releases the binding.
    compositeSubscription.add(RxViewBinder.bind(cancelOrder, canceler));
    compositeSubscription.add(RxViewBinder.bind(reloadBtn, reasonLoader));

    // Reasons are loaded once here at creation; any later load comes only from the reload button.
    reasonLoader.execute(null);

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // clear disposes every subscription and button binding made in onCreate.
    compositeSubscription.clear();
  }
}
