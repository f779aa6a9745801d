/*
 * Bridges a TextWatcher to an RxJava Observable of CharSequence.
 */
package com.lorrorix.travel.util.rx;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observable;

/** The text of a TextView as a stream: its current text first, then every change. */
public final class TextViewObservable {

  public static Observable<CharSequence> textChanges(TextView view) {
    return Observable.create(emitter -> {
      TextWatcher watcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
          // Emits on every edit, after the text has changed.
          emitter.onNext(s);
        }

        @Override public void afterTextChanged(Editable s) {
        }
      };
      // The current text goes out before the watcher is added, so each subscriber gets a starting
      // value even if nothing is typed.
      emitter.onNext(view.getText());
      view.addTextChangedListener(watcher);
      // Disposing removes this subscription's own watcher. Subscribe on the main thread, since
      // this touches the view.
      emitter.setCancellable(() -> view.removeTextChangedListener(watcher));
    });
  }
}
