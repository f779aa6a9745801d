/*
 * Inflates a layout and installs it as the support action bar's custom view, filling the whole bar
 * with the title hidden.
 */
package com.lorrorix.travel.util;

import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

/** Puts a custom layout in place of the activity's action bar content. */
public final class ActionBarHelper {

  /** Returns the inflated root of layout. */
  public static View setCustomView(AppCompatActivity activity, @LayoutRes int layout) {
    // The activity must have a support action bar set, or this returns null.
    ActionBar actionBar = activity.getSupportActionBar();
    // Inflated without a parent because setCustomView attaches it and the LayoutParams below give
    // its size.
    View view = activity.getLayoutInflater().inflate(layout, null);
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setDisplayShowCustomEnabled(true);
    // Once attached, the view's parent is the Toolbar. The next statement relies on that to zero
    // the content insets, so the view reaches both edges.
    actionBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    ((Toolbar) view.getParent()).setContentInsetsAbsolute(0, 0);
    return view;
  }
}
