/*
 * Caps an edit field at maxLength characters, truncating any insertion that does not fit and
 * showing a toast whenever it is cut.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.text.InputFilter;
import android.text.Spanned;

import app.util2.ToastUtils;

public class MaxLengthInputFilter implements InputFilter {

    private int maxLength;
    private String toastMessage;

    public MaxLengthInputFilter(int maxLength, String toastMessage) {
        this.maxLength = maxLength;
        this.toastMessage = toastMessage;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //以下代码计算新输入的长度和原来的长度
        int newInputLength = end - start;
        // The room left is the limit minus the text that survives the replaced range. With a limit
        // of 10, 8 existing characters and 5 being inserted, 2 remain, so a toast shows and only
        // the first 2 characters are kept.
        int  spareNumber = maxLength - (dest.length() - (dend - dstart));
        if (spareNumber < newInputLength) {
            //剩余的比新输入的小，要截取去除
            ToastUtils.showCharSequence(toastMessage);
        }

        // With no room left, the insertion is dropped entirely.
        if (spareNumber <= 0) {
            return "";
        }

        if (spareNumber >= newInputLength) {
            //不需要截取
            return null;
        }
        return source.subSequence(start, start + spareNumber);
    }
}
