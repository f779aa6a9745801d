/*
 * Lists the user's freight orders with pull-to-refresh, endless scrolling and a reload icon, all
 * driven by three actions on an injected FreightOrderPresenter. Results from load and refresh
 * replace the whole list through updateOrders, while load-more pages go to FreightPageConsumer.
 * The executing states of all three actions are combined into one progress HUD. Load errors show
 * loadFailView, and refresh and load-more errors get default handling. onResume starts a load each
 * time the screen appears, and onDestroy clears every subscription held in disposables.
 */
package com.lorrorix.travel.ui.me.freight;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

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

import javax.inject.Inject;

/**
 * 我的顺带列表
 */
public class FreightOrderActivity extends BaseActivity {

  /**
   * The recycler shows noTravelView in place of the list when it has no items.
   */
  @BindView(R.id.order_list)
  WithEmptyRecyclerView orderListRefreshView;
  @BindView(R.id.order_list_refresh)
  SwipeRefreshLayout orderListRefresh;
  @BindView(R.id.no_travel_view)
  RelativeLayout noTravelView;
  @BindView(R.id.load_fail_view)
  RelativeLayout loadFailView;
  @Inject
  FreightOrderPresenter presenter;
  /**
   * Wraps orderAdapter and is the adapter finally attached to the list; updateOrders still writes
   * to orderAdapter's items.
   */
  LoadMoreAdapter loadMoreAdapter;
  FreightOrderAdapter orderAdapter = null;
  private KProgressHUD progressHud;
  private CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Called both when the refresh stream completes and when all three actions are idle.
   */
  private void stopRefreshing() {
    orderListRefresh.setRefreshing(false);
  }

  /**
   * Replaces the whole list rather than appending, and an empty list clears it; hides the load-fail
   * view. Only valid after onCreate has created orderAdapter.
   */
  public final void updateOrders(final List<Freight> orders) {
    orderAdapter.items.clear();
    orderAdapter.items.addAll(orders);
    orderAdapter.notifyDataSetChanged();
    loadFailView.setVisibility(View.GONE);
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

    this.setActionBarTitle(R.string.my_freight);

    progressHud = UiUtils.createProgressHud(this);
    this.orderAdapter = new FreightOrderAdapter();

    orderListRefresh.setColorSchemeColors(
        UiUtils.getColor(this, R.color.colorPrimaryLight),
        UiUtils.getColor(this, R.color.colorAccent)
    );

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    orderListRefreshView.setLayoutManager(linearLayoutManager);
    // A swipe runs refreshAction with a null argument; its results replace the list through
    // updateOrders.
    orderListRefresh.setOnRefreshListener(() -> presenter.refreshAction.execute(null));

    orderListRefreshView.setAdapter(this.orderAdapter);
    orderListRefreshView.setEmptyView(noTravelView);
    loadMoreAdapter = new LoadMoreAdapter(this.orderAdapter);
    // This second setAdapter replaces orderAdapter on the view with the load-more wrapper.
    orderListRefreshView.setAdapter(loadMoreAdapter);
    orderListRefreshView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
      @Override
      public final void onLoadMore(final int page) {
        // The page is passed as the load-more argument. Those results go to FreightPageConsumer,
        // not updateOrders.
        presenter.loadMoreAction.execute(page);
      }
    });
    // Each first-load result replaces the list, and that also hides loadFailView.
    Disposable loadDisposable = presenter.loadAction.elements().observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateOrders);
    disposables.add(loadDisposable);

    // doOnComplete stops the spinner only if the elements stream completes; otherwise the combined
    // idle state below stops it.
    Disposable refreshDisposable = presenter.refreshAction.elements().observeOn(AndroidSchedulers.mainThread()).doOnComplete(this::stopRefreshing).subscribe(this::updateOrders);
    disposables.add(refreshDisposable);

    Disposable loadMoreDisposable = presenter.loadMoreAction.elements()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new FreightPageConsumer(this));
    disposables.add(loadMoreDisposable);

    // The executing states of all three actions drive one HUD. It shows while any runs; once all
    // are idle it is dismissed and the swipe indicator stops.
    Disposable loadingDisposable = Observable.combineLatest(presenter.loadAction.executing(), presenter.refreshAction.executing(), presenter.loadMoreAction.executing(),
        (loading, refreshing, loadingMore) -> loading || refreshing || loadingMore).subscribe(isLoading -> {
      // combineLatest emits only after each of the three executing streams has emitted once. For
      // example, false, true, false gives true and the HUD shows; when refresh turns false, all
      // three are false and the HUD is dismissed.
      if (isLoading) {
        progressHud.show();
      } else {
        progressHud.dismiss();
        stopRefreshing();
      }
    });
    disposables.add(loadingDisposable);

    // Only first-load failures reveal the fail view; the code and description are ignored.
    Disposable loadErrorDisposable = presenter.loadAction.errors().subscribe(new ErrorCallback(){
        @Override
        public final void onError(final String code, final String description) {
            loadFailView.setVisibility(View.VISIBLE);
        }
    });
    disposables.add(loadErrorDisposable);

    // Refresh and load-more errors are merged into one ErrorCallback with default handling, so
    // they never show loadFailView.
    Disposable moreErrorDisposable = Observable.merge(presenter.refreshAction.errors(), presenter.loadMoreAction.errors()).subscribe(new ErrorCallback(){});
    disposables.add(moreErrorDisposable);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    disposables.clear();
  }

  /**
   * A tap on the fail icon runs the first load again; on success, updateOrders hides loadFailView.
   */
  @OnClick(R.id.load_fail_icon)
  public void onReloadData() {
    presenter.loadAction.execute(null);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs every time the screen becomes visible, including right after onCreate, so the first
    // show also loads; a failed load shows loadFailView.
    presenter.loadAction.execute(null);
  }
}
