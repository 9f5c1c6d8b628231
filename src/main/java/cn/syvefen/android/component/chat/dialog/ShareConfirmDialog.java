/*
 * Shows a confirmation dialog before sharing, with a message and a confirm button. The window is
 * set up and the content bound in onCreate. A confirm tap plays a click animation, cancels the
 * dialog and then notifies the optional confirm listener.
 */
package cn.syvefen.android.component.chat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.syvefen.android.chat.listener.OnClickConfirmListener;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.utils.AnimUtil;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import cn.cynevel.android.component.annotation.ClassExposed;

import logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 分享确认弹窗
 */
@ClassExposed
public class ShareConfirmDialog extends Dialog {

    private OnClickConfirmListener listener;
    /**
     * When null or empty, a default prompt is shown instead.
     */
    private String content;

    public ShareConfirmDialog(Context context) {
        super(context);
    }

    /**
     * Use this constructor to replace the default prompt text.
     */
    public ShareConfirmDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    private void bindViews() {
        // The single-click wrapper keeps rapid repeated taps from running the confirm action more
        // than once.
        ViewExtKt.setOnSingleClickListener(findViewById(R.id.confirm), new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                AnimUtil.clickAnim(view, () -> {
                    // The dialog is cancelled before the listener runs, so the listener sees it
                    // already closing; cancel also fires any cancel listener set on the dialog.
                    cancel();
                    if (listener != null) {
                        listener.onClickConfirm();
                    }
                });
                // Returning null stands for Kotlin's Unit here, because the Java-side Function1
                // must return something.
                return null;
            }
        });

        TextView tv = findViewById(R.id.content);
        // TextUtils.isEmpty treats both null and "" as empty, so the no-content constructor gets
        // the default prompt.
        if (TextUtils.isEmpty(content)){
            tv.setText("是否确认分享给该用户");
        }else {
            tv.setText(content);
        }

    }



    private void setupWindow() {
        // Must run before setContentView; onCreate calls this first for that reason.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void setOnClickConfirmListener(OnClickConfirmListener listener) {
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug("onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        // setupWindow comes before setContentView, because a window feature cannot be requested
        // after content has been added.
        setupWindow();
        // A touch outside the dialog cancels it without notifying the confirm listener.
        setCanceledOnTouchOutside(true);
        final Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_animation);
        setContentView(R.layout.c_ct_dialog_forward_confirm);
        bindViews();
    }
}
