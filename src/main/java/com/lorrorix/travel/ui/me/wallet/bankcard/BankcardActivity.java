/*
 * Shows the driver's bank card screen. onCreate binds the views, builds an action bar with back
 * and add buttons, and subscribes to the presenter's load command: its results go to a
 * BankcardConsumer, its executing flag drives the progress hud, and its errors go to an
 * ErrorCallback. onResume runs the command each time the screen returns to the front, so the card
 * reloads after AddBankcardActivity finishes. The add and edit helpers both open
 * AddBankcardActivity. All subscriptions share one CompositeDisposable.
 */
package com.lorrorix.travel.ui.me.wallet.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import dagger.android.AndroidInjection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorrorix.travel.data.model.Bankcard;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.ui.me.wallet.bankcard.add.AddBankcardActivity;
import com.lorrorix.travel.ui.view.BankcardFormatWatcher;
import com.lorrorix.travel.util.ActionBarHelper;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.util.error.ErrorCallback;

public class BankcardActivity extends BaseActivity {

    @BindView(R.id.bankcard_note_panel)
    LinearLayout bankcardNotePanel;
    @BindView(R.id.ownerTextView)
    TextView ownerTextView;
    @BindView(R.id.panel_bankcard)
    LinearLayout panelBankcard;
    @BindView(R.id.bankcardInfo)
    EditText bankcardInfo;
    @Inject
    BankcardPresenter presenter;
    /**
     * Card held by this screen; openEditBankcard passes it on as-is, and when it is null
     * AddBankcardActivity takes its add path.
     */
    Bankcard bankcard;
    BankcardFormatWatcher bankcardWatcher;
    private KProgressHUD progressHud;
    private CompositeDisposable disposables = new CompositeDisposable();

    static void openEditBankcard(BankcardActivity activity) {
        Intent intent = new Intent(activity, AddBankcardActivity.class);
        // The key must match getParcelableExtra("card_number") in AddBankcardActivity.onCreate;
        // despite the name it carries the whole Bankcard parcelable, not only a number.
        intent.putExtra("card_number", activity.bankcard);
        activity.startActivity(intent);
    }

    static void openAddBankcard(BankcardActivity activity) {
        activity.startActivity(new Intent(activity, AddBankcardActivity.class));
    }

    /**
     * Inflates the custom action bar layout, sets its title and wires the back and add buttons
     * through listener factories given this activity; the returned view is not used by onCreate.
     */
    public final View createActionBar(String title) {
        View view = ActionBarHelper.setCustomView(this, R.layout.actionbar_withadd_layout);
        TextView titleTv = view.findViewById(R.id.title_text);
        titleTv.setText(title);
        view.findViewById(R.id.back).setOnClickListener(BackClickListener.create(this));
        ImageView add = view.findViewById(R.id.add);
        add.setOnClickListener(AddClickListener.create(this));
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything touches presenter, since every subscription below
        // dereferences it.
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_bankcard);
        ButterKnife.bind(this);
        progressHud = UiUtils.createProgressHud(this);
        createActionBar(getString(R.string.bankcard));
        bankcardWatcher = new BankcardFormatWatcher(bankcardInfo);
        BankcardActivity activity = this;
        // Each loaded result is delivered on the main thread to a BankcardConsumer that is given
        // this activity, so it can update the bound views.
        Disposable cardSubscription = presenter.loadCommand.elements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BankcardConsumer(activity));
        disposables.add(cardSubscription);

        // Shows progressHud while loadCommand is executing and dismisses it when it stops.
        Disposable loadingSubscription = presenter.loadCommand.executing()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loading -> {
                    if (loading) {
                        activity.progressHud.show();
                    } else {
                        activity.progressHud.dismiss();
                    }
                });
        disposables.add(loadingSubscription);

        // No observeOn here, so the callback runs on whichever thread the command reports its
        // errors on.
        Disposable errorSubscription = presenter.loadCommand.errors()
                .subscribe(new ErrorCallback() {
                    @Override
                    public final void onError(String errorType, String message) {
                        super.onError(errorType, message);
                    }
                });
        disposables.add(errorSubscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every subscription made in onCreate is added to disposables, so this one clear() call
        // handles them together.
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新银行卡列表
        presenter.loadCommand.execute(null);
    }

}
