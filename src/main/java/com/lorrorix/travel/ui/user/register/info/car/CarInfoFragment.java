/*
 * Collects the car step of sign-up. Brand, model, colour and plate number are typed in, the seat
 * count comes from a dialog, the plate area from a province selector, and three dates from one
 * shared date picker. Each change is forwarded to the RegisterInfoListener host and followed by
 * updateNextButton, which makes Next clickable only when all nine inputs are filled. Next asks the
 * host to advance. callback is set in onAttach, which runs before onCreateView uses it, and the
 * bound views are valid only between onCreateView and onDestroyView.
 */
package com.lorrorix.travel.ui.user.register.info.car;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.BaseFragment;
import com.lorrorix.travel.ui.user.register.RegisterInfoListener;
import com.lorrorix.travel.ui.view.ProvinceShortSelector;
import com.lorrorix.travel.ui.view.bottomsheet.SheetListAdapter;
import com.lorrorix.travel.util.UiUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

public class CarInfoFragment extends BaseFragment {
    @BindView(R.id.edit_seats)
    public TextView editSeats;
    @BindView(R.id.edit_band)
    public EditText editBand;
    @BindView(R.id.edit_model)
    public EditText editModel;
    @BindView(R.id.edit_color)
    public EditText editColor;
    @BindView(R.id.car_area_selector)
    public TextView carAreaSelector;
    @BindView(R.id.car_regist_date)
    public TextView carRegistDate;
    @BindView(R.id.insurance_text)
    TextView insuranceText;
    @BindView(R.id.tci_date)
    public TextView tciDate;
    @BindView(R.id.vci_date)
    public TextView vciDate;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.select_car_register_date)
    RelativeLayout selectCarRegisterDate;
    @BindView(R.id.select_tci_date)
    RelativeLayout selectTciDate;
    @BindView(R.id.select_vci_date)
    RelativeLayout selectVciDate;
    @BindView(R.id.edit_car_num)
    public EditText editCarNum;
    /**
     * Built once in onCreateView and reused for every seat pick.
     */
    AlertDialog seatsDialog;
    /**
     * Receives every value this fragment collects, plus the nextStep request.
     */
    RegisterInfoListener callback;
    /**
     * One picker serves all three date fields; the tag passed to show decides which field a pick
     * updates.
     */
    private DatePickerDialog datePicker;
    private ProvinceShortSelector provinceSelector;
    private Unbinder unbinder;
    /**
     * The plate area that updateNextButton checks; it starts from the selector's initial text and
     * follows each province pick.
     */
    private String carArea;

    // Called when an entry such as "4座" is picked in the seats dialog
    static void onSeatsSelected(CarInfoFragment fragment, String seats) {
        fragment.seatsDialog.dismiss();
        fragment.editSeats.setText(seats);
        fragment.updateNextButton();
        // Drops the one-character suffix before parsing, e.g. "6座" becomes "6" and then 6.
        fragment.callback.setSeats(Integer.parseInt(seats.substring(0, seats.length() - 1)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_carinfo, container, false);
        component.inject(this);
        unbinder = ButterKnife.bind(this, view);

        //Init seat dialog
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<String> sources = new ArrayList<>();
        //Only 4567 seats can be select
        for (int i = 4; i <= 7; i++) {
            // This suffix is what onSeatsSelected strips before parsing.
            sources.add(i + "座");
        }
        final SheetListAdapter adapter = new SheetListAdapter(sources);
        recyclerView.setAdapter(adapter);
        seatsDialog = new AlertDialog.Builder(getActivity()).setView(recyclerView).create();
        adapter.itemSelectedListener = new SeatsSelectListener(this);

        //Init province short name selector
        provinceSelector = new ProvinceShortSelector(getActivity());
        carArea = carAreaSelector.getText().toString();

        //Init Date Pickers
        final ZonedDateTime now = ZonedDateTime.now();
        // The picker opens on today. Its months are zero-based, which is why one is subtracted
        // from ZonedDateTime's 1-based month value.
        datePicker = DatePickerDialog.newInstance((dialog, year, monthOfYear, dayOfMonth) -> {
            // Shifts the month back to 1-based without zero padding, e.g. month index 0 and day 5
            // end in "-1-5".
            final String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            // The tag set in onSelectDate picks the field; an unknown tag stores nothing but still
            // re-checks Next.
            switch (dialog.getTag()) {
                case "carRegister":
                    callback.setCarRegistDate(date);
                    carRegistDate.setText(date);
                    break;
                case "tci":
                    callback.setTciDate(date);
                    tciDate.setText(date);
                    break;
                case "vci":
                    callback.setVciDate(date);
                    vciDate.setText(date);
                    break;
            }
            updateNextButton();
        }, now.getYear(), now.getMonthValue() - 1, now.getDayOfMonth());
        // Sets the minimum to today, so earlier dates cannot be picked; Calendar months are
        // zero-based too.
        final Calendar minDate = Calendar.getInstance();
        minDate.set(now.getYear(), now.getMonthValue() - 1, now.getDayOfMonth());
        datePicker.setMinDate(minDate);

        // Reports the initial area text so the host has a value even if the province is never
        // changed.
        callback.setCarArea(carAreaSelector.getText().toString());
        provinceSelector.selectedListener = area -> {
            carArea = area;
            carAreaSelector.setText(area);

            callback.setCarArea(area);
            updateNextButton();
        };
        updateNextButton();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing RegisterInfoListener is kept, as FillInInfoActivity does; any
        // other host leaves callback null.
        if (context instanceof RegisterInfoListener) {
            callback = (RegisterInfoListener) context;
        }
    }

    @OnClick(R.id.edit_seats)
    public void onSelectSeats() {
        seatsDialog.show();
    }

    /**
     * Each text handler re-checks Next and then forwards the new text. This also runs when text is
     * set in code, such as the activity's pre-fill.
     */
    @OnTextChanged(R.id.edit_band)
    public void onBandChanged(Editable text) {
        updateNextButton();
        callback.setBand(text.toString());
    }

    @OnTextChanged(R.id.edit_model)
    public void onModelChanged(Editable text) {
        updateNextButton();
        callback.setModel(text.toString());
    }

    @OnTextChanged(R.id.edit_color)
    public void onColorChanged(Editable text) {
        updateNextButton();
        callback.setColor(text.toString());
    }

    @OnTextChanged(R.id.edit_car_num)
    public void onCarNumChanged(Editable text) {
        updateNextButton();
        callback.setCarNum(text.toString());
    }

    @OnClick(R.id.car_area_selector)
    public void showProvinceSelector() {
        provinceSelector.dialog.show();
    }

    /**
     * All three date rows share this handler; the view id chooses the tag that the picker callback
     * later switches on.
     */
    @OnClick({R.id.select_car_register_date, R.id.select_tci_date, R.id.select_vci_date})
    public void onSelectDate(final View v) {
        switch (v.getId()) {
            case R.id.select_car_register_date:
                datePicker.show(getActivity().getFragmentManager(), "carRegister");
                break;
            case R.id.select_tci_date:
                datePicker.show(getActivity().getFragmentManager(), "tci");
                break;
            case R.id.select_vci_date:
                datePicker.show(getActivity().getFragmentManager(), "vci");
                break;
        }
    }

    @OnClick(R.id.next)
    public void onNext() {
        callback.nextStep();
    }

    /**
     * isEmpty treats null and zero-length the same, so one blank input keeps Next off. For
     * example, with everything filled but tciDate, enableNext ends false. "Off" means grey text
     * and setClickable(false); setEnabled is not used.
     */
    public final void updateNextButton() {
        //Check we need enable next step
        boolean enableNext = !TextUtils.isEmpty(editBand.getText());
        enableNext = enableNext && !TextUtils.isEmpty(editModel.getText());
        enableNext = enableNext && !TextUtils.isEmpty(editColor.getText());
        enableNext = enableNext && !TextUtils.isEmpty(editSeats.getText());
        // Checks the carArea field, not the selector view's text.
        enableNext = enableNext && !TextUtils.isEmpty(carArea);
        enableNext = enableNext && !TextUtils.isEmpty(editCarNum.getText());
        enableNext = enableNext && !TextUtils.isEmpty(carRegistDate.getText());
        enableNext = enableNext && !TextUtils.isEmpty(tciDate.getText());
        enableNext = enableNext && !TextUtils.isEmpty(vciDate.getText());
        if (enableNext) {
            UiUtils.setTextColor(next, R.color.white);
            next.setClickable(true);
        } else {
            UiUtils.setTextColor(next, R.color.button_text_disable);
            next.setClickable(false);
        }
    }
}
