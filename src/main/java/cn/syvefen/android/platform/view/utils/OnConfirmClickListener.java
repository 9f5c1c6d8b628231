/*
 * Click callback that is given the dialog, the clicked view, a long value and an index.
 */
package cn.syvefen.android.platform.view.utils;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public interface OnConfirmClickListener {
    void onClick(DialogFragment fragment, View v, long timer, int index);
}
