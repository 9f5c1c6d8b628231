package cn.syvefen.lib.widget.toast;

import android.content.Context;
import android.widget.Toast;

/** Makes the Toast objects that ToastUtils fills with its own view. */
public class ToastFactory {
    public static Toast createToast(Context context) {
        return new Toast(context);
    }
}
