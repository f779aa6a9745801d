/*
 * Lets the driver pick a reason and reassign an order, with different texts for a Ride and for
 * other orders. Two ObservableCombiner commands drive it: one loads the reason list into the
 * selector and the other submits the reassignment. Both sources receive the view model and a flag
 * saying whether the order is a Ride. Their busy states share one progress indicator and their
 * errors share one ErrorCallback. The reason load runs at the end of onCreate and can be repeated
 * with the reload button; a successful submit shows a toast and closes the screen.
 */
package com.lorrorix.travel.ui.carpool.reassign;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.command.RxViewBinder;
import com.lorrorix.travel.data.model.Order;
import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.carpool.cancel.CancelClickListener;
import com.lorrorix.travel.util.ActionBarHelper;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.util.error.ErrorCallback;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.ui.view.SingleSelectListView;

import java.util.List;

import javax.inject.Inject;

public class ReassignActivity extends BaseActivity {

  private KProgressHUD mProgressHud;
  private CompositeDisposable disposables = new CompositeDisposable();

  @Override public void finish() {
    super.finish();
    overridePendingTransition(R.anim.popup_none, R.anim.popup_hiden_from_top);
  }

  @Inject public ReassignViewModel viewModel;
  @BindView(R.id.reassign_btn)
  Button reassignBtn;
  @BindView(R.id.reassign_reason_selector)
  SingleSelectListView reassignReasonSelector;
  @BindView(R.id.reload_btn)
  Button reloadBtn;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    overridePendingTransition(R.anim.popup_show_from_bottom, R.anim.popup_none);
    super.onCreate(savedInstanceState);
    ReassignInjector.inject(this);
    setContentView(R.layout.activity_reassign);
    ButterKnife.bind(this);
    mProgressHud = UiUtils.createProgressHud(this);
    View actionBar = ActionBarHelper.setCustomView(this, R.layout.actionbar_withcancel_layout);

    ((TextView) actionBar.findViewById(R.id.title_text)).setText("改派订单");
    actionBar.findViewById(R.id.cancel).setOnClickListener(CancelClickListener.create(this));
    // The order is stored before the combiners are created because both instanceof checks read it.
    viewModel.order = getIntent().getParcelableExtra("order");
    ObservableCombiner<Object, List> reassignReasons = ObservableCombiner.create(new ReassignReasonsSource(viewModel, viewModel.order instanceof Ride));
    ObservableCombiner<Object, Order> reassignSubmit = ObservableCombiner.create(new ReassignOrderSource(viewModel, viewModel.order instanceof Ride));
    disposables.add(reassignReasons.elements().observeOn(AndroidSchedulers.mainThread()).subscribe(reasons -> {
      reassignReasonSelector.setItems(reasons);
      // An empty list shows the reload button so the driver can retry; the reassign button is made
      // visible once at least one reason arrives.
      if (reasons.size() > 0) {
        reloadBtn.setVisibility(View.GONE);
        reassignBtn.setVisibility(View.VISIBLE);
      } else {
        reloadBtn.setVisibility(View.VISIBLE);
      }
    }));

    // The latest selection is kept on the view model, which is shared with the submit source.
    reassignReasonSelector.setOnSingleItemSelectListener(reassignReason -> {
      viewModel.selectedReason = reassignReason;
    });

    disposables.add(reassignSubmit.elements().observeOn(AndroidSchedulers.mainThread()).subscribe(order -> {
      if (order instanceof Ride)
        Toast.makeText(this, "订单改派成功", Toast.LENGTH_SHORT).show();
      else
        Toast.makeText(this, "快递寄送订单改派成功", Toast.LENGTH_SHORT).show();
      finish();
    }));

    // The streams are merged so that either command starting shows the indicator and either
    // finishing hides it. If both are busy, the first to finish hides it while the other is still
    // running.
    disposables.add(Observable.merge(reassignReasons.executing(), reassignSubmit.executing()).subscribe(busy -> {
      if (busy) {
        mProgressHud.show();
      } else {
        mProgressHud.dismiss();
      }
    }));

    disposables.add(Observable.merge(reassignSubmit.errors(), reassignReasons.errors())
        .subscribe(new ErrorCallback(){
          @Override public void onError(String errorCode, String errorMsg) {
            super.onError(errorCode, errorMsg);
          }
        }));

    disposables.add(RxViewBinder.bind(reloadBtn, reassignReasons));
    disposables.add(RxViewBinder.bind(reassignBtn, reassignSubmit));
    // Starts the first reason load after all subscribers and button bindings are in place.
    reassignReasons.execute(null);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Clearing the disposables stops command results from reaching the views after destruction.
    disposables.clear();
  }
}
