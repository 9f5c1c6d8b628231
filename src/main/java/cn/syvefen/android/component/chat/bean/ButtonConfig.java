/*
 * Serializable holder for a button's link URL and its day and night image URLs.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

public class ButtonConfig implements Serializable {
    public String linkUrl;
    public String dayImageUrl;
    public String nightImageUrl;
}
