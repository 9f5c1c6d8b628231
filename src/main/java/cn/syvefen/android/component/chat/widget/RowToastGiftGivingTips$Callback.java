/*
 * Declares a callback with one method that takes no arguments and returns nothing.
 */
package cn.syvefen.android.component.chat.widget;

public interface RowToastGiftGivingTips$Callback {

    /**
     * 点击成为守护
     */
    void onClickGuardBtn();
}
