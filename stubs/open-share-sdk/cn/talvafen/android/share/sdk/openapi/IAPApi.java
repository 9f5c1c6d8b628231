// Stand-in for the app's open share SDK (cn.talvafen.android.share.sdk, not in the tree or on a
// registry): the receiving side of a share from another app.
package cn.talvafen.android.share.sdk.openapi;

import android.content.Intent;

public interface IAPApi {
    /** Hands the request the intent carries to the handler; false when it carries none. */
    boolean handleIntent(Intent intent, IAPAPIEventHandler handler);
}
