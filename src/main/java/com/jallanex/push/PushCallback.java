/*
 * Empty interface; PushManager only stores the instance passed to initPush.
 */
package com.jallanex.push;

public interface PushCallback {

}
