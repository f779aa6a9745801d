/*
 * Resolves a React Native promise with tips converted by LocationConverter.toArray, or rejects it
 * with SDLocationError and the message; the module reference is not read.
 */
package com.jallanex.location;

import com.amap.api.services.help.Tip;
import com.facebook.react.bridge.Promise;

import java.util.List;

class TipsPromiseCallback implements TipsFetcher.TipsCallback {
    final LocationModule module;
    final Promise promise;

    TipsPromiseCallback(LocationModule mdl, Promise promise) {
        this.module = mdl;
        this.promise = promise;
    }

    @Override
    public void onTips(List<Tip> tips) {
        promise.resolve(LocationConverter.toArray(tips));
    }

    @Override
    public void onError(String message) {
        promise.reject("SDLocationError", message);
    }
}
