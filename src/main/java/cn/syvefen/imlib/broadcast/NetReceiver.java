/*
 * Reacts to the connectivity broadcasts that IMManager registers. When ListUtil reports the
 * network as connected, it asks the IMManager singleton to force a reconnect; any other state is
 * ignored.
 */
package cn.syvefen.imlib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.syvefen.imlib.IMManager;

import app.im3.ListUtil;
import app.im3.MsgTypeNames;

/**
 * 网络状态变化
 */
public class NetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ListUtil.isNetworkConnected(context)) {
            MsgTypeNames.logDebug("网络已连接");
            IMManager.getInstance().forceReconnect();
        }
    }
}
