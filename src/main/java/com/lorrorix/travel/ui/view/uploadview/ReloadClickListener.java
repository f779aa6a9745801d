package com.lorrorix.travel.ui.view.uploadview;

import android.view.View;

final class ReloadClickListener {
  static View.OnClickListener create(UploadView view) {
    return v -> UploadView.onReloadClick(view);
  }
}
