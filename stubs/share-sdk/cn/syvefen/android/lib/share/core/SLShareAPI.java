// Stand-in for the share SDK's entry point (cn.syvefen.android.lib.share.core.SLShareAPI), which hands
// activity results to the WeChat, Weibo and QQ SDKs; none of them is present, so there is nothing to hand on.
package cn.syvefen.android.lib.share.core;

import android.content.Context;
import android.content.Intent;

public class SLShareAPI {
    private static final SLShareAPI INSTANCE = new SLShareAPI();

    public static SLShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
