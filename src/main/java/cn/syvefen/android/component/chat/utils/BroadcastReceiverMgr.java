/*
 * Watches phone call state broadcasts and pauses or stops the music levitate playback through
 * MusicLevitateManager. register and unregister are guarded by the isRegistered flag, so calling
 * either one twice in a row does nothing the second time. The receiver is attached to the
 * application context, not to an activity. Each phone state change reads the current call state
 * from TelephonyManager instead of from the intent.
 */
package cn.syvefen.android.component.chat.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import app.context.AppHolder;
import app.music.levitate.MusicLevitateManager;

public class BroadcastReceiverMgr extends BroadcastReceiver {

    /**
     * Tracks whether registerReceiver has run, so unregisterReceiver is never called on a receiver
     * that is not registered.
     */
    private boolean isRegistered = false;

    @UiThread
    public void register(){
        if(isRegistered){
            return;
        }
        IntentFilter filter = new IntentFilter();

        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // The highest priority puts this receiver ahead of lower-priority receivers for the same
        // broadcast.
        filter.setPriority(Integer.MAX_VALUE);

        AppHolder.getApplication().registerReceiver(this, filter);
        isRegistered = true;
    }

    @UiThread
    public void unregister(){
        if(!isRegistered){
            return;
        }
        AppHolder.getApplication().unregisterReceiver(this);
        isRegistered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case TelephonyManager.ACTION_PHONE_STATE_CHANGED:
                String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                // The decision uses getCallState, so if the telephony service is unavailable the
                // broadcast is ignored.
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephony == null) {
                    return;
                }
                switch (telephony.getCallState()) {
                    // A ringing call or an active call pauses playback, and returning to idle
                    // stops it. Any other state is ignored.
                    case TelephonyManager.CALL_STATE_RINGING:
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        MusicLevitateManager.getInstance().pauseLevitate();
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        MusicLevitateManager.getInstance().stopLevitate();
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
