/*
 * Receives WeChat SDK callbacks for a payment. It builds an API handle from the configured app id
 * and hands each incoming intent to it, and the SDK then calls onResp, which turns the result code
 * into a localized toast.
 */
package com.lorrorix.travel.driver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.util.Config;
import com.lorrorix.travel.util.UiUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Set in onCreate. onNewIntent relies on it, so it stays null until onCreate has run.
	 */
	private IWXAPI api;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		api = WXAPIFactory.createWXAPI(this, Config.get("appid"));
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		req.getType();
	}

	@Override
	public void onResp(BaseResp resp) {

		String result;
		// Only OK, user cancel and auth denied get their own message; every other code falls to
		// the unknown text.
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result = getString(R.string.errcode_success);
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = getString(R.string.errcode_cancel);
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = getString(R.string.errcode_deny);
				break;
			default:
				result = getString(R.string.errcode_unknown);
				break;
		}
		UiUtils.showToast(result);
		
	}
}
