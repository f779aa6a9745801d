/*
 * Drives two activities that are opened from outside the app. The WeChat pay result screen is fed
 * through the WeChat SDK's own message channel, and the Xiaomi push screen is started with a
 * notice's extras.
 */
package com.lorrorix.travel.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.lorrorix.travel.XiaoMiPushActivity;
import com.lorrorix.travel.driver.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class OutsideEntriesTest {

    /** WeChat's part: it sends the pay response through the SDK's own channel. */
    private String payResult(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // toBundle writes errCode and the response fields in the form the SDK reads back.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // Under Robolectric, send only records the start, so the intent is then taken from the
        // shadow application.
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup runs the activity's lifecycle, during which it handles the response and shows its
        // toast.
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        // Returns only the newest toast, so each call checks its own result.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachPayResultShowsItsToast() {
        // Each result code builds a fresh activity and is checked against its own message.
        assertEquals("支付成功", payResult(BaseResp.ErrCode.ERR_OK));
        assertEquals("支付已取消", payResult(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("支付被拒绝", payResult(BaseResp.ErrCode.ERR_AUTH_DENIED));
        assertEquals("支付失败", payResult(BaseResp.ErrCode.ERR_COMM));
    }

    @Test
    public void openedXiaomiNoticeClosesTheScreen() {
        HashMap<String, String> extras = new HashMap<>();
        // The extras mimic a push payload: a title, a content text, and a map holding ride_id.
        extras.put("ride_id", "7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XiaoMiPushActivity.class)
                .putExtra("title", "新订单").putExtra("content", "您有新订单了").putExtra("extras", extras);
        XiaoMiPushActivity activity = Robolectric.buildActivity(XiaoMiPushActivity.class, intent).setup().get();
        // isFinishing is true only if the activity called finish during setup.
        assertTrue(activity.isFinishing());
    }
}
