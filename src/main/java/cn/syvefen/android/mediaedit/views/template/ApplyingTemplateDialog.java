/*
 * Modal, untitled dialog that shows the applying-template layout centred over a fully dimmed
 * screen; the user cannot dismiss it, so code must close it.
 */
package cn.syvefen.android.mediaedit.views.template;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.syvefen.android.mediaedit.R;

public class ApplyingTemplateDialog extends Dialog {

    public ApplyingTemplateDialog(@NonNull Context context) {
        super(context);
        initWindow();
    }

    private void initWindow() {
        // Requested in the constructor because window features must be set before onCreate adds
        // the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.dimAmount = 1.0f;
        window.setAttributes(layoutParams);
        // A transparent window background means only the layout's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_dialog_applying_template);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
