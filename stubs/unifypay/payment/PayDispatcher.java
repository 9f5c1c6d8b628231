package payment;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the unified-payment plugin's dispatcher (PayDispatcher.with(context).pay(request)),
 * outside code that no registry serves. It hands the order to the WeChat or Alipay app; neither is
 * on this host, so the request is logged and nothing is paid (no result comes back).
 */
public class PayDispatcher {
    private final Context context;

    private PayDispatcher(Context context) {
        this.context = context;
    }

    public static PayDispatcher with(Context context) {
        return new PayDispatcher(context);
    }

    public void pay(PayRequest request) {
        Log.w("PayDispatcher", "no payment app for channel " + (request == null ? null : request.channelCode));
    }
}
