/*
 * Shows the routes loaded by an injected RouteLoader and returns the one the user taps to the
 * calling screen. onCreate injects the loader, binds the views, sets up an action bar with a
 * cancel button and attaches the adapter. It then subscribes to the loader's loadAction result,
 * executing and error streams, and only after that calls execute. Each result updates the count
 * text and the list, and installs the tap handler that sends back the chosen Route. Every
 * subscription is held in disposables, which onDestroy clears.
 */
package com.lorrorix.travel.ui.main.route;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorrorix.travel.data.model.Route;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.adapter.RouteChoiceAdapter;
import com.lorrorix.travel.ui.carpool.cancel.CancelClickListener;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.util.ActionBarHelper;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.util.error.ErrorCallback;

import javax.inject.Inject;

/**
 * 选择路线
 */
public class RouteSelectActivity extends BaseActivity {

    @BindView(R.id.route_list)
    RecyclerView routeList;
    /**
     * Filled by RouteActivityInjector.inject in onCreate, so it is null until that call has run.
     */
    @Inject
    RouteLoader loader;
    @BindView(R.id.listen_line_num_textview)
    TextView listenLineNumTextview;
    private RouteChoiceAdapter routeAdapter;

    private KProgressHUD progressHud;
    /**
     * Every subscription made in onCreate is handed to this holder, and onDestroy clears it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Plays the exit animation that matches the slide-up entrance set in onCreate; the item tap
     * handler ends the screen through this override.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.popup_none, R.anim.popup_hiden_from_top);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The entrance transition is set before super.onCreate, so the screen slides up from the
        // bottom.
        overridePendingTransition(R.anim.popup_show_from_bottom, R.anim.popup_none);
        super.onCreate(savedInstanceState);
        RouteActivityInjector.inject(this);
        setContentView(R.layout.activity_select_route);
        // Must follow setContentView, because binding looks up route_list and
        // listen_line_num_textview in the inflated layout.
        ButterKnife.bind(this);


        String title = getString(R.string.listen_line);
        View actionBarView = ActionBarHelper.setCustomView(this, R.layout.actionbar_withcancel_layout);

        TextView titleTextView = actionBarView.findViewById(R.id.title_text);
        titleTextView.setText(title);
        actionBarView.findViewById(R.id.cancel).setOnClickListener(CancelClickListener.create(this));


        progressHud = UiUtils.createProgressHud(this);

        routeAdapter = new RouteChoiceAdapter();
        routeList.setLayoutManager(new LinearLayoutManager(this));
        routeList.setAdapter(routeAdapter);

        // 监听所有路线
        disposables.add(loader.loadAction.elements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(routes -> {
                    // The header shows the route count, for example 3 when three routes arrive.
                    listenLineNumTextview.setText(getString(R.string.listen_line_num, routes.size()));
                    routeAdapter.routes = routes;
                    routeAdapter.notifyDataSetChanged();
                    // The listener is replaced on each emission and reads routeAdapter.routes when
                    // the tap happens, so the position always indexes the latest list.
                    routeAdapter.onItemClickListener = position -> {
                        Route routeChoose = routeAdapter.routes.get(position);
                        Intent intent = new Intent();
                        // The caller reads the chosen Route from the result intent under the key
                        // "route", together with RESULT_OK.
                        intent.putExtra("route", routeChoose);
                        setResult(RESULT_OK, intent);
                        this.finish();
                    };
                }));

        disposables.add(loader.loadAction.executing()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isLoading -> {
                    if (isLoading) {
                        progressHud.show();
                    } else {
                        progressHud.dismiss();
                    }
                }));

        // Errors go to an ErrorCallback with default handling; unlike the other two streams, this
        // one has no observeOn to the main thread.
        disposables.add(loader.loadAction.errors()
                .subscribe(new ErrorCallback(){}));

        // 开始加载路线
        loader.loadAction.execute(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes all three subscriptions, so a late result or loading state no longer touches
        // this screen's views after it is destroyed.
        disposables.clear();
    }
}
