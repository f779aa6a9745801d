/*
 * Receives an Envelope when its request times out or must be retried.
 */
package com.jallanex.websocket.ws;

import com.jallanex.websocket.data.Envelope;

interface MessageCallback {
  void onTimeout(Envelope envelope);

  void onRetry(Envelope envelope);
}
