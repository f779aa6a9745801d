package com.lorrorix.travel.data.restful;

import b.b.i_2;

import com.lorrorix.travel.data.model.Token;

import f.c.c_2;
import f.c.e_2;
import f.c.k;
import f.c.o;

public interface AccountService {

    /**
     * Marked No-Authentication: true, as every call in this interface is; the result is a plain
     * String.
     */
    @e_2
    @k(a = "No-Authentication: true")
    @o(a = "verification_codes")
    i_2<String> fetchVerificationCode(
            @c_2(a = "verification_action") String verification_action,
            @c_2(a = "phone_number") String phone_number
    );

    /**
     * requestToken and refreshToken share the oauth/token path and differ only in the action value
     * and the fields passed.
     */
    @e_2
    @k(a = {"No-Authentication: true", "action: access_token"})
    @o(a = "oauth/token")
    i_2<Token> requestToken(
            @c_2(a = "grant_type") String grant_type,
            @c_2(a = "client_id") String client_id,
            @c_2(a = "phone_number") String phone,
            @c_2(a = "verification_code") String verification_code);

    @e_2
    @k(a = {"No-Authentication: true", "action: refresh_token"})
    @o(a = "oauth/token")
    i_2<Token> refreshToken(
            @c_2(a = "grant_type") String grant_type,
            @c_2(a = "refresh_token") String refresh_token);
}
