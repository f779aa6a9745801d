/*
 * Gets the row's text, not its position, as looked up by BottomSheetMenu.dispatchItemClick.
 */
package com.lorrorix.travel.ui.view.bottomsheet;

/** Told which item of a BottomSheetMenu was tapped. */
public interface OnMenuItemClickListener {
  void onMenuItemClick(String item);
}
