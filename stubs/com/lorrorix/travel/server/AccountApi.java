/*
 * The local API server's account calls (part of the app-server replacement in stubs/): verification
 * codes (for 11-digit mobile numbers starting with 1), tokens and the signed-in driver. A code is
 * sent nowhere: the server prints it.
 */
package com.lorrorix.travel.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

class AccountApi {
    private static final SecureRandom random = new SecureRandom();

    static void register(ApiServer server) {
        ServerState state = server.state;
        server.on("POST", "verification_codes", false, request -> {
            String phone = request.field("phone_number");
            if (!phone.matches("1\\d{10}")) throw new ApiServer.ApiError(422, "invalid_phone_number", "请输入正确的手机号");
            String code = String.format("%06d", random.nextInt(1000000));
            state.codes.put(phone, code);
            System.out.println("verification code for " + phone + ": " + code);
            return "{\"phone_number\":\"" + phone + "\"}";
        });
        server.on("POST", "oauth/token", false, request -> {
            String grant = request.field("grant_type");
            if ("refresh_token".equals(grant)) {
                ServerState.Token old = state.refreshTokens.remove(request.field("refresh_token"));
                if (old == null) throw new ApiServer.ApiError(400, "invalid_grant", "The refresh token is invalid");
                state.accessTokens.remove(old.accessToken);
                return state.issueToken(old.driverId);
            }
            if (!"verification_code".equals(grant)) {
                throw new ApiServer.ApiError(400, "unsupported_grant_type", grant);
            }
            String phone = request.field("phone_number");
            if (!request.field("verification_code").equals(state.codes.get(phone))) {
                throw new ApiServer.ApiError(400, "invalid_grant", "验证码错误");
            }
            state.codes.remove(phone);
            return state.issueToken(state.driverForPhone(phone).id);
        });
        server.on("GET", "me", true, request -> request.driver);
        server.on("GET", "drivers/{id}/audit", true, request -> {
            Map<String, String> audit = new HashMap<>();
            audit.put("status", state.driver(request.id(0)).status);
            return audit;
        });
    }
}
