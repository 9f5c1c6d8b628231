/*
 * Click callback that is given the dialog, the clicked view, a boolean flag and an int id.
 */
package cn.syvefen.android.platform.view.utils;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public abstract interface OnVoiceMatchPurchaseConfirmListener {
    public abstract void onClick(DialogFragment fragment, View view, boolean isReversal, int id);
}
