/*
 * Wraps the platform NumberPicker so it shows strings instead of numbers. setItems maps each
 * string to an index, and the listener turns the picked index back into its string.
 */
package com.lorrorix.travel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/** A scrolling wheel of text items that reports the item turned to. */
public class WheelView extends NumberPicker {

    public interface OnWheelViewListener {
        void onSelected(String item);
    }

    private List<String> items;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        this.items = items;
        // Values run 0 to size - 1, one per string in list order. For example, three items give
        // values 0, 1 and 2, each shown as the string at that index.
        setDisplayedValues(items.toArray(new String[0]));
        setMinValue(0);
        setMaxValue(items.size() - 1);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        // The list is read at each change, so setItems must run first, and a later setItems
        // changes what is reported.
        setOnValueChangedListener((picker, oldValue, newValue) -> listener.onSelected(items.get(newValue)));
    }
}
