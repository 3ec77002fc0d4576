/*
 * Reports the device location to a callback. getLocation uses GPS when that provider is enabled
 * and the network provider otherwise. It answers at once with the last known fix, and otherwise
 * asks for one update delivered on the main looper. isLocationEnabled lets callers check first
 * that either provider is on.
 */
package ru.weldalix.chat.chatsdk.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import ru.weldalix.chat.chatsdk.controller.LocationProviderCallback;

/**
 * Местоположение устройства через LocationManager: последнее известное, иначе одно свежее.
 */
public class LocationProviderService {

    public boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    @SuppressLint("MissingPermission")
    public void getLocation(Context context, LocationProviderCallback callback) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            callback.onFailure();
            return;
        }
        try {
            String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                callback.onSuccess(last);
                return;
            }
            // The callback then fires later, once, on the main thread; a missing permission or a
            // rejected provider ends in onFailure instead.
            manager.requestSingleUpdate(provider, callback::onSuccess, context.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            callback.onFailure();
        }
    }
}
