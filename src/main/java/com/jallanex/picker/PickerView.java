/*
 * Single-wheel picker for React Native that serves a list of strings to its WheelView and acts as
 * both the wheel's adapter and its selection listener. items and selectedIndex can arrive in
 * either order: each setter stores its value and moves the wheel only once the index falls inside
 * the list. A selection on the wheel reaches JS as an onItemSelected event carrying the chosen
 * index.
 */
package com.jallanex.picker;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.jallanex.picker.wheel.OnItemSelectedListener;
import com.jallanex.picker.wheel.WheelAdapter;
import com.jallanex.picker.wheel.WheelView;

import java.util.Collections;
import java.util.List;

public class PickerView extends FrameLayout implements OnItemSelectedListener, WheelAdapter {
  final WheelView wheelView;
  /**
   * Starts empty, so the wheel sees zero items until setItems runs.
   */
  List<String> items = Collections.emptyList();
  int selectedIndex = 0;

  @Override public void onItemSelected(int index) {
    int itemCount = getItemsCount();
    // Indexes at or past the item count are dropped; for example, index 3 with 3 items sends no
    // event.
    if (itemCount > index) {
      WritableMap params = Arguments.createMap();
      params.putInt("selectedIndex", index);
      ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class)
          .receiveEvent(getId(), "onItemSelected", params);
    }
  }

  @Override public Object getItem(int index) {
    return items.get(index);
  }

  @Override public int getItemsCount() {
    return items.size();
  }

  public PickerView(Context context) {
    super(context);
    wheelView = new WheelView(context);
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    params.gravity = Gravity.CENTER;
    addView(wheelView, params);
    // WheelView reads the items through getItem and getItemsCount on this view.
    wheelView.setAdapter(this);
    wheelView.setOnItemSelectedListener(this);
  }

  public void setItems(List<String> list) {
    this.items = list;
    // Setting the adapter again makes the wheel read the newly assigned list.
    wheelView.setAdapter(this);
    // After setSelectedItem(2), a 3-item list selects index 2, while a 2-item list leaves the
    // wheel where it is.
    if (items.size() > selectedIndex) {
      wheelView.setCurrentItem(selectedIndex);
    }
  }

  public void setSelectedItem(int index) {
    this.selectedIndex = index;
    // An index past the current list is kept and applied once setItems supplies enough items.
    if (items.size() > index) {
      wheelView.setCurrentItem(index);
    }
  }
}
