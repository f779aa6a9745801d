/*
 * Fills the eight view fields of a RepriceActivity from a view tree by id and type, and clears
 * them again on unbind. The constructor must run before the activity reads any of these fields,
 * and unbind can run only once per binding.
 */
package com.lorrorix.travel.ui.carpool.reprice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class RepriceActivity_ViewBinding<T extends RepriceActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails at once if the id is missing from the layout or the view has a different
     * type, naming the field in the message.
     */
    public RepriceActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.originalFeeTextview = Utils.findRequiredViewAsType(source, R.id.original_fee_textview, "field 'originalFeeTextview'", TextView.class);
        target.feeSymbol = Utils.findRequiredViewAsType(source, R.id.fee_symbol, "field 'feeSymbol'", TextView.class);
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", Button.class);
        target.repriceEdittext = Utils.findRequiredViewAsType(source, R.id.reprice_edittext, "field 'repriceEdittext'", EditText.class);
        target.peopleLayout = Utils.findRequiredViewAsType(source, R.id.people_layout, "field 'peopleLayout'", LinearLayout.class);
        target.pelopesTextivew = Utils.findRequiredViewAsType(source, R.id.pelopes_textivew, "field 'pelopesTextivew'", TextView.class);
        target.minusPassenger = Utils.findRequiredViewAsType(source, R.id.minus_passenger, "field 'minusPassenger'", ImageView.class);
        target.addPassenger = Utils.findRequiredViewAsType(source, R.id.add_passenger, "field 'addPassenger'", ImageView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second call finds target null and throws, so unbinding twice is treated as an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.originalFeeTextview = null;
        target.feeSymbol = null;
        target.confirmButton = null;
        target.repriceEdittext = null;
        target.peopleLayout = null;
        target.pelopesTextivew = null;
        target.minusPassenger = null;
        target.addPassenger = null;

        // Dropping the target marks these bindings as cleared.
        this.target = null;
    }
}
