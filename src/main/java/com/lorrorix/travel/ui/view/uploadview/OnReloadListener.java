/*
 * Its single method receives the Observable of Integer values for the upload that the reload
 * started.
 */
package com.lorrorix.travel.ui.view.uploadview;

import io.reactivex.Observable;

/** Receives the new upload that a tap on the reload icon started. */
public interface OnReloadListener {
  void onReload(Observable<Integer> upload);
}
