// Stand-in for the Getui GTC device-info SDK (com.getui.gtc.dim, no registry serves it): keeps the flags it is given.
package com.getui.gtc.dim;

public class DimManager {
    private static final DimManager INSTANCE = new DimManager();
    private boolean appListCallable;
    private boolean deviceIdsCallable;

    public static DimManager getInstance() {
        return INSTANCE;
    }

    public void setAppListAndDeviceIdsCallable(boolean appList, boolean deviceIds) {
        appListCallable = appList;
        deviceIdsCallable = deviceIds;
    }
}
