package cn.quarolor.android.nawa.request;

import java.io.Serializable;

/**
 * Buys these parts.
 */
public class PurchaseDataRequest implements Serializable {
    public String[] bundleID;
    /** The parts bought with stones (the stone purchase names them here, the coin purchase in bundleID). */
    public String[] bundleIdList;
}
