/*
 * Singleton around one AMapLocationClient, created on the first quickStart with the application
 * context and set for a single fix with address. Each quickStart replaces the stored listener and
 * restarts location, and the client's own listener forwards every result to whichever listener was
 * stored last.
 */
package com.syvanix.unicloudplatform.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.syvanix.unicloudplatform.AppApplication;

/**
 * 高德单次定位（带地址），结果交给最近一次quickStart传入的监听。
 */
public class LocationManager {

    private static volatile LocationManager instance;

    private AMapLocationClient client;
    private AMapLocationListener listener;

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    public void quickStart(AMapLocationListener locationListener) {
        // An earlier caller whose request has not answered yet loses its result to this listener.
        // The stored listener is never cleared, so the singleton keeps it referenced.
        this.listener = locationListener;
        if (client == null) {
            client = new AMapLocationClient(AppApplication.getAppApplication());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (listener != null) {
                        listener.onLocationChanged(aMapLocation);
                    }
                }
            });
        }
        // Stopping first lets a new quickStart restart a request that may still be running.
        client.stopLocation();
        client.startLocation();
    }
}
