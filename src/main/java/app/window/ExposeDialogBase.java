/*
 * Dialog base that reports itself to the ExposeWindow manager, leaving subclasses to supply
 * getIdentity.
 */
package app.window;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.window.ExposeWindow;

public abstract class ExposeDialogBase extends Dialog implements ExposeWindow.Identity {
    public ExposeDialogBase(@NonNull Context context) {
        super(context);
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public void dismiss() {
        // The manager is told after the dialog closes here, and before it appears in show.
        super.dismiss();
        ExposeWindow.Manager.Instance.dismiss(this);
    }

    @Override // android.app.Dialog
    public void show() {
        ExposeWindow.Manager.Instance.show(this);
        super.show();
    }
}
