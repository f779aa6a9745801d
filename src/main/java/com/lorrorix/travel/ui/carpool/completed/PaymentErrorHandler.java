/*
 * Gives a new ErrorCallback as the error consumer each time it is called.
 */
package com.lorrorix.travel.ui.carpool.completed;

import com.lorrorix.travel.util.error.ErrorCallback;

import io.reactivex.functions.Consumer;

/** Tells the driver why a payment update could not be loaded. */
final class PaymentErrorHandler {

  static Consumer<Throwable> create() {
    return new ErrorCallback();
  }
}
