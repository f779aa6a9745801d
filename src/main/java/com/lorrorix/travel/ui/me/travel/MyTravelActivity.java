package com.lorrorix.travel.ui.me.travel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.adapter.OrderClickListener;
import com.lorrorix.travel.ui.adapter.TravelOrderAdapter;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.ui.carpool.completed.CompletedActivity;
import com.lorrorix.travel.ui.view.WithEmptyRecyclerView;
import com.lorrorix.travel.ui.view.scroll.EndlessScrollListener;
import com.lorrorix.travel.ui.view.uploadview.LoadMoreAdapter;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.util.error.ErrorCallback;

import java.util.List;

/**
 * Lists the user's rides with pull-to-refresh, endless scrolling, an empty view and a load-fail
 * view. Tapping a ride opens CompletedActivity with that ride.
 */
public class MyTravelActivity extends BaseActivity implements OrderClickListener {

    @BindView(R.id.order_list) WithEmptyRecyclerView orderListRefreshView;
    @BindView(R.id.order_list_refresh) SwipeRefreshLayout orderListRefresh;
    @BindView(R.id.no_travel_view) RelativeLayout noTravelView;
    @BindView(R.id.load_fail_view) RelativeLayout loadFailView;

    LoadMoreAdapter adapterWrapper;
    TravelOrderAdapter orderAdapter=null;
    TravelViewModel viewModel;

    private KProgressHUD progressHud;

    private a_2 disposables = new a_2();

    private void hideRefreshing(){
        this.orderListRefresh.setRefreshing(false);
    }

    @OnClick(R.id.load_fail_icon) public void onReloadData() {
        viewModel.loadAction.execute(null);
    }
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Slides in from the right while the previous screen stays; finish() plays the matching
        // exit.
        overridePendingTransition(R.anim.enter_from_right,R.anim.translation_stay);
        super.onCreate(savedInstanceState);
        a.a(this);
        setContentView(R.layout.activity_mytravel);
        ButterKnife.bind(this);
        setActionBarTitle(R.string.my_travel);
        progressHud = UiUtils.createProgressHud(this);
        orderAdapter = new TravelOrderAdapter();
        orderAdapter.orderClickListener = this;
        orderListRefresh.setColorSchemeColors(
                UiUtils.getColor(this, R.color.colorPrimaryLight), UiUtils.getColor(this, R.color.colorAccent));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.orderListRefreshView.setLayoutManager(linearLayoutManager);
        this.orderListRefresh.setOnRefreshListener(() -> {
            viewModel.refreshAction.execute(null);
        });
        orderListRefreshView.setAdapter(orderAdapter);
        orderListRefreshView.setEmptyView(noTravelView);
        // The wrapper replaces orderAdapter as the list's adapter. orderAdapter still holds the
        // orders and is updated directly.
        adapterWrapper = new LoadMoreAdapter(orderAdapter);
        orderListRefreshView.setAdapter(adapterWrapper);
        // Each page the scroll listener reports is passed straight to loadMoreAction.
        orderListRefreshView.a(new EndlessScrollListener(linearLayoutManager) {
            @Override public void onLoadMore(int page) {
                viewModel.loadMoreAction.execute(page);
            }
        });
        // First-load results replace the whole list rather than appending.
        b_2 orderGetSubscribe =
                viewModel.loadAction.elements().a(b.b.a.b.a_2.a()).c((b.b.d.e_2<List<Ride>>) this::showOrders);
        disposables.a(orderGetSubscribe);

        // Refresh results also replace the whole list, and the swipe spinner is stopped.
        b_2 ordersGetSubscribe = viewModel.refreshAction.elements()
                .a(b.b.a.b.a_2.a())
                .a(() -> {
                    hideRefreshing();
                })
                .c((b.b.d.e_2<List<Ride>>) this::showOrders);
        disposables.a(ordersGetSubscribe);

        b_2 loadMoreSubscribe = viewModel.loadMoreAction.elements()
                .a(b.b.a.b.a_2.a())
                .c((b.b.d.e_2<List<Ride>>) rides -> {
                    // A null result marks the load-more footer as failed. An empty list marks the
                    // end, so no further pages are shown as pending.
                    if (rides == null){
                        adapterWrapper.setLoadFailed();
                    }
                    else{
                        if (rides.size() == 0) {
                            adapterWrapper.setEnd();
                        } else {
                            orderAdapter.addOrders(rides);
                        }
                    }
                });
        disposables.a(loadMoreSubscribe);

        // one progress indicator for load more, refresh and first load
        b_2 loadMorelooadingSubscribe =
                i_2.a(this.viewModel.loadMoreAction.executing().e(),this.viewModel.refreshAction.executing().e(),this.viewModel.loadAction.executing().e())
                        .c(isLoading -> {
                            // Hiding also stops the swipe spinner, so it clears once all three
                            // actions go idle, even after a failed refresh.
                            if (isLoading) {
                                progressHud.show();
                            } else {
                                progressHud.dismiss();
                                hideRefreshing();
                            }
                        });
        disposables.a(loadMorelooadingSubscribe);

        // Only first-load errors show the fail view. Its icon reruns loadAction through
        // onReloadData.
        b_2 todaysErrorSubscribe = viewModel.loadAction.errors()
                .c(new ErrorCallback() {
                    @Override public void onError(String desc, String errorCode) {
                        loadFailView.setVisibility(View.VISIBLE);
                    }
                });
        disposables.a(todaysErrorSubscribe);

        // Refresh and load-more errors get only the default ErrorCallback handling and leave the
        // current list in place.
        b_2 todayandMoreErrorSubscribe =
                i_2.b(this.viewModel.refreshAction.errors(), this.viewModel.loadMoreAction.errors())
                        .c(new ErrorCallback() {

                            @Override public void onError(String desc, String errorCode) {
                                super.onError(desc, errorCode);
                            }
                        });
        disposables.a(todayandMoreErrorSubscribe);
    }

    /**
     * Clears and refills the same orders list in place, so onItemClick indexes whatever was shown
     * last.
     */
    public final void showOrders(List<Ride> rideList) {
        orderAdapter.orders.clear();
        orderAdapter.orders.addAll(rideList);
        orderAdapter.d();
    }

    @Override public final void onItemClick(int position) {
        Intent completedActivity = new Intent(this, CompletedActivity.class);
        // Positions at or past the current size throw instead of opening a ride, e.g. position 5
        // with 5 orders.
        if (position >= orderAdapter.orders.size()) {
            throw new IndexOutOfBoundsException("you require position is " + position + " but total size is " + orderAdapter.orders.size());
        }
        // CompletedActivity must read the ride under this same "ride" key.
        completedActivity.putExtra("ride", orderAdapter.orders.get(position));
        startActivity(completedActivity);
    }

    @Override protected void onResume() {
        super.onResume();
        // Refreshes every time the screen comes to the front, including right after onCreate.
        viewModel.refreshAction.execute(null);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Disposing the subscriptions stops results and errors from reaching views after destroy.
        disposables.c();
    }

    public void finish(){
        super.finish();
        overridePendingTransition(R.anim.exit_to_right,R.anim.translation_stay);
    }
}
