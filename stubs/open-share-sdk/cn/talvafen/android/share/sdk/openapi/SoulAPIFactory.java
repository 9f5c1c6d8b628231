// Stand-in for the app's open share SDK (cn.talvafen.android.share.sdk, not in the tree or on a
// registry): makes the API; a share intent's extras are its request.
package cn.talvafen.android.share.sdk.openapi;

import android.content.Context;

import cn.talvafen.android.share.sdk.modelbase.IAPBaseReq;

public final class SoulAPIFactory {
    private SoulAPIFactory() {
    }

    public static IAPApi createSOULApi(Context context) {
        return (intent, handler) -> {
            if (intent == null || intent.getExtras() == null) {
                return false;
            }
            handler.onReq(new IAPBaseReq(intent.getExtras()));
            return true;
        };
    }
}
