/*
 * Holds the views of a bottom sheet menu with four text options and a cancel entry. Any tap closes
 * the sheet. Tapping an option first hands its trimmed label text to onItemClickListener, so the
 * receiver matches on the displayed text.
 */
package com.lorrorix.travel.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrorix.travel.driver.R;

/**
 * Plain holder, not a view. context is set in the constructor. dialog and onItemClickListener are public and
 * assigned elsewhere, and both must be set before any click arrives.
 */
public class CarpoolBottomDialog {
  @BindView(R.id.carpool_receive_textview) public TextView carpoolReceiveTextview;
  @BindView(R.id.carpool_offline_textview) public TextView carpoolOfflineTextview;
  @BindView(R.id.contact_customer_textview) TextView contactCustomerTextview;
  @BindView(R.id.guide_textview) TextView guideTextview;
  @BindView(R.id.cancel) TextView cancel;
  @BindView(R.id.divider_below_offline) public View dividerBelowOffline;
  public TextSelectListener onItemClickListener;
  public Context context;
  public android.support.design.widget.BottomSheetDialog dialog;

  public CarpoolBottomDialog(Context context) {
    this.context = context;
  }

  @OnClick({R.id.cancel, R.id.carpool_receive_textview, R.id.carpool_offline_textview, R.id.contact_customer_textview, R.id.guide_textview}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.cancel: {
        dialog.dismiss();
        break;
      }
      case R.id.carpool_receive_textview:
      case R.id.carpool_offline_textview:
      case R.id.contact_customer_textview:
      case R.id.guide_textview: {
        // The cast holds because all four ids are bound as TextView. Leading and trailing spaces
        // in the label are removed before the listener sees it.
        TextView textView = (TextView) view;
        onItemClickListener.onTextSelected(textView.getText().toString().trim());
        break;
      }
    }
    dialog.dismiss();
  }


  /**
   * Receives the text of the chosen option.
   */
  public interface TextSelectListener {
    void onTextSelected(String text);
  }
}
