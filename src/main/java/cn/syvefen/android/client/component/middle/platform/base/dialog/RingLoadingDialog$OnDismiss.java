/*
 * Callback that receives the dismissed dialog, shaped like LoadingDialog.OnDismiss.
 */
package cn.syvefen.android.client.component.middle.platform.base.dialog;

import android.content.DialogInterface;

public interface RingLoadingDialog$OnDismiss {
    void onDismiss(DialogInterface dialog);
}
