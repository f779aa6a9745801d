/*
 * Adds or edits a bank card. A Bankcard parcelable under "card_number" selects edit mode, which
 * changes the title and button text and prefills the number; without it the screen is in add mode.
 * Edits to the number field feed viewModel.cardNumber, and the button is bound to saveCommand.
 * That command's results, executing flag and errors drive a toast and finish, the progress hud and
 * an ErrorCallback. The owner stream fills the owner name into the view model and onto the screen.
 */
package com.lorrorix.travel.ui.me.wallet.bankcard.add;

import android.os.Bundle;
import android.text.Selection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import dagger.android.AndroidInjection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorrorix.command.RxViewBinder;
import com.lorrorix.travel.data.model.Bankcard;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.ui.view.BankcardFormatWatcher;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.util.error.ErrorCallback;
import com.lorrorix.travel.util.rx.TextViewObservable;

/**
 * 添加银行卡
 */

public class AddBankcardActivity extends BaseActivity {

    @BindView(R.id.bankcardTextView)
    TextView bankcardTextView;
    @BindView(R.id.bankcardNumEditText)
    EditText bankcardNumEditText;
    @BindView(R.id.panel_bankcard_no)
    LinearLayout panelBankcardNo;
    @BindView(R.id.addCardButton)
    Button addCardButton;
    @BindView(R.id.ownerTextView)
    TextView ownerTextView;
    @Inject
    AddBankcardViewModel viewModel;
    Bankcard bankcard;
    private BankcardFormatWatcher bankcardWatcher;
    private KProgressHUD progressHud;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_addbankcard);
        ButterKnife.bind(this);
        progressHud = UiUtils.createProgressHud(this);
        bankcardWatcher = new BankcardFormatWatcher(bankcardNumEditText);
        // Null when the screen is opened through the add path, which sends no extra.
        bankcard = getIntent().getParcelableExtra("card_number");
        if (bankcard != null) {
            setActionBarTitle("修改银行卡");
            addCardButton.setText("确定修改");
            bankcardNumEditText.setText(bankcard.getCardNumber());
        } else {
            setActionBarTitle(R.string.add_bankcard);
        }
        // Puts the cursor at the end of the text, so in edit mode typing continues after the
        // prefilled number; with empty text the position is 0.
        Selection.setSelection(bankcardNumEditText.getText(), bankcardNumEditText.getText().length());

        TextViewObservable.textChanges(bankcardNumEditText)
                .subscribe(viewModel.cardNumber);
        RxViewBinder.bind(addCardButton, viewModel.saveCommand);

        AddBankcardActivity activity = this;
        Disposable saveSubscription = viewModel.saveCommand.elements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null getOriginal() is treated as an add and a non-null one as an edit,
                    // which only chooses the toast text. Either way the screen finishes, and
                    // BankcardActivity's onResume then reloads.
                    if (result.getOriginal() == null) {
                        Toast.makeText(activity,"添加银行卡成功",Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity,"银行卡修改成功",Toast.LENGTH_LONG).show();
                    }
                    activity.finish();
                });
        disposables.add(saveSubscription);

        Disposable loadingSubscription = viewModel.saveCommand.executing()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loading -> {
                    if (loading) {
                        // Shows the hud while saveCommand is executing and dismisses it after, so the
                        // button's work is mirrored by progressHud.
                        activity.progressHud.show();
                    } else {
                        activity.progressHud.dismiss();
                    }
                });
        disposables.add(loadingSubscription);

        Disposable errorSubscription = viewModel.saveCommand.errors()
                .subscribe(new ErrorCallback() {
                    @Override
                    public final void onError(String errorType, String message) {
                        super.onError(errorType, message);
                    }
                });
        disposables.add(errorSubscription);

        Disposable ownerSubscription = viewModel.owner
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(owner -> {
                    // The name is stored on the view model before it is shown, so the model and
                    // the view hold the same value.
                    activity.viewModel.ownerName = owner.getName();
                    activity.ownerTextView.setText(activity.viewModel.ownerName);
                });
        disposables.add(ownerSubscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing stops the save, loading, error and owner subscriptions, so none of them touches
        // this activity after it is destroyed.
        disposables.clear();
    }

}
