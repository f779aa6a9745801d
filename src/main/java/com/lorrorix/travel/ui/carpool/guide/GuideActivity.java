/*
 * Shows one of two instruction panels, chosen by the "guide" int extra of the launching intent. A
 * value of 1, or no extra at all, shows the first panel; any other value shows the second.
 */
package com.lorrorix.travel.ui.carpool.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.BaseActivity;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.guide1_panel)
    LinearLayout guide1Panel;
    @BindView(R.id.guide2_panel)
    LinearLayout guide2Panel;

    /**
     * Undoes the enter animation from onCreate by sliding the screen out to the right.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.translation_stay, R.anim.exit_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.enter_from_right, R.anim.translation_stay);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        setActionBarTitle("操作说明");
        // Reading 1 as the default means a missing extra behaves like 1; for example, 2 or 0 both
        // select the second panel.
        if (getIntent().getIntExtra("guide", 1) == 1) {
            guide1Panel.setVisibility(View.VISIBLE);
            guide2Panel.setVisibility(View.GONE);
        } else {
            guide1Panel.setVisibility(View.GONE);
            guide2Panel.setVisibility(View.VISIBLE);
        }
    }
}
