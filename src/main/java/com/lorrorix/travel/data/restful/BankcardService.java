/*
 * Card lookup and save calls that take their full URL from the caller on each call and send a
 * string map as the request body.
 */
package com.lorrorix.travel.data.restful;

import io.reactivex.Observable;

import com.lorrorix.travel.data.model.BankcardSaveReply;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.util.HashMap;

public interface BankcardService {
    @POST
    public Observable<String> getCard(@Url String url,@Body HashMap<String,String> params);

    @POST
    public Observable<BankcardSaveReply> setCard(@Url String url, @Body HashMap<String,String>params);
}
