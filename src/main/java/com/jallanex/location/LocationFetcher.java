/*
 * Runs one high-accuracy AMap location request per instance. startLocation arms a main-thread
 * timeout and starts the client, and onLocationChanged keeps the best fix seen so far. Then finish
 * or fail tears the client down and reports to the LocationCallback. The handler, the client and
 * the best-so-far fix are the state shared by these paths. Both exit paths destroy the client
 * built in the constructor, so an instance serves a single request.
 */
package com.jallanex.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Collects fixes for one request until one beats the accuracy threshold or 10 s pass, then stops
 * and destroys the client and settles the callback.
 */
public class LocationFetcher implements AMapLocationListener {
    private final AMapLocationClient client;
    /**
     * Bound to the main looper, so the timeout runs on the main thread whichever thread calls
     * startLocation.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LocationCallback callback;
    /**
     * Accuracy bound, in meters, that a fix must be under to end the request early; startLocation
     * replaces it.
     */
    private int accuracyThreshold = 200;
    /**
     * Best successful fix so far; onTimeout falls back to it when no fix met the threshold.
     */
    private AMapLocation lastLocation;


    public LocationFetcher(Context context) {

        // 传入 Context
         client = new AMapLocationClient(context.getApplicationContext());
        // 定位配置在 Client 创建后设置
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 关掉定位结果里还带地址，只要经纬度
        option.setNeedAddress(false);
        // 使用户外高精度模式，结合GPS与网络
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔, 2s
        option.setInterval(2000);
        // 开启传感器辅助
        option.setSensorEnable(true);
        // 关闭模拟位置
        option.setMockEnable(false);
        // 不使用定位缓存
        option.setLocationCacheEnable(false);
        // 再次开启传感器辅助
        option.setSensorEnable(true);
        client.setLocationOption(option);
        // The fetcher itself receives every fix, so onLocationChanged runs on each 2 s update
        // until finish or fail stops the client.
        client.setLocationListener(this);

    };


    public void startLocation(int accuracy, LocationCallback cb) {
        Log.i("SDLocation", "startLocationUpdate");
        // 启动 10s 超时
        handler.removeCallbacksAndMessages(null);
        // Clearing pending callbacks first stops an older timeout from ending this request early
        // if startLocation is called again.
        handler.postDelayed(this::onTimeout, 10000);
        // Callback and threshold are stored before the client starts, so the first fix is judged
        // against this request's values.
        this.callback = cb;
        this.accuracyThreshold = accuracy;
        client.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // 记录定位结果
            Log.i("SDLocation", aMapLocation.toStr());
            // Only successful fixes are kept. Any error code ends the whole request through fail,
            // even when a good earlier fix exists.
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                if (lastLocation == null) {
                    lastLocation = aMapLocation;
                } else if (isBetterLocation(aMapLocation, lastLocation)) {
                    lastLocation = aMapLocation;
                }
                // Example with threshold 200: a fix reporting 35 m finishes at once. A fix at 250
                // m only updates lastLocation, and the request waits for a better fix or the
                // timeout.
                if (aMapLocation.hasAccuracy() && aMapLocation.getAccuracy() < accuracyThreshold) {
                    finish(aMapLocation);
                }
            } else {
               fail(aMapLocation.getErrorInfo());
            }

        }

    }

  private void finish(AMapLocation location) {
      // The timeout is cancelled and the client stopped and destroyed before the callback, so
      // onTimeout cannot settle the same request again and the client's binding is released.
      handler.removeCallbacksAndMessages(null);
      client.stopLocation();
      client.onDestroy();
      this.callback.onLocation(location);

  }

  /**
   * Runs 10 s after startLocation unless finish or fail has already cleared the handler.
   */
  private void onTimeout() {
       if (lastLocation != null) {
           // 使用目前最好的一次定位
           finish(lastLocation);
       } else {
           // With no successful fix at all, the request fails with a weak-signal message.
           fail("GPS 信号差，请到开阔的地方再试");
       }
  }

  /**
   * Like finish, it cancels the timeout and stops and destroys the client before reporting, so the
   * timeout cannot fire afterwards.
   */
  private void fail(String message) {
        handler.removeCallbacksAndMessages(null);
        client.stopLocation();
        client.onDestroy();
        this.callback.onError(message);
  }

  /**
   * Receives the outcome: onLocation with the chosen fix, or onError with a message.
   */
  public interface LocationCallback {
         void onLocation(AMapLocation location);
         void onError(String message);
  }

    /** 判断新位置是否比旧位置更好 */
    private boolean isBetterLocation(AMapLocation newLoc, AMapLocation oldLoc) {
        if (oldLoc == null) return true;
        // Fix timestamps are in milliseconds. A gap of more than two minutes either way decides
        // the result before accuracy is compared.
        long timeDelta = newLoc.getTime() - oldLoc.getTime();
        boolean isSignificantlyNewer = timeDelta > 120 * 1000;
        boolean isSignificantlyOlder = timeDelta < -120 * 1000;
        boolean isNewer = timeDelta > 0;
        if (isSignificantlyNewer) return true;
        if (isSignificantlyOlder) return false;
        // 精度比较
        int accuracyDelta = (int) (newLoc.getAccuracy() - oldLoc.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        // Example: a new fix at 350 m against an old one at 100 m gives a delta of 250. The checks
        // below reject it even if it is newer and from the same provider.
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;
        boolean isFromSameProvider = isSameProvider(newLoc.getProvider(), oldLoc.getProvider());
        if (isMoreAccurate) return true;
        // A newer fix of equal accuracy (delta 0 after truncation) replaces the old one.
        if (isNewer && !isLessAccurate) return true;
        // Example: a newer fix at 150 m against 100 m gives a delta of 50, under 200. It is
        // accepted only if both fixes come from the same provider.
        if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) return true;
        return false;
    }

    /** Provider 判断 */
    private boolean isSameProvider(String p1, String p2) {
        // Two null providers count as the same; a null paired with a non-null does not.
        if (p1 == null) return p2 == null;
        return p1.equals(p2);
    }

}
