/*
 * Turns call-state broadcasts into integer codes posted through EventBusHelper: 1 while ringing, 2
 * when off hook, 3 when idle.
 */
package cn.syvefen.android.component.startup.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.model3.IntValueHolder;

import app.eventbus.EventBusHelper;

public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing or unrecognized state posts nothing.
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            EventBusHelper.post(new IntValueHolder(1));
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            EventBusHelper.post(new IntValueHolder(2));
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            EventBusHelper.post(new IntValueHolder(3));
        }
        new StringBuilder().append("PhoneStateReceiver onReceive state: ").append(state);
    }
}
