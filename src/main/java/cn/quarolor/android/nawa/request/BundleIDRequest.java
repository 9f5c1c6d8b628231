package cn.quarolor.android.nawa.request;

import java.io.Serializable;

/**
 * Asks the server for the current state (price, ownership) of these parts.
 */
public class BundleIDRequest implements Serializable {
    public String[] bundleIdList;
}
