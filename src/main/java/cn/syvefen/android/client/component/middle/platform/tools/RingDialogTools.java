/*
 * Builds and shows ForwardMessageEvent dialogs with an optional title and message and one or two
 * buttons. Each button is wired to a DialogListener callback. showDialog and showDialogWithCancel
 * fill in defaults and delegate to showDialogFull, which configures the dialog, shows it and
 * returns it. Each click goes through a private helper that asks the listener whether to keep the
 * dialog. Only a false answer or a missing listener dismisses it. A DialogDismissListener, when
 * given, hears about every dismissal, including the ones the helpers trigger.
 */
package cn.syvefen.android.client.component.middle.platform.tools;

import android.content.Context;
import android.content.DialogInterface;

import dialog.ForwardMessageEvent;

import app.util2.CollectionUtils;

/**
 * @description 灵活使用的对话框弹窗
 */
public class RingDialogTools {

    /**
     * Left button of the two-button layout: a true result from onLeftBtnClick leaves the dialog
     * showing, while false or a null listener dismisses it.
     */
    private static void dismissOnLeftClick(final DialogListener dialogListener, final ForwardMessageEvent alertDialog) {
        boolean isDismiss = false;
        if (dialogListener != null) {
            isDismiss = dialogListener.onLeftBtnClick();
        }
        if (!isDismiss) {
            alertDialog.dismiss();
        }

    }

    /**
     * Same rule as the left helper, using onRightBtnClick for the right button of the two-button
     * layout.
     */
    private static void dismissOnRightClick(final DialogListener dialogListener, final ForwardMessageEvent alertDialog) {
        boolean isDismiss = false;
        if (dialogListener != null) {
            isDismiss = dialogListener.onRightBtnClick();
        }
        if (!isDismiss) {
            alertDialog.dismiss();
        }
    }

    /**
     * Used by the single-button layout when only a left name is given; same keep-or-dismiss rule
     * via onLeftBtnClick.
     */
    private static void dismissOnLeftOnly(final DialogListener dialogListener, final ForwardMessageEvent alertDialog) {
        boolean isDismiss = false;
        if (dialogListener != null) {
            isDismiss = dialogListener.onLeftBtnClick();
        }
        if (!isDismiss) {
            alertDialog.dismiss();
        }
    }

    /**
     * Used by the single-button layout when only a right name is given; same keep-or-dismiss rule
     * via onRightBtnClick.
     */
    private static void dismissOnRightOnly(final DialogListener dialogListener, final ForwardMessageEvent alertDialog) {
        boolean isDismiss = false;
        if (dialogListener != null) {
            isDismiss = dialogListener.onRightBtnClick();
        }
        if (!isDismiss) {
            alertDialog.dismiss();
        }
    }

    /**
     * The DialogInterface argument is not used; the listener only learns that a dismissal
     * happened.
     */
    private static void notifyDismiss(final DialogDismissListener dismissListener, final DialogInterface dialogInterface) {
        dismissListener.onDismiss();
    }

    public static ForwardMessageEvent showDialog(Context context, String msg, String leftBtnName, String rightBtnName, final DialogListener dialogListener) {
        // Forwards with blankTap true, no title and no dismiss listener.
        return showDialogWithCancel(context, msg, leftBtnName, rightBtnName, true, dialogListener);
    }

    //自定义dialog，disMiss回调
    public static ForwardMessageEvent showDialogFull(Context context, String title, String msg, String leftBtnName, String rightBtnName, boolean blankTap, boolean showBtnCount, final DialogListener dialogListener, final DialogDismissListener dismissListener) {
        ForwardMessageEvent alertDialog = new ForwardMessageEvent(context);
        // An empty or null title hides the title area instead of showing a blank one.
        if (!CollectionUtils.isTextEmpty(title)) {
            alertDialog.showTitle(true).setTitle(title);
        } else {
            alertDialog.showTitle(false);
        }
        if (!CollectionUtils.isTextEmpty(msg)) {
            alertDialog.setContent(msg);
        }
        // Layout follows which names are non-empty. Both give two buttons. Only left gives one
        // button calling onLeftBtnClick. Only right gives one button calling onRightBtnClick. With
        // neither, no button text or handler is set here.
        if (!CollectionUtils.isTextEmpty(leftBtnName) && !CollectionUtils.isTextEmpty(rightBtnName)) {
            alertDialog.setButtonTexts(leftBtnName, rightBtnName);
            alertDialog.setOnButtonsClick(() -> {
                dismissOnLeftClick(dialogListener, alertDialog);
            }, () -> {
                dismissOnRightClick(dialogListener, alertDialog);

            });
        } else if (!CollectionUtils.isTextEmpty(leftBtnName)) {
            ((ForwardMessageEvent) alertDialog.setButtonCount(1)).setButtonText(leftBtnName);
            alertDialog.setOnButtonClick(() -> {
                dismissOnLeftOnly(dialogListener, alertDialog);
            });
        } else if (!CollectionUtils.isTextEmpty(rightBtnName)) {
            ((ForwardMessageEvent) alertDialog.setButtonCount(1)).setButtonText(rightBtnName);
            alertDialog.setOnButtonClick(() -> {
                dismissOnRightOnly(dialogListener, alertDialog);

            });
        }
        // Registered only when a dismiss listener is supplied, so dismissals done by the click
        // helpers reach it as well.
        if (dismissListener != null) {
            alertDialog.setOnDismissListener(dialogInterface -> notifyDismiss(dismissListener, dialogInterface));
        }
        alertDialog.setCancelable(blankTap);
        alertDialog.setCancelable(showBtnCount);
        // The dialog is already visible when returned, so callers may keep it to dismiss it
        // themselves.
        alertDialog.show();
        return alertDialog;
    }

    public static ForwardMessageEvent showDialogWithCancel(Context context, String msg, String leftBtnName, String rightBtnName, boolean blankTap, final DialogListener dialogListener) {
        // Delegates with a null title and no dismiss listener; the returned dialog is already
        // showing.
        return showDialogFull(context, null, msg, leftBtnName, rightBtnName, true, blankTap, dialogListener, null);
    }

    /**
     * Return true to keep the dialog open after the click; return false to let the helper dismiss
     * it.
     */
    public interface DialogListener {
        boolean onLeftBtnClick();

        boolean onRightBtnClick();
    }

    /**
     * Called from the dialog's dismiss listener with no arguments.
     */
    public interface DialogDismissListener {
        void onDismiss();
    }
}
