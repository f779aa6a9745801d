package com.lorrorix.travel.ui.view.uploadview;

import android.view.View;

final class ClickGuard {
  static View.OnClickListener create(UploadView view, View.OnClickListener listener) {
    return v -> UploadView.onGuardedClick(view, listener, v);
  }
}
