package com.jallanex.websocket.ws;

final class WebSocketUtil{
    /**
     * XORs the first byteCount bytes of b with key, cycling from index payloadOffset %
     * key.length. For example, with a 4-byte key and payloadOffset 6, b[0] uses key[2]. An empty
     * key divides by zero.
     */
    static void xorMask(byte[] b, long byteCount, byte[] key, long payloadOffset) {
        for (int i = 0; i < byteCount; i++, payloadOffset++) {
            b[i] ^= key[ (int) (payloadOffset % key.length)];
        }
    }

    /**
     * Throws if {@code code} is reserved or unavailable for use by an endpoint.
     */
    static void checkCloseCode(int code) {
        String message = closeCodeError(code);
        if (message != null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Returns null for a usable code such as 1000 or 3000. Codes 999, 1005, 2000 and 5000 get a
     * message.
     */
    static String closeCodeError(int code) {
        if ((code < 1000 || code >= 5000)) {
            return "Code must be in range [1000,5000): " + code;
        }
        if ((code >= 1004 && code <= 1006) || (code >= 1012 && code <= 2999)) {
            return "Code " + code + " is reserved and may not be used.";
        }
        return null;
    }
}
