package cn.syvefen.android.pay.google

import android.util.Log

/** The Google Play payment flow's log, under one tag. */
internal object PayLog {
    private const val TAG = "GooglePlayPay"

    fun e(message: String?) {
        Log.e(TAG, message.orEmpty())
    }

    fun v(message: String?) {
        Log.v(TAG, message.orEmpty())
    }
}
