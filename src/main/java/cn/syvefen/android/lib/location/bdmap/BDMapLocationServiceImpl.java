/*
 * Implements ILocationService on the platform LocationManager. startLocation fails at once when
 * there is no manager, no enabled provider or no permission. Otherwise it registers the listener,
 * replays the newest cached fix and asks the chosen provider for updates on the main looper. Fixes
 * for listeners, cached or live, go through onPlatformLocation: they are reverse-geocoded on one
 * background thread, then delivered on the main thread, where each becomes lastLocation and is
 * passed to every registered listener. Platform updates are removed only when stopLocation takes
 * out the last listener.
 */
package cn.syvefen.android.lib.location.bdmap;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.context.AppHolder;
import cn.syvefen.android.lib.location.ILocationService;
import cn.syvefen.android.lib.location.LocationListener;
import cn.syvefen.android.lib.location.model.LocationData;

/**
 * The location service (/service/locationService). The app located through the Baidu map SDK,
 * which no registry serves; this stands in for it with the platform's LocationManager: the last
 * fix of the network or GPS provider, with city and province from the Geocoder where it answers.
 * Result codes: {@link #RESULT_OK} with a fix, {@link #RESULT_FAILED} without one (no permission,
 * no provider, or no fix).
 */
public class BDMapLocationServiceImpl implements ILocationService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = -1;

    /**
     * Order matters: enabledProvider picks the first enabled provider, so network is preferred
     * over GPS; lastKnown checks both.
     */
    private static final String[] PROVIDERS = {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
    /**
     * A single thread runs the geocoder lookups, which block, off the main thread and in the order
     * the fixes arrive.
     */
    private static final Executor GEOCODER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Static, so it is shared by every instance of this class; deliver writes it on the main
     * thread.
     */
    private static LocationData lastLocation;
    private final List<LocationListener> listeners = new ArrayList<>();
    /**
     * One platform listener serves every app listener, so the removeUpdates in stopLocation stops
     * them all.
     */
    private final android.location.LocationListener platformListener = this::onPlatformLocation;

    @Override
    public LocationData getLastLocation() {
        // Seeds the cache from the newest cached fix and geocodes it on the calling thread. It
        // returns null when there is no cached fix and nothing has been delivered yet.
        if (lastLocation == null) {
            Location fix = lastKnown();
            if (fix != null) {
                lastLocation = toData(fix);
            }
        }
        return lastLocation;
    }

    @Override
    public void startLocation(LocationListener listener) {
        if (listener == null) {
            return;
        }
        LocationManager manager = manager();
        String provider = enabledProvider(manager);
        // The failure carries an empty LocationData, and the listener is not kept.
        if (manager == null || provider == null || !permitted()) {
            listener.onLocated(RESULT_FAILED, new LocationData());
            return;
        }
        // listeners is locked because deliver and stopLocation also use it; adding the same
        // listener twice has no effect.
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        // The cached fix is sent at once, so the caller does not wait for a live one; its delivery
        // is still asynchronous, after geocoding.
        Location fix = lastKnown();
        if (fix != null) {
            onPlatformLocation(fix);
        }
        synchronized (listeners) {
            if (listeners.isEmpty()) {
                return;
            }
        }
        try {
            // An interval of 0 ms and a distance of 0 m ask for every update the provider gives,
            // with callbacks on the main looper.
            manager.requestLocationUpdates(provider, 0L, 0f, platformListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // The registration above is undone before failure is reported, so the listener is not
            // left waiting for updates.
            stopLocation(listener);
            listener.onLocated(RESULT_FAILED, new LocationData());
        }
    }

    @Override
    public void stopLocation(LocationListener listener) {
        boolean none;
        synchronized (listeners) {
            // Removing an unknown or null listener does nothing; updates stop only once no
            // listener remains.
            listeners.remove(listener);
            none = listeners.isEmpty();
        }
        LocationManager manager = manager();
        if (none && manager != null) {
            manager.removeUpdates(platformListener);
        }
    }

    /** Hands a fix to the listeners; a listener that answers true is done and is removed. */
    private void onPlatformLocation(Location fix) {
        GEOCODER.execute(() -> {
            LocationData data = toData(fix);
            // Listeners are always called on the main thread, whichever thread produced the fix.
            MAIN.post(() -> deliver(data));
        });
    }

    private void deliver(LocationData data) {
        // The fix is cached even when no listener remains, so getLastLocation sees the latest one.
        lastLocation = data;
        List<LocationListener> current;
        synchronized (listeners) {
            // A copy is walked, so a listener's call to stopLocation does not change the list
            // during iteration.
            current = new ArrayList<>(listeners);
        }
        for (LocationListener listener : current) {
            // Returning false keeps the listener for the next fix; returning true unregisters it.
            if (listener.onLocated(RESULT_OK, data)) {
                stopLocation(listener);
            }
        }
    }

    private static LocationData toData(Location fix) {
        // Coordinates are stored as decimal strings, e.g. "31.2304" and "121.4737"; the address
        // fields are filled only when geocoding gives a result.
        LocationData data = new LocationData(String.valueOf(fix.getLatitude()), String.valueOf(fix.getLongitude()));
        try {
            Context context = AppHolder.getApplication();
            if (context != null && Geocoder.isPresent()) {
                // Locale.CHINA asks for place names in Chinese, and only the single nearest
                // address is requested.
                List<Address> addresses = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    data.setCountry(orEmpty(address.getCountryName()));
                    data.setProvince(orEmpty(address.getAdminArea()));
                    data.setCity(orEmpty(address.getLocality()));
                    data.setDistrictName(orEmpty(address.getSubLocality()));
                    String code = address.getCountryCode();
                    // A country code of CN, in any case, means inside China; any other code means
                    // outside; a missing code means unknown.
                    data.setLocationWhere(code == null ? LocationData.LOCATION_WHERE_UNKNOW
                            : "CN".equalsIgnoreCase(code) ? LocationData.LOCATION_WHERE_IN_CN : LocationData.LOCATION_WHERE_OUT_CN);
                }
            }
        } catch (Exception ignored) {
            // no address for this fix: the coordinates alone are answered
        }
        return data;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static Location lastKnown() {
        LocationManager manager = manager();
        if (manager == null || !permitted()) {
            return null;
        }
        Location best = null;
        for (String provider : PROVIDERS) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                // Keeps the newer of the cached fixes by timestamp; a provider that throws is
                // skipped.
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
            }
        }
        return best;
    }

    private static String enabledProvider(LocationManager manager) {
        if (manager == null) {
            return null;
        }
        for (String provider : PROVIDERS) {
            try {
                // isProviderEnabled throws for an unknown provider name, and such a provider is
                // skipped.
                if (manager.isProviderEnabled(provider)) {
                    return provider;
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
        return null;
    }

    /**
     * Either the fine or the coarse permission is enough; with no application context this reports
     * no permission.
     */
    private static boolean permitted() {
        Context context = AppHolder.getApplication();
        return context != null
                && (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * A null application context makes callers treat the service as having no manager.
     */
    private static LocationManager manager() {
        Context context = AppHolder.getApplication();
        return context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
