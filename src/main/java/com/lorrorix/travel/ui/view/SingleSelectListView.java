/*
 * Single choice mode lets the list keep one checked row; setItems shows each Reason through an
 * ArrayAdapter, which uses the item's toString for the row text.
 */
package com.lorrorix.travel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorrorix.travel.data.model.Reason;

import java.util.List;

/** A list of reasons of which the driver picks one; the listener hears each pick. */
public class SingleSelectListView extends ListView {

  public interface OnSingleItemSelectListener {
    void onSingleItemSelect(Reason item);
  }

  public SingleSelectListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setChoiceMode(CHOICE_MODE_SINGLE);
  }

  public void setItems(List<Reason> items) {
    setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, items));
  }

  public void setOnSingleItemSelectListener(OnSingleItemSelectListener listener) {
    // Replaces any item click listener set earlier and reads the item back at the clicked
    // position; the cast relies on setItems having supplied a list of Reason.
    setOnItemClickListener((parent, view, position, id) ->
        listener.onSingleItemSelect((Reason) getItemAtPosition(position)));
  }
}
