/*
 * Answers a routeGraph request by collecting route graph entries from the hosting activity's
 * fragment manager and resolving the promise with them. Until the module is ready and at least one
 * item is produced, it posts itself again on NavigationModule.sHandler every 16 ms.
 */
package com.teltatra;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询路由图, 尚未就绪时每 16ms 重试一次.
 */
class RouteGraphRunnable implements Runnable {

    final NavigationModule module;
    final Promise promise;

    RouteGraphRunnable(NavigationModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void run() {
        // Without a React context the request is dropped after logging, and no retry is posted.
        if (module.bridgeManager.getCurrentReactContext() == null) {
            FLog.w("ReactNative", "current react context is null, skip action `routeGraph`");
            return;
        }

        Activity activity = module.getCurrentActivity();
        if (module.bridgeManager.isReactModuleReady() && activity instanceof NavigationHostActivity) {
            FragmentManager fm = ((NavigationHostActivity)activity).f();
            ArrayList res = new ArrayList<>();
            ArrayList extra = new ArrayList<>();
            List<com.zenvinex.androidx.G> entries = com.zenvinex.androidx.V.c(fm);
            for (int i = 0; i < entries.size(); i++) {
                com.zenvinex.androidx.G entry = entries.get(i);
                module.buildRouteGraph(entry, res, extra);
            }
            // Extra items go after every res item, whichever entry produced them.
            res.addAll(extra);
            if (res.size() > 0) {
                promise.resolve(Arguments.fromList(res));
            } else {
                // An empty result counts as not ready, so the same runnable and promise are posted
                // again.
                NavigationModule.sHandler.postDelayed(this, 16L);
            }
            return;
        }

        // 尚未就绪, 稍后重试
        NavigationModule.sHandler.postDelayed(this, 16L);
    }
}
