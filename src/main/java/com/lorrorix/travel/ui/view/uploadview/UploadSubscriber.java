package com.lorrorix.travel.ui.view.uploadview;

import io.reactivex.functions.Consumer;

final class UploadSubscriber implements Consumer<Integer> {
  private final UploadView view;

  UploadSubscriber(UploadView view) {
    this.view = view;
  }

  @Override
  public void accept(Integer id) throws Exception {
    UploadView.onUploadFinished(view);
  }
}
