/* Stand-in for the GeTui push SDK's GTIntentService (com.igexin.sdk): the callbacks an app's push receiver gets. */
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Nothing delivers push events here, so none of the callbacks is called by the stand-in.
 */
public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveDeviceToken(Context context, String token);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);
}
