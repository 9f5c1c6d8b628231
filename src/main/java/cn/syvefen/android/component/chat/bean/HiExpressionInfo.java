/*
 * Serializable holder with a single showHi string.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

public class HiExpressionInfo implements Serializable {
    public String showHi;
}
