/*
 * Popup window with three buttons whose clicks all go to one handler that branches on the clicked
 * view's id. BankcardMorePopupWindow_ViewBinding binds the views and wires the clicks.
 */
package com.lorrorix.travel.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrorix.travel.driver.R;

public class BankcardMorePopupWindow extends PopupWindow {
  @BindView(R.id.set_default_btn) Button setDefaultBtn;
  @BindView(R.id.delete_bankcard_btn) Button deleteBankcardBtn;
  @BindView(R.id.cancel_btn) Button cancelBtn;

  /**
   * The binding's listeners call this with the tapped button.
   */
  @OnClick({R.id.set_default_btn, R.id.delete_bankcard_btn, R.id.cancel_btn}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.set_default_btn: {

        break;
      }
      case R.id.delete_bankcard_btn: {

        break;
      }
      case R.id.cancel_btn: {

        break;
      }
    }
  }
}
