/*
 * isForViewType decides whether this delegate handles an item, and the other two methods create
 * and fill its holder. Items arrive as Object, so each delegate checks and casts them itself.
 */
package com.lorrorix.travel.util.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/** One kind of row of a list adapter: whether an item is of its kind, and its view holder. */
public abstract class AdapterDelegate {

    protected abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    protected abstract boolean isForViewType(Object data, int position);

    protected abstract void onBindViewHolder(Object data, int position, RecyclerView.ViewHolder holder);
}
