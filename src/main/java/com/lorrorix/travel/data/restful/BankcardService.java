package com.lorrorix.travel.data.restful;

import b.b.i_2;

import com.lorrorix.travel.data.model.Bankcard2;

import f.c.a_2;
import f.c.o;
import f.c.x;

import java.util.HashMap;

/**
 * Neither call has a fixed path; the target comes from the url argument.
 */
public interface BankcardService {
    @o
    public i_2<String> getCard(@x String url,@a_2 HashMap<String,String> params);

    @o
    public i_2<Bankcard2> setCard(@x String url, @a_2 HashMap<String,String>parms);
}
