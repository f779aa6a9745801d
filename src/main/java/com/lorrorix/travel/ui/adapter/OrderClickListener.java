/*
 * Callback that carries only a row position, which the receiver must map back to its own data.
 */
package com.lorrorix.travel.ui.adapter;

/** Told the position of the order row that was tapped. */
public interface OrderClickListener {
    void onOrderClick(int position);
}
