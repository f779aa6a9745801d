package com.lorrorix.travel.ui.test;

import com.lorrorix.travel.data.model.UserInfo;

import io.reactivex.functions.Consumer;

/** Shows the driver that "me" answers. */
class UserInfoConsumer implements Consumer<UserInfo> {
  private final TestPresenter presenter;

  UserInfoConsumer(TestPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(UserInfo info) {
    presenter.view.showInfo(info.getId() + " " + info.getName() + " " + info.getPhoneNumber());
  }
}
