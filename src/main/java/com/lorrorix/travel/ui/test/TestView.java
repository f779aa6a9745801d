/*
 * Two display callbacks the test screen implements, one for a toast and one for info text.
 */
package com.lorrorix.travel.ui.test;

/** What TestPresenter shows on the test screen. */
public interface TestView {
  void showToast(String message);

  void showInfo(String info);
}
