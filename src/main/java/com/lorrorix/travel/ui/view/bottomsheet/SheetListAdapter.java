/*
 * Adapts a list of strings to RecyclerView rows inflated from item_sheet_list, each showing one
 * string in a TextView bound by ButterKnife. Binding a row also sets its click listener, which
 * reports that row's string to itemSelectedListener. A subclass can call super and then replace
 * that listener.
 */
package com.lorrorix.travel.ui.view.bottomsheet;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrorix.travel.driver.R;

import java.util.List;

/** A list of texts in a sheet; a tap on one hands it to itemSelectedListener. */
public class SheetListAdapter extends RecyclerView.Adapter<SheetListAdapter.SheetViewHolder> {

  public interface OnItemSelectedListener {
    void onItemSelected(String item);
  }

  /**
   * Read only when a row is tapped, so it may be assigned after the adapter is attached.
   */
  public OnItemSelectedListener itemSelectedListener;
  private final List<String> items;

  public SheetListAdapter(List<String> items) {
    this.items = items;
  }

  @Override
  public SheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
    // layout params.
    return new SheetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sheet_list, parent, false));
  }

  @Override
  public void onBindViewHolder(SheetViewHolder holder, int position) {
    String item = items.get(position);
    holder.itemText.setText(item);
    // Captures the bound string, not the position, so a tap reports what this row showed when it
    // was last bound.
    holder.itemView.setOnClickListener(v -> itemSelectedListener.onItemSelected(item));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static class SheetViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.sheet_item)
    TextView itemText;

    SheetViewHolder(View view) {
      super(view);
      // Fills itemText from the inflated row, so the layout must contain a TextView with id
      // sheet_item.
      ButterKnife.bind(this, view);
    }
  }
}
