package com.lorrorix.travel.ui.test;

import io.reactivex.functions.Consumer;

/** Toasts why "me" failed. */
class UserInfoErrorConsumer implements Consumer<Throwable> {
  private final TestPresenter presenter;

  UserInfoErrorConsumer(TestPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(Throwable error) {
    presenter.view.showToast(error.getMessage());
  }
}
