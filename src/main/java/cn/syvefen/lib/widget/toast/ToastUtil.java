package cn.syvefen.lib.widget.toast;

/** Shows a plain text toast in the current style. */
public class ToastUtil {
    public static void show(CharSequence msg) {
        ToastPresenter.showText(msg);
    }
}
