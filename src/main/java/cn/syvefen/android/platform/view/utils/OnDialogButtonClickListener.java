/*
 * Click callback for a dialog button, carrying a typed data value.
 */
package cn.syvefen.android.platform.view.utils;

import android.view.View;

public interface OnDialogButtonClickListener<T> {
	void onButtonClick(View view, T data);
}
