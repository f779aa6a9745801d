/*
 * Keeps the view only between attachView and detachView; detaching clears every subscription
 * gathered in disposables before dropping the view.
 */
package com.lorrorix.travel.ui.test;

import com.lorrorix.travel.data.restful.UserService;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/** The test screen's presenter: the server's user api, a socket client, and the view while attached. */
public class TestPresenter {
  final UserService api;
  final TestClient client;
  final CompositeDisposable disposables = new CompositeDisposable();
  TestView view;

  @Inject
  TestPresenter(UserService api, TestClient client) {
    this.api = api;
    this.client = client;
  }

  void attachView(TestView view) {
    this.view = view;
  }

  void detachView() {
    // clear, unlike dispose, leaves the container usable for the next attach.
    disposables.clear();
    view = null;
  }
}
