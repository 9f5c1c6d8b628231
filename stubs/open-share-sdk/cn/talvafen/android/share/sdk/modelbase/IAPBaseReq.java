// Stand-in for the app's open share SDK (cn.talvafen.android.share.sdk, not in the tree or on a
// registry): a request another app sent with its share intent, as the intent's extras.
package cn.talvafen.android.share.sdk.modelbase;

import android.os.Bundle;

public class IAPBaseReq {
    public final Bundle extras;

    public IAPBaseReq(Bundle extras) {
        this.extras = extras;
    }
}
