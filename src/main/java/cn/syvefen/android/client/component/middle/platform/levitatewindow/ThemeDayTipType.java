/*
 * Kinds of theme tip passed to ThemeDayTipPopup.createTip, which treats GUIDE apart from the other
 * two.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow;

public enum ThemeDayTipType {
    //昼夜模式引导气泡
    GUIDE,
    //昼夜模式切换提示气泡
    TIPS,
    //移出
    DELETE
}
