/*
 * Waiting screen that re-runs presenter.auditCommand each time the activity resumes and reacts to
 * the command's streams. A result with status "success" opens MainActivity, the executing flag
 * shows or hides a progress HUD, and errors go to ErrorCallback's default handling. All three
 * subscriptions are made once in onCreate and held in disposables until onDestroy clears them. A
 * call-service button dials the configured customer service number.
 */
package com.lorrorix.travel.ui.user.join;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.ui.main.MainActivity;
import com.lorrorix.travel.util.ActionBarHelper;
import com.lorrorix.travel.util.ActivityNavigator;
import com.lorrorix.travel.util.PhoneUtils;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.util.error.ErrorCallback;

import dagger.android.AndroidInjection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class JoinUsActivity extends BaseActivity {

  @Inject JoinUsPresenter presenter;
  private KProgressHUD progressHud;

  private CompositeDisposable disposables = new CompositeDisposable();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AndroidInjection.inject(this);
    setContentView(R.layout.activity_join_us);
    ButterKnife.bind(this);
    // The custom action bar view must be installed before its title TextView can be looked up and
    // set.
    View v = ActionBarHelper.setCustomView(this, R.layout.actionbar_onlytitle_layout);
    TextView textView = v.findViewById(R.id.title_text);
    textView.setText(R.string.apply_join_us);
    progressHud = UiUtils.createProgressHud(this);
    JoinUsActivity activity = this;
    // Only results are moved to the main thread here; any other status leaves the user on this
    // screen until the next resume checks again.
    Disposable auditDisposable = presenter.auditCommand.elements().observeOn(AndroidSchedulers.mainThread()).subscribe(audit -> {
      String status = audit.getStatus();
      // Checking for null first avoids calling equals on a missing status.
      if (status != null && status.equals("success")) {
        ActivityNavigator.startActivity(activity, new Intent(activity, MainActivity.class));
      }
    });

    disposables.add(auditDisposable);

    // There is no observeOn here, so the HUD is toggled on whatever thread executing() emits on.
    Disposable loadingDisposable = presenter.auditCommand.executing().subscribe(show -> {
      if (show) {
        activity.progressHud.show();
      } else {
        activity.progressHud.dismiss();
      }
    });
    disposables.add(loadingDisposable);

    Disposable errorDisposable = presenter.auditCommand.errors().subscribe(new ErrorCallback() {
      // The override only defers to the base class, so every error code is handled as
      // ErrorCallback does by default.
      @Override public void onError(String code, String description) {
        super.onError(code, description);
      }
    });
    disposables.add(errorDisposable);

  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // clear disposes every subscription, which stops navigation and HUD updates once the activity
    // is gone.
    disposables.clear();
  }

  @OnClick(R.id.call_service)
  public void onClick() {
    PhoneUtils.dial(this, getString(R.string.customer_service_tel));
  }

  @Override protected void onResume() {
    super.onResume();
    // Running the command from onResume rather than onCreate repeats the audit check each time the
    // user comes back, for example after returning from the dialer.
    presenter.auditCommand.execute(null);
  }
}
