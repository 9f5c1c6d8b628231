/*
 * A serializable pair of an integer type and a text content.
 */
package cn.syvefen.android.component.setting.bean;

import java.io.Serializable;

public class SmsContent implements Serializable {
    public int type;
    public String content; // 内容
}
