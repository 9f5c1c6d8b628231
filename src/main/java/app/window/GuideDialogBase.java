package app.window;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.window.ExposeWindow;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;

/**
 * Guide dialog that also reports an ExposeWindow.Identity; both constructors pass their arguments
 * straight to CommonGuideDialog.
 */
public abstract class GuideDialogBase extends CommonGuideDialog implements ExposeWindow.Identity {
    public GuideDialogBase(@NonNull Context context, int i) {
        super(context, i);
    }

    public GuideDialogBase(@NonNull Context context, int i, boolean flag) {
        super(context, i, flag);
    }
}
