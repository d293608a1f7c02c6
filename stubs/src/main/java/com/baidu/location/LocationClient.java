/* Stand-in for Baidu location SDK (com.baidu.location, not served): start() takes the location from Android's
   LocationManager: the newest last known fix of the enabled providers (the GPS provider only with setOpenGps(true)),
   then, while more results are wanted, location updates, until stop(). Results reach the listeners on the main thread. */
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads fixes from Android's LocationManager and never reads the option's coordinate type, so
 * latitude and longitude stay as Android reports them. The Baidu SDK instead converts them into
 * the coordinate system chosen with setCoorType.
 */
public class LocationClient {

    private final LocationManager mLocationManager;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private LocationListener mUpdates;

    public LocationClient(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    @SuppressLint("MissingPermission")
    public void start() {
        if (mUpdates != null) {
            return;
        }
        List<String> providers = new ArrayList<>(mLocationManager.getProviders(true));
        if (!mOption.isOpenGps()) {
            providers.remove(LocationManager.GPS_PROVIDER);
        }
        if (providers.isEmpty()) {
            deliver(new BDLocation());
            return;
        }
        final boolean single = mOption.getScanSpan() < 1000;
        Location last = null;
        for (String provider : providers) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        if (last != null) {
            deliver(new BDLocation(last));
            if (single) {
                return;
            }
        }
        mUpdates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (mUpdates != this) {
                    return;
                }
                if (single) {
                    mLocationManager.removeUpdates(this);
                    mUpdates = null;
                }
                deliver(new BDLocation(location));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String provider : providers) {
            mLocationManager.requestLocationUpdates(provider, single ? 0 : mOption.getScanSpan(), 0, mUpdates,
                    Looper.getMainLooper());
        }
    }

    /** Ends the location updates and drops the results not yet handed on. */
    public void stop() {
        if (mUpdates != null) {
            mLocationManager.removeUpdates(mUpdates);
            mUpdates = null;
        }
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void deliver(final BDLocation location) {
        mMainHandler.post(() -> {
            for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }
}
