package cn.syvefen.lib.basic.mvp;

/** A view that shows a two-button alert. */
public interface IAlertView {
    void showAlert(String title, String leftText, String rightText, AlertListener listener);

    void showAlert(String title, String leftText, String rightText, boolean isCanceledOnTouchOutside,
            AlertListener listener);

    void showAlert(String title, String content, String leftText, String rightText, boolean isOutsideTouchable,
            boolean isCanceledOnTouchOutside, AlertListener alertListener, DismissListener alertDismissListener);

    /** Button clicks; the result is handed on to the dialog. */
    interface AlertListener {
        boolean onLeftBtnClick();

        boolean onRightBtnClick();
    }

    interface DismissListener {
        void onDismiss();
    }
}
