package com.lorrorix.travel.ui.me.freight;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import b.b.b.a_2;
import b.b.b.b_2;
import b.b.i_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorrorix.travel.data.model.Freight;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.adapter.FreightOrderAdapter;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.ui.view.WithEmptyRecyclerView;
import com.lorrorix.travel.ui.view.scroll.EndlessScrollListener;
import com.lorrorix.travel.ui.view.uploadview.LoadMoreAdapter;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.util.error.ErrorCallback;

import java.util.List;

/**
 * 我的顺带列表
 */
public class FreightOrderActivity extends BaseActivity {

  @BindView(R.id.order_list)
  WithEmptyRecyclerView orderListRefreshView;
  @BindView(R.id.order_list_refresh)
  SwipeRefreshLayout orderListRefresh;
  @BindView(R.id.no_travel_view)
  RelativeLayout noTravelView;
  @BindView(R.id.load_fail_view)
  RelativeLayout loadFailView;
  /**
   * Not bound by ButterKnife. FreightActivityInjector.inject sets it before the refresh listener
   * and subscriptions use it.
   */
  FreightOrderPresenter presenter;
  LoadMoreAdapter loadMoreAdapter;
  FreightOrderAdapter orderAdapter = null;
  private KProgressHUD progressHud;
  private a_2 disposables = new a_2();

  private void stopRefreshing() {
    orderListRefresh.setRefreshing(false);
  }

  /**
   * Replaces the whole list rather than appending, and an empty list clears it. Only valid after
   * onCreate has created orderAdapter.
   */
  public final void updateOrders(final List<Freight> orders) {
    final FreightOrderAdapter readyOrderAdapter = this.orderAdapter;
    readyOrderAdapter.items.clear();
    readyOrderAdapter.items.addAll(orders);
    readyOrderAdapter.notifyDataSetChanged();
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.translation_stay, R.anim.exit_to_right);
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    overridePendingTransition(R.anim.enter_from_right, R.anim.translation_stay);
    super.onCreate(savedInstanceState);
    FreightActivityInjector.inject(this);
    this.setContentView(R.layout.activity_mytravel);
    ButterKnife.bind(this);

    this.setToolbarTitle(R.string.my_freight);

    progressHud = UiUtils.createProgressHud(this);
    this.orderAdapter = new FreightOrderAdapter();

    orderListRefresh.setColorSchemeColors(
        UiUtils.getColor(this, R.color.colorPrimaryLight),
        UiUtils.getColor(this, R.color.colorAccent)
    );

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    orderListRefreshView.setLayoutManager(linearLayoutManager);
    // A pull-to-refresh gesture reruns refreshAction. Its results also go through updateOrders.
    orderListRefresh.setOnRefreshListener(() -> presenter.refreshAction.execute(null));

    orderListRefreshView.setAdapter(this.orderAdapter);
    orderListRefreshView.setEmptyView(noTravelView);
    loadMoreAdapter = new LoadMoreAdapter(this.orderAdapter);
    // This second setAdapter wins: the list shows loadMoreAdapter wrapping orderAdapter.
    // updateOrders still writes to orderAdapter.
    orderListRefreshView.setAdapter(loadMoreAdapter);
    orderListRefreshView.a(new EndlessScrollListener(linearLayoutManager) {
      @Override
      public final void onLoadMore(final int listSize) {
        // listSize is passed as the load-more argument. Those results go to FreightOrderObserver,
        // not updateOrders.
        presenter.loadMoreAction.execute(listSize);
      }
    });
    b_2 disposable1 = presenter.loadAction.elements().a(b.b.a.b.a_2.a()).c(this::updateOrders);
    disposables.a(disposable1);

    b_2 disposable2 = presenter.refreshAction.elements().a(b.b.a.b.a_2.a()).a(this::stopRefreshing).c(this::updateOrders);
    disposables.a(disposable2);

    b_2 disposable3 = presenter.loadMoreAction.elements()
        .a(b.b.a.b.a_2.a())
        .c(new FreightOrderObserver(this));
    disposables.a(disposable3);

    // The executing states of all three actions drive one HUD. True shows it; false dismisses it
    // and also stops the swipe indicator.
    b_2 disposable4 = i_2.a(presenter.loadAction.executing(), presenter.refreshAction.executing(), presenter.loadMoreAction.executing()).c(isLoading -> {
      if (isLoading) {
        progressHud.show();
      } else {
        progressHud.dismiss();
        stopRefreshing();
      }
    });
    disposables.a(disposable4);

    // Only initial-load errors reveal loadFailView. Refresh and load-more errors go to a plain
    // ErrorCallback below.
    b_2 disposable5 = presenter.loadAction.errors().c(new ErrorCallback(){
        @Override
        public final void onError(final String title, final String message) {
            loadFailView.setVisibility(View.VISIBLE);
        }
    });
    disposables.a(disposable5);

    b_2 disposable6 = i_2.b(presenter.refreshAction.errors(), presenter.loadMoreAction.errors()).c(new ErrorCallback(){});
    disposables.a(disposable6);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    disposables.c();
  }

  @OnClick
  public void onReloadData() {
    presenter.loadAction.execute(null);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs every time the screen becomes visible, including right after onCreate, so the first
    // show also refreshes.
    presenter.refreshAction.execute(null);
  }
}
