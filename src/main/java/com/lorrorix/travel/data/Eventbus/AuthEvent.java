/*
 * Carries a WeChat authorization result as public fields: the returned code, a numeric error code
 * and the error text.
 */
package com.lorrorix.travel.data.Eventbus;

public class AuthEvent {

    public static class WeChatAuthResp {

        public int errCode;
        public String code;
        public String state;
        public String errStr;

        public WeChatAuthResp(String code, int errCode, String errStr) {
            this.code = code;
            this.errCode = errCode;
            this.errStr = errStr;
        }
    }
}
