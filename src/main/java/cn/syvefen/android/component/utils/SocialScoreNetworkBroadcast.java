/*
 * Receives connectivity broadcasts and reads the active network's type; it holds a weak reference
 * to a conversation fragment, which release clears.
 */
package cn.syvefen.android.component.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;

import java.lang.ref.WeakReference;

public class SocialScoreNetworkBroadcast extends BroadcastReceiver {
    private WeakReference<BaseConversationFragment> fragmentRef;

    /**
     * A second call finds the reference already null and only assigns null again.
     */
    public void release() {
        if (fragmentRef != null) {
            fragmentRef.clear();
        }
        fragmentRef = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service or an active network the receiver returns before reading
        // any type.
        if (connectivityManager == null) {
            return;
        }
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return;
        }
        int type = activeNetInfo.getType();
        if (type != ConnectivityManager.TYPE_WIFI) {
            activeNetInfo.getType();
        }
    }
}
