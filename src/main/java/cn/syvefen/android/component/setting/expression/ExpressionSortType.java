/*
 * Lists the three orders a pack listing can request.
 */
package cn.syvefen.android.component.setting.expression;

public enum ExpressionSortType {
    // 综合，热门，最新
    ALL, HOT, FRESH

}
