/*
 * Broadcast receiver that hands every received intent straight to
 * NotifierClickUtils.handleClickNotice, which does all of the click handling.
 */
package cn.syvefen.android.client.component.middle.platform.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierClickUtils;

public class NotifierClickReceiver extends BroadcastReceiver {
    public static boolean clickHandled = false;

    @SuppressLint("CheckResult")
    @Override
    public void onReceive(Context context, Intent intent) {
        NotifierClickUtils.handleClickNotice(intent);
    }


}
