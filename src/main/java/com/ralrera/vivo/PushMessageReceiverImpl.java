/*
 * Handles vivo push callbacks. A clicked notification is only logged with its message id and skip
 * content, while a new registration id is handed to the shared PushHelper.
 */
package com.ralrera.vivo;

import android.content.Context;
import android.util.Log;

import com.ralrera.PushHelper;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.PushMessageReceiver;

public class PushMessageReceiverImpl extends PushMessageReceiver {

    /**
     * 用户点击了通知栏消息
     */
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        String customContentString = msg.getSkipContent();
        Log.d("PushMessageReceiver","通知点击 msgId " + msg.getMsgId() + " ;customContent=" + customContentString);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        // setRegId receives the text "onReceiveRegId regId = " followed by the id, not the bare
        // id.
        PushHelper.getInstance(context).setRegId("onReceiveRegId regId = "+regId);
    }
}
