/*
 * Shows the action panel for one freight order: sender and receiver details, the fee, the remark,
 * and a slide button that moves the order forward through the view model. Each freight change
 * repaints these fields and sets the slide button's label and colour and the bottom action panel
 * by status ("accepted" or "received"). Sliding to confirm opens a payer-choice sheet or a
 * paid-confirmation sheet, or confirms directly. Both sheets are built in onCreateView and call
 * confirm on their positive choice. Dialogs, bindings and the subscriptions made in onViewCreated
 * all end in onDestroyView. Voice announcements cover new and canceled freight orders.
 */
package com.lorrorix.travel.ui.carpool;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorrorix.travel.data.Eventbus.FreightEvent;
import com.lorrorix.travel.data.model.Freight;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.BaseFragment;
import com.lorrorix.travel.ui.carpool.cancel.CancelSingleOrderActivity;
import com.lorrorix.travel.ui.carpool.reassign.ReassignActivity;
import com.lorrorix.travel.ui.carpool.reprice.RepriceActivity;
import com.lorrorix.travel.ui.view.slideconfirmbtn.SlideConfirmButton;
import com.lorrorix.travel.util.FormatUtils;
import com.lorrorix.travel.util.NumberUtils;
import com.lorrorix.travel.util.PhoneHelper;
import com.lorrorix.travel.util.PhoneUtils;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.util.error.ErrorCallback;
import com.lorrorix.travel.voice.VoicePlayer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class FreightActionFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.slide_confirm_button_freight)
    SlideConfirmButton slideConfirmButtonFreight;
    @BindView(R.id.freight_detail_layout)
    LinearLayout freightDetailLayout;
    @BindView(R.id.mail_name)
    TextView mailName;
    @BindView(R.id.mail_address)
    TextView mailAddress;
    @BindView(R.id.receive_name)
    TextView receiveName;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.leave_world_content_textview)
    TextView leaveWorldTextview;
    @BindView(R.id.freight_fee_textview)
    TextView freightFeeTextview;

    @BindView(R.id.imageview_mail_phone)
    ImageView imageviewMailPhone;

    @BindView(R.id.imageview_receive_phone)
    ImageView imageviewReceivePhone;

    @BindView(R.id.textview_phonenum_send)
    TextView textviewPhonenumSend;

    @BindView(R.id.textview_phonenum_receive)
    TextView textviewPhonenumReceive;

    @BindView(R.id.imageview_mail)
    ImageView imageviewMail;

    @BindView(R.id.imageview_receive)
    ImageView imageviewReceive;

    @BindView(R.id.leave_word_layout)
    LinearLayout leaveWordLayout;

    @BindView(R.id.reassign_textview)
    TextView reassignTextview;

    @BindView(R.id.reassign_panel)
    LinearLayout reassignPanel;

    @BindView(R.id.reprice_textview)
    TextView repriceTextview;

    @BindView(R.id.reprice_panel)
    LinearLayout repricePanel;

    @BindView(R.id.cancel_textview)
    TextView cancelTextview;

    @BindView(R.id.cancel_panel)
    LinearLayout cancelPanel;
    @BindView(R.id.bottom_action_panel)
    LinearLayout bottomActionPanel;
    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.drivider_reassign)
    View drividerReassign;
    @BindView(R.id.drivider_cancel)
    View drividerCancel;

    @Inject
    FreightViewModel freightViewModel;
    @Inject
    PhoneHelper phoneHelper;
    @Inject
    VoicePlayer voicePlayer;

    /**
     * Built in onCreateView and nulled in onDestroyView, so they exist only while the view does.
     */
    BottomSheetDialog payerDialog;
    BottomSheetDialog paidDialog;

    private View payerDialogView;
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The two phone icons dial the sender or the receiver. The three panels open reprice, reassign
     * or cancel screens, each passing the current freight as an extra: "freight" for reprice,
     * "order" for the other two.
     */
    @OnClick({R.id.imageview_mail_phone, R.id.imageview_receive_phone, R.id.reprice_panel, R.id.reassign_panel, R.id.cancel_panel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_mail_phone:
                PhoneUtils.dial(getActivity(), freightViewModel.getFreight().getSenderPhone());
                break;
            case R.id.imageview_receive_phone:
                PhoneUtils.dial(getActivity(), freightViewModel.getFreight().getReceiverPhone());
                break;
            case R.id.reprice_panel:
                Freight freight = freightViewModel.getFreight();
                Intent intent = new Intent(getActivity(), RepriceActivity.class);
                intent.putExtra("freight", freight);
                startActivity(intent);
                break;
            case R.id.reassign_panel:
                freight = freightViewModel.getFreight();
                intent = new Intent(getActivity(), ReassignActivity.class);
                intent.putExtra("order", freight);
                startActivity(intent);
                break;
            case R.id.cancel_panel:
                freight = freightViewModel.getFreight();
                intent = new Intent(getActivity(), CancelSingleOrderActivity.class);
                intent.putExtra("order", freight);
                startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_freight_action, container, false);
        // Injection runs before binding and before onViewCreated, which relies on freightViewModel
        // and voicePlayer.
        CarpoolInjector.inject(this);
        unbinder = ButterKnife.bind(this, inflate);

        payerDialog = new BottomSheetDialog(getActivity());
        payerDialogView = inflater.inflate(R.layout.dialog_select_freight_payer, container, false);
        payerDialog.setContentView(payerDialogView);

        TextView selectSender = payerDialogView.findViewById(R.id.select_sender);
        TextView selectReceiver = payerDialogView.findViewById(R.id.select_receiver);
        TextView cancel = payerDialogView.findViewById(R.id.cancel);
        // Each choice stores the payer on the view model before calling confirm, so confirm sees
        // the chosen value. "sender" and "consignee" are the same strings the status handler and
        // the slide listener compare against.
        selectSender.setOnClickListener(v -> {
            freightViewModel.payer = "sender";
            freightViewModel.confirm();
            payerDialog.dismiss();
        });
        selectReceiver.setOnClickListener(v -> {
            freightViewModel.payer = "consignee";
            freightViewModel.confirm();
            payerDialog.dismiss();
        });
        // Cancel only closes the sheet; payer is left unchanged and nothing is confirmed.
        cancel.setOnClickListener(v -> payerDialog.dismiss());
        UiUtils.setupBottomSheet(payerDialogView);


        paidDialog = new BottomSheetDialog(getActivity());
        View paidDialogView = inflater.inflate(R.layout.dialog_freight_paid, container, false);
        paidDialog.setContentView(paidDialogView);

        TextView paidConfirmView = paidDialogView.findViewById(R.id.paid_confirm_textview);
        TextView cancelView = paidDialogView.findViewById(R.id.cancel);
        // Confirming payment calls confirm and closes the sheet; cancel only closes it.
        paidConfirmView.setOnClickListener(v -> {
            freightViewModel.confirm();
            paidDialog.dismiss();
        });
        cancelView.setOnClickListener(v -> paidDialog.dismiss());

        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialogs are closed and go with the view; the next onCreateView builds new ones.
        payerDialog.dismiss();
        paidDialog.dismiss();
        payerDialog = null;
        paidDialog = null;
        unbinder.unbind();
        // Clears the subscriptions added in onViewCreated, which adds them again the next time the
        // view is created.
        disposables.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Status "accepted" asks who pays. Otherwise, a consignee payer must confirm payment
        // first. Any other payer confirms immediately.
        slideConfirmButtonFreight.setOnConfirmListener(() -> {
            if (freightViewModel.getFreight().getStatus().equals("accepted")) {
                payerDialog.show();
            } else if ("consignee".equals(freightViewModel.getFreight().getPayer())) {
                paidDialog.show();
            } else {
                freightViewModel.confirm();
            }
        });

        disposables.add(freightViewModel.freightChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(freight -> {
                    // "accepted" shows "已收件" on a red button with the bottom action panel visible.
                    // "received" shows "已送达" with the panel hidden and a green button when the
                    // sender pays, red otherwise. Other statuses leave the button and panel as
                    // they were.
                    if (TextUtils.equals(freight.getStatus(), "accepted")) {
                        slideConfirmButtonFreight.setText("已收件");
                        bottomActionPanel.setVisibility(View.VISIBLE);
                        slideConfirmButtonFreight.setBackgroundDrawable(R.drawable.shape_slide_button_red);
                    } else if (TextUtils.equals(freight.getStatus(), "received")) {
                        if (freight.getPayer().equals("sender")) {
                            slideConfirmButtonFreight.setBackgroundDrawable(R.drawable.shape_slide_button_green);
                        } else {
                            slideConfirmButtonFreight.setBackgroundDrawable(R.drawable.shape_slide_button_red);
                        }
                        slideConfirmButtonFreight.setText("已送达");
                        bottomActionPanel.setVisibility(View.GONE);
                    }
                    mailName.setText(freight.getSenderName());
                    textviewPhonenumSend.setText(FormatUtils.formatPhone(freight.getSenderPhone()));
                    receiveName.setText(freight.getReceiverName());
                    textviewPhonenumReceive.setText(FormatUtils.formatPhone(freight.getReceiverPhone()));

                    mailAddress.setText(freight.getSenderAddress());
                    receiveAddress.setText(freight.getReceiverAddress());
                    // The remark row is shown only when a remark is present; nothing here hides it
                    // again.
                    if (!TextUtils.isEmpty(freight.getRemark())) {
                        leaveWordLayout.setVisibility(View.VISIBLE);
                        leaveWorldTextview.setText(freight.getRemark());
                    }

                    // When NumberUtils.hasFraction reports true, the fee gets two decimals, so
                    // 12.5 shows as ¥12.50. Otherwise it is cast to int, so 12.0 shows as ¥12.
                    if (NumberUtils.hasFraction(freight.getFee())) {
                        freightFeeTextview.setText(String.format("¥%.2f", freight.getFee()));
                    } else {
                        freightFeeTextview.setText(String.format("¥%d", (int) freight.getFee()));
                    }
                }));

        // Shows the loading indicator while confirm runs and hides it when it stops.
        disposables.add(freightViewModel.confirmAction.executing().subscribe(executing -> {
            if (executing) {
                showLoading();
            } else {
                hideLoading();
            }
        }));

        // Hands confirm errors to the default ErrorCallback handling.
        disposables.add(freightViewModel.confirmAction.errors().subscribe(new ErrorCallback()));


        // Only Canceled freight events are spoken.
        disposables.add(freightViewModel.events.cancelEvents
                .filter(event -> event instanceof FreightEvent.Canceled)
                .map(event -> "小物寄送订单已被取消")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                voicePlayer.speak(s);
                            }
                        }));

        // Order events are passed on timed in seconds, on the computation scheduler.
        Observable<Object> orderEvents = freightViewModel.events.orderEvents.filter(event -> event instanceof FreightEvent.NewFreight);
        // Each new freight event is spoken as one fixed sentence; the measured interval is
        // replaced by the map.
        disposables.add(orderEvents.timeInterval(TimeUnit.SECONDS)
                .map(event -> "您有新的小物寄送订单")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                voicePlayer.speak(s);
                            }
                        }));
    }
}
