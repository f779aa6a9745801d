/*
 * Builds a bottom sheet dialog whose only content is a vertical RecyclerView of the given texts,
 * drawn by MenuAdapter. A tap on a row reaches the adapter's itemClickListener with the row view
 * and position. dispatchItemClick turns such a position back into its text, using the same list
 * the adapter shows, after closing the sheet.
 */
package com.lorrorix.travel.ui.view.bottomsheet;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/** A bottom sheet listing texts; a tapped row goes to adapter.itemClickListener. */
public class BottomSheetMenu {
  /**
   * Callers set itemClickListener on it, and every bound row calls that listener on a tap.
   */
  public final MenuAdapter adapter;
  /**
   * This is the list the adapter was built with, so a position from the adapter indexes the text
   * shown in that row.
   */
  private final List<String> items;
  private final BottomSheetDialog dialog;

  public BottomSheetMenu(Activity activity, List<String> items) {
    this.items = items;
    adapter = new MenuAdapter(items);
    RecyclerView list = new RecyclerView(activity);
    list.setLayoutManager(new LinearLayoutManager(activity));
    list.setAdapter(adapter);
    dialog = new BottomSheetDialog(activity);
    dialog.setContentView(list);
  }

  public void show() {
    dialog.show();
  }

  /** Closes the sheet and hands the tapped item to the listener. */
  public void dispatchItemClick(OnMenuItemClickListener listener, View itemView, int position) {
    // Dismissal comes before the callback, so the sheet is already closing when the listener runs.
    dialog.dismiss();
    listener.onMenuItemClick(items.get(position));
  }

  public interface OnItemClickListener {
    void onItemClick(View itemView, int position);
  }

  /** SheetListAdapter's rows, with a tap reported by its view and position. */
  public static class MenuAdapter extends SheetListAdapter {
    /**
     * Read at tap time, so it only has to be set before the first tap.
     */
    public OnItemClickListener itemClickListener;

    MenuAdapter(List<String> items) {
      super(items);
    }

    @Override
    public void onBindViewHolder(SheetViewHolder holder, int position) {
      super.onBindViewHolder(holder, position);
      // Replaces the click listener that super.onBindViewHolder just set, so taps reach
      // itemClickListener and never itemSelectedListener. getAdapterPosition is read when the tap
      // happens, so the position is current even if rows moved after binding.
      holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(v, holder.getAdapterPosition()));
    }
  }
}
