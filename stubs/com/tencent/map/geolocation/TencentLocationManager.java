/*
 * Stand-in for the Tencent location SDK, a device service that can't run here: the device is in
 * the city named by the system property app.location.city, and locating fails while it is unset.
 * Like a fix, the answer comes later on the main thread. Only the members the app calls.
 */
package com.tencent.map.geolocation;

import android.os.Handler;
import android.os.Looper;

public class TencentLocationManager {
    public static final int ERROR_OK = 0;
    public static final int ERROR_UNKNOWN = 404;

    private static final TencentLocationManager INSTANCE = new TencentLocationManager();

    public interface TencentLocationListener {
        /** location is null unless error is ERROR_OK; reason tells why. */
        void onLocationChanged(TencentLocation location, int error, String reason);
    }

    public static class TencentLocation {
        private final String city;

        TencentLocation(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }
    }

    public static TencentLocationManager getInstance() {
        return INSTANCE;
    }

    public void requestSingleFreshLocation(final TencentLocationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String city = System.getProperty("app.location.city", "");
                if (city.isEmpty()) {
                    listener.onLocationChanged(null, ERROR_UNKNOWN, "no location fix");
                } else {
                    listener.onLocationChanged(new TencentLocation(city), ERROR_OK, "OK");
                }
            }
        });
    }
}
