/*
 * Shows a paged list of rides with pull-to-refresh, endless scrolling and a tap-through to
 * CompletedActivity. The screen drives three view-model actions: loadAction (run on every resume
 * or a reload tap), refreshAction (run on swipe) and loadMoreAction (run when scrolling reaches
 * the end). onCreate subscribes to each action's results: load and refresh replace the whole list
 * through showOrders, while load-more appends rows or sets an end or failure state on the
 * LoadMoreAdapter wrapper. The three executing streams feed one progress HUD, and every
 * subscription sits in one CompositeDisposable that is cleared in onDestroy.
 */
package com.lorrorix.travel.ui.me.travel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import dagger.android.AndroidInjection;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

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

import javax.inject.Inject;

/**
 * Registers itself as the adapter's OrderClickListener, so row taps come back to onOrderClick with
 * an index into orderAdapter.orders.
 */
public class MyTravelActivity extends BaseActivity implements OrderClickListener {

    @BindView(R.id.order_list) WithEmptyRecyclerView orderListRefreshView;
    @BindView(R.id.order_list_refresh) SwipeRefreshLayout orderListRefresh;
    /**
     * Given to the RecyclerView as its empty view, so it is shown while the list has no rows.
     */
    @BindView(R.id.no_travel_view) RelativeLayout noTravelView;
    /**
     * Made visible by a loadAction error and hidden again by the next successful showOrders.
     */
    @BindView(R.id.load_fail_view) RelativeLayout loadFailView;

    /**
     * Wraps orderAdapter and is the adapter the RecyclerView finally shows; load-more end and
     * failure states are set on it, while rows are changed through orderAdapter.
     */
    LoadMoreAdapter adapterWrapper;
    TravelOrderAdapter orderAdapter=null;
    /**
     * Filled by AndroidInjection.inject in onCreate, which must run before any action is used.
     */
    @Inject TravelViewModel viewModel;

    private KProgressHUD progressHud;

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stops the swipe spinner; called when a refresh stream completes and whenever all three
     * actions go idle.
     */
    private void hideRefreshing(){
        this.orderListRefresh.setRefreshing(false);
    }

    /**
     * Bound to the load-fail icon; reruns the first load, and a successful result hides the fail
     * view through showOrders.
     */
    @OnClick(R.id.load_fail_icon) public void onReloadData() {
        viewModel.loadAction.execute(null);
    }
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets the slide-in animation, which pairs with the slide-out set in finish.
        overridePendingTransition(R.anim.enter_from_right,R.anim.translation_stay);
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_mytravel);
        // Runs after setContentView so the bound views already exist.
        ButterKnife.bind(this);
        setActionBarTitle(R.string.my_travel);
        progressHud = UiUtils.createProgressHud(this);
        orderAdapter = new TravelOrderAdapter();
        // The listener is set before the adapter is attached, so every tap can reach onOrderClick.
        orderAdapter.clickListener = this;
        orderListRefresh.setColorSchemeColors(
                UiUtils.getColor(this, R.color.colorPrimaryLight), UiUtils.getColor(this, R.color.colorAccent));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.orderListRefreshView.setLayoutManager(linearLayoutManager);
        this.orderListRefresh.setOnRefreshListener(() -> {
            viewModel.refreshAction.execute(null);
        });
        orderListRefreshView.setAdapter(orderAdapter);
        orderListRefreshView.setEmptyView(noTravelView);
        // The wrapper replaces orderAdapter as the RecyclerView's adapter from this point on.
        adapterWrapper = new LoadMoreAdapter(orderAdapter);
        orderListRefreshView.setAdapter(adapterWrapper);
        orderListRefreshView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override public void onLoadMore(int page) {
                // The page number from the scroll listener goes to loadMoreAction unchanged.
                viewModel.loadMoreAction.execute(page);
            }
        });
        // First-load results are applied on the main thread and replace the current list.
        Disposable loadSubscribe =
                viewModel.loadAction.elements().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showOrders);
        disposables.add(loadSubscribe);

        Disposable refreshSubscribe = viewModel.refreshAction.elements()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    hideRefreshing();
                })
                .subscribe(this::showOrders);
        disposables.add(refreshSubscribe);

        Disposable loadMoreSubscribe = viewModel.loadMoreAction.elements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rides -> {
                    // A null result means the page failed to load, so the wrapper switches to its
                    // failed state and no rows are added.
                    if (rides == null){
                        adapterWrapper.setLoadFailed();
                    }
                    else{
                        // An empty page marks the end of the list; otherwise the rides are added,
                        // so a page of 3 adds 3 rows after the current ones.
                        if (rides.size() == 0) {
                            adapterWrapper.setEnd();
                        } else {
                            orderAdapter.addOrders(rides);
                        }
                    }
                });
        disposables.add(loadMoreSubscribe);

        // one progress indicator for load more, refresh and first load
        Disposable loadingSubscribe =
                Observable.combineLatest(this.viewModel.loadMoreAction.executing().share(),this.viewModel.refreshAction.executing().share(),this.viewModel.loadAction.executing().share(),
                        (loadingMore, refreshing, loading) -> loadingMore || refreshing || loading)
                        .subscribe(isLoading -> {
                            if (isLoading) {
                                progressHud.show();
                            } else {
                                progressHud.dismiss();
                                // Once nothing is running the swipe spinner is also stopped, so it
                                // cannot stay stuck after a failed refresh.
                                hideRefreshing();
                            }
                        });
        disposables.add(loadingSubscribe);

        // Only first-load errors show the fail view; refresh and load-more errors go to the
        // handler below.
        Disposable loadErrorSubscribe = viewModel.loadAction.errors()
                .subscribe(new ErrorCallback() {
                    @Override public void onError(String code, String description) {
                        loadFailView.setVisibility(View.VISIBLE);
                    }
                });
        disposables.add(loadErrorSubscribe);

        Disposable moreErrorSubscribe =
                Observable.merge(this.viewModel.refreshAction.errors(), this.viewModel.loadMoreAction.errors())
                        .subscribe(new ErrorCallback() {

                            @Override public void onError(String code, String description) {
                                // Refresh and load-more failures are left to ErrorCallback's
                                // default handling.
                                super.onError(code, description);
                            }
                        });
        disposables.add(moreErrorSubscribe);
    }

    /**
     * Clears and refills the same orders list in place, so onOrderClick indexes whatever was shown
     * last. A shown list hides the load-fail view.
     */
    public final void showOrders(List<Ride> rideList) {
        orderAdapter.orders.clear();
        orderAdapter.orders.addAll(rideList);
        orderAdapter.notifyDataSetChanged();
        loadFailView.setVisibility(View.GONE);
    }

    @Override public final void onOrderClick(int position) {
        Intent intent = new Intent(this, CompletedActivity.class);
        // A position at or past the list size throws instead of opening a screen; for example,
        // position 5 with 5 orders throws with both numbers in the message.
        if (position >= orderAdapter.orders.size()) {
            throw new IndexOutOfBoundsException("you require position is " + position + " but total size is " + orderAdapter.orders.size());
        }
        // The tapped ride is passed to CompletedActivity under the "ride" key.
        intent.putExtra("ride", orderAdapter.orders.get(position));
        startActivity(intent);
    }

    @Override protected void onResume() {
        super.onResume();
        // Loads every time the screen comes to the front, including right after onCreate; a failed
        // load shows the load-fail view.
        viewModel.loadAction.execute(null);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Ends every subscription, so results that arrive later no longer reach this screen's
        // views.
        disposables.clear();
    }

    /**
     * Plays the slide-out animation that pairs with the slide-in set in onCreate.
     */
    public void finish(){
        super.finish();
        overridePendingTransition(R.anim.translation_stay,R.anim.exit_to_right);
    }
}
