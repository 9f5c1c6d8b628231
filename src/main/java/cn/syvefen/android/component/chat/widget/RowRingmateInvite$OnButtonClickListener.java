/*
 * Single-method callback that passes one string to its receiver on a button click.
 */
package cn.syvefen.android.component.chat.widget;

public interface RowRingmateInvite$OnButtonClickListener {
    void onButtonClick(String str);
}
