package cn.quarolor.android.nawa.request;

import java.io.Serializable;

/**
 * Buys these parts.
 */
public class PurchaseDataRequest implements Serializable {
    public String[] bundleID;
}
