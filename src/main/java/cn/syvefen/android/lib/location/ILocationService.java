package cn.syvefen.android.lib.location;

import cn.syvefen.android.lib.location.model.LocationData;

/**
 * The location service (a component service found through the router): the last known location,
 * and locating with a listener.
 */
public interface ILocationService {
    LocationData getLastLocation();

    void startLocation(LocationListener listener);

    void stopLocation(LocationListener listener);
}
