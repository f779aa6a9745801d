/*
 * Shows a bottom-sheet dialog holding a wheel of names read from a string array resource. The
 * wheel's listener keeps the latest pick in selectedProvince. Confirm passes that pick to
 * selectedListener and closes the dialog, while cancel only closes it.
 */
package com.lorrorix.travel.ui.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.util.UiUtils;

import java.util.Arrays;
import java.util.List;

public class ProvinceShortSelector {

    @BindArray(R.array.area_name)
    String[] provinces;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.province)
    WheelView provinceWheelView;

    public OnProvinceSelectListener selectedListener;
    public android.support.design.widget.BottomSheetDialog dialog;
    private String selectedProvince;

    public ProvinceShortSelector(Activity activity)
    {
        View rootView = activity.getLayoutInflater().inflate(R.layout.province_short_selector, null);
        // Binding must run before the next lines, because provinces and provinceWheelView stay
        // null until it fills them.
        ButterKnife.bind(this, rootView);

        dialog = new android.support.design.widget.BottomSheetDialog(activity);
        dialog.setContentView(rootView);
        UiUtils.setupBottomSheet(rootView);

        List<String> provinceList = Arrays.asList(provinces);
        provinceWheelView.setItems(provinceList);
        // The first entry is the default, so confirming without scrolling still reports a value.
        // This throws if the array resource is empty.
        selectedProvince = provinceList.get(0);
        provinceWheelView.setOnWheelViewListener(province -> this.selectedProvince = province);
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onClick(View v)
    {
        // Both buttons share this handler, so the id decides whether the listener runs. With no
        // listener set, confirm just closes the dialog.
        if (v.getId() == R.id.confirm && selectedListener != null) {
            selectedListener.onProvinceSelected(selectedProvince);
        }
        dialog.dismiss();
    }
}
