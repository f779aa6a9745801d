/*
 * Phone-and-code sign-in screen driven by commands on an injected LoginPresenter. onCreate feeds
 * both text fields into presenter inputs, binds the login and get-code buttons to their commands,
 * and subscribes to command results, loading state and errors. Those subscriptions are held in
 * disposables until onDestroy. A login with status "success" runs a post-login chain from
 * presenter.accountSource, then moves to MainActivity and finishes; any other status opens
 * JoinUsActivity. A global layout listener compares the visible window height with sizes captured
 * in onWindowFocusChanged to show or hide hideView1, and a stored "kickout" flag triggers a
 * message dialog at creation.
 */
package com.lorrorix.travel.ui.user.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrorix.command.RxViewBinder;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.ui.base.BaseApplication;
import com.lorrorix.travel.ui.main.MainActivity;
import com.lorrorix.travel.ui.me.setting.AgreementActivity;
import com.lorrorix.travel.ui.user.join.JoinUsActivity;
import com.lorrorix.travel.util.ActionBarHelper;
import com.lorrorix.travel.util.ActivityNavigator;
import com.lorrorix.travel.util.Config;
import com.lorrorix.travel.util.PhoneUtils;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.util.error.ErrorCallback;
import com.lorrorix.travel.util.error.ErrorHandler;
import com.lorrorix.travel.util.rx.TextViewObservable;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import timber.log.Timber;

public class LoginActivity extends BaseActivity {

  @BindView(R.id.verifyEditText)
  EditText verifyEditText;
  @BindView(R.id.getCodeButton)
  Button getCodeButton;
  @BindView(R.id.loginButton)
  Button loginButton;
  @BindView(R.id.service_call)
  TextView serviceCall;
  @BindView(R.id.click_agreement_textview)
  TextView clickAgreementTextview;
  @BindView(R.id.phoneEditText)
  EditText phoneEditText;
  @Inject
  LoginPresenter presenter;
  @BindView(R.id.main_layout)
  RelativeLayout mainLayout;
  @BindView(R.id.hide_view1)
  View hideView1;
  /**
   * Both sizes stay 0 until onWindowFocusChanged runs, which can happen after the first layout
   * passes have already called globalLayoutListener.
   */
  private int contentTop;
  private int displayHeight;
  private CompositeDisposable disposables = new CompositeDisposable();

  @OnClick({R.id.service_call, R.id.click_agreement_textview})
  public void onClick(View view) {
    // One handler serves both bound views, and the branch is chosen by the clicked view's id.
    switch (view.getId()) {
      case R.id.service_call:
        PhoneUtils.dial(this, getString(R.string.customer_service_tel));
        break;
      case R.id.click_agreement_textview:
        Intent toAgreementIntent = new Intent(this, AgreementActivity.class);
        ActivityNavigator.startActivity(this, toAgreementIntent);
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AndroidInjection.inject(this);
    setContentView(R.layout.activity_login);
    ButterKnife.bind(this);
    LoginActivity activity = this;
    View v = ActionBarHelper.setCustomView(this, R.layout.actionbar_login_layout);
    TextView textView = v.findViewById(R.id.title_text);
    textView.setText(R.string.app_name_login);
    phoneEditText.setText(presenter.phone);
    // These two text subscriptions are not added to disposables, so onDestroy does not cancel
    // them.
    TextViewObservable.textChanges(phoneEditText).subscribe(presenter.phoneInput);
    TextViewObservable.textChanges(verifyEditText).subscribe(presenter.codeInput);
    // The cursor is placed after the prefilled number, so typing appends to it.
    phoneEditText.setSelection(phoneEditText.length());

    // RxViewBinder.bind returns a Disposable for the link between button and command; keeping it
    // lets onDestroy cut that link.
    Disposable loginButtonDisposable = RxViewBinder.bind(loginButton, presenter.loginCommand);
    disposables.add(loginButtonDisposable);

    Disposable getCodeDisposable = RxViewBinder.bind(getCodeButton, presenter.getCodeCommand);
    disposables.add(getCodeDisposable);

    // Each countdown value replaces the get-code button's label, on the main thread.
    Disposable countdownDisposable = presenter.countdownCommand.elements().observeOn(AndroidSchedulers.mainThread()).subscribe(text -> {
      getCodeButton.setText(text);
    });
    disposables.add(countdownDisposable);

    Disposable codeSentDisposable = presenter.getCodeCommand.elements().observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
      Toast.makeText(activity, "验证码已发送到你的手机，请注意查收", Toast.LENGTH_LONG).show();
    });
    disposables.add(codeSentDisposable);

    Disposable loginDisposable = presenter.loginCommand.elements().observeOn(AndroidSchedulers.mainThread()).subscribe(audit -> {
      // Comparing from the literal's side also covers a null status, which falls to the else
      // branch and opens JoinUsActivity.
      if ("success".equals(audit.getStatus())) {
        LoginPresenter loginPresenter = activity.presenter;
        // The account is fetched, then passed through LoginResultMapper and LoginCompletionMapper,
        // and ignoreElements keeps only completion or failure, so onComplete fires once, after the
        // whole chain has finished.
        Completable postLogin = loginPresenter.accountSource.fetch()
            .flatMap(new LoginResultMapper(loginPresenter))
            .flatMap(new LoginCompletionMapper(loginPresenter))
            .ignoreElements();
        Completable observedPostLogin = postLogin.observeOn(AndroidSchedulers.mainThread());
        Action onComplete = () -> {
          activity.hideLoading();
          activity.startActivity(new Intent(activity, MainActivity.class));
          activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
          // Finishing after the transition keeps the login screen off the back stack once
          // MainActivity is shown.
          activity.finish();
        };
        Consumer<Throwable> onError = e -> {
          activity.hideLoading();
          ErrorHandler.handle(e);
          Timber.e(e);
        };
        Disposable postLoginDisposable = observedPostLogin.subscribe(onComplete, onError);
        // It is added to the same container, so a chain still running at onDestroy is disposed.
        activity.disposables.add(postLoginDisposable);
      } else {
        activity.hideLoading();
        // Inside the lambda, this is the activity itself, the same object as activity.
        ActivityNavigator.startActivity(this, new Intent(this, JoinUsActivity.class));
      }
    });
    disposables.add(loginDisposable);

    // This only turns loading on; hideLoading is called from the result, post-login and error
    // paths instead.
    Disposable loadingDisposable = presenter.loginCommand.executing().subscribe(loading -> {
      if (loading) {
        activity.showLoading();
      }
    });
    disposables.add(loadingDisposable);

    // Merging the two error streams lets one ErrorCallback handle failures from both commands.
    Disposable errorDisposable = Observable.merge(presenter.getCodeCommand.errors(), presenter.loginCommand.errors()).
        subscribe(new ErrorCallback() {
              @Override
              public void onError(String code, String description) {
                LoginActivity.this.hideLoading();
                // The "invalid_grant" code gets a fixed toast message instead of the default
                // handling; every other code goes to ErrorCallback.onError.
                if (code != null && code.equals("invalid_grant")) {
                  UiUtils.showToast("验证码错误");
                } else {
                  super.onError(code, description);
                }
              }

            }
        );
    disposables.add(errorDisposable);

    // The listener runs on every layout change in the window, for example when the soft keyboard
    // opens or closes.
    mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    // When the "kickout" flag is true in these preferences, the kickout_device text from Config is
    // shown in a message dialog.
    SharedPreferences sharedPreferences = BaseApplication.getInstance().getSharedPreferences("ralrera", MODE_PRIVATE);
    if (sharedPreferences.getBoolean("kickout", false)) {
      super.showMessageDialog(Config.get("kickout_device"));
    }

  }

  // shows hideView1 while the visible frame is not shrunk by more than the content top offset
  private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
    @Override public void onGlobalLayout() {
      Rect r = new Rect();
      mainLayout.getWindowVisibleDisplayFrame(r);
      // Example: with displayHeight 1920, contentTop 200 and a 60-pixel status bar, the frame is
      // 1860 and the difference 60, so hideView1 shows; a 700-pixel keyboard shrinks the frame to
      // 1160, and the difference of 760 hides it.
      int screenHeight = r.bottom - r.top;
      int heightDifference = displayHeight - screenHeight;
      // Before the sizes are captured, displayHeight is 0, so the difference is negative and
      // hideView1 is shown.
      if (heightDifference <= contentTop) {
        hideView1.setVisibility(View.VISIBLE);
      } else {
        hideView1.setVisibility(View.GONE);
      }

    }
  };

  @Override protected void onDestroy() {
    super.onDestroy();
    // clear disposes the button bindings, the result, loading and error subscriptions, and any
    // post-login chain still running.
    disposables.clear();
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Read when window focus changes, when the content view's top position is settled; the display
    // height is the full display height in pixels.
    contentTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
    displayHeight = getWindowManager().getDefaultDisplay().getHeight();
  }
}
