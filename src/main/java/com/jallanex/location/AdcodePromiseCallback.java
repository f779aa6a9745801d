/*
 * Adapts an adcode lookup to a React Native promise. Success resolves with the code string,
 * failure rejects with SDLocationError; the module reference is stored but not read.
 */
package com.jallanex.location;

import com.facebook.react.bridge.Promise;

class AdcodePromiseCallback implements AdcodeFetcher.AdcodeCallback {
    final LocationModule module;
    final Promise promise;

    AdcodePromiseCallback(LocationModule mdl, Promise promise) {
        this.module = mdl;
        this.promise = promise;
    }

    @Override
    public void onError(String message) {
        promise.reject("SDLocationError", message);
    }

    @Override
    public void onSuccess(String adcode) {
        promise.resolve(adcode);
    }
}
