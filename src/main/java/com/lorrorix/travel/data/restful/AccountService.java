/*
 * Retrofit endpoints for phone-based sign-in: request a verification code, exchange phone number
 * and code for a Token, and refresh a Token.
 */
package com.lorrorix.travel.data.restful;

import io.reactivex.Observable;

import com.lorrorix.travel.data.model.Token;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AccountService {

    /**
     * Every call here sends a No-Authentication: true header, since none of them can carry an
     * access token yet.
     */
    @FormUrlEncoded
    @Headers("No-Authentication: true")
    @POST("verification_codes")
    Observable<String> fetchVerificationCode(
            @Field("verification_action") String verification_action,
            @Field("phone_number") String phone_number
    );

    @FormUrlEncoded
    @Headers({"No-Authentication: true", "action: access_token"})
    @POST("oauth/token")
    Observable<Token> requestToken(
            @Field("grant_type") String grant_type,
            @Field("client_id") String client_id,
            @Field("phone_number") String phone,
            @Field("verification_code") String verification_code);

    /**
     * Shares the oauth/token path with requestToken; the action header and the grant_type field
     * tell the two requests apart.
     */
    @FormUrlEncoded
    @Headers({"No-Authentication: true", "action: refresh_token"})
    @POST("oauth/token")
    Observable<Token> refreshToken(
            @Field("grant_type") String grant_type,
            @Field("refresh_token") String refresh_token);
}
