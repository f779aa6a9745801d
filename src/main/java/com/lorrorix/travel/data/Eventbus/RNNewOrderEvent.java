package com.lorrorix.travel.data.Eventbus;

/**
 * ReactNative 拼车：新订单到达
 */
public class RNNewOrderEvent {

}
