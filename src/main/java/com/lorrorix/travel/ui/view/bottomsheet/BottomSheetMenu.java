package com.lorrorix.travel.ui.view.bottomsheet;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrorix.travel.driver.R;

import java.util.List;

/** A bottom sheet listing texts; a tapped row goes to adapter.itemClickListener. */
public class BottomSheetMenu {
  public final MenuAdapter adapter;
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
    dialog.dismiss();
    listener.onMenuItemClick(items.get(position));
  }

  public interface OnItemClickListener {
    void onItemClick(View itemView, int position);
  }

  public static class MenuAdapter extends RecyclerView.Adapter<SheetListAdapter.SheetViewHolder> {
    public OnItemClickListener itemClickListener;
    private final List<String> items;

    MenuAdapter(List<String> items) {
      this.items = items;
    }

    @Override
    public SheetListAdapter.SheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new SheetListAdapter.SheetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sheet_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SheetListAdapter.SheetViewHolder holder, int position) {
      holder.itemText.setText(items.get(position));
      holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
      return items.size();
    }
  }
}
